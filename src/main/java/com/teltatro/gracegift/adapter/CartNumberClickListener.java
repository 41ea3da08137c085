/*
 * Sets its row as the adapter's selected position before opening the quantity picker, so the
 * dialog listener stores the chosen quantity on this row.
 */
package com.teltatro.gracegift.adapter;

import android.view.View;

class CartNumberClickListener implements View.OnClickListener {

	final CartModifyAdapter adapter;
	final int position;

	CartNumberClickListener(CartModifyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedPosition = position;
		adapter.showQuantityPicker();
	}

}
