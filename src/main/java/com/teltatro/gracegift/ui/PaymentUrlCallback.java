/*
 * Loader callbacks that fetch a payment page URL for the order ids built by the fragment and open
 * it in WebActivity. The progress bar is shown when the loader is created and hidden in the finish
 * hook.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.WebActivity;
import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.PaymentUrl;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.submit.PaymentUrlFetch;

/**
 * Get payment page url.
 * 
 */
class PaymentUrlCallback extends ApiLoaderCallbacks<PaymentUrl> {

	final OrderDetailFragment fragment;

	PaymentUrlCallback(OrderDetailFragment f) {
		fragment = f;
	}

	@Override
	protected void onFinished() {
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onSuccess(PaymentUrl result) {
		Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
		intent.putExtra("data", result.getUrl());
		// Started for a result with request code 303, so the outcome returns to this fragment's
		// onActivityResult under that code.
		fragment.startActivityForResult(intent, 303);
	}

	@Override
	public Loader<ApiResult<PaymentUrl>> onCreateLoader(int id, Bundle bundle) {
		fragment.progressBar.setVisibility(View.VISIBLE);
		return new PaymentUrlFetch(fragment.getActivity(),
				fragment.buildOrderIds());
	}

}
