/*
 * Dialog button handler that closes the dialog, then calls showSearchLayout to bring back the
 * search form. A null activity throws before the dialog is dismissed.
 */
package app.profile.ui;

import android.content.DialogInterface;

import com.priverex.toolkit.profiledownloader.ProfileDownloaderMain;

import java.util.Objects;

public class DismissAndRetryListener implements DialogInterface.OnClickListener {

  public final ProfileDownloaderMain activity;

  public DismissAndRetryListener(ProfileDownloaderMain activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Objects.requireNonNull(activity);
    dialog.dismiss();
    activity.showSearchLayout();
  }
}
