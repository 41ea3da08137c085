/*
 * Opens the filter screen through the hosting activity's listener, but only once filter data and
 * at least one product page have loaded.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

class FilterClickListener implements View.OnClickListener {

	final ProductListFragment fragment;

	FilterClickListener(ProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.callback != null && fragment.filter != null && fragment.currentPage > 0) {
			fragment.callback.openFilter(fragment.filter, fragment.criteria);
		}
	}

}
