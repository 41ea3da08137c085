/*
 * Single-button alert asking the user to pick a size; no negative label is set, so BaseAlertDialog
 * shows only OK.
 */
package com.teltatro.gracegift.dialog;

import android.os.Bundle;

import com.teltatro.gracegift.R;

/**
 * @Description 请选择规格对话框
 */
public class SelectSizeDialog extends BaseAlertDialog {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		message = getString(R.string.message_select_size_alert);
		positiveText = getString(R.string.action_ok);
	}
}
