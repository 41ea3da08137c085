/*
 * Runs a three-step password reset in one screen: request a verification mail, enter the received
 * code, then set a new password. The fragment holds the views and state, and separate listener and
 * callback classes drive each step by toggling which of the email, code and reset layouts is
 * visible. Code verification stores passwordToken, which the reset step sends, so the steps must
 * run in that order. After each mail is sent, a countdown hides the resend button until it ends,
 * and the timer is cancelled when the fragment is destroyed.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.ViewUtils;

public class ForgotPasswordFragment extends Fragment {

	TextView title;

	ViewGroup emailLayout;

	EditText emailInput;

	Button sendVerifyButton;

	ViewGroup codeLayout;

	TextView resetEmailText;

	EditText codeInput;

	Button verifyCodeButton;

	Button resendButton;

	TextView countdownText;

	ViewGroup resetLayout;

	TextView codeEmailText;

	EditText newPasswordInput;

	EditText confirmPasswordInput;

	Button resetButton;

	ProgressBar progressBar;

	/**
	 * Countdown for the current resend wait; null until the first mail is sent.
	 */
	CountDownTimer resendTimer;

	/**
	 * Reply of the code check. It is sent with the new password in the reset request.
	 */
	String passwordToken;

	/**
	 * Shared by the send and resend buttons, so both issue the same request and reach the same
	 * success handling.
	 */
	ApiLoaderCallbacks<String> sendMailCallback = new SendVerifyMailCallback(this);

	ApiLoaderCallbacks<String> verifyCodeCallback = new VerifyCodeCallback(this);

	ApiLoaderCallbacks<MemberToken> resetCallback = new ResetPasswordCallback(this);

	/**
	 * Hides the resend button and starts a one-second ticking timer for timeToResend milliseconds;
	 * the timer shows the button again when it finishes.
	 */
	final void startResendCountdown(final long timeToResend) {
		resendButton.setVisibility(View.GONE);
		resendTimer = new ResendCountDownTimer(this, timeToResend, 1000L);
		resendTimer.start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.forgot_password, null);
		title = (TextView) layout.findViewById(R.id.text_title);
		emailLayout = (ViewGroup) layout
				.findViewById(R.id.layout_email_verification);
		emailInput = (EditText) layout.findViewById(R.id.edit_email);
		sendVerifyButton = (Button) layout
				.findViewById(R.id.button_send_verify_mail);
		codeLayout = (ViewGroup) layout
				.findViewById(R.id.layout_code_verification);
		codeEmailText = (TextView) layout.findViewById(R.id.text_email);
		codeInput = (EditText) layout.findViewById(R.id.edit_verification_code);
		verifyCodeButton = (Button) layout
				.findViewById(R.id.button_verify_code);
		resendButton = (Button) layout
				.findViewById(R.id.button_resend_verification);
		countdownText = (TextView) layout.findViewById(R.id.text_countdown);
		resetLayout = (ViewGroup) layout
				.findViewById(R.id.layout_reset_password);
		resetEmailText = (TextView) layout
				.findViewById(R.id.text_email_reset_password);
		newPasswordInput = (EditText) layout.findViewById(R.id.edit_password);
		confirmPasswordInput = (EditText) layout
				.findViewById(R.id.edit_password_confirm);
		resetButton = (Button) layout.findViewById(R.id.button_reset_password);
		progressBar = (ProgressBar) layout.findViewById(R.id.progress_loading);

		title.setText(R.string.title_forgot_password);

		if (null != getArguments()) {
			String address = getArguments().getString("email");
			// The button is enabled directly because this text is set before watchTextChanges is
			// registered for the email field below.
			if (!TextUtils.isEmpty(address)) {
				emailInput.setText(address);
				sendVerifyButton.setEnabled(true);
			}
		}

		ViewUtils.watchTextChanges(sendVerifyButton, emailInput);
		sendVerifyButton.setOnClickListener(new SendVerifyMailClickListener(this));

		ViewUtils.watchTextChanges(verifyCodeButton, codeInput);
		verifyCodeButton.setOnClickListener(new VerifyCodeClickListener(this));

		resendButton.setOnClickListener(new ResendVerificationClickListener(this));
		ViewUtils.watchTextChanges(resetButton, newPasswordInput,
				confirmPasswordInput);
		resetButton.setOnClickListener(new ResetPasswordClickListener(this));
		return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops the timer from updating this fragment's views after it is destroyed.
		if (null != resendTimer) {
			resendTimer.cancel();
		}
	}
}
