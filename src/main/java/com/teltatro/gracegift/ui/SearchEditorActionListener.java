/*
 * Starts a search when the keyboard's search action is pressed in the search box, and leaves every
 * other editor action to the default handling.
 */
package com.teltatro.gracegift.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class SearchEditorActionListener implements OnEditorActionListener {

	final ProductMenuFragment fragment;
	
	SearchEditorActionListener(ProductMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			fragment.performSearch();
			// Returning true marks the search action as consumed. Any other action returns false.
			handled = true;
		}
		return handled;
	}
	
}
