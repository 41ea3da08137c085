/*
 * Handles a pick in the size dialog. which indexes productInfo's size list, the chosen size is
 * stored on the fragment, and the fragment's buttons are refreshed.
 */
package com.teltatro.gracegift.ui;

import android.content.DialogInterface;

class SizeSelectListener implements DialogInterface.OnClickListener {

	final DetailViewHelper owner;

	SizeSelectListener(DetailViewHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.fragment.selectedSize = owner.fragment.productInfo.getSizeList().get(which);
		owner.fragment.updateButtons();
	}

}
