/*
 * Displays the controller's update dialog with the intent carrying its message and button texts.
 * It reads controller.dialog when run, not when constructed.
 */
package com.teltatro.gracegift.controller;

import android.content.Intent;

import com.teltatro.gracegift.util.FragmentNavigator;

class ShowDialogRunnable implements Runnable {

    final AppUpdateController controller;
    final Intent intent;

    ShowDialogRunnable(AppUpdateController controller, Intent intent) {
        this.controller = controller;
        this.intent = intent;
    }

    @Override
    public void run() {
        FragmentNavigator.showDialogFragment(controller.activity, controller.dialog, intent);
    }
}
