package com.teltatro.gracegift.ui;

/**
 * Public interface for callbacks when SignUpFragment is notified.
 */
public interface SignUpListener {

    /**
     * Receives the trimmed e-mail on success or error code 117.
     */
    void onSignUpSuccess(String email);

    /**
     * Receives the trimmed e-mail on error code 102.
     */
    void onVerificationRequired(String email);
}
