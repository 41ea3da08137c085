/*
 * Loads the next page of products when the paging scroll listener asks for more. It reads the item
 * count from the fragment's large list adapter, and a request is allowed only when no load is
 * running and pages remain.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.view.PagingScrollListener;

class ProductPageLoader extends PagingScrollListener {
	
	final ProductListFragment fragment;
	
	ProductPageLoader(ProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getTotalItemCount() {
		return fragment.largeListAdapter.getCount();
	}

	@Override
	public void onLoadMore() {
		// For example, with totalPages 3 and currentPage 3 nothing is loaded. With currentPage 2
		// and no load running, loadProducts is called.
		if (!fragment.loading && fragment.totalPages > fragment.currentPage) {
			fragment.loadProducts();
		}
	}

	@Override
	public void onFlingStateChanged(boolean onFling) {
	}

}
