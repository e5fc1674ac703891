package listeners;

import android.view.View;

import com.priverex.toolkit.statussaver.activity.InstaIGTVDownload;

public class IgtvPasteListener implements View.OnClickListener {
    public final InstaIGTVDownload igtvDownload;

    public IgtvPasteListener(InstaIGTVDownload instaIGTVDownload) {
        this.igtvDownload = instaIGTVDownload;
    }

    @Override
    public final void onClick(View view) {
        // All paste handling, including an empty clipboard, is left to the activity's
        // pasteLinkFromClipboard().
        this.igtvDownload.pasteLinkFromClipboard();
    }
}
