/*
 * Dialog button handler that asks the activity for read-external-storage permission under request
 * code 1002. WritePermissionListener uses the same code, so results cannot be told apart by code
 * alone.
 */
package app.profile.ui;

import android.content.DialogInterface;

import com.priverex.toolkit.profiledownloader.ProfileDownloaderMain;

public class StoragePermissionListener implements DialogInterface.OnClickListener {

  public final ProfileDownloaderMain activity;

  public StoragePermissionListener(ProfileDownloaderMain activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.requestPermissions(
        new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1002);
  }
}
