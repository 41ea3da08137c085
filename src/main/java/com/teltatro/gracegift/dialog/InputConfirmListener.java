/*
 * Confirm-button handler for InputTextDialog: it passes the field's trimmed text to the dialog's
 * listener if one is set, hides the keyboard, then dismisses.
 */
package com.teltatro.gracegift.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import com.teltatro.gracegift.util.ViewUtils;

class InputConfirmListener implements DialogInterface.OnClickListener {
    final InputTextDialog dialog;
    final EditText input;

    InputConfirmListener(InputTextDialog dialog, EditText input) {
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onInput(ViewUtils.getTrimmedText(input));
        }
        ViewUtils.hideKeyboard(this.dialog.getActivity());
        // Here dialog is the click parameter, not the field, so the platform dialog is the one
        // dismissed.
        dialog.dismiss();
    }
}
