/*
 * Dialog button handler that asks the system for storage write and read access on behalf of an
 * InstaIGActivity.
 */
package listeners;

import android.content.DialogInterface;
import android.os.Build;

import com.priverex.toolkit.statussaver.activity.InstaIGActivity;

public class ActivityStoragePermissionListener implements DialogInterface.OnClickListener {
    public final InstaIGActivity activity;

    public ActivityStoragePermissionListener(InstaIGActivity instaIGActivity) {
        this.activity = instaIGActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Runtime permission requests exist from API 23, so on older systems this click does
        // nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            // Both permissions are asked in one request, and the answer returns under request code
            // 1002.
            this.activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1002);
        }
    }
}
