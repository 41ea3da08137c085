/*
 * Loads the next refund page when PagingScrollListener reports the end of the list, counting items
 * from the fragment's adapter.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.view.PagingScrollListener;

class RefundListScrollListener extends PagingScrollListener {

    final RefundListFragment fragment;

    RefundListScrollListener(RefundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getTotalItemCount() {
        return fragment.adapter.getCount();
    }

    @Override
    public void onFlingStateChanged(boolean flingState) {
        // do nothing
    }

    @Override
    public void onLoadMore() {
        // Skips when a load is running or the last page is reached; for example, currentPage 3 of
        // totalPages 3 loads nothing.
        if (!fragment.loading && fragment.totalPages > fragment.currentPage) {
            ApiLoaderCallbacks.load(fragment.getActivity(), fragment.loaderCallback);
        }
    }
}
