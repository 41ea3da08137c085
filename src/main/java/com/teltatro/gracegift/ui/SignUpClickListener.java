/*
 * Sends the user from the login screen to sign-up with nothing pre-filled. It then finishes the
 * login activity, so that activity is not left beneath sign-up.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.view.View;

import com.teltatro.gracegift.activities.SignUpActivity;

class SignUpClickListener implements View.OnClickListener {
    
    final LoginFragment fragment;
    
    SignUpClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SignUpActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
