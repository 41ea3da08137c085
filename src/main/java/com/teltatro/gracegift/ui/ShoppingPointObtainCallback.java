/*
 * Loads one page of the user's obtained shopping points for ShoppingPointFragment and merges it
 * into the fragment's adapter. onCreateLoader marks the fragment as loading, shows the footer bar
 * and asks for page currentPage + 1. onSuccess stores the page counters that
 * LoadMoreScrollListener checks, and onFinished hides the bar and clears the flag.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.ShoppingPointObtain;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.ShoppingPointObtainListFetch;

class ShoppingPointObtainCallback extends ApiLoaderCallbacks<DataSet<ShoppingPointObtain>> {

    final ShoppingPointFragment fragment;

    ShoppingPointObtainCallback(ShoppingPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFinished() {
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.loading = false;
    }

    @Override
    protected void onSuccess(DataSet<ShoppingPointObtain> data) {
        fragment.totalPages = data.getTotalPage();
        fragment.currentPage = data.getCurrentPage();
        // Page 1 (or 0) starts over: old rows are dropped, and the empty view is shown only if
        // that page has no rows. Page 2 and later pages are only appended.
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
    public Loader<ApiResult<DataSet<ShoppingPointObtain>>> onCreateLoader(int id, Bundle args) {
        fragment.loading = true;
        fragment.loadingBar.setVisibility(View.VISIBLE);
        fragment.emptyView.setVisibility(View.GONE);
        return new ShoppingPointObtainListFetch(fragment.getActivity(), fragment.currentPage + 1);
    }
}
