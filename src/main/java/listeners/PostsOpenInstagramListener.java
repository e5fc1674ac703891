/*
 * View click handler on the posts screen that hands MediaOpener.openApp the activity and the
 * package name com.instagram.android.
 */
package listeners;

import android.view.View;

import com.priverex.toolkit.statussaver.activity.InstaPostsDownload;

import utils.MediaOpener;

public class PostsOpenInstagramListener implements View.OnClickListener {
    public final InstaPostsDownload postsDownload;

    public PostsOpenInstagramListener(InstaPostsDownload instaPostsDownload) {
        this.postsDownload = instaPostsDownload;
    }

    @Override
    public final void onClick(View view) {
        // The posts activity serves as the Context for the call.
        MediaOpener.openApp(this.postsDownload, "com.instagram.android");
    }
}
