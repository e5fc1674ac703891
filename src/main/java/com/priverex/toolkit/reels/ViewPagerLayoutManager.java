package com.priverex.toolkit.reels;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.v_2;

import java.util.ArrayList;

import player.PageSelectCallback;
import player.PageSelectListener;

/**
 * Linear layout manager that pages through children with snapHelper and reports settled pages to
 * pageListener.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager
{
    public v_2 snapHelper;
    public PageSelectCallback pageListener;
    /**
     * Holds the sign of the last scroll delta. On detach, zero and positive count as forward and
     * pass true to onPageRelease.
     */
    public int scrollDirection;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(orientation, false);
        snapHelper = new v_2();
    }

    @Override
    public int y0(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDirection = dx;
        // The delta is recorded before the orientation check, so it is kept even when this returns
        // 0.
        return p == HORIZONTAL ? 0 : m1(dx, recycler, state);
    }

    @Override
    public void Z(RecyclerView view) {
        snapHelper.a(view);
        RecyclerView.OnChildAttachStateChangeListener listener = childAttachListener;
        // registers the attach listener directly on the recycler view's listener list
        if (view.D == null) {
            view.D = new ArrayList<>();
        }
        view.D.add(listener);
    }

    @Override
    public void o0(int state) {
        View snapView;
        int position;
        int childCount;
        // Only SCROLL_STATE_IDLE acts. The dragging and settling cases look up the position but
        // change nothing.
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                snapView = snapHelper.c(this);
                position = Q(snapView);
                if (pageListener != null) {
                    childCount = x();
                    // Acts only when exactly one child is present. It prepares that page, shows
                    // the progress bar, then stores the snapped position.
                    if (childCount == 1) {
                        I();
                        PageSelectListener listener = (PageSelectListener) pageListener;
                        ActivityVideoPlayer.prepareVideoAt(listener.activity, 0);
                        listener.activity.progressBar.setVisibility(View.VISIBLE);
                        listener.activity.currentPosition = position;
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                snapView = snapHelper.c(this);
                position = Q(snapView);
                break;
        }
    }

    /**
     * Casts pageListener to PageSelectListener. Any other PageSelectCallback implementation throws
     * ClassCastException here.
     */
    public RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (pageListener != null && x() == 1)
                ActivityVideoPlayer.prepareVideoAt(((PageSelectListener)pageListener).activity, 0);
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (scrollDirection >= 0) {
                if (pageListener != null)
                    ((PageSelectListener) pageListener).onPageRelease(true, Q(view));
            } else {
                if (pageListener != null)
                    ((PageSelectListener) pageListener).onPageRelease(false, Q(view));
            }
        }
    };

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public int w0(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDirection = dx;
        return super.w0(dx, recycler, state);
    }
}
