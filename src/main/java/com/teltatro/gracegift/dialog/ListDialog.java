/*
 * Plain list dialog. onCreate takes the icon, title and item strings (key "data") from the
 * arguments, and onCreateDialog shows the items with the listener given through setItemListener.
 */
package com.teltatro.gracegift.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

/**
 * @Description 普通列表对话框
 */
public class ListDialog extends DialogFragment {

	protected int icon;

	protected String title;
	protected String[] items;

	private DialogInterface.OnClickListener itemListener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

		if (icon != 0) {
			dialog.setIcon(icon);
		}
		if (!TextUtils.isEmpty(title)) {
			dialog.setTitle(title);
		}

		// The listener receives the tapped item's index as which; it is read only here, so
		// setItemListener must be called before the dialog is created.
		dialog.setItems(items, itemListener);
		dialog.setOnCancelListener(new ListCancelListener(this));

		return dialog.create();
	}

	public void setItemListener(DialogInterface.OnClickListener listener) {
		itemListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			icon = getArguments().getInt("icon");
			title = getArguments().getString("title");
			items = getArguments().getStringArray("data");
		}
	}
}
