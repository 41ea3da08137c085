/*
 * Sends the locally stored cart counts to the server through a CartCountUpdate loader and then
 * loads the cart itself. onCreateLoader shows the progress bar, disables the check-out and modify
 * buttons, and builds the loader from fragment.cartCounts. A successful result and an API status
 * both clear the stored cart. onFinished starts the fragment's cartLoaderCallback unless the
 * activity is finishing. An exception finishes the activity.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.api.ApiStatus;
import com.teltatro.gracegift.bean.CartCount;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.submit.CartCountUpdate;
import com.teltatro.gracegift.util.PrefsStore;

import java.util.List;

class CartCountLoaderCallback extends ApiLoaderCallbacks<List<CartCount>> {

    final CartFragment fragment;

    CartCountLoaderCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFinished() {
        if (!fragment.getActivity().isFinishing()) {
            ApiLoaderCallbacks.load(fragment.getActivity(), fragment.cartLoaderCallback);
        }
    }

    @Override
    protected void onSuccess(List<CartCount> result) {
        PrefsStore.clearCart(fragment.getActivity());
    }

    @Override
    protected boolean handleStatus(ApiStatus status) {
        PrefsStore.clearCart(fragment.getActivity());
        return false;
    }

    @Override
    protected boolean handleException(Exception error) {
        fragment.getActivity().finish();
        return false;
    }

    @Override
    public Loader<ApiResult<List<CartCount>>> onCreateLoader(int id, Bundle args) {
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.checkOutButton.setEnabled(false);
        fragment.modifyButton.setEnabled(false);
        return new CartCountUpdate(fragment.getActivity(), fragment.cartCounts, true);
    }
}
