/*
 * View click handler on the reels screen that hands MediaOpener.openApp the activity and the
 * package name com.instagram.android.
 */
package listeners;

import android.view.View;

import com.priverex.toolkit.statussaver.activity.InstaReelsDownload;

import utils.MediaOpener;

public class ReelsOpenInstagramListener implements View.OnClickListener {
    public final InstaReelsDownload reelsDownload;

    public ReelsOpenInstagramListener(InstaReelsDownload instaReelsDownload) {
        this.reelsDownload = instaReelsDownload;
    }

    @Override
    public final void onClick(View view) {
        // The reels activity serves as the Context for the call.
        MediaOpener.openApp(this.reelsDownload, "com.instagram.android");
    }
}
