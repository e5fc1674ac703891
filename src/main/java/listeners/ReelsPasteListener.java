package listeners;

import android.view.View;

import com.priverex.toolkit.statussaver.activity.InstaReelsDownload;

public class ReelsPasteListener implements View.OnClickListener {
    public final InstaReelsDownload reelsDownload;

    public ReelsPasteListener(InstaReelsDownload instaReelsDownload) {
        this.reelsDownload = instaReelsDownload;
    }

    @Override
    public final void onClick(View view) {
        // All paste handling, including an empty clipboard, is left to the activity's
        // pasteLinkFromClipboard().
        this.reelsDownload.pasteLinkFromClipboard();
    }
}
