/*
 * Sends the favorites the user selected to the cart as one batch update. onCreateLoader builds one
 * count-1 entry per selected id, sets the loading flag and locks both action buttons. onSuccess
 * removes those items, starts the session and prompts to open the cart, and onFinished unlocks
 * everything.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.CartCount;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.submit.CartCountListUpdate;
import com.teltatro.gracegift.util.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds one of each selected product to the cart, drops them from the shown list and offers to open
 * the cart.
 */
class FavoriteAddToCartCallback extends ApiLoaderCallbacks<List<CartCount>> {

	final FavoriteFragment fragment;

	FavoriteAddToCartCallback(final FavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		// Re-enables the buttons disabled in onCreateLoader and clears the loading flag set there.
		fragment.removeButton.setEnabled(true);
		fragment.addToCartButton.setEnabled(true);
		fragment.progressBar.setVisibility(View.GONE);
		// The content layout is never hidden by this callback, so the list stays visible behind
		// the progress bar.
		fragment.loading = false;
	}

	@Override
	protected void onSuccess(List<CartCount> counts) {
		// Items just sent to the cart are dropped from the shown list.
		fragment.adapter.removeSelectedItems();
		// The session is started before the cart prompt is shown.
		FragmentNavigator.startSession(fragment);
		fragment.showCartPrompt();
	}

	@Override
	public Loader<ApiResult<List<CartCount>>> onCreateLoader(int id, Bundle args) {
		// One of each selected product
		List<CartCount> list = new ArrayList<CartCount>();
		// The selection is read when the loader is created. For example, three selected products
		// give three entries with count 1 each.
		for (String productNo : fragment.adapter.getSelectedIds()) {
			CartCount count = new CartCount();
			count.setProductNo(productNo);
			count.setCount(1);
			list.add(count);
		}

		// The flag is set before the loader is returned, so it is already true while the request
		// runs.
		fragment.loading = true;
		fragment.progressBar.setVisibility(View.VISIBLE);
		fragment.removeButton.setEnabled(false);
		fragment.addToCartButton.setEnabled(false);
		return new CartCountListUpdate(fragment.getActivity(), list);
	}
}
