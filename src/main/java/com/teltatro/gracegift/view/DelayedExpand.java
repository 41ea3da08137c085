/*
 * Runnable that calls open() on the given menu window's arc menu when run.
 */
package com.teltatro.gracegift.view;

class DelayedExpand implements Runnable {
	final FloatMenuWindow menu;
	
	DelayedExpand (FloatMenuWindow menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		menu.mArcMenu.open();
	}
}
