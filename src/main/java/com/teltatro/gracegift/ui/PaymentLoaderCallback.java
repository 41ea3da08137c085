/*
 * Runs the payment submit loader for the payment fragment. Creating the loader shows the progress
 * bar and disables the commit button, and finishing undoes both. On success the activity result is
 * set to OK. Credit card and seven-eleven payments then open the returned URL in a web activity
 * and close this one. Other payment types show the order complete dialog.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.WebActivity;
import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.PaymentUrl;
import com.teltatro.gracegift.constant.PayType;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.submit.PaymentSubmit;

class PaymentLoaderCallback extends ApiLoaderCallbacks<PaymentUrl> {

    final PaymentFragment fragment;

    PaymentLoaderCallback(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFinished() {
        fragment.commitButton.setEnabled(true);
        fragment.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onSuccess(PaymentUrl data) {

        // This is set before either branch, so the caller gets RESULT_OK whether the activity
        // finishes here or later from the dialog.
        fragment.getActivity().setResult(Activity.RESULT_OK, null);
        if (PayType.CREDIT_CARD.getValue() == data.getPayment() || PayType.SEVEN_ELEVEN.getValue() == data.getPayment()) {
            Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
            intent.putExtra("data", data.getUrl());
            fragment.startActivity(intent);
            fragment.getActivity().finish();
        } else {
            fragment.presenter.showOrderCompleteDialog();
        }
    }

    @Override
    public Loader<ApiResult<PaymentUrl>> onCreateLoader(int id, Bundle args) {

        fragment.loadingProgress.setVisibility(View.VISIBLE);
        fragment.commitButton.setEnabled(false);
        // Submits the fragment's current orderIds and payInfo.
        return new PaymentSubmit(fragment.getActivity(), fragment.orderIds, fragment.payInfo);
    }
}
