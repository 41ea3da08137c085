/*
 * Loads one page of refunds for RefundListFragment and merges it into the list. Creating the
 * loader marks the fragment as loading and requests currentPage + 1. Success stores the page
 * numbers the result reports and appends its rows, and finishing hides the footer bar and clears
 * the loading flag.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.Refund;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.RefundListFetch;

class RefundPageCallback extends ApiLoaderCallbacks<DataSet<Refund>> {

    final RefundListFragment fragment;

    RefundPageCallback(RefundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFinished() {
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.loading = false;
    }

    @Override
    protected void onSuccess(DataSet<Refund> data) {
        fragment.totalPages = data.getTotalPage();
        fragment.currentPage = data.getCurrentPage();

        // Page 1 or below starts over: the adapter is cleared, and the empty view shows only if
        // this first page has no rows.
        if (fragment.currentPage <= 1) {
            fragment.adapter.clear();

            if (data.getData().isEmpty()) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
        }

        fragment.adapter.addAll(data.getData());
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public Loader<ApiResult<DataSet<Refund>>> onCreateLoader(int id, Bundle args) {
        fragment.loading = true;
        fragment.loadingBar.setVisibility(View.VISIBLE);
        fragment.emptyView.setVisibility(View.GONE);
        // Example: after page 2 is shown, currentPage is 2, so this asks for page 3.
        return new RefundListFetch(fragment.getActivity(), fragment.currentPage + 1);
    }
}
