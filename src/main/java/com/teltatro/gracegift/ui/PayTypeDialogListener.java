/*
 * Applies the pay type picked in the list dialog: stores it on the payment fragment, puts its
 * label on the payment button and sets the addressee views' visibility to match.
 */
package com.teltatro.gracegift.ui;

import android.content.DialogInterface;
import android.view.View;

import com.teltatro.gracegift.constant.PayType;

class PayTypeDialogListener implements DialogInterface.OnClickListener {

    final CheckoutFormUi outer;
    /**
     * Item texts shown in the dialog, in payTypes order, so one index selects both the type and
     * its label.
     */
    final String[] labels;

    PayTypeDialogListener(CheckoutFormUi outer, String[] labels) {
        this.outer = outer;
        this.labels = labels;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        outer.fragment.payType = outer.fragment.payTypes.get(which);
        outer.fragment.paymentButton.setText(labels[which]);

        // Seven-eleven hides the addressee title and form; any other type shows the title, and
        // shows the form only while "same as purchaser" is unchecked.
        if (PayType.SEVEN_ELEVEN == outer.fragment.payType) {
            outer.fragment.layoutAddresseeTitle.setVisibility(View.GONE);
            outer.fragment.layoutAddressee.setVisibility(View.GONE);
        } else {
            outer.fragment.layoutAddresseeTitle.setVisibility(View.VISIBLE);
            if (outer.fragment.sameAsPurchaserCheck.isChecked()) {
                outer.fragment.layoutAddressee.setVisibility(View.GONE);
            } else {
                outer.fragment.layoutAddressee.setVisibility(View.VISIBLE);
            }
        }
    }
}
