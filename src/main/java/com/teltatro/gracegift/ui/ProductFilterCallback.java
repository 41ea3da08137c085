/*
 * Loads the filter options for the list's type, item id and keyword, showing the fragment's
 * progress bar while the request runs. On success the result goes into fragment.filter.
 * FilterClickListener needs that field before it opens the filter screen, and onCreateView skips
 * loading filters again once it is set.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.ProductFilter;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.task.product.ProductFilterTask;

class ProductFilterCallback extends ApiLoaderCallbacks<ProductFilter> {

	final ProductListFragment fragment;

	ProductFilterCallback(ProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onSuccess(ProductFilter data) {
		fragment.filter = data;
	}

	@Override
	public Loader<ApiResult<ProductFilter>> onCreateLoader(int id, Bundle args) {
		fragment.progressBar.setVisibility(View.VISIBLE);
		return new ProductFilterTask(fragment.getActivity(), fragment.listType,
				fragment.itemId, fragment.keyword);
	}

}
