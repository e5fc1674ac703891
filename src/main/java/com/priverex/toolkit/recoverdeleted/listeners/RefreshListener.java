/*
 * Ties a chat screen's SwipeRefreshLayout to DisplayMessage.loadMessages. onRefresh reloads using
 * the activity's current title field, then clears the refreshing state.
 */
package com.priverex.toolkit.recoverdeleted.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priverex.toolkit.recoverdeleted.DisplayMessage;

/** Pull-to-refresh of a chat: reloads its messages and ends the spinner. */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DisplayMessage activity;
    public final SwipeRefreshLayout layout;

    public RefreshListener(DisplayMessage activity, SwipeRefreshLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        activity.loadMessages(activity.title);
        // The layout keeps its spinner until setRefreshing(false) is called.
        layout.setRefreshing(false);
    }
}
