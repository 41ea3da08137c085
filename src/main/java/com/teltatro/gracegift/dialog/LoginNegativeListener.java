/*
 * Cancel-button handler for LoginPromptDialog: it calls the callback's onNegative if set, then
 * dismisses the platform dialog passed in.
 */
package com.teltatro.gracegift.dialog;

import android.content.DialogInterface;

class LoginNegativeListener implements DialogInterface.OnClickListener {
	final LoginPromptDialog dialog;

	LoginNegativeListener(LoginPromptDialog dialog) {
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
