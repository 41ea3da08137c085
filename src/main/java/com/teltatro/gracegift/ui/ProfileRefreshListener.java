package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.dialog.DialogCallback;

/**
 * Dialog callback that refreshes the host's page through its pageListener on the positive button.
 * The negative button does nothing.
 */
class ProfileRefreshListener implements DialogCallback {

    // ~ Fields
    // ===========================================================================================================================================================

    final AccountListFragment host;

    // ~ Constructors
    // ===========================================================================================================================================================

    ProfileRefreshListener(AccountListFragment host) {
        this.host = host;
    }

    // ~ Methods
    // ===============================================================================================================================

    @Override
    public void onPositive() {
        host.pageListener.onRefundConfirmed();
    }

    @Override
    public void onNegative() {
    }

}
