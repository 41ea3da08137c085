/*
 * Opens the location code picker on the member info screen when the location button is tapped.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

class LocationClickListener implements View.OnClickListener {

    final MemberInfoFragment memberInfo;

    LocationClickListener(MemberInfoFragment m) {
        memberInfo = m;
    }

    @Override
    public void onClick(View v) {
        memberInfo.showLocationPicker();
    }
}
