/*
 * Shows the password-change fields while the reset checkbox is checked and hides them otherwise.
 * Submit validation and the update request both read that layout's visibility.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.widget.CompoundButton;

class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

    final MemberInfoFragment memberInfo;

    PasswordToggleListener(MemberInfoFragment m) {
        memberInfo = m;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            memberInfo.resetPasswordLayout.setVisibility(View.VISIBLE);
        }
        else {
            memberInfo.resetPasswordLayout.setVisibility(View.GONE);
        }
    }
}
