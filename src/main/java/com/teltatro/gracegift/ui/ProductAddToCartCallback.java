/*
 * Adds the product's selected size to the cart through CartCountUpdate. onCreateLoader shows
 * loading, builds a single count-1 entry and disables the add button. onSuccess logs, starts the
 * session and shows the success dialog, and onFinished restores the button and hides loading.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.CartCount;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.submit.CartCountUpdate;
import com.teltatro.gracegift.util.FragmentNavigator;

import java.util.List;

/**
 * Adds one unit of the selected size to the cart. On success it starts the session and then shows
 * the add-to-cart dialog.
 */
class ProductAddToCartCallback extends ApiLoaderCallbacks<List<CartCount>> {

	final ProductDetailFragment fragment;

	ProductAddToCartCallback(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		// Re-enables the button that onCreateLoader disabled.
		fragment.cartActions.setAddToCartEnabled(true);
		fragment.cartActions.hideLoading();
	}

	@Override
	protected void onSuccess(List<CartCount> data) {
		// Debug log only. It does not change the flow.
		fragment.logger.debug("AddToCart :: Success >> ");

		// The session is started before the dialog is shown.
		FragmentNavigator.startSession(fragment);
		fragment.cartActions.showSuccessDialog();
	}

	@Override
	public Loader<ApiResult<List<CartCount>>> onCreateLoader(int id, Bundle args) {
		fragment.cartActions.showLoading();
		CartCount cartCount = new CartCount();
		// fragment.selectedSize must be set before the loader is created, since it is dereferenced
		// here.
		cartCount.setProductNo(fragment.selectedSize.getProductNo());
		// The count is always 1 per request, whatever is already in the cart.
		cartCount.setCount(1);

		// Disabled until onFinished, so a second tap cannot send another add.
		fragment.cartActions.setAddToCartEnabled(false);
		return new CartCountUpdate(fragment.getActivity(), cartCount);
	}

}
