/*
 * Runs when the floating menu window closes. It clears the application's menu reference, so the
 * next click builds a fresh window, and shows the trigger view again.
 */
package com.teltatro.gracegift;

import android.view.View;

import com.teltatro.gracegift.view.DismissListener;

class DialogDismissListener implements DismissListener {

	final DialogOpenListener owner;
	final View view;

	DialogDismissListener(DialogOpenListener owner, View v) {
		this.owner = owner;
		this.view = v;
	}

	@Override
	public void onDismiss() {
		owner.application.floatMenuWindow = null;
		view.setVisibility(View.VISIBLE);
	}

}
