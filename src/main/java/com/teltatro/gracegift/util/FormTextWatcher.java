/*
 * Links a button's enabled state to a set of text fields. The state is recomputed on each text
 * change, and once at construction so it is right before any typing.
 */
package com.teltatro.gracegift.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Enables the button only while every watched field holds text.
 */
public class FormTextWatcher implements TextWatcher {

	private final View button;
	private final EditText[] texts;

	public FormTextWatcher(View button, EditText... texts) {
		this.button = button;
		this.texts = texts;
		// Sets the button's first state. The null Editable is harmless because afterTextChanged
		// ignores its argument.
		afterTextChanged(null);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		button.setEnabled(ViewUtils.areAllFilled(texts));
	}
}
