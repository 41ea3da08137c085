/*
 * Keeps a SelectableProductAdapter's selection in step with a row's checkbox: checking adds the
 * product number to the adapter's selectedIds, unchecking removes it, and the list is then
 * redrawn.
 */
package com.teltatro.gracegift.adapter;

import android.widget.CompoundButton;

import com.teltatro.gracegift.bean.Product;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final SelectableProductAdapter owner;
	final Product product;

	CheckChangeListener(SelectableProductAdapter owner, Product product) {
		this.owner = owner;
		this.product = product;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked)
			owner.selectedIds.add(product.getProductNo());
		else
			owner.selectedIds.remove(product.getProductNo());
		owner.notifyDataSetChanged();
	}
}
