/*
 * Groups the visibility and enabled-state changes that VerificationFragment and its callbacks
 * make. The progress handling comes from ProgressController, which receives the fragment's
 * progress bar when the helper is built.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

import com.teltatro.gracegift.controller.ProgressController;

class VerificationViewHelper extends ProgressController {

    final VerificationFragment fragment;

    VerificationViewHelper(VerificationFragment fragment) {
        // progressBar is read once, at construction. The fragment creates this helper in init, so
        // the bar must already be bound by then.
        super(fragment.progressBar);
        this.fragment = fragment;
    }

    void setVerifyEnabled(boolean enabled) {
        fragment.verifyButton.setEnabled(enabled);
    }

    void setResendEnabled(boolean enabled) {
        fragment.resendButton.setEnabled(enabled);
    }

    void hideCodeLayout() {
        fragment.codeLayout.setVisibility(View.GONE);
    }

    void setResendVisible(boolean visible) {
        // Hidden views use GONE rather than INVISIBLE, so they take up no space in the layout.
        int visibility = visible ? View.VISIBLE : View.GONE;
        fragment.resendButton.setVisibility(visibility);
    }

    void showCompletedLayout() {
        fragment.completedLayout.setVisibility(View.VISIBLE);
    }

    void setCountdownVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        fragment.countdownText.setVisibility(visibility);
    }
}
