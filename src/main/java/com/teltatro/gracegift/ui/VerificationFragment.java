/*
 * Shows the e-mail from the arguments and runs a countdown. It sends the typed code, a resend
 * request or a Facebook bind through three loader callbacks, which share this fragment's
 * package-visible fields. VerificationViewHelper is created in init and wraps the view changes
 * made by those callbacks and the timer. A negative remainingMillis makes init start a fresh
 * five-minute countdown. cancelCountdown, which onDestroy calls, stops the timer and sets
 * remainingMillis back to -1.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.PersonalInfoToken;
import com.teltatro.gracegift.ui2.ListenerAttachable;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.ui.base.BaseFormFragment;
import com.teltatro.gracegift.util.ViewUtils;

/**
 * Account verify fragment.
 * <p>
 * The user enters the verification code for the given e-mail address
 * to complete the sign-up process.
 */
public class VerificationFragment extends BaseFormFragment implements View.OnClickListener, ListenerAttachable {

    String email;
    String facebookData;

    EditText codeField;
    Button verifyButton;
    Button resendButton;
    TextView countdownText;
    ProgressBar progressBar;
    ViewGroup codeLayout;
    ViewGroup completedLayout;

    private TextView emailText;
    private Button homeButton;
    VerificationViewHelper viewHelper;
    private CountDownTimer countdownTimer;
    /**
     * Starts at -1. Only a value of zero or more stops init from starting a new countdown.
     */
    long remainingMillis = -1;

    private ApiLoaderCallbacks<PersonalInfoToken> verifyCallback = new SignUpVerifyCallback(this);
    private ApiLoaderCallbacks<String> resendCallback = new ResendCodeCallback(this);
    ApiLoaderCallbacks<String> finishCallback = new VerificationFinishCallback(this);

    public VerificationFragment() {
    }

    /**
     * Hides the resend button and starts a timer with a 1000 ms tick interval that runs for
     * millisInFuture. For example, 300000 gives a five-minute run.
     */
    void startCountdown(long millisInFuture) {
        viewHelper.setResendVisible(false);
        countdownTimer = new VerificationCountDownTimer(this, millisInFuture, 1000);
        countdownTimer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sign_up_verification;
    }

    @Override
    public void bind(View rootView) {
        codeLayout = (ViewGroup) rootView.findViewById(R.id.layout_code_verification);
        emailText = (TextView) rootView.findViewById(R.id.text_email);
        codeField = (EditText) rootView.findViewById(R.id.edit_verification_code);
        verifyButton = (Button) rootView.findViewById(R.id.button_verify_code);
        resendButton = (Button) rootView.findViewById(R.id.button_resend_verification);
        countdownText = (TextView) rootView.findViewById(R.id.text_countdown);
        completedLayout = (ViewGroup) rootView.findViewById(R.id.layout_sign_up_completed);
        homeButton = (Button) rootView.findViewById(R.id.button_home_page);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_loading);
    }

    @Override
    public void init() {
        // The helper must exist before the startCountdown call below, because that method uses it
        // immediately.
        viewHelper = new VerificationViewHelper(this);

        emailText.setText(email);
        // 300000 ms is five minutes, the same length the resend callback uses after a successful
        // resend.
        if (remainingMillis < 0) {
            startCountdown(300000L);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The keyboard is closed on every click, before the click is dispatched.
        ViewUtils.hideKeyboard(getActivity());

        switch (id) {
            case R.id.button_verify_code:
                ApiLoaderCallbacks.load(getActivity(), verifyCallback);
                break;
            case R.id.button_resend_verification:
                ApiLoaderCallbacks.load(getActivity(), resendCallback);
                break;
            case R.id.button_home_page:
                getActivity().finish();
                break;
        }
    }

    final void cancelCountdown() {
        // Resetting remainingMillis means a later init starts a new countdown. A null timer is
        // skipped, so a second call only repeats the reset.
        remainingMillis = -1;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerForm(this);
        readArguments();
    }

    private void readArguments() {
        // Both values are plain strings, and a missing key gives null. If no arguments bundle was
        // set, these calls throw.
        email = getArguments().getString("email");
        facebookData = getArguments().getString("data");
        logger.debug("Verification Email >> " + email);
        logger.debug("Verification Email with FB >> " + facebookData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer when the fragment is destroyed.
        cancelCountdown();
    }

    /**
     * Listeners are attached only here, so the controls do nothing until attachListeners runs.
     */
    @Override
    public void attachListeners() {
        verifyButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        codeField.addTextChangedListener(new VerificationCodeWatcher(this));
    }
}
