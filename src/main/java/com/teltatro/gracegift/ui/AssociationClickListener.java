/*
 * Opens the association picker on the refund form when the view is clicked.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

/**
 * Click handler that opens the association picker on the form.
 */
class AssociationClickListener implements View.OnClickListener {

    final RefundInfoFragment form;

    AssociationClickListener(RefundInfoFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        form.pickAssociation();
    }
}
