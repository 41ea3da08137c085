/*
 * Opens the cart fragment's shipping-area picker when the shipping button is clicked.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

class ShippingClickListener implements View.OnClickListener {

    final CartFragment fragment;

    ShippingClickListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showShippingDialog();
    }
}
