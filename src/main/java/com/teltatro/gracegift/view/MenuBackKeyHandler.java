/*
 * Back key handler for the menu's root view, which closes the window through collapseAndDismiss.
 */
package com.teltatro.gracegift.view;

class MenuBackKeyHandler implements OnBackKeyListener{
	final FloatMenuWindow menu;

	MenuBackKeyHandler(FloatMenuWindow menu) {
		this.menu = menu;
	}

	@Override
	public void onBackKey() {
		menu.collapseAndDismiss();
	}
}
