/*
 * Handles a tap on a menu item. The tapped item grows to twice its size over 400 ms, the others
 * shrink over 300 ms, and the menu closes when the tapped item's animation ends. The caller's
 * listener, if any, runs at once, before the animations finish.
 */
package com.teltatro.gracegift.view;

import android.view.View;
import android.view.animation.Animation;

class ArcMenuClickListener implements View.OnClickListener {

	final ArcMenu menu;
	final View.OnClickListener listener;

	ArcMenuClickListener(ArcMenu menu, View.OnClickListener listener) {
		this.menu = menu;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		Animation firstAnim = menu.animateItem(view, true, 400L);
		firstAnim.setAnimationListener(new MenuCloseAnimationListener(this));

		int itemCount = menu.itemLayout.getChildCount();
		for (int i = 0; i < itemCount; i++) {
			View item = menu.itemLayout.getChildAt(i);
			if (view != item) {
				menu.animateItem(item, false, 300L);
			}
		}
		menu.itemLayout.invalidate();

		if (listener != null) {
			listener.onClick(view);
		}
	}
}
