/*
 * Dialog callback tied to a RefundInfoFragment: the positive choice finishes the fragment's host
 * activity, and the negative choice does nothing.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.dialog.DialogCallback;

class ActivityFinishListener implements DialogCallback {

    final RefundInfoFragment form;

    ActivityFinishListener(RefundInfoFragment form) {
        this.form = form;
    }

    @Override
    public void onNegative() {
        // do nothing
    }

    @Override
    public void onPositive() {
        form.getActivity().finish();
    }
}
