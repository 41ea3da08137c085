/*
 * Applies the bank picked in the dialog to the refund form. It sets both the active code and the
 * bank, then shows the pick's display text.
 */
package com.teltatro.gracegift.ui;

import android.content.DialogInterface;

class BankCodeDialogListener implements DialogInterface.OnClickListener {

    final RefundInfoFragment form;

    BankCodeDialogListener(RefundInfoFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        // index is used as a position in bankCodes; the pick becomes the active code and the bank
        // kept for switching back.
        form.selectedCode = form.bankCodes.get(index);
        form.selectedBank = form.bankCodes.get(index);
        // The button label reads from selectedBank, which was just set.
        form.bankButton.setText(form.selectedBank.getDisplay());
    }
}
