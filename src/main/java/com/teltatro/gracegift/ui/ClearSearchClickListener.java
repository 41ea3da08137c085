/*
 * Ends a search by hiding the clear button, emptying the search box and the results, and putting
 * the shop adapter back on the shared list.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ClearSearchClickListener implements OnClickListener {
	
	final ProductMenuFragment fragment;
	
	ClearSearchClickListener(ProductMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.clearButton.setVisibility(View.GONE);
		fragment.searchEdit.setText(null);
		fragment.searchAdapter.clear();
		fragment.searchAdapter.notifyDataSetChanged();
		// performSearch swapped searchAdapter onto shopList, so the shop list must be reattached
		// here.
		fragment.shopList.setAdapter(fragment.shopAdapter);
	}

}
