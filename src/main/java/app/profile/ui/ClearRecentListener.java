package app.profile.ui;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.priverex.toolkit.profiledownloader.ProfileDownloaderMain;

/**
 * Deletes every recent-search row, then removes the chips from chipGroup; the group stays, so
 * later chips still show.
 */
public class ClearRecentListener implements DialogInterface.OnClickListener {

  public final ProfileDownloaderMain activity;

  public ClearRecentListener(ProfileDownloaderMain activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    SQLiteDatabase db = activity.dbHandler.getWritableDatabase();
    db.execSQL("DELETE FROM recent_chips_table");
    db.close();
    activity.chipGroup.removeAllViews();
  }
}
