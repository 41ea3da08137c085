/*
 * Wraps the call that shows a BindAccountDialog, with its Intent arguments, from the
 * LoginFragment's activity. LoginFragment posts this runnable to a main-looper Handler instead of
 * showing the dialog directly.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;

import com.teltatro.gracegift.dialog.BindAccountDialog;
import com.teltatro.gracegift.util.FragmentNavigator;

class DialogRunnable implements Runnable {
    
    final LoginFragment fragment;
    final BindAccountDialog dialog;
    final Intent intent;

    DialogRunnable(LoginFragment fragment, BindAccountDialog dialog, Intent intent) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.intent = intent;
    }

    @Override
    public void run() {
        FragmentNavigator.showDialogFragment(fragment.getActivity(), dialog, intent);
    }
}
