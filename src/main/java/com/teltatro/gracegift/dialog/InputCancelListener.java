/*
 * On cancel, dismisses the dialog passed to onCancel; that parameter shadows the stored field.
 */
package com.teltatro.gracegift.dialog;

import android.content.DialogInterface;

class InputCancelListener implements DialogInterface.OnCancelListener {
	final InputTextDialog dialog;

	InputCancelListener(InputTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
