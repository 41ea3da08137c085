/*
 * Single-fragment host for PaymentFragment; the intent is passed whole, so every extra the caller
 * sets reaches the form.
 */
package com.teltatro.gracegift;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.teltatro.gracegift.ui.PaymentFragment;
import com.teltatro.gracegift.util.FragmentNavigator;

/**
 * Hosts the payment form. The extras text (price), data (OrderIds), type (supported pay types),
 * option (shipping area) and message (receiver location code) become the fragment's arguments.
 */
public class PaymentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_layout);
		// Adds the form only on first creation; a restored form keeps its own arguments.
		if (savedInstanceState == null) {
			FragmentNavigator.addFragment(this, R.id.view, new PaymentFragment(), getIntent());
		}
	}
}
