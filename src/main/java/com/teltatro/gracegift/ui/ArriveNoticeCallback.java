/*
 * Sends an arrive-notice request for the selected size's product number and the entered email.
 * While it runs, the size and notice buttons are disabled and the loading bar is shown. onFinished
 * re-enables both buttons and hides the bar, and onSuccess adds a confirmation toast.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.task.product.ArriveNoticeTask;
import com.teltatro.gracegift.util.ViewUtils;

class ArriveNoticeCallback extends ApiLoaderCallbacks<Boolean> {

	final ProductDetailFragment fragment;

	ArriveNoticeCallback(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		fragment.cartActions.setSizeEnabled(true);
		fragment.cartActions.setArriveNoticeEnabled(true);
		fragment.cartActions.hideLoading();
	}

	@Override
	protected void onSuccess(Boolean data) {
		ViewUtils.showToast(fragment.getActivity(), R.string.text_arrive_notice_added);
	}

	@Override
	public Loader<ApiResult<Boolean>> onCreateLoader(int id, Bundle args) {
		// The buttons stay disabled for the life of the request, so another notice cannot be
		// started from them until onFinished runs.
		fragment.cartActions.showLoading();
		fragment.cartActions.setSizeEnabled(false);
		fragment.cartActions.setArriveNoticeEnabled(false);
		// fragment.noticeEmail holds the email entered in the arrive-notice dialog. selectedSize must be
		// non-null.
		return new ArriveNoticeTask(fragment.getActivity(), fragment.selectedSize.getProductNo(), fragment.noticeEmail);
	}

}
