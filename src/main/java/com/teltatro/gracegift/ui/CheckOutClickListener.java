/*
 * When the cart fragment holds a cart, a click copies the adapter's selected sizes into criteria
 * and passes the cart and criteria to the host's onCheckOut.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

class CheckOutClickListener implements View.OnClickListener {

    final CartFragment fragment;

    CheckOutClickListener(CartFragment cartFragment) {
        fragment = cartFragment;
    }


    @Override
    public void onClick(View view) {
        if (fragment.cart != null) {
            fragment.criteria.setProductSizeSelectMap(fragment.cartAdapter.getSelectedSizes());
            fragment.listener.onCheckOut(fragment.cart, fragment.criteria);
        }
    }
}
