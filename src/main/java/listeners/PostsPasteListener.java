package listeners;

import android.view.View;

import com.priverex.toolkit.statussaver.activity.InstaPostsDownload;

public class PostsPasteListener implements View.OnClickListener {
    public final InstaPostsDownload postsDownload;

    public PostsPasteListener(InstaPostsDownload instaPostsDownload) {
        this.postsDownload = instaPostsDownload;
    }

    @Override
    public final void onClick(View view) {
        // All paste handling, including an empty clipboard, is left to the activity's
        // pasteClipboardLink().
        this.postsDownload.pasteClipboardLink();
    }
}
