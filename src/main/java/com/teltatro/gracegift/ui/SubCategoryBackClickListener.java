/*
 * Returns the menu from the sub-category panel to the category panel when the sub-category panel's
 * back button is tapped.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.view.View.OnClickListener;

class SubCategoryBackClickListener implements OnClickListener {

	final ProductMenuFragment fragment;
	
	SubCategoryBackClickListener(ProductMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The sub-category panel slides out over the category panel. PanelAnimationListener hides
		// the sub-category panel once the slide ends.
		fragment.hidePanel(fragment.subCategoryPanel, fragment.categoryPanel);
	}

}
