/*
 * Requests the next page of accounts for AccountListFragment as the list scrolls, counting items
 * from the fragment's adapter.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.view.PagingScrollListener;

class LoadMoreListener extends PagingScrollListener {
    
    final AccountListFragment fragment;
    
    LoadMoreListener(AccountListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getTotalItemCount() {
        return fragment.adapter.getCount();
    }

    @Override
    public void onLoadMore() {
        // Skips the request while a load is running or once pageIndex has reached totalPages. For
        // example, with 3 pages and pageIndex 3 no request is made.
        if (!fragment.loading && fragment.totalPages > fragment.pageIndex) {
            ApiLoaderCallbacks.load(fragment.getActivity(), fragment.accountLoaderCallback);
        }
    }

    @Override
    public void onFlingStateChanged(boolean flag) { }
}
