/*
 * Sets its row as the adapter's selected position, then opens the size picker, which uses that
 * position to find the row's order.
 */
package com.teltatro.gracegift.adapter;

import android.view.View;

class CartSizeClickListener implements View.OnClickListener {

	final CartModifyAdapter adapter;
	final int position;

	CartSizeClickListener(CartModifyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedPosition = position;
		adapter.showSizePicker();
	}

}
