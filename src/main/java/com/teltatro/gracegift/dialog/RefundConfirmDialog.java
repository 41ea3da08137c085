/*
 * Two-button confirmation for a refund request, using BaseAlertDialog with a resource message and
 * OK and Cancel labels that override any arguments.
 */
package com.teltatro.gracegift.dialog;

import android.os.Bundle;

import com.teltatro.gracegift.R;

/**
 * @Description 退换货确认对话框
 */
public class RefundConfirmDialog extends BaseAlertDialog {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		message = getString(R.string.message_refund_prompt);
		positiveText = getString(R.string.action_ok);
		negativeText = getString(R.string.action_cancel);
	}
}
