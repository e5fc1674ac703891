/*
 * Dialog button handler that asks the system for storage read access on behalf of an
 * InstaIGActivity.
 */
package listeners;

import android.content.DialogInterface;

import com.priverex.toolkit.statussaver.activity.InstaIGActivity;

public class ActivityReadPermissionListener implements DialogInterface.OnClickListener {
    public final InstaIGActivity activity;

    public ActivityReadPermissionListener(InstaIGActivity instaIGActivity) {
        this.activity = instaIGActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The user's answer reaches the activity's permission-result callback under request code
        // 1002.
        this.activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1002);
    }
}
