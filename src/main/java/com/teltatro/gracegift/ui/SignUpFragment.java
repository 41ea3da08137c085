/*
 * A sign-up form where the user types an e-mail and password, ticks the policy box and submits
 * through SignUpCallback. That callback reads the fields directly and changes the progress bar and
 * button through SignUpViewHelper. The host activity must implement SignUpListener, which receives
 * the result. Views are looked up in bind, the policy text is underlined in init, and listeners
 * are set in attachListeners. These are hooks of the form base class, with which this fragment
 * registers itself in onCreate.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.constant.AppConstants;
import com.teltatro.gracegift.ui2.ListenerAttachable;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.ui.base.BaseFormFragment;
import com.teltatro.gracegift.util.ViewUtils;

public class SignUpFragment extends BaseFormFragment implements View.OnClickListener,
        ListenerAttachable {

    private CheckBox policyCheckBox;
    private TextView policyText;
    /**
     * SignUpCallback and SignUpViewHelper read these package-visible fields directly, so renaming
     * or hiding them breaks both classes.
     */
    Button signUpButton;
    EditText emailField;
    EditText passwordField;
    ProgressBar progressBar;
    SignUpListener listener;
    SignUpViewHelper uiHelper;

    private ApiLoaderCallbacks<String> signUpCallback = new SignUpCallback(this);

    public SignUpFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.sign_up;
    }

    @Override
    public void bind(View rootView) {
        emailField = (EditText) rootView.findViewById(R.id.edit_email);
        passwordField = (EditText) rootView.findViewById(R.id.edit_password);
        policyCheckBox = (CheckBox) rootView.findViewById(R.id.checkbox_agree_policy);
        policyText = (TextView) rootView.findViewById(R.id.text_agree_policy);
        signUpButton = (Button) rootView.findViewById(R.id.button_sign_up);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_loading);
    }

    @Override
    public void init() {
        ViewUtils.applyUnderline(policyText);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement SignUpListener, or this cast throws ClassCastException.
        listener = (SignUpListener) activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_sign_up:
                // The keyboard is closed before the policy check, so it also closes when only the
                // toast follows.
                ViewUtils.hideKeyboard(getActivity());
                // If the policy box is not ticked, no request is made and only a toast appears.
                if (policyCheckBox.isChecked()) {
                    ApiLoaderCallbacks.load(getActivity(), signUpCallback);
                } else {
                    ViewUtils.showToast(getActivity(), R.string.message_agree_policy);
                }
                break;
            case R.id.text_agree_policy:
                // Opens the registration rules URL in whatever app handles ACTION_VIEW. If no such
                // app is installed, startActivity throws ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppConstants.registerRuleUrl)));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerForm(this);
        // The helper keeps only a reference to this fragment. It reads the view fields each time
        // one of its methods runs, so those fields may still be null at this point.
        createUiHelper();
    }

    private void createUiHelper() {
        uiHelper = new SignUpViewHelper(this);
    }

    /**
     * Click listeners are attached only here, so the button and policy text do nothing until
     * attachListeners runs.
     */
    @Override
    public void attachListeners() {
        ViewUtils.watchTextChanges(signUpButton, emailField, passwordField);
        policyText.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
    }
}
