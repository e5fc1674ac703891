/*
 * Dialog button handler that asks the system for storage read access on behalf of an
 * InstaIGTVDownload screen.
 */
package listeners;

import android.content.DialogInterface;

import com.priverex.toolkit.statussaver.activity.InstaIGTVDownload;

public class IgtvReadPermissionListener implements DialogInterface.OnClickListener {
    public final InstaIGTVDownload igtvDownload;

    public IgtvReadPermissionListener(InstaIGTVDownload instaIGTVDownload) {
        this.igtvDownload = instaIGTVDownload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The user's answer reaches the activity's permission-result callback under request code
        // 1002.
        this.igtvDownload.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1002);
    }
}
