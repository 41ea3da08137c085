/*
 * Click handler for the arc menu's controller, which closes the window through collapseAndDismiss,
 * the same path as the back key.
 */
package com.teltatro.gracegift.view;

import android.view.View;

class MenuClickListener implements View.OnClickListener{
	final FloatMenuWindow menu;

	MenuClickListener(FloatMenuWindow menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.collapseAndDismiss();
	}
	
}
