/*
 * Loader callbacks that delete the selected favourites on the server. While the request runs, both
 * action buttons are disabled and the loading flag also blocks paging; success removes the
 * selected rows from the adapter locally rather than reloading the list.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.FavoriteEdit;

class RemoveFavoritesCallback extends ApiLoaderCallbacks<String> {

	final FavoriteFragment fragment;

	RemoveFavoritesCallback(final FavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		// Buttons and views are restored whether the request succeeded or not.
		fragment.removeButton.setEnabled(true);
		fragment.addToCartButton.setEnabled(true);
		fragment.progressBar.setVisibility(View.GONE);
		fragment.contentLayout.setVisibility(View.VISIBLE);
		fragment.loading = false;
	}

	@Override
	protected void onSuccess(String data) {
		fragment.adapter.removeSelectedItems();
	}

	@Override
	public Loader<ApiResult<String>> onCreateLoader(int id, Bundle args) {
		fragment.loading = true;
		fragment.contentLayout.setVisibility(View.INVISIBLE);
		fragment.progressBar.setVisibility(View.VISIBLE);
		fragment.removeButton.setEnabled(false);
		fragment.addToCartButton.setEnabled(false);
		// The selected ids are read when the loader is created, so they reflect the selection at
		// the moment of the tap.
		return new FavoriteEdit(fragment.getActivity(),
				fragment.adapter.getSelectedIds(), false);
	}

}
