/*
 * Submit handler for the reels screen. It reads linkInput and either passes the text to loadReel()
 * or shows one toast explaining why the text was refused.
 */
package listeners;

import android.util.Patterns;
import android.view.View;

import com.priverex.toolkit.statussaver.activity.InstaReelsDownload;
import com.upinsta.R;

import utils.MediaOpener;

import java.net.URL;

/**
 * Validates the link pasted into InstaReelsDownload and kicks off loadReel()
 * if it looks like an Instagram URL.
 */
public class ReelsUrlSubmitListener implements View.OnClickListener {
    public final InstaReelsDownload reelsDownload;

    public ReelsUrlSubmitListener(InstaReelsDownload instaReelsDownload) {
        this.reelsDownload = instaReelsDownload;
    }

    @Override
    public final void onClick(View view) {
        int msgId;
        InstaReelsDownload activity = this.reelsDownload;
        String url = activity.linkInput.getText().toString();

        // An empty field gets its own message, enter_url. Every other refusal uses
        // enter_valid_url.
        if (url.equals("")) {
            msgId = R.string.enter_url;
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            msgId = R.string.enter_valid_url;
        } else {
            // Any exception thrown in this block, including one from init() or loadReel(), ends in
            // the same invalid-URL toast.
            try {
                MediaOpener.init();
                if (new URL(activity.linkInput.getText().toString()).getHost().equals("www.instagram.com")) {
                    activity.loadReel(activity.linkInput.getText().toString());
                    return;
                }
                MediaOpener.showToast(activity, activity.getResources().getString(R.string.enter_valid_url));
                return;
            } catch (Exception exception) {
                // A link the URL parser refuses, such as one without "https://", is not valid.
                exception.printStackTrace();
                MediaOpener.showToast(activity, activity.getResources().getString(R.string.enter_valid_url));
                return;
            }
        }

        // Only the first two branches reach this line, because the URL branch always returns, and
        // each of those branches sets msgId.
        MediaOpener.showToast(activity, activity.getResources().getString(msgId));
    }
}
