/*
 * Alert shown after an add-to-cart action, reusing BaseAlertDialog with a message and two button
 * labels from string resources.
 */
package com.teltatro.gracegift.dialog;

import android.os.Bundle;

import com.teltatro.gracegift.R;

/**
 * @Description 加入购物车成功后的提示对话框
 */
public class AddToCartDialog extends BaseAlertDialog {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assigned after super.onCreate, so these resource strings replace any values read from
		// the arguments.
		message = getString(R.string.message_add_to_cart_success);
		positiveText = getString(R.string.action_go_to_cart);
		negativeText = getString(R.string.action_go_to_shopping);
	}
}
