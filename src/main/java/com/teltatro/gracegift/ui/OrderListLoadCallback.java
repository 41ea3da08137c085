/*
 * Loader callbacks for one page of orders. Creating the loader marks the fragment busy and shows
 * the footer spinner. Success records the paging numbers and appends the page's orders. Finishing
 * hides the spinner and clears the busy flag.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.Order;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.OrderListFetch;

class OrderListLoadCallback extends ApiLoaderCallbacks<DataSet<Order>> {

    final OrderListFragment orderFragment;

    OrderListLoadCallback(OrderListFragment f) { orderFragment = f; }

    @Override
    protected void onFinished() {
        orderFragment.loadingBar.setVisibility(View.GONE);
        orderFragment.loading = false;
    }

    @Override
    protected void onSuccess(DataSet<Order> orders) {

        orderFragment.totalPages = orders.getTotalPage();
        orderFragment.currentPage = orders.getCurrentPage();
        orderFragment.logger.debug("totalPage: " + orderFragment.totalPages + " currentPage: " + orderFragment.currentPage);

        // A first page (currentPage 1 or less) replaces the list instead of extending it, and
        // decides whether the empty view shows; later pages only append.
        if (orderFragment.currentPage <= 1) {

            orderFragment.orderAdapter.clear();

            if (orders.getData().isEmpty()) {
                orderFragment.emptyView.setVisibility(View.VISIBLE);
            }
            else {
                orderFragment.emptyView.setVisibility(View.GONE);
            }
        }

        orderFragment.orderAdapter.addAll(orders.getData());
        orderFragment.orderAdapter.notifyDataSetChanged();
    }

    @Override
    public Loader<ApiResult<DataSet<Order>>> onCreateLoader(int id, Bundle args) {

        orderFragment.loading = true;
        orderFragment.loadingBar.setVisibility(View.VISIBLE);
        orderFragment.emptyView.setVisibility(View.GONE);

        // Requests the page after the last one received; on a fresh or refreshed list currentPage
        // is 0, so page 1 is fetched.
        return new OrderListFetch(orderFragment.getActivity(), orderFragment.currentPage + 1);
    }
}
