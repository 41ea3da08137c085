/*
 * Handles the forced-update dialog: its only action, the positive button, opens the Play Store
 * through the controller.
 */
package com.teltatro.gracegift.controller;

import com.teltatro.gracegift.dialog.DialogCallback;

class ForceListener implements DialogCallback {

    final AppUpdateController controller;

    ForceListener(AppUpdateController controller) {
        this.controller = controller;
    }

    @Override
    public void onPositive() {
        controller.openPlayStore();
    }

    @Override
    public void onNegative() {
        // never be called
    }
}
