/*
 * Size-button click handler for a cart row: it records the row's position on the adapter, where
 * showSizePicker reads it, then opens the picker.
 */
package com.teltatro.gracegift.adapter;

import android.view.View;

class SizeClickListener implements View.OnClickListener {
	final CartAdapter owner;
	final int position;

	SizeClickListener(CartAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		owner.selectedPosition = position;
		owner.showSizePicker();
	}
}
