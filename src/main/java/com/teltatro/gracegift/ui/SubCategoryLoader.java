/*
 * Loads the sub-categories of the selected category within the selected shop into
 * subCategoryAdapter. Each successful result is cached under the category id so
 * CategoryItemClickListener can reuse it.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.ProductCategory;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.task.product.ProductCategoryListTask;

import java.util.List;

class SubCategoryLoader extends ApiLoaderCallbacks<List<ProductCategory>> {

	final ProductMenuFragment fragment;

	SubCategoryLoader(ProductMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		// Hides the progress bar that onCreateLoader made visible.
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onSuccess(List<ProductCategory> result) {
		fragment.subCategoryAdapter.clear();
		fragment.subCategoryAdapter.addAll(result);
		fragment.subCategoryAdapter.notifyDataSetChanged();
		// The cache key is the id of the category selected when the result arrives. ShopLoader
		// empties this cache whenever the shop list is reloaded.
		fragment.subCategoryCache.put(fragment.selectedCategory.getId(), result);
	}

	@Override
	public Loader<ApiResult<List<ProductCategory>>> onCreateLoader(int id,
			Bundle args) {
		fragment.progressBar.setVisibility(View.VISIBLE);
		// Clearing the adapter first stops the previous category's sub-categories from showing
		// while the new ones load.
		fragment.subCategoryAdapter.clear();
		fragment.subCategoryAdapter.notifyDataSetChanged();
		// The request needs both ids, so selectedShop and selectedCategory must both be set before
		// this load starts.
		return new ProductCategoryListTask(fragment.getActivity(),
				fragment.selectedShop.getId(), fragment.selectedCategory.getId());
	}

}
