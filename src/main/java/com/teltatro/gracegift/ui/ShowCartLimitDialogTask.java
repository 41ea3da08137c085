/*
 * Shows the cart-limit dialog given at construction in the helper fragment's activity, read when
 * run.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.dialog.CartLimitDialog;
import com.teltatro.gracegift.util.FragmentNavigator;

/**
 * Runnable posted by showCartLimitDialog. It shows the cart-limit dialog with no extras.
 */
class ShowCartLimitDialogTask implements Runnable {

	final DetailViewHelper owner;
	final CartLimitDialog dialog;

	ShowCartLimitDialogTask(DetailViewHelper owner, CartLimitDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// The null argument means no extras are passed to the dialog.
		FragmentNavigator.showDialogFragment(owner.fragment.getActivity(),
				dialog, null);
	}

}
