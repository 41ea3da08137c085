/*
 * Single-fragment host for WebFragment, which gets the launching intent whole, including the URL
 * under data.
 */
package com.teltatro.gracegift;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.teltatro.gracegift.ui.WebFragment;
import com.teltatro.gracegift.util.FragmentNavigator;

/**
 * Hosts the web page of the extra "data" (a payment URL) in a WebFragment.
 */
public class WebActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_layout);
		// Prevents a second WebFragment after recreation.
		if (savedInstanceState == null) {
			FragmentNavigator.addFragment(this, R.id.view, new WebFragment(), getIntent());
		}
	}
}
