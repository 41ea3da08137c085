/*
 * Posted task that closes the arc menu, reached through its chain of listeners.
 */
package com.teltatro.gracegift.view;

class MenuCollapseTask implements Runnable {

	final MenuCloseAnimationListener parent;

	MenuCollapseTask(MenuCloseAnimationListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.menu.close();
	}
}
