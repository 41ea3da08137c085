/*
 * Loads one page of point changes for the detail fragment's point log id and merges it into that
 * fragment's adapter. It keeps the fragment's loading flag, page counters, footer bar and empty
 * view in step. onCreateLoader marks the fragment as loading and asks for page currentPage + 1,
 * and onFinished clears the flag.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.ShoppingPointChange;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.ShoppingPointChangeListFetch;

class ShoppingPointChangeCallback extends ApiLoaderCallbacks<DataSet<ShoppingPointChange>> {

    final ShoppingPointDetailFragment fragment;

    ShoppingPointChangeCallback(ShoppingPointDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFinished() {
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.loading = false;
    }

    @Override
    protected void onSuccess(DataSet<ShoppingPointChange> data) {
        fragment.totalPages = data.getTotalPage();
        fragment.currentPage = data.getCurrentPage();
        // A first page (page 1, or 0) replaces the list and decides whether the empty view is
        // shown. Later pages are only appended, so rows from page 3 of 5 are added after the ones
        // already shown.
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
    public Loader<ApiResult<DataSet<ShoppingPointChange>>> onCreateLoader(int id, Bundle args) {
        fragment.loading = true;
        fragment.loadingBar.setVisibility(View.VISIBLE);
        fragment.emptyView.setVisibility(View.GONE);
        return new ShoppingPointChangeListFetch(fragment.getActivity(), fragment.point.getShoppingPointObtainLogId(),
                fragment.currentPage + 1);
    }
}
