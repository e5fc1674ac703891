/*
 * Keeps the InstaPostsDownload it was built with and, when clicked, closes the dialog and ends
 * that activity. The button index i is ignored, so any button this listener is attached to behaves
 * the same.
 */
package listeners;

import android.content.DialogInterface;

import com.priverex.toolkit.statussaver.activity.InstaPostsDownload;

/**
 * Cancel button of the pre-Android 10 storage rationale on InstaPostsDownload: dismisses the
 * dialog and finishes the activity.
 */
public class PostsCancelListenerLegacy implements DialogInterface.OnClickListener {
    public final InstaPostsDownload postsDownload;

    public PostsCancelListenerLegacy(InstaPostsDownload instaPostsDownload) {
        this.postsDownload = instaPostsDownload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Dismiss first so the dialog does not outlive the finishing window.
        dialogInterface.dismiss();
        this.postsDownload.finish();
    }
}
