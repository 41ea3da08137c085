package com.teltatro.gracegift.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the verify button of the sign-up code screen while a code is typed, from the start.
 */
class VerificationCodeWatcher implements TextWatcher {

    final VerificationFragment fragment;

    VerificationCodeWatcher(VerificationFragment fragment) {
        this.fragment = fragment;
        afterTextChanged(fragment.codeField.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.viewHelper.setVerifyEnabled(s.toString().trim().length() > 0);
    }
}
