package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.dialog.CartLimitDialog;
import com.teltatro.gracegift.util.FragmentNavigator;

/**
 * Runnable posted by showMessageDialog. It shows the cart-limit dialog with no extras.
 */
class ShowPickerTask implements Runnable {

	final DetailViewHelper owner;
	final CartLimitDialog picker;

	ShowPickerTask(DetailViewHelper owner, CartLimitDialog picker) {
		this.owner = owner;
		this.picker = picker;
	}

	@Override
	public void run() {
		FragmentNavigator.showDialogFragment(owner.fragment.getActivity(),
				picker, null);
	}

}
