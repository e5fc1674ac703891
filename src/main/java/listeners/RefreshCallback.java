package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priverex.toolkit.statussaver.activity.InstaWebviewAcitivity;

import fragment.IgtvFragment;
import fragment.ReelsFragment;

/**
 * Shared refresh callback; {@code type} selects how {@code target} is refreshed.
 */
public final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set only by the constructors: 0 is the webview activity, 1 the image fragment, 2 the video
     * fragment, 3 a SwipeRefreshLayout. It decides how target is cast.
     */
    public final int type;
    public final Object target;

    @Override
    public void onRefresh() {
        switch (type) {
            case 0: {
                InstaWebviewAcitivity webviewActivity = (InstaWebviewAcitivity) this.target;
                // Reloads whatever URL is current; no refresh spinner is reset here.
                webviewActivity.loadWebPage(webviewActivity.url);
                return;
            }
            case 1: {
                ReelsFragment fragment = (ReelsFragment) this.target;
                fragment.loadMedia();
                // The spinner is cleared as soon as loadMedia() returns.
                fragment.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            case 3: {
                // A bare layout has nothing to reload; its spinner is cleared.
                ((SwipeRefreshLayout) this.target).setRefreshing(false);
                return;
            }
            // Reached for type 2; casts target to IgtvFragment.
            default: {
                IgtvFragment fragment = (IgtvFragment) this.target;
                fragment.loadMedia();
                fragment.swipeRefreshLayout.setRefreshing(false);
                return;
            }
        }
    }

    public RefreshCallback(ReelsFragment fragment) {
        type = 1;
        this.target = fragment;
    }

    public RefreshCallback(IgtvFragment fragment) {
        type = 2;
        this.target = fragment;
    }

    public RefreshCallback(InstaWebviewAcitivity webviewActivity) {
        type = 0;
        this.target = webviewActivity;
    }

    public RefreshCallback(SwipeRefreshLayout handler) {
        type = 3;
        this.target = handler;
    }
}
