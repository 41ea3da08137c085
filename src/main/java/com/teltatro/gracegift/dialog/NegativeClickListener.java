/*
 * Negative-button handler for BaseAlertDialog: it calls the callback's onNegative if set, then
 * dismisses the platform dialog passed in.
 */
package com.teltatro.gracegift.dialog;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
	final BaseAlertDialog dialog;

	NegativeClickListener(BaseAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.dialog.callback != null) {
			this.dialog.callback.onNegative();
		}
		dialog.dismiss();
	}
}
