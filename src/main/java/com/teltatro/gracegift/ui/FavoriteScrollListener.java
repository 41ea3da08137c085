package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.view.PagingScrollListener;

/**
 * Paging scroll listener for favourites: it forwards fling state to the fragment and, when asked
 * for more, loads the next page.
 */
class FavoriteScrollListener extends PagingScrollListener {

	final FavoriteFragment fragment;

	FavoriteScrollListener(final FavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFlingStateChanged(boolean flingStart) {
		fragment.setFlingState(flingStart);
	}

	@Override
	public void onLoadMore() {
		// Skipped while a request is in flight or when currentPage equals totalPages, e.g. page 3
		// of 3.
		if (!fragment.loading && fragment.totalPages > fragment.currentPage) {
			ApiLoaderCallbacks.load(fragment.getActivity(), fragment.productLoader);
		}
	}

	@Override
	public int getTotalItemCount() {
		return fragment.adapter.getCount();
	}

}
