/*
 * Opens the cart modify step for the held cart and saves the chosen sizes into criteria first.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

class OpenModifyClickListener implements View.OnClickListener {

    final CartFragment fragment;

    OpenModifyClickListener(CartFragment cartFragment) {
        fragment = cartFragment;
    }


    @Override
    public void onClick(View view) {
        // Same guard as check-out. Size selections are saved to criteria although only the cart is
        // passed on.
        if (fragment.cart != null) {
            fragment.criteria.setProductSizeSelectMap(fragment.cartAdapter.getSelectedSizes());
            // The host's listener gets the cart object, not a copy made here.
            fragment.listener.onModify(fragment.cart);
        }
    }
}
