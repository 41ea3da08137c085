/*
 * Single-button alert about the cart limit: no negative text is set, so BaseAlertDialog adds only
 * the OK button.
 */
package com.teltatro.gracegift.dialog;

import android.os.Bundle;

import com.teltatro.gracegift.R;

/**
 * @Description 购物车超过上限的提示对话框
 */
public class CartLimitDialog extends BaseAlertDialog {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		message = getString(R.string.message_over_cart_limit);
		positiveText = getString(R.string.action_ok);
	}
}
