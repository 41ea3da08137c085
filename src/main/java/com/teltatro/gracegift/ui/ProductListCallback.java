/*
 * Loads one page of product search results for ProductListFragment and feeds the same items into
 * all three adapters. Grid, large list and plain list therefore stay identical, and switching
 * layouts needs no reload. The request always asks for currentPage + 1, and the page numbers in
 * the response overwrite the fragment's. resetAndLoad sets currentPage to 0 for a fresh start.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.task.product.ProductSearchTask;

class ProductListCallback extends ApiLoaderCallbacks<DataSet<Product>> {

	final ProductListFragment fragment;

	ProductListCallback(ProductListFragment fragment) {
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
		fragment.totalPages = data.getTotalPage();
		fragment.currentPage = data.getCurrentPage();
		// Page 1 means a fresh search, so all three adapters are emptied before the new items are
		// appended.
		if (fragment.currentPage == 1) {
			fragment.gridAdapter.clear();
			fragment.largeListAdapter.clear();
			fragment.listAdapter.clear();
		}
		fragment.gridAdapter.addAll(data.getData());
		fragment.gridAdapter.notifyDataSetChanged();

		fragment.largeListAdapter.addAll(data.getData());
		fragment.largeListAdapter.notifyDataSetChanged();

		fragment.listAdapter.addAll(data.getData());
		fragment.listAdapter.notifyDataSetChanged();

		// Reapplies the selected layout so that only its list is visible after the data changes.
		fragment.selectViewButton(fragment.viewButtons[fragment.selectedIndex]);
	}

	@Override
	public Loader<ApiResult<DataSet<Product>>> onCreateLoader(int id, Bundle args) {
		fragment.loading = true;
		// Content is hidden only before the first page, so paging keeps the current items on
		// screen.
		if (fragment.currentPage == 0) {
			fragment.contentLayout.setVisibility(View.INVISIBLE);
		}
		fragment.progressBar.setVisibility(View.VISIBLE);

		return new ProductSearchTask(fragment.getActivity(), fragment.listType,
				fragment.itemId, fragment.keyword, fragment.currentPage + 1,
				fragment.sortKey, fragment.criteria);
	}

}
