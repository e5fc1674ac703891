/*
 * Dialog button handler that asks the system for storage read access on behalf of an
 * InstaReelsDownload screen.
 */
package listeners;

import android.content.DialogInterface;

import com.priverex.toolkit.statussaver.activity.InstaReelsDownload;

public class ReelsReadPermissionListener implements DialogInterface.OnClickListener {
    public final InstaReelsDownload reelsDownload;

    public ReelsReadPermissionListener(InstaReelsDownload instaReelsDownload) {
        this.reelsDownload = instaReelsDownload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The user's answer reaches the activity's permission-result callback under request code
        // 1002.
        this.reelsDownload.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1002);
    }
}
