/*
 * Runs the login flow in one container. LoginFragment is added under a tag so it can be found
 * again after recreation; onLoginRequested replaces it with BindFacebookFragment carrying the id;
 * onFacebookLogin starts Facebook authorization with LoginDialogListener as the callback.
 */
package com.teltatro.gracegift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.facebook.android.Facebook;
import com.teltatro.gracegift.constant.AppConstants;
import com.teltatro.gracegift.ui.BindFacebookFragment;
import com.teltatro.gracegift.ui.LoginFlowListener;
import com.teltatro.gracegift.ui.LoginFragment;
import com.teltatro.gracegift.util.FragmentNavigator;
import com.teltatro.gracegift.util.TaggedLogger;

/**
 * The log-in screen: LoginFragment first, BindFacebookFragment when a Facebook account is bound to
 * an existing member. Runs the Facebook sign-in for its fragments.
 */
public class LogInActivity extends FragmentActivity implements LoginFlowListener {

    final TaggedLogger logger = TaggedLogger.forClass(LogInActivity.class);

    final Facebook facebook = new Facebook(AppConstants.facebookAppId);

    static final String LOGIN_TAG = "login";

    /**
     * Set on both paths of onCreate: a new fragment on first start, or the one found by LOGIN_TAG
     * after recreation, so it points at the fragment the manager shows, or at null if no fragment
     * has that tag.
     */
    LoginFragment loginHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_layout);
        if (savedInstanceState == null) {
            loginHandler = new LoginFragment();
            loginHandler.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.view, loginHandler, LOGIN_TAG).commit();
        } else {
            loginHandler = (LoginFragment) getSupportFragmentManager().findFragmentByTag(LOGIN_TAG);
        }
    }

    @Override
    public void onLoginRequested(String id) {
        Intent data = new Intent();
        data.putExtra("id", id);
        FragmentNavigator.replaceFragmentWithBackStack(this, R.id.view, new BindFacebookFragment(), data, true);
    }

    @Override
    public void onFacebookLogin() {
        // Asks only for the email permission; the result goes to a LoginDialogListener that is
        // given this activity.
        facebook.authorize(this, new String[] {"email"}, new LoginDialogListener(this));
    }
}
