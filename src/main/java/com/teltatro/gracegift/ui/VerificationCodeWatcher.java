/*
 * Hands the fragment's verify button and code field to FormTextWatcher. Both must already be set,
 * because the parent constructor uses them at once.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.util.FormTextWatcher;

/**
 * Enables the verify button of the sign-up code screen while a code is typed, from the start.
 */
class VerificationCodeWatcher extends FormTextWatcher {

    VerificationCodeWatcher(VerificationFragment fragment) {
        super(fragment.verifyButton, fragment.codeField);
    }
}
