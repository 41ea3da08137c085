/*
 * Touch listener for the control view that consumes nothing, so every touch goes on to normal
 * click handling.
 */
package com.teltatro.gracegift.view;

import android.view.MotionEvent;
import android.view.View;

class ArcMenuTouchListener implements View.OnTouchListener {

	final ArcMenu menu;

	ArcMenuTouchListener(ArcMenu menu) {
		this.menu = menu;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
