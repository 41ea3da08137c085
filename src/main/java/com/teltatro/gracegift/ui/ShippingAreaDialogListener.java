/*
 * Maps the chosen dialog position back to a ShippingArea through the same array used for the
 * labels. When the area differs from the fragment's shippingArea, it stores the area in criteria
 * and reloads the cart.
 */
package com.teltatro.gracegift.ui;

import android.content.DialogInterface;

import com.teltatro.gracegift.constant.ShippingArea;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;

class ShippingAreaDialogListener implements DialogInterface.OnClickListener {

    final CartFragment fragment;

    final ShippingArea[] shippingAreas;

    ShippingAreaDialogListener(CartFragment fragment, ShippingArea[] shippingAreas) {
        this.fragment = fragment;
        this.shippingAreas = shippingAreas;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShippingArea shippingArea = shippingAreas[which];
        // fragment.shippingArea is not updated here. So it stays TAIWAN from onCreate, and picking
        // any other area reloads every time it is chosen.
        if (fragment.shippingArea != shippingArea) {
            fragment.criteria.setShippingArea(shippingArea);
            ApiLoaderCallbacks.load(fragment.getActivity(), fragment.cartLoaderCallback);
        }
    }

}
