/*
 * Shows the product page fragment inside fragment_layout. When a ProductInfoListener callback
 * arrives, it switches to FRAGMENT_PRODUCT_INFO and passes the three strings as the Intent extras
 * "title", "text" and "data".
 */
package com.teltatro.gracegift.activities;

import android.content.Intent;
import android.os.Bundle;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.activities.base.SingleFragmentActivity;
import com.teltatro.gracegift.controller.factory.FragmentName;
import com.teltatro.gracegift.ui.ProductInfoListener;

/**
 * Product page host. Product information picked from the menu opens the product info fragment.
 */
public class ProductActivity extends SingleFragmentActivity implements ProductInfoListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the layout first, then calls initFragment with the saved state, the same order the
		// launch and sign-up activities use.
		setContentView(R.layout.fragment_layout);
		initFragment(savedInstanceState);
	}

	@Override
	protected FragmentName getFragmentName() {
		return FragmentName.FRAGMENT_PRODUCT_PAGE;
	}

	@Override
	public void onProductInfoSelected(String titleText, String contentText, String data) {

		Intent intent = new Intent();
		intent.putExtra("title", titleText);
		intent.putExtra("text", contentText);
		intent.putExtra("data", data);
		// Each selection builds a fresh Intent, so extras from an earlier selection never carry
		// over.
		showFragment(FragmentName.FRAGMENT_PRODUCT_INFO, intent);
	}
}
