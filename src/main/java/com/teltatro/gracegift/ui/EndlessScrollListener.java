/*
 * Drives paging of the order list: when the scroll base class asks for more rows, it fetches the
 * next page unless a load is already running or the last page has arrived.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.view.PagingScrollListener;

class EndlessScrollListener extends PagingScrollListener {

    final OrderListFragment orderFragment;

    EndlessScrollListener(OrderListFragment f) {
        orderFragment = f;
    }

    @Override
    public void onFlingStateChanged(boolean isFlinging) {
        // do nothing
    }

    @Override
    public void onLoadMore() {

        // For example, with totalPages 3 and currentPage 3 nothing loads, while currentPage 2
        // triggers a fetch of page 3.
        if (!orderFragment.loading && orderFragment.totalPages > orderFragment.currentPage) {
            orderFragment.loadOrders();
        }
    }

    @Override
    public int getTotalItemCount() {
        return orderFragment.orderAdapter.getCount();
    }
}
