/*
 * Removes one recent-search chip when it is clicked. The chip view is taken out of the activity's
 * chipGroup, then every recent_chips_table row whose username equals the given user's is deleted
 * through RecentDbHelper.
 */
package app.profile.ui;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.priverex.toolkit.profiledownloader.ProfileDownloaderMain;

public class ChipRemoveListener implements View.OnClickListener {

  public final ProfileDownloaderMain activity;
  public final Chip chip;
  public final RecentDbHelper dbHelper;
  public final RecentUser user;

  public ChipRemoveListener(
      ProfileDownloaderMain activity, Chip chip, RecentDbHelper dbHelper, RecentUser user) {
    this.activity = activity;
    this.chip = chip;
    this.dbHelper = dbHelper;
    this.user = user;
  }

  @Override
  public final void onClick(View view) {
    activity.chipGroup.removeView(chip);
    dbHelper.deleteUser(user);
  }
}
