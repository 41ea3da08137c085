/*
 * Stores the quantity picked for the adapter's selected row and refreshes the list. The index
 * selects a label, which is parsed, so index 0 of the labels 1, 2, 3 stores 1.
 */
package com.teltatro.gracegift.adapter;

import android.content.DialogInterface;

class CartQuantityDialogListener implements DialogInterface.OnClickListener {

	final CartModifyAdapter adapter;
	final String[] quantities;

	CartQuantityDialogListener(CartModifyAdapter adapter, String[] quantities) {
		this.adapter = adapter;
		this.quantities = quantities;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.quantities.put(adapter.selectedPosition, Integer.parseInt(quantities[which]));
		adapter.notifyDataSetChanged();
	}

}
