/*
 * Account-binding prompt based on BaseAlertDialog, with a resource title, a formatted message and
 * two resource button labels.
 */
package com.teltatro.gracegift.dialog;

import android.os.Bundle;

import com.teltatro.gracegift.R;

/**
 * @Description 绑定账号提示对话框
 */
public class BindAccountDialog extends BaseAlertDialog {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		title = getString(R.string.title_bind_account);
		// getArguments() is used without a null check, so this dialog must be given arguments; the
		// "text" value fills the message's format placeholder.
		message = getString(R.string.message_bind_facebook, getArguments().getString("text"));
		positiveText = getString(R.string.action_yes_bind_account);
		negativeText = getString(R.string.action_no_sign_up);
	}
}
