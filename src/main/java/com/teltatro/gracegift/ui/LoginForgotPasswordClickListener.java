/*
 * Opens the forgot-password screen from the login page and closes the login activity.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.view.View;

import com.teltatro.gracegift.ForgotPasswordActivity;

class LoginForgotPasswordClickListener implements View.OnClickListener {
    
    final LoginFragment fragment;
    
    LoginForgotPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(
                fragment.getActivity(), ForgotPasswordActivity.class);
        // Started before finish(), using the activity that is still alive.
        fragment.startActivity(intent);
        // Finishes the login activity, so going back from the forgot-password screen does not
        // return here.
        fragment.getActivity().finish();
    }
}
