/*
 * Requests the next page of shopping-point changes when PagingScrollListener reports the end of
 * the list, counting items from the fragment's adapter.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.view.PagingScrollListener;

class ShoppingPointScrollListener extends PagingScrollListener {

    final ShoppingPointDetailFragment fragment;

    ShoppingPointScrollListener(ShoppingPointDetailFragment fragment) {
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
        // No request goes out while loading or once currentPage has reached totalPages; for
        // example, page 1 of 1 stops paging.
        if (!fragment.loading && fragment.totalPages > fragment.currentPage) {
            ApiLoaderCallbacks.load(fragment.getActivity(), fragment.pointChangeCallback);
        }
    }
}
