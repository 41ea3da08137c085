/*
 * Relays each checked-id change of the invoice type radio group to the fragment's
 * presenter.onInvoiceMethodChanged. It keeps no state of its own and depends on the presenter
 * created in onCreate before listeners are attached.
 */
package com.teltatro.gracegift.ui;

import android.widget.RadioGroup;

/**
 * Forwards changes of the invoice type (paper, mobile, natural) to the presenter.
 */
class InvoiceTypeListener implements RadioGroup.OnCheckedChangeListener {

    // ~ Fields
    // ===========================================================================================================================================================

    final PaymentFragment fragment;

    // ~ Constructors
    // ===========================================================================================================================================================

    InvoiceTypeListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    // ~ Methods
    // ===============================================================================================================================

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is the id of the newly checked radio button, or -1 when the group's check is
        // cleared.
        fragment.presenter.onInvoiceMethodChanged(checkedId);
    }
}
