/*
 * Gives a dialog a callback whose positive and negative actions both do nothing, so closing it
 * leaves the form untouched. PaymentFragment attaches it to the non-cancelable payment-method
 * limitation dialog, which then only informs the user.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.dialog.DialogCallback;

class NoOpDialogListener implements DialogCallback {

    // ~ Fields
    // ===========================================================================================================================================================

    final PaymentFragment fragment;

    // ~ Constructors
    // ===========================================================================================================================================================

    NoOpDialogListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    // ~ Methods
    // ===============================================================================================================================

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
    }

}
