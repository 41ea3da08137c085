/*
 * Reloads the product list from page 1 when a different sort is picked in the spinner.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teltatro.gracegift.constant.ListSort;

class SortSelectedListener implements AdapterView.OnItemSelectedListener {

	final ProductListFragment fragment;

	SortSelectedListener(ProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes ListSort.values() in spinner order. Reselecting the current sort, as
		// when the spinner reports its existing selection, causes no reload.
		final String sort = ListSort.values()[position].getValue();
		if (!fragment.sortKey.equals(sort)) {
			fragment.sortKey = sort;
			fragment.resetAndLoad();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
