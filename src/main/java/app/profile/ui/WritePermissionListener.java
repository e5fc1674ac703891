/*
 * Dialog button handler that requests write and read external-storage permission together under
 * request code 1002.
 */
package app.profile.ui;

import android.content.DialogInterface;
import android.os.Build;

import com.priverex.toolkit.profiledownloader.ProfileDownloaderMain;

import java.util.Objects;

public class WritePermissionListener implements DialogInterface.OnClickListener {

  public final ProfileDownloaderMain activity;

  public WritePermissionListener(ProfileDownloaderMain activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Objects.requireNonNull(activity);
    // Runtime permission requests exist only from API 23 (M). On older releases nothing is
    // requested.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      activity.requestPermissions(
          new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
              "android.permission.READ_EXTERNAL_STORAGE"}, 1002);
    }
  }
}
