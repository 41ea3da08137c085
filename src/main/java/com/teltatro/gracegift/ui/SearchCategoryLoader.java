/*
 * Runs a search using the trimmed text of the search box and puts the results into searchAdapter.
 * performSearch has already placed that adapter on the shop list.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.SearchCategory;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.task.product.SearchCategoryTask;
import com.teltatro.gracegift.util.ViewUtils;

import java.util.List;

class SearchCategoryLoader extends
		ApiLoaderCallbacks<List<SearchCategory>> {
	
	final ProductMenuFragment fragment;
	
	SearchCategoryLoader(ProductMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		// Hides the progress bar that onCreateLoader made visible.
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onSuccess(List<SearchCategory> result) {
		// Results from an earlier search are replaced, not added to.
		fragment.searchAdapter.clear();
		fragment.searchAdapter.addAll(result);
		fragment.searchAdapter.notifyDataSetChanged();
	}

	@Override
	public Loader<ApiResult<List<SearchCategory>>> onCreateLoader(int id,
			Bundle args) {
		fragment.progressBar.setVisibility(View.VISIBLE);
		// shopAdapter is refreshed here, while searchAdapter is the adapter on screen.
		fragment.shopAdapter.notifyDataSetChanged();
		// The query is read when the loader is created, so later edits to the box do not change
		// the search that is running.
		return new SearchCategoryTask(fragment.getActivity(), ViewUtils.getTrimmedText(fragment.searchEdit));
	}

}
