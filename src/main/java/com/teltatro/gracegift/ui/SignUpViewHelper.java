/*
 * Toggles the progress bar and the sign-up button of SignUpFragment for SignUpCallback. It reads
 * the fragment's view fields on every call, so bind must have run before any of these methods is
 * used.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

class SignUpViewHelper {

    final SignUpFragment fragment;

    SignUpViewHelper(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    void showProgress() {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    void setSignUpEnabled(boolean enabled) {
        fragment.signUpButton.setEnabled(enabled);
    }

    void hideProgress() {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
