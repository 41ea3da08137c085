/*
 * Single-fragment host for the forgot-password form, handing it the launching intent.
 */
package com.teltatro.gracegift;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.teltatro.gracegift.ui.ForgotPasswordFragment;
import com.teltatro.gracegift.util.FragmentNavigator;

/**
 * Hosts ForgotPasswordFragment, passing it the intent's extras ("email" prefills the address).
 */
public class ForgotPasswordActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_layout);
        // Skipped on recreation, where the restored fragment is already in R.id.view.
        if (savedInstanceState == null) {
            FragmentNavigator.addFragment(this, R.id.view, new ForgotPasswordFragment(), getIntent());
        }
    }
}
