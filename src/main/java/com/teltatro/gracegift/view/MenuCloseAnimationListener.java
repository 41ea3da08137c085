/*
 * When the tapped item's animation ends, posts a MenuCollapseTask on the menu rather than closing
 * inside the callback, so the close runs on a later turn of the message loop.
 */
package com.teltatro.gracegift.view;

import android.view.animation.Animation;

class MenuCloseAnimationListener implements Animation.AnimationListener {

	final ArcMenuClickListener parent;

	MenuCloseAnimationListener(ArcMenuClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		parent.menu.postDelayed(new MenuCollapseTask(this), 0L);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
