/*
 * Adapts AbsListView scroll callbacks to paging. onScroll only records the visible window. When
 * scrolling settles, onScrollStateChanged compares that window with the subclass's total and calls
 * onLoadMore, then always reports whether the list is flinging. Subclasses supply the total and
 * both reactions.
 */
package com.teltatro.gracegift.view;

import android.widget.AbsListView;

/**
 * Scroll listener that requests more items when the list is scrolled to its end and reports fling state changes
 */
public abstract class PagingScrollListener implements AbsListView.OnScrollListener {
    /**
     * Both stay 0 until the first onScroll call, so no load can fire before it.
     */
    private int visibleItemCount;
    private int firstVisibleItem;

    /**
     * Override this method, called when the list has been scrolled to its end and is idle, to request more items
     */
    public abstract void onLoadMore();

    /**
     * Override this method, called by AbsListView.OnScrollListener, to signal fling state changed
     *
     */
    public abstract void onFlingStateChanged(boolean isFling);

    /**
     * Override this method, called by AbsListView.OnScrollListener, to provide total item count
     *
     */
    public abstract int getTotalItemCount();

    /**
     * The totalItemCount argument is not kept; the end test uses getTotalItemCount() instead, so
     * the subclass decides what counts as the end.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Snapshot visible item details for onScrollStateChanged
        this.visibleItemCount = visibleItemCount;
        this.firstVisibleItem = firstVisibleItem;
    }

    /**
     * The load check runs before the fling report, so onLoadMore is called while the previous
     * fling state still stands.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // If visible items aren't zero, scroll state is idle, and all visible items are at end of list then onLoad more
        if (visibleItemCount > 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount >= getTotalItemCount()) {
            // This fires again each time scrolling settles at the end, so repeated requests are
            // possible. For example, 10 + 8 >= 18 triggers a load.
            onLoadMore();
        }

        // Called on every state change. Idle and touch scrolling both report false.
        onFlingStateChanged(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING);
    }
}
