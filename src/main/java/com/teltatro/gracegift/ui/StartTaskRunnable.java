package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.dialog.RefundSuccessDialog;
import com.teltatro.gracegift.util.FragmentNavigator;

/**
 * Shows the given dialog in the form's activity when run; the activity is read at run time, not at
 * construction.
 */
class StartTaskRunnable implements Runnable {

    final RefundInfoFragment form;
    final RefundSuccessDialog task;

    StartTaskRunnable(RefundInfoFragment form, RefundSuccessDialog task) {
        this.form = form;
        this.task = task;
    }

    @Override
    public void run() {
        FragmentNavigator.showDialogFragment(form.getActivity(), task, null);
    }
}
