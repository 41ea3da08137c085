/*
 * Hides the soft keyboard and starts the login request through LoginFragment's loginCallback. That
 * callback reads the email and password fields when its loader is created.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

import com.teltatro.gracegift.util.ViewUtils;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;

class LoginClickListener implements View.OnClickListener {
    
    final LoginFragment fragment;
    
    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.hideKeyboard(fragment.getActivity());
        ApiLoaderCallbacks.load(fragment.getActivity(), fragment.loginCallback);
    }
}
