/*
 * Sends each checked-id change of the donate-invoice radio group to presenter.onInvoiceTypeChanged
 * on the fragment. It keeps no state and relies on the presenter that PaymentFragment creates in
 * onCreate.
 */
package com.teltatro.gracegift.ui;

import android.widget.RadioGroup;

/**
 * Forwards changes of the donate-invoice choice to the presenter.
 */
class DonateInvoiceListener implements RadioGroup.OnCheckedChangeListener {

    // ~ Fields
    // ===========================================================================================================================================================

    final PaymentFragment fragment;

    // ~ Constructors
    // ===========================================================================================================================================================

    DonateInvoiceListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    // ~ Methods
    // ===============================================================================================================================

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is the id of the newly checked button, or -1 when the group is cleared.
        fragment.presenter.onInvoiceTypeChanged(checkedId);
    }
}
