/*
 * Handles the optional-update dialog: the positive button opens the Play Store, while the negative
 * button just dismisses the dialog.
 */
package com.teltatro.gracegift.controller;

import com.teltatro.gracegift.dialog.DialogCallback;

class RemindListener implements DialogCallback {

    final AppUpdateController controller;

    RemindListener(AppUpdateController controller) {
        this.controller = controller;
    }

    @Override
    public void onPositive() {
        controller.openPlayStore();
    }

    @Override
    public void onNegative() {
        controller.dismissDialog();
    }
}
