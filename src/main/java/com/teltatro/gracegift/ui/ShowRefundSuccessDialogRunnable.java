/*
 * Shows the refund success dialog in the refund form's activity.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.dialog.RefundSuccessDialog;
import com.teltatro.gracegift.util.FragmentNavigator;

/**
 * Shows the given dialog in the form's activity when run; the activity is read at run time, not at
 * construction.
 */
class ShowRefundSuccessDialogRunnable implements Runnable {

    final RefundInfoFragment form;
    final RefundSuccessDialog dialog;

    ShowRefundSuccessDialogRunnable(RefundInfoFragment form, RefundSuccessDialog dialog) {
        this.form = form;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // form.getActivity() is read now, so the form must still be attached when this runs.
        FragmentNavigator.showDialogFragment(form.getActivity(), dialog, null);
    }
}
