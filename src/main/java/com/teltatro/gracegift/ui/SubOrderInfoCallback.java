/*
 * Loader callbacks that fetch a sub-order's details by the fragment's id. While loading, the
 * content is INVISIBLE and the progress bar visible; the finish hook reverses both. On success the
 * result is stored in the fragment's info and bound to its views.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.SubOrderInfo;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.SubOrderInfoFetch;

/**
 * Get sub-order information.
 * 
 */
class SubOrderInfoCallback extends ApiLoaderCallbacks<SubOrderInfo> {

	final SubOrderInfoFragment fragment;

	SubOrderInfoCallback(SubOrderInfoFragment f) {
		fragment = f;
	}

	@Override
	protected void onFinished() {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onSuccess(SubOrderInfo info) {
		// Stored so that a later onCreateView rebinds it instead of fetching again.
		fragment.info = info;
		fragment.bindInfo();
	}

	@Override
	public Loader<ApiResult<SubOrderInfo>> onCreateLoader(int id, Bundle args) {
		fragment.contentLayout.setVisibility(View.INVISIBLE);
		fragment.progressBar.setVisibility(View.VISIBLE);
		return new SubOrderInfoFetch(fragment.getActivity(), fragment.id);
	}

}
