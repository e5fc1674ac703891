/*
 * Dialog button handler that asks the system for storage write and read access on behalf of an
 * InstaPostsDownload screen.
 */
package listeners;

import android.content.DialogInterface;
import android.os.Build;

import com.priverex.toolkit.statussaver.activity.InstaPostsDownload;

public class PostsStoragePermissionListener implements DialogInterface.OnClickListener {
    public final InstaPostsDownload postsDownload;

    public PostsStoragePermissionListener(InstaPostsDownload instaPostsDownload) {
        this.postsDownload = instaPostsDownload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Runtime permission requests exist from API 23, so on older systems this click does
        // nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            // Both permissions are asked in one request, and the answer returns under request code
            // 1002.
            this.postsDownload.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1002);
        }
    }
}
