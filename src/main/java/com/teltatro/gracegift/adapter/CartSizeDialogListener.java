/*
 * Writes the picked size's code and label to the adapter's selected row, then refreshes the list.
 * The picker showed labels from this same list in the same order, so index i maps to sizes.get(i);
 * for example, picking the first label stores the first size's code.
 */
package com.teltatro.gracegift.adapter;

import android.content.DialogInterface;

import com.teltatro.gracegift.bean.CartProductSize;

import java.util.List;

class CartSizeDialogListener implements DialogInterface.OnClickListener {

	final CartModifyAdapter adapter;
	final List<CartProductSize> sizes;

	CartSizeDialogListener(CartModifyAdapter adapter, List<CartProductSize> sizes) {
		this.adapter = adapter;
		this.sizes = sizes;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.sizeCodes.put(adapter.selectedPosition, sizes.get(which).getNo());
		adapter.sizeNames.put(adapter.selectedPosition, sizes.get(which).getSize());
		adapter.notifyDataSetChanged();
	}

}
