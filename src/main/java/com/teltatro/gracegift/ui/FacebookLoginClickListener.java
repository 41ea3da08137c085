/*
 * Forwards a tap on the Facebook login button to the LoginFlowListener taken from the hosting
 * activity, which runs the Facebook login itself.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

class FacebookLoginClickListener implements View.OnClickListener {
    
    final LoginFragment fragment;
    
    FacebookLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listener.onFacebookLogin();
    }
}
