/*
 * Single-button notice after a refund submission, with a resource title and message; no negative
 * label is set, so only OK appears.
 */
package com.teltatro.gracegift.dialog;

import android.os.Bundle;

import com.teltatro.gracegift.R;

/**
 * @Description 退换货申请提交成功对话框
 */
public class RefundSuccessDialog extends BaseAlertDialog {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		title = getString(R.string.text_refund_success);
		message = getString(R.string.message_refund_success);
		positiveText = getString(R.string.action_ok);
	}
}
