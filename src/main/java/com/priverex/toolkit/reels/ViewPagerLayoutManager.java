/*
 * A LinearLayoutManager that snaps one page at a time with a PagerSnapHelper and reports page
 * events to ActivityVideoPlayer through pageListener. Each scroll call records its delta in
 * scrollDirection; when a child detaches, the sign of that delta tells onPageRelease whether the
 * movement was forward. When scrolling goes idle, or a child attaches, while exactly one child is
 * laid out, it prepares that page's video.
 */
package com.priverex.toolkit.reels;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import player.PageSelectCallback;
import player.PageSelectListener;

public class ViewPagerLayoutManager extends LinearLayoutManager
{
    public PagerSnapHelper snapHelper;
    public PageSelectCallback pageListener;
    /**
     * The last scroll delta. Zero or positive counts as forward when a child detaches.
     */
    public int scrollDirection;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        // Created here, but attached to the recycler view only in onAttachedToWindow.
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDirection = dy;
        // In horizontal orientation, vertical scrolling consumes 0 pixels so nothing moves, though
        // the delta is still recorded.
        return getOrientation() == HORIZONTAL ? 0 : super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Attaching the snap helper makes each fling settle on a single page.
        snapHelper.attachToRecyclerView(view);
        // registers the attach listener directly on the recycler view's listener list
        view.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        View snapView;
        int position;
        int childCount;
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                snapView = snapHelper.findSnapView(this);
                // The adapter position of the snapped page becomes the activity's currentPosition
                // below.
                position = getPosition(snapView);
                if (pageListener != null) {
                    childCount = getChildCount();
                    // Acts only when exactly one child is present. It stores the snapped position,
                    // prepares that page, then shows the progress bar.
                    if (childCount == 1) {
                        PageSelectListener listener = (PageSelectListener) pageListener;
                        listener.activity.currentPosition = position;
                        // Passes 0 because prepareVideoAt ignores its position and always uses
                        // child 0.
                        ActivityVideoPlayer.prepareVideoAt(listener.activity, 0);
                        listener.activity.progressBar.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                snapView = snapHelper.findSnapView(this);
                position = getPosition(snapView);
                break;
        }
    }

    /**
     * Casts pageListener to PageSelectListener when a child attaches. Any other PageSelectCallback
     * implementation throws ClassCastException there.
     */
    public RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (pageListener != null && getChildCount() == 1)
                ActivityVideoPlayer.prepareVideoAt(((PageSelectListener)pageListener).activity, 0);
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // Example: a swipe that scrolls by dy = 120 releases the detached page with true, and
            // dy = -120 releases it with false.
            if (scrollDirection >= 0) {
                if (pageListener != null)
                    pageListener.onPageRelease(true, getPosition(view));
            } else {
                if (pageListener != null)
                    pageListener.onPageRelease(false, getPosition(view));
            }
        }
    };

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Lays out the children exactly as LinearLayoutManager does.
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDirection = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
