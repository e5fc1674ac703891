package listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.priverex.toolkit.statussaver.activity.InstaMainGalleryActivity;

import java.util.Objects;

/**
 * Dismisses the dialog and finishes the activity.
 */
public class GalleryDismissFinishListener implements DialogInterface.OnClickListener {
    public final InstaMainGalleryActivity galleryActivity;

    public GalleryDismissFinishListener(InstaMainGalleryActivity instaMainGalleryActivity) {
        this.galleryActivity = instaMainGalleryActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.galleryActivity;
        // Throws NullPointerException before the dialog is touched if the listener was built with
        // a null activity.
        Objects.requireNonNull(activity);
        // Dismiss first so the dialog does not outlive the finishing window.
        dialogInterface.dismiss();
        activity.finish();
    }
}
