/*
 * Callback for the cart fragment's confirm dialog. Both handlers are empty, so neither choice
 * changes the fragment.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.dialog.DialogCallback;

class ShippingDialogListener implements DialogCallback {

    final CartFragment fragment;

    ShippingDialogListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {

    }
}
