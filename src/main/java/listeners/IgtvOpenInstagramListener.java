/*
 * View click handler on the IGTV screen that hands MediaOpener.openApp the activity and the
 * package name com.instagram.android.
 */
package listeners;

import android.view.View;

import com.priverex.toolkit.statussaver.activity.InstaIGTVDownload;

import utils.MediaOpener;

public class IgtvOpenInstagramListener implements View.OnClickListener {
    public final InstaIGTVDownload igtvDownload;

    public IgtvOpenInstagramListener(InstaIGTVDownload instaIGTVDownload) {
        this.igtvDownload = instaIGTVDownload;
    }

    @Override
    public final void onClick(View view) {
        // The IGTV activity serves as the Context for the call.
        MediaOpener.openApp(this.igtvDownload, "com.instagram.android");
    }
}
