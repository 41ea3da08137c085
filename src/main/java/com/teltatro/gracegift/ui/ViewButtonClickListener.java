/*
 * Shared by the three layout buttons. The clicked button goes to selectViewButton, which shows its
 * list and hides the others.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.widget.ImageButton;

class ViewButtonClickListener implements View.OnClickListener {

	final ProductListFragment fragment;

	ViewButtonClickListener(ProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.selectViewButton((ImageButton) v);
	}

}
