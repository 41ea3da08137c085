/*
 * Disables the outgoing panel while a slide animation runs and hides it when the slide ends. One
 * instance serves both the slide-in and slide-out animations. It acts on whichever panel showPanel
 * or hidePanel last stored in fragment.activePanel.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class PanelAnimationListener implements AnimationListener {

	final ProductMenuFragment fragment;

	PanelAnimationListener(ProductMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The panel is enabled again before it is hidden, so it can take input the next time it is
		// shown.
		if (fragment.activePanel != null) {
			fragment.activePanel.setEnabled(true);
			fragment.activePanel.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (fragment.activePanel != null) {
			// Disabling the panel stops taps on the panel that is moving away during the
			// transition.
			fragment.activePanel.setEnabled(false);
		}
	}

}
