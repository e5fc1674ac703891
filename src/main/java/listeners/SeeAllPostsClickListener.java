/*
 * Click handler that opens the saved-media gallery on top of the post download screen, which stays
 * in the back stack, so back returns to it.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.priverex.toolkit.statussaver.activity.InstaMainGalleryActivity;
import com.priverex.toolkit.statussaver.activity.InstaPostsDownload;

/**
 * "See all" on InstaPostsDownload: opens the gallery of saved media.
 */
public class SeeAllPostsClickListener implements View.OnClickListener {
    public final InstaPostsDownload postsDownload;

    public SeeAllPostsClickListener(InstaPostsDownload instaPostsDownload) {
        this.postsDownload = instaPostsDownload;
    }

    @Override
    public final void onClick(View view) {
        // The download screen is both the Context for the explicit Intent and the activity that
        // starts it.
        this.postsDownload.startActivity(new Intent(this.postsDownload, InstaMainGalleryActivity.class));
    }
}
