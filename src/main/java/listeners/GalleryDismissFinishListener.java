/*
 * Dialog button handler bound to one InstaMainGalleryActivity: a click closes the dialog and then
 * ends that gallery activity.
 */
package listeners;

import android.content.DialogInterface;

import com.priverex.toolkit.statussaver.activity.InstaMainGalleryActivity;

/**
 * Dismisses the dialog and finishes the activity.
 */
public class GalleryDismissFinishListener implements DialogInterface.OnClickListener {
    public final InstaMainGalleryActivity galleryActivity;

    public GalleryDismissFinishListener(InstaMainGalleryActivity instaMainGalleryActivity) {
        this.galleryActivity = instaMainGalleryActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog closes first, so its window is gone before the activity that owns it
        // finishes.
        dialogInterface.dismiss();
        this.galleryActivity.finish();
    }
}
