/*
 * Shows a prepared alert dialog on the payment fragment's activity. showOrderCompleteDialog posts
 * this through a main-looper Handler, so the dialog appears on the main thread in a later message.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;

import com.teltatro.gracegift.dialog.BaseAlertDialog;
import com.teltatro.gracegift.util.FragmentNavigator;

class ShowDialogRunnable implements Runnable {

    final CheckoutFormUi outer;
    final BaseAlertDialog dialog;
    final Intent intent;

    ShowDialogRunnable(CheckoutFormUi outer, BaseAlertDialog dialog, Intent intent) {
        this.outer = outer;
        this.dialog = dialog;
        this.intent = intent;
    }

    @Override
    public void run() {
        // getActivity() is read when this runs, not when it was posted.
        FragmentNavigator.showDialogFragment(outer.fragment.getActivity(), dialog, intent);
    }
}
