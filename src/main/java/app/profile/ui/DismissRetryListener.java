/*
 * Closes the clicked dialog and shows the activity's search layout again. The activity is
 * null-checked first, so a null activity throws and leaves the dialog open.
 */
package app.profile.ui;

import android.content.DialogInterface;

import com.priverex.toolkit.profiledownloader.ProfileDownloaderMain;

import java.util.Objects;

public class DismissRetryListener implements DialogInterface.OnClickListener {

  public final ProfileDownloaderMain activity;

  public DismissRetryListener(ProfileDownloaderMain activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Objects.requireNonNull(activity);
    dialog.dismiss();
    activity.showSearchLayout();
  }
}
