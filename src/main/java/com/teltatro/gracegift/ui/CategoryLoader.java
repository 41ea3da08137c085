/*
 * Loads the categories of the selected shop into categoryAdapter. It shows the progress bar while
 * the request runs and stores each successful result in categoryCache, keyed by shop id, so
 * ShopItemClickListener can reuse the result later.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.ProductCategory;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.task.product.ProductCategoryTask;

import java.util.List;

class CategoryLoader extends ApiLoaderCallbacks<List<ProductCategory>> {
	
	final ProductMenuFragment fragment;
	
	CategoryLoader(ProductMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		// Hides the progress bar that onCreateLoader made visible.
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onSuccess(List<ProductCategory> result) {
		fragment.categoryAdapter.clear();
		fragment.categoryAdapter.addAll(result);
		fragment.categoryAdapter.notifyDataSetChanged();
		// The cache key is the id of the shop selected when the result arrives. ShopLoader empties
		// this cache whenever the shop list is reloaded.
		fragment.categoryCache.put(fragment.selectedShop.getId(),
				result);
	}

	@Override
	public Loader<ApiResult<List<ProductCategory>>> onCreateLoader(int id,
			Bundle args) {
		// Clearing the adapter first stops the previous shop's categories from showing while the
		// new ones load.
		fragment.progressBar.setVisibility(View.VISIBLE);
		fragment.categoryAdapter.clear();
		fragment.categoryAdapter.notifyDataSetChanged();
		return new ProductCategoryTask(fragment.getActivity(),
				fragment.selectedShop.getId());
	}

}
