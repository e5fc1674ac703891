/*
 * Swipe-to-refresh listener that reloads media on either a posts fragment or another refreshable
 * screen, chosen by the constructor, and then stops the refresh spinner.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fragment.PostsFragment;
import fragment.RefreshableScreen;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  /**
   * 1 means PostsFragment and 2 means RefreshableScreen; the default branch handles 2.
   */
  public final int kind;

  public final Object target;

  @Override
  public void onRefresh() {
    switch (kind) {
      case 1:
        {
          PostsFragment fragment = (PostsFragment) target;
          fragment.loadMedia();
          // setRefreshing(false) runs as soon as loadMedia returns, so the spinner is hidden right
          // after the reload call.
          fragment.swipeRefreshLayout.setRefreshing(false);
          break;
        }

      default:
        {
          RefreshableScreen refreshableScreen = (RefreshableScreen) target;
          refreshableScreen.loadMedia();
          refreshableScreen.swipeRefreshLayout.setRefreshing(false);
          break;
        }
      }
  }

  public RefreshListener(PostsFragment target) {
    this.kind = 1;
    this.target = target;
  }

  public RefreshListener(RefreshableScreen target) {
    this.kind = 2;
    this.target = target;
  }
}
