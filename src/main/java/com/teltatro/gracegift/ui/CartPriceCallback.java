/*
 * Loader callbacks that fetch a cart's price for the fragment's current criteria. Creating the
 * loader shows loading and disables checkout. On success the new CartPrice goes into the cart, the
 * criteria go to the host's search with false, and the header is redrawn. On a bad status or an
 * exception, criteria are restored from savedCriteria and redrawn before the base handling runs.
 * The finish hook re-enables checkout and hides loading.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.api.ApiStatus;
import com.teltatro.gracegift.bean.CartCriteria;
import com.teltatro.gracegift.bean.CartPrice;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.submit.CartPriceFetch;

/**
 * Get total price of a cart.
 * 
 */
class CartPriceCallback extends ApiLoaderCallbacks<CartPrice> {

	final CartCheckOutFragment fragment;

	CartPriceCallback(CartCheckOutFragment f) {
		fragment = f;
	}

	@Override
	protected void onFinished() {
		fragment.checkOutButton.setEnabled(true);
		fragment.cartController.enableCheckout();
		fragment.cartController.hideLoading();
	}

	@Override
	protected void onSuccess(CartPrice result) {
		fragment.cart.setCartPrice(result);
		fragment.hostListener.search(fragment.criteria, false);
		fragment.refreshCart();
	}

	@Override
	protected boolean handleStatus(ApiStatus status) {
		// A new object is built from the snapshot, so criteria and savedCriteria are never the
		// same instance after a rollback.
		fragment.criteria = new CartCriteria(fragment.savedCriteria);
		fragment.refreshCart();
		return super.handleStatus(status);
	}

	@Override
	protected boolean handleException(Exception e) {
		fragment.criteria = new CartCriteria(fragment.savedCriteria);
		fragment.refreshCart();
		return super.handleException(e);
	}

	@Override
	public Loader<ApiResult<CartPrice>> onCreateLoader(int id, Bundle args) {
		fragment.cartController.showLoading();
		fragment.cartController.disableCheckout();
		return new CartPriceFetch(fragment.getActivity(), fragment.criteria);
	}

}
