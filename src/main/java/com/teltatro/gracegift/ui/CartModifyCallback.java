/*
 * Sends the edited cart counts through CartCountUpdate for CartModifyFragment. While it runs,
 * progress is shown and modify is locked. Success posts a CartSearchRunnable to the main thread,
 * and the finish step unlocks the button.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.CartCount;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.submit.CartCountUpdate;

import java.util.List;

class CartModifyCallback extends ApiLoaderCallbacks<List<CartCount>> {

    /**
     * The fragment's cartCounts and views are used directly by every callback.
     */
    final CartModifyFragment fragment;

    CartModifyCallback(CartModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFinished() {
        fragment.modifyButton.setEnabled(true);
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onSuccess(List<CartCount> data) {
        // Posted to the main looper so the host's search runs on the UI thread.
        new Handler(Looper.getMainLooper()).post(new CartSearchRunnable(this));
    }

    @Override
    public android.support.v4.content.Loader<ApiResult<List<CartCount>>> onCreateLoader(int id, Bundle args) {
        // Modify stays disabled while loading, so a second update cannot start; onFinished
        // re-enables it.
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.modifyButton.setEnabled(false);

        // Sends fragment.cartCounts as they stand when the loader is created.
        return new CartCountUpdate(fragment.getActivity(), fragment.cartCounts, true);
    }
}
