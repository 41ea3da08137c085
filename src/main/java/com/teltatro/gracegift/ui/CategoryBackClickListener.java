/*
 * Returns the menu from the category panel to the shop panel when the category panel's back button
 * is tapped.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.view.View.OnClickListener;

class CategoryBackClickListener implements OnClickListener {

	final ProductMenuFragment fragment;
	
	CategoryBackClickListener(ProductMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The category panel slides out over the shop panel. PanelAnimationListener hides the
		// category panel once the slide ends.
		fragment.hidePanel(fragment.categoryPanel, fragment.shopPanel);
	}

}
