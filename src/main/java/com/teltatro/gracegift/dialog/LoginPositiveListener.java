/*
 * OK-button handler for LoginPromptDialog: it calls the callback's onPositive if set, then
 * dismisses the platform dialog passed in.
 */
package com.teltatro.gracegift.dialog;

import android.content.DialogInterface;

class LoginPositiveListener implements DialogInterface.OnClickListener {
	final LoginPromptDialog dialog;

	LoginPositiveListener(LoginPromptDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.dialog.callback != null) {
			this.dialog.callback.onPositive();
		}
		dialog.dismiss();
	}
}
