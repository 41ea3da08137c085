/*
 * Runnable that hides the given menu window and notifies its dismiss listener when run.
 */
package com.teltatro.gracegift.view;

class DelayedDismiss implements Runnable {
	final FloatMenuWindow menu;

	DelayedDismiss(FloatMenuWindow menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		menu.hideWindow();
	}

}
