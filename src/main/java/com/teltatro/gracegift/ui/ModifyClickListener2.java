package com.teltatro.gracegift.ui;

import android.view.View;

class ModifyClickListener2 implements View.OnClickListener {

    final CartFragment fragment;

    ModifyClickListener2(CartFragment cartFragment) {
        fragment = cartFragment;
    }


    @Override
    public void onClick(View view) {
        // Same guard as check-out. Size selections are saved to criteria although only the cart is
        // passed on.
        if (fragment.cart != null) {
            fragment.criteria.setProductSizeSelectMap(fragment.cartAdapter.getSelectedSizes());
            fragment.listener.onModify(fragment.cart);
        }
    }
}
