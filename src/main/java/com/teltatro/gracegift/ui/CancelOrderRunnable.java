/*
 * Posted after a successful cancel; it asks the order fragment's listener to reload.
 */
package com.teltatro.gracegift.ui;

class CancelOrderRunnable implements Runnable {
	final CancelOrderCallback callback;

	CancelOrderRunnable(CancelOrderCallback cc) {
		callback = cc;
	}

	@Override
	public void run() {
		callback.fragment.listener.reload();
	}
}
