/*
 * Applies a choice from the location list dialog. The item index selects the matching entry in
 * locationCodes, which becomes the selected code and the button's label.
 */
package com.teltatro.gracegift.ui;

import android.content.DialogInterface;

class LocationSelectListener implements DialogInterface.OnClickListener {

    final MemberInfoFragment memberInfo;

    LocationSelectListener(MemberInfoFragment m) {
        memberInfo = m;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The index lines up because showLocationPicker builds the dialog items from locationCodes
        // in the same order.
        memberInfo.selectedLocationCode = memberInfo.locationCodes.get(which);
        memberInfo.locationCodeButton.setText(memberInfo.selectedLocationCode.getDisplay());
    }
}
