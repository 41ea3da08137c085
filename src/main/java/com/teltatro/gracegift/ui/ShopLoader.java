/*
 * Loads the shop list into shopAdapter. After a successful load it clears both category caches,
 * because they were built from the previous shop data.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.Shop;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.task.product.ShopTask;

import java.util.List;

class ShopLoader extends ApiLoaderCallbacks<List<Shop>> {
	
	final ProductMenuFragment fragment;
	
	ShopLoader(ProductMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		// Hides the progress bar that onCreateLoader made visible.
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onSuccess(List<Shop> result) {
		fragment.shopAdapter.clear();
		fragment.shopAdapter.addAll(result);
		fragment.shopAdapter.notifyDataSetChanged();
		// Clearing both caches forces categories and sub-categories to be fetched again after the
		// shop list has been refreshed.
		fragment.categoryCache.clear();
		fragment.subCategoryCache.clear();
	}

	@Override
	public Loader<ApiResult<List<Shop>>> onCreateLoader(int id, Bundle args) {
		fragment.progressBar.setVisibility(View.VISIBLE);
		// The adapter is not cleared here, so shops taken from PrefsStore stay visible while the
		// request runs.
		fragment.shopAdapter.notifyDataSetChanged();
		return new ShopTask(fragment.getActivity());
	}

}
