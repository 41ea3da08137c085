/*
 * Switches the refund form between bank and association payout modes, showing the matching input
 * sections and pointing selectedCode at the choice already stored for that mode.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.widget.RadioGroup;

class ModeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final RefundInfoFragment form;

    ModeCheckListener(RefundInfoFragment form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == form.bankRadio.getId()) {
            form.bankLayout.setVisibility(View.VISIBLE);
            form.branchLayout.setVisibility(View.VISIBLE);
            form.associationLayout.setVisibility(View.GONE);
            // selectedCode is shared by reference; SubmitResultCallback compares it with
            // selectedBank by identity to decide whether to send the branch name.
            form.selectedCode = form.selectedBank;
        } else if (checkedId == form.associationRadio.getId()) {
            form.bankLayout.setVisibility(View.GONE);
            form.branchLayout.setVisibility(View.GONE);
            form.associationLayout.setVisibility(View.VISIBLE);
            form.selectedCode = form.selectedAssociation;
        }
    }
}
