/*
 * Single-fragment host that passes the intent through untouched, so the caller must put the
 * PersonalInfo under data before starting it.
 */
package com.teltatro.gracegift;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.teltatro.gracegift.ui.MemberInfoFragment;
import com.teltatro.gracegift.util.FragmentNavigator;

/**
 * Hosts MemberInfoFragment, passing it the intent's extras ("data" is the loaded PersonalInfo).
 */
public class MemberInfoActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_layout);
        // Not repeated on recreation, where the fragment manager brings the fragment back with its
        // arguments.
        if (savedInstanceState == null) {
            FragmentNavigator.addFragment(this, R.id.view, new MemberInfoFragment(), getIntent());
        }
    }
}
