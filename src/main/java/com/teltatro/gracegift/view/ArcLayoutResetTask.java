/*
 * Runnable posted when the last child's animation ends. It clears the animations of every child in
 * the listener's layout.
 */
package com.teltatro.gracegift.view;

class ArcLayoutResetTask implements Runnable {

	final ArcChildAnimationListener listener;

	ArcLayoutResetTask(ArcChildAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.layout.clearChildAnimations();
	}
}
