/*
 * Opens the bank picker on the refund form when the view is clicked.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

/**
 * Click handler that opens the bank picker on the form.
 */
class BankClickListener implements View.OnClickListener {

    final RefundInfoFragment form;

    BankClickListener(RefundInfoFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        form.pickBank();
    }
}
