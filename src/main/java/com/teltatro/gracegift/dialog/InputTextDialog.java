/*
 * Alert with one text field, built as a support DialogFragment. onCreate reads icon, title,
 * prefill text, hint message and button label from the arguments. onCreateDialog inflates the
 * input layout and applies these values. It wires InputConfirmListener to the only button and
 * InputCancelListener to cancellation.
 */
package com.teltatro.gracegift.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.teltatro.gracegift.R;

/**
 * @Description 带输入框的提示对话框
 */
public class InputTextDialog extends DialogFragment {

	protected int icon;

	protected String title;
	protected String text;
	protected String message;
	protected String positiveText;

	/**
	 * Private and never reassigned in this class, so every instance gets a text keyboard with the
	 * email-address variation.
	 */
	private int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;

	InputCallback listener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

		if (icon != 0) {
			dialog.setIcon(icon);
		}
		if (!TextUtils.isEmpty(title)) {
			dialog.setTitle(title);
		}

		View container = LayoutInflater.from(getActivity()).inflate(R.layout.input_text, null);
		EditText input = (EditText) container.findViewById(R.id.edit_input);
		input.setInputType(inputType);
		// message is shown only as a hint, visible while the field is empty, whereas text becomes
		// the editable prefilled value.
		input.setHint(message);
		input.setText(text);
		input.setBackgroundResource(R.drawable.bg_edittext_gray);
		dialog.setView(container);

		dialog.setPositiveButton(positiveText, new InputConfirmListener(this, input));
		dialog.setOnCancelListener(new InputCancelListener(this));

		return dialog.create();
	}

	public void setListener(InputCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			icon = getArguments().getInt("icon");
			title = getArguments().getString("title");
			text = getArguments().getString("text");
			message = getArguments().getString("message");
			positiveText = getArguments().getString("positive");
		}
	}
}
