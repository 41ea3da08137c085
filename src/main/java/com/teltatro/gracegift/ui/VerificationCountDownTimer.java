/*
 * Runs the resend countdown on a VerificationFragment. Each tick records the time left on the
 * fragment and shows it as zero-padded minutes and seconds. The finish hides the countdown and
 * shows the resend control again. The tick is the only place where the countdown is made visible.
 */
package com.teltatro.gracegift.ui;

import android.os.CountDownTimer;

import com.teltatro.gracegift.R;

/**
 * Counts down the wait before a new code can be requested.
 */
class VerificationCountDownTimer extends CountDownTimer {

    final VerificationFragment fragment;

    VerificationCountDownTimer(VerificationFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.viewHelper.setResendVisible(true);
        fragment.viewHelper.setCountdownVisible(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Writes the time left onto the fragment, the only state this timer shares with it apart
        // from the views.
        fragment.remainingMillis = millisUntilFinished;
        // Whole seconds are shown as mm:ss. For example, 125000 ms left gives 125 s, shown as "02"
        // and "05".
        final long seconds = millisUntilFinished / 1000;
        fragment.viewHelper.setCountdownVisible(true);
        // Minutes are not capped at two digits: 6000000 ms is 6000 s, which shows as "100" and
        // "00".
        fragment.countdownText.setText(
                fragment.getString(R.string.text_time_to_resend,
                        String.format("%02d", seconds / 60), String.format("%02d", seconds % 60)));
    }
}
