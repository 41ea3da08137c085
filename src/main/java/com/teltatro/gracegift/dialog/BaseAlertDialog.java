/*
 * Builds a configurable AlertDialog inside a support DialogFragment. onCreate copies icon, title,
 * message and button labels from the arguments into protected fields, which subclasses may
 * overwrite after calling super. onCreateDialog then turns the fields into the dialog. Button
 * clicks go through PositiveClickListener or NegativeClickListener, which call the callback field
 * if set and then dismiss.
 */
package com.teltatro.gracegift.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

/**
 * @Description 普通提示对话框
 */
public class BaseAlertDialog extends DialogFragment {

	protected int icon;

	protected String title;
	protected String message;
	protected String positiveText;
	protected String negativeText;

	DialogCallback callback;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

		// Zero means no icon, which is also what getInt returns when the "icon" key is absent.
		if (icon != 0) {
			dialog.setIcon(icon);
		}
		if (!TextUtils.isEmpty(title)) {
			dialog.setTitle(title);
		}
		if (!TextUtils.isEmpty(message)) {
			dialog.setMessage(message);
		}

		// The positive button is always added, while the negative one appears only with a
		// non-empty label, giving one- or two-button dialogs.
		dialog.setPositiveButton(positiveText, new PositiveClickListener(this));
		if (!TextUtils.isEmpty(negativeText)) {
			dialog.setNegativeButton(negativeText, new NegativeClickListener(this));
		}
		dialog.setOnCancelListener(new DismissCancelListener(this));

		return dialog.create();
	}

	public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			icon = getArguments().getInt("icon");
			title = getArguments().getString("title");
			message = getArguments().getString("message");
			positiveText = getArguments().getString("positive");
			negativeText = getArguments().getString("negative");
		}
	}
}
