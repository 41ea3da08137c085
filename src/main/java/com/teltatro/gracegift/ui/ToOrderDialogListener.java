/*
 * Ends checkout after the order complete dialog. OK opens the order screen with CLEAR_TOP,
 * removing activities above an existing OrderActivity, then finishes this activity. The negative
 * button only finishes.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;

import com.teltatro.gracegift.OrderActivity;
import com.teltatro.gracegift.dialog.DialogCallback;

class ToOrderDialogListener implements DialogCallback {

    final CheckoutFormUi outer;

    ToOrderDialogListener(CheckoutFormUi outer) {
        this.outer = outer;
    }

    @Override
    public void onPositive() {
        Intent intent = new Intent(outer.fragment.getActivity(), OrderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        outer.fragment.startActivity(intent);
        outer.fragment.getActivity().finish();
    }

    @Override
    public void onNegative() {
        outer.fragment.getActivity().finish();
    }
}
