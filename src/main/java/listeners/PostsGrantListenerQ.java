/*
 * Dialog button handler that only starts the read-storage request on the download screen; the
 * screen, not this class, handles whatever the user answers.
 */
package listeners;

import android.content.DialogInterface;

import com.priverex.toolkit.statussaver.activity.InstaPostsDownload;

/**
 * Grant button of the Android 10+ storage rationale on InstaPostsDownload.
 */
public class PostsGrantListenerQ implements DialogInterface.OnClickListener {
    /**
     * The screen that makes the request, held so the click can still reach it after the dialog
     * closes.
     */
    public final InstaPostsDownload postsDownload;

    public PostsGrantListenerQ(InstaPostsDownload instaPostsDownload) {
        this.postsDownload = instaPostsDownload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Read access only; the result reaches onRequestPermissionsResult under code 1002.
        this.postsDownload.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1002);
    }
}
