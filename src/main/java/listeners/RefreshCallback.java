package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priverex.toolkit.statussaver.activity.InstaWebviewAcitivity;

import fragments.ImageGalleryFragment;
import fragments.VideoGalleryFragment;
import refresh.RefreshHandler;

/**
 * Shared refresh callback; {@code type} selects how {@code target} is refreshed.
 */
public final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener, RefreshHandler.OnRefreshListener {
    /**
     * Set only by the constructors: 0 is the webview activity, 1 the image fragment, 2 the video
     * fragment, 3 the RefreshHandler. It decides how target is cast.
     */
    public final int type;
    public final Object target;

    @Override
    public void onRefresh() {
        switch (type) {
            case 0: {
                InstaWebviewAcitivity webviewActivity = (InstaWebviewAcitivity) this.target;
                // Reloads whatever URL is current; no refresh spinner is reset here.
                webviewActivity.loadPage(webviewActivity.currentUrl);
                return;
            }
            case 1: {
                ImageGalleryFragment fragment = (ImageGalleryFragment) this.target;
                int tabPosition = ImageGalleryFragment.tabPosition;
                fragment.loadMedia();
                // The spinner is cleared as soon as loadMedia() returns.
                fragment.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            // Reached for every type other than 0 and 1; casts target to VideoGalleryFragment.
            default: {
                VideoGalleryFragment fragment = (VideoGalleryFragment) this.target;
                int tabPosition = VideoGalleryFragment.tabPosition;
                fragment.loadMedia();
                fragment.swipeRefreshLayout.setRefreshing(false);
                return;
            }
        }
    }

    public RefreshCallback(ImageGalleryFragment fragment) {
        type = 1;
        this.target = fragment;
    }

    public RefreshCallback(VideoGalleryFragment fragment) {
        type = 2;
        this.target = fragment;
    }

    public RefreshCallback(InstaWebviewAcitivity webviewActivity) {
        type = 0;
        this.target = webviewActivity;
    }

    public RefreshCallback(RefreshHandler handler) {
        type = 3;
        this.target = handler;
    }
}
