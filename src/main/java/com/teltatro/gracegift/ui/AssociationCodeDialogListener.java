/*
 * Applies the association picked in the dialog to the refund form. It sets both the active code
 * and the association, then shows the pick's display text.
 */
package com.teltatro.gracegift.ui;

import android.content.DialogInterface;

class AssociationCodeDialogListener implements DialogInterface.OnClickListener {

    final RefundInfoFragment form;

    AssociationCodeDialogListener(RefundInfoFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        // index is used as a position in associationCodes; the pick becomes the active code and
        // the association kept for switching back.
        form.selectedCode = form.associationCodes.get(index);
        form.selectedAssociation = form.associationCodes.get(index);
        // The button label reads from selectedAssociation, which was just set.
        form.associationButton.setText(form.selectedAssociation.getDisplay());
    }
}
