package com.teltatro.gracegift.ui;

/**
 * Receives the email, message and reply type a dialog collected.
 */
public interface DialogResultCallback {

	void onDetailsSubmitted(String email, String message, String replyType);

}
