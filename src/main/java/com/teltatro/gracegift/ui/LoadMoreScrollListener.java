/*
 * Connects the list scrolling in ShoppingPointFragment to its paging loader. It reads the
 * fragment's loading flag, page counters and adapter directly.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.view.PagingScrollListener;

/**
 * Loads the next page of obtained shopping points whenever PagingScrollListener calls onLoadMore.
 */
class LoadMoreScrollListener extends PagingScrollListener {

    final ShoppingPointFragment fragment;

    LoadMoreScrollListener(ShoppingPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFlingStateChanged(boolean flinging) {

    }

    @Override
    public void onLoadMore() {
        // The next page is requested only when no load is running and more pages remain. With
        // currentPage 2 and totalPages 2, nothing is fetched.
        if (!fragment.loading && fragment.totalPages > fragment.currentPage) {
            ApiLoaderCallbacks.load(fragment.getActivity(), fragment.loaderCallback);
        }
    }

    @Override
    public int getTotalItemCount() {
        return fragment.adapter.getCount();
    }
}
