/*
 * Passes a positive answer in the refund confirmation dialog on to the account list host. The
 * host's pageListener is read at click time, so it must be set by then.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.dialog.DialogCallback;

/**
 * Dialog callback that reports the confirmed refund to the host's pageListener on the positive button.
 * The negative button does nothing.
 */
class RefundConfirmDialogListener implements DialogCallback {

    // ~ Fields
    // ===========================================================================================================================================================

    final AccountListFragment host;

    // ~ Constructors
    // ===========================================================================================================================================================

    RefundConfirmDialogListener(AccountListFragment host) {
        this.host = host;
    }

    // ~ Methods
    // ===============================================================================================================================

    @Override
    public void onPositive() {
        // Nothing else is done here, and the dialog's own handling decides dismissal.
        host.pageListener.onRefundConfirmed();
    }

    @Override
    public void onNegative() {
    }

}
