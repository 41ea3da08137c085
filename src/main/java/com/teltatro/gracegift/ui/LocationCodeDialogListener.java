/*
 * Applies a pick from the location code list: takes the code at the picked index, shows its
 * display text on the location button and stores it as the button's tag.
 */
package com.teltatro.gracegift.ui;

import android.content.DialogInterface;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.CodeData;

class LocationCodeDialogListener implements DialogInterface.OnClickListener {

    final CheckoutFormUi outer;

    LocationCodeDialogListener(CheckoutFormUi outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // showLocationPicker built the dialog items from pendingLocationCodes in order, so which
        // indexes the same entry the user saw.
        final CodeData data = outer.fragment.pendingLocationCodes.get(which);
        outer.fragment.locationCodeButton.setText(data.getDisplay());
        outer.fragment.locationCodeButton.setTag(data);

        // Only the purchaser button also updates purchaserLocation; the same-info views are
        // refreshed either way.
        if (outer.fragment.locationCodeButton.getId() == R.id.button_purchaser_locationcode) {
            outer.fragment.purchaserLocation = data;
        }

        outer.fragment.updateSameInfoVisibility();
    }
}
