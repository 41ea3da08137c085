/*
 * On cancel, dismisses the dialog passed to onCancel; that parameter shadows the stored field.
 */
package com.teltatro.gracegift.dialog;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnCancelListener {
	final BaseAlertDialog dialog;

	DismissCancelListener(BaseAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
