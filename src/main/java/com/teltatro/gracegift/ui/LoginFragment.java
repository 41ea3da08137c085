/*
 * Builds the login form and gives each button a listener object that holds this fragment and reads
 * its package-private fields. Email login runs through loginCallback. loginWithFacebook, given an
 * id, starts the Facebook request, and an unlinked account leads to showAccountPrompt. The hosting
 * activity must implement LoginFlowListener.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.FBPersonalInfoToken;
import com.teltatro.gracegift.bean.PersonalInfoToken;
import com.teltatro.gracegift.dialog.BindAccountDialog;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.ViewUtils;

/**
 * 登入畫面
 */
public class LoginFragment extends Fragment {
    
    // form
    EditText emailEdit;
    EditText passwordEdit;
    Button loginButton;
    private Button forgotPasswordButton;
    private Button facebookLoginButton;
    private Button signUpButton;
    ProgressBar progressBar;
    
    // 登入狀態監聽器
    LoginFlowListener listener;
    
    // 登入回傳
    ApiLoaderCallbacks<PersonalInfoToken> loginCallback = new LoginCallback(this);
    
    // Facebook登入回傳
    private ApiLoaderCallbacks<FBPersonalInfoToken> facebookCallback = new FacebookLoginCallback(this);
    
    // 提供給綁定頁面使用
    String facebookId;
    String accountText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement LoginFlowListener. The
        // listener is used by the Facebook button and by the binding dialog's positive answer.
        listener = (LoginFlowListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so any layout parameters on the log_in root
        // are not applied from a container.
        View view = inflater.inflate(R.layout.log_in, null);
        
        emailEdit = (EditText) view.findViewById(R.id.edit_email);
        passwordEdit = (EditText) view.findViewById(R.id.edit_password);
        loginButton = (Button) view.findViewById(R.id.button_log_in);
        forgotPasswordButton = (Button) view.findViewById(R.id.button_forgot_password);
        facebookLoginButton = (Button) view.findViewById(R.id.button_fb_log_in);
        signUpButton = (Button) view.findViewById(R.id.button_sign_up);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_loading);
        
        ViewUtils.watchTextChanges(loginButton, emailEdit, passwordEdit);
        loginButton.setOnClickListener(new LoginClickListener(this));
        forgotPasswordButton.setOnClickListener(new LoginForgotPasswordClickListener(this));
        facebookLoginButton.setOnClickListener(new FacebookLoginClickListener(this));
        signUpButton.setOnClickListener(new SignUpClickListener(this));
        
        return view;
    }
    
    /**
     * 顯示綁定頁面
     */
    final void showAccountPrompt() {
        final BindAccountDialog dialog = new BindAccountDialog();
        final Intent intent = new Intent();
        intent.putExtra("text", accountText);
        dialog.setCallback(new AccountPromptListener(this));
        // Posting to the main looper shows the dialog from a later message, not inside the loader
        // callback that called this method.
        new Handler(Looper.getMainLooper()).post(
                new DialogRunnable(this, dialog, intent));
    }
    
    /**
     * 以FB登入
     */
    public void loginWithFacebook(String id) {
        // facebookId must be set before the load, because the Facebook loader and the binding
        // dialog's listener both read it.
        facebookId = id;
        ApiLoaderCallbacks.load(getActivity(), facebookCallback);
    }

}
