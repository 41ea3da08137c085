/*
 * Loader callbacks that load the products for the fragment's historyIds through ProductByIdsTask.
 * While loading, the content is INVISIBLE and the progress bar visible; the finish hook reverses
 * both. On success the adapter's rows are replaced with the returned data.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.task.product.ProductByIdsTask;

/**
 * Get product history data.
 * 
 */
class ProductHistoryCallback extends ApiLoaderCallbacks<DataSet<Product>> {

	final ProductHistoryFragment fragment;

	ProductHistoryCallback(ProductHistoryFragment f) {
		fragment = f;
	}

	@Override
	protected void onFinished() {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onSuccess(DataSet<Product> result) {
		// Clearing first makes a repeated load show the new set instead of appending to the old
		// one.
		fragment.adapter.clear();
		fragment.adapter.addAll(result.getData());
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public Loader<ApiResult<DataSet<Product>>> onCreateLoader(int id, Bundle args) {
		fragment.contentLayout.setVisibility(View.INVISIBLE);
		fragment.progressBar.setVisibility(View.VISIBLE);
		return new ProductByIdsTask(fragment.getActivity(),
				fragment.historyIds);
	}

}
