/*
 * Starts a search when the search button is tapped.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.view.View.OnClickListener;

class SearchClickListener implements OnClickListener {

	final ProductMenuFragment fragment;
	
	SearchClickListener(ProductMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// performSearch does nothing unless the search box passes ViewUtils.areAllFilled.
		fragment.performSearch();
	}

}
