/*
 * Countdown for the resend wait on the forgot-password screen: each tick shows the remaining time
 * as minutes and seconds, and finishing hides that text and shows the resend button again.
 */
package com.teltatro.gracegift.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.teltatro.gracegift.R;

class ResendCountDownTimer extends CountDownTimer {

	final ForgotPasswordFragment fragment;

	ResendCountDownTimer(final ForgotPasswordFragment fragment, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	@Override
	public void onFinish() {
		fragment.resendButton.setVisibility(View.VISIBLE);
		fragment.countdownText.setVisibility(View.GONE);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, e.g. 299500 ms becomes 299 s, shown as "04" and "59".
		long remainingSeconds = millisUntilFinished / 1000L;
		long minutes = remainingSeconds / 60L;
		long seconds = remainingSeconds % 60L;
		fragment.countdownText.setVisibility(View.VISIBLE);
		fragment.countdownText.setText(fragment.getString(
			R.string.text_time_to_resend, String.format("%02d", minutes),
			String.format("%02d", seconds)));
	}

}
