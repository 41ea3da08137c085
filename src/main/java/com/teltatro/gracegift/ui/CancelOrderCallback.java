/*
 * Loader callbacks that remove one order by its id. Creating the loader shows the fragment's
 * progress bar and builds an OrderRemove request for fragment.order's id. On success a long toast
 * confirms the cancel, and the finish hook hides the progress bar again.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.Toast;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.OrderRemove;

/**
 * Cancel an order.
 * 
 */
class CancelOrderCallback extends ApiLoaderCallbacks<String> {

	final OrderDetailFragment fragment;

	CancelOrderCallback(OrderDetailFragment f) {
		fragment = f;
	}

	@Override
	protected void onFinished() {
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onSuccess(String message) {
		Toast.makeText(fragment.getActivity(),
				fragment.getString(R.string.message_order_canceled),
				Toast.LENGTH_LONG).show();
		// The reload is posted to the main looper instead of being called here, so it runs after
		// this callback has returned.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new CancelOrderRunnable(this));
	}

	@Override
	public Loader<ApiResult<String>> onCreateLoader(int id, Bundle args) {
		fragment.progressBar.setVisibility(View.VISIBLE);
		return new OrderRemove(fragment.getActivity(),
				fragment.order.getOrderId());
	}

}
