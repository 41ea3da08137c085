/*
 * Handles the two answers of the account-binding dialog that LoginFragment shows after a Facebook
 * login with no linked account. Both answers use the fragment's stored Facebook id.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;

import com.teltatro.gracegift.activities.SignUpActivity;
import com.teltatro.gracegift.dialog.DialogCallback;

class AccountPromptListener implements DialogCallback {
    
    final LoginFragment fragment;
    
    AccountPromptListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNegative() {
        // Negative answer: open sign-up with the Facebook id and close the login screen.
        Intent intent = new Intent(fragment.getActivity(), SignUpActivity.class);
        intent.putExtra("id", fragment.facebookId);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }

    @Override
    public void onPositive() {
        // Positive answer: pass the id to the login-flow listener.
        fragment.listener.onLoginRequested(fragment.facebookId);
    }
}
