/*
 * On cancel, dismisses the dialog passed to onCancel; that parameter shadows the stored field.
 */
package com.teltatro.gracegift.dialog;

import android.content.DialogInterface;

class ListCancelListener implements DialogInterface.OnCancelListener {
	final ListDialog dialog;

	ListCancelListener(ListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
