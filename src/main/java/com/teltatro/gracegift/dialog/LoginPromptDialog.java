/*
 * Two-button login prompt as a support DialogFragment whose message and labels always come from
 * string resources; unlike BaseAlertDialog, it reads no arguments and has no icon or title.
 */
package com.teltatro.gracegift.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.teltatro.gracegift.R;

/**
 * @Description 登录提示对话框
 */
public class LoginPromptDialog extends DialogFragment {

	protected String message;
	protected String positiveText;
	protected String negativeText;

	/**
	 * Package-private so the two login listeners can call it; if setCallback was never called,
	 * button clicks only dismiss.
	 */
	DialogCallback callback;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setMessage(message);
		dialog.setPositiveButton(positiveText, new LoginPositiveListener(this));
		dialog.setNegativeButton(negativeText, new LoginNegativeListener(this));

		return dialog.create();
	}

	public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		message = getString(R.string.message_please_lon_in);
		positiveText = getString(R.string.action_ok);
		negativeText = getString(R.string.action_cancel);
	}
}
