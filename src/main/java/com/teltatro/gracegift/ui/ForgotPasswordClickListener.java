/*
 * Opens ForgotPasswordActivity with the email as an extra and then finishes the current activity,
 * so Back does not return to this screen.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.view.View;

import com.teltatro.gracegift.ForgotPasswordActivity;

class ForgotPasswordClickListener implements View.OnClickListener {

    final DuplicatedAccountFragment fragment;
    final String email;

    ForgotPasswordClickListener(DuplicatedAccountFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ForgotPasswordActivity.class);
        intent.putExtra("email", email);

        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
