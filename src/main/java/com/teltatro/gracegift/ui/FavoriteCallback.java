/*
 * Sends a FavoriteEdit for the selected size's product number with the flag true. The favorite
 * button is disabled when the loader is created and re-enabled in onFinished, and a toast confirms
 * success.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.FavoriteEdit;
import com.teltatro.gracegift.util.ViewUtils;

class FavoriteCallback extends ApiLoaderCallbacks<String> {

	final ProductDetailFragment fragment;

	FavoriteCallback(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		fragment.favoriteButton.setEnabled(true);
	}

	@Override
	protected void onSuccess(String data) {
		ViewUtils.showToast(fragment.getActivity(), R.string.text_foverite_added);
	}

	@Override
	public Loader<ApiResult<String>> onCreateLoader(int id, Bundle args) {
		fragment.favoriteButton.setEnabled(false);
		// selectedSize must already be set; SizeSelectListener assigns it when a size is picked.
		return new FavoriteEdit(fragment.getActivity(), fragment.selectedSize.getProductNo(), true);
	}

}
