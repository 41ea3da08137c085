/*
 * Loader callbacks that fetch one page of favourites. Creating the loader marks the fragment busy,
 * hides the content behind the progress bar and asks for the page after currentPage; success
 * stores the page counters and appends the products; finishing restores the views and clears the
 * busy flag.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.task.product.FavoriteProductsTask;

class FavoriteListCallback extends ApiLoaderCallbacks<DataSet<Product>> {

	final FavoriteFragment fragment;

	FavoriteListCallback(final FavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.contentLayout.setVisibility(View.VISIBLE);
		fragment.loading = false;
	}

	@Override
	protected void onSuccess(DataSet<Product> data) {
		// The tool bar with the remove and add-to-cart buttons is shown only when this page has
		// products, a null list counting as empty.
		if (null == data.getData() || 0 == data.getData().size()) {
			fragment.toolLayout.setVisibility(View.GONE);
		} else {
			fragment.toolLayout.setVisibility(View.VISIBLE);
		}
		fragment.totalPages = data.getTotalPage();
		// Both counters come from the server, so after page 2 of 5 the next request asks for page
		// 3.
		fragment.currentPage = data.getCurrentPage();
		fragment.adapter.addAll(data.getData());
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public Loader<ApiResult<DataSet<Product>>> onCreateLoader(int id,
			Bundle args) {
		fragment.loading = true;
		fragment.contentLayout.setVisibility(View.INVISIBLE);
		fragment.progressBar.setVisibility(View.VISIBLE);
		return new FavoriteProductsTask(fragment.getActivity(),
				fragment.currentPage + 1);
	}
}
