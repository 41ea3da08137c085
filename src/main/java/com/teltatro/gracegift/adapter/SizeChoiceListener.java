/*
 * Handles a pick in the size dialog: the chosen index selects from the same size list the dialog
 * was built from, and the result is stored for the row in CartAdapter.selectedPosition before the
 * list is redrawn.
 */
package com.teltatro.gracegift.adapter;

import android.content.DialogInterface;

import com.teltatro.gracegift.bean.CartProductSize;

import java.util.List;

class SizeChoiceListener implements DialogInterface.OnClickListener {
	final CartAdapter owner;
	final List<CartProductSize> sizes;

	SizeChoiceListener(CartAdapter owner, List<CartProductSize> sizes) {
		this.owner = owner;
		this.sizes = sizes;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.selectedSizes.put(owner.selectedPosition, sizes.get(which));
		owner.notifyDataSetChanged();
	}
}
