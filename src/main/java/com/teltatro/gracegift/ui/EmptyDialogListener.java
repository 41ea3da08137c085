/*
 * Dialog callback that ignores both buttons, for alert dialogs that only show a message, such as
 * the mobile invoice notice.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.dialog.DialogCallback;

class EmptyDialogListener implements DialogCallback {

    final CheckoutFormUi outer;

    EmptyDialogListener(CheckoutFormUi outer) {
        this.outer = outer;
    }

    @Override
    public void onPositive() {
// Do nothing.
    }

    @Override
    public void onNegative() {
// Do nothing.
    }
}
