/*
 * Loader callbacks that submit the checkout and move on to payment. Creating the loader shows
 * loading and disables checkout. It then builds an OrderPaymentSubmit from three discount flags,
 * the shipping area's location code and the size selection map. On a non-null result the code logs
 * each supported payment type, starts PaymentActivity and finishes the checkout activity. A null
 * result leaves the screen in place. The finish hook re-enables checkout, calls the binder's
 * showEmptyView and hides loading.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.PaymentActivity;
import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.OrderPayment;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.submit.OrderPaymentSubmit;

/**
 * Submit order to confirm.
 * 
 */
class OrderPaymentCallback extends ApiLoaderCallbacks<OrderPayment> {

	final CartCheckOutFragment fragment;

	OrderPaymentCallback(CartCheckOutFragment f) {
		fragment = f;
	}

	@Override
	protected void onFinished() {
		fragment.cartController.enableCheckout();
		fragment.cartController.showEmptyView();
		fragment.cartController.hideLoading();
	}

	@Override
	protected void onSuccess(OrderPayment result) {
		if (result != null) {
			for (int i = 0; i < result.getSupportPay().length; i++) {
				fragment.logger.debug("SupportPay" + i + ": "
						+ result.getSupportPay()[i]);
			}

			Intent intent = new Intent(fragment.getActivity(), PaymentActivity.class);
			// Extras: "text" is the cart's NTD payable price, "data" the order ids, "type" the
			// supported payments, "option" the shipping area and "message" the receiver location
			// code.
			intent.putExtra("text",
					fragment.cart.getCartPrice().getNtdShouldPrice());
			intent.putExtra("data", result.getOrderIds());
			intent.putExtra("type", result.getSupportPay());
			intent.putExtra("option", result.getShippingArea());
			intent.putExtra("message", result.getReveicerLocationCode());
			fragment.startActivity(intent);
			fragment.getActivity().finish();
		}
	}

	@Override
	public Loader<ApiResult<OrderPayment>> onCreateLoader(int id, Bundle args) {
		fragment.cartController.showLoading();
		fragment.cartController.disableCheckout();
		// A discount is sent only if its checkbox is visible and its criteria flag is on. For
		// example, a hidden shopping-point box sends false even when the flag is true.
		boolean productDiscount = fragment.discountCheckBox.getVisibility() == View.VISIBLE
				&& fragment.criteria.getProductDiscount();
		boolean shoppingPointDiscount = fragment.shoppingPointCheckBox
				.getVisibility() == View.VISIBLE
				&& fragment.criteria.getShoppingPointDiscount();
		boolean storePointAccountDiscount = fragment.storedPointCheckBox
				.getVisibility() == View.VISIBLE
				&& fragment.criteria.getStorePointAccountDiscount();

		return new OrderPaymentSubmit(fragment.getActivity(), productDiscount,
				shoppingPointDiscount, storePointAccountDiscount,
				fragment.criteria.getShippingArea().getLocationCode(),
				fragment.criteria.getProductSizeSelectMap());
	}

}
