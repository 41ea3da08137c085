/*
 * Submits cart changes: hides the keyboard, snapshots the adapter's counts into the fragment and
 * starts the load through its callback.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.ViewUtils;

class ModifyClickListener implements View.OnClickListener {

    final CartModifyFragment fragment;

    ModifyClickListener(CartModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.hideKeyboard(fragment.getActivity());

        // With no cart nothing is sent, though the keyboard is still hidden.
        if(fragment.cart != null) {
            fragment.cartCounts = fragment.adapter.getCartCounts();
            ApiLoaderCallbacks.load(fragment.getActivity(), fragment.loaderCallback);
        }
    }
}
