/*
 * Dialog button handler that asks the system for storage read access on behalf of an
 * InstaMainGalleryActivity.
 */
package listeners;

import android.content.DialogInterface;

import com.priverex.toolkit.statussaver.activity.InstaMainGalleryActivity;

public class GalleryReadPermissionListener implements DialogInterface.OnClickListener {
    public final InstaMainGalleryActivity galleryActivity;

    public GalleryReadPermissionListener(InstaMainGalleryActivity instaMainGalleryActivity) {
        this.galleryActivity = instaMainGalleryActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The user's answer reaches the gallery activity's permission-result callback under
        // request code 1002.
        this.galleryActivity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1002);
    }
}
