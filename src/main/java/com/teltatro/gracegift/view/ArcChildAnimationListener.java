/*
 * Listens to one child's arc animation. Only the child marked last posts, when its animation ends,
 * a task that clears every child's animation and lays the ArcLayout out again.
 */
package com.teltatro.gracegift.view;

import android.view.animation.Animation;

class ArcChildAnimationListener implements Animation.AnimationListener {

	final ArcLayout layout;
	final boolean isLastItem;

	ArcChildAnimationListener(ArcLayout layout, boolean isLastItem) {
		this.layout = layout;
		this.isLastItem = isLastItem;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (isLastItem) {
			layout.postDelayed(new ArcLayoutResetTask(this), 0L);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
