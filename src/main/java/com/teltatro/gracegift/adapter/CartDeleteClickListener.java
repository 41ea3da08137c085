/*
 * Marks its row's position as removed in the adapter and refreshes the list. That row's content
 * and label are hidden and it is left out of the cart counts, while its order stays in the items.
 */
package com.teltatro.gracegift.adapter;

import android.view.View;

class CartDeleteClickListener implements View.OnClickListener {

	final CartModifyAdapter adapter;
	final int position;

	CartDeleteClickListener(CartModifyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.removedPositions.add(position);
		adapter.notifyDataSetChanged();
	}

}
