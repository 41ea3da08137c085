/*
 * Runnable that DetailViewHelper posts to the main looper to show an AddToCartDialog through
 * FragmentNavigator, using the detail fragment's activity at the time it runs.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.dialog.AddToCartDialog;
import com.teltatro.gracegift.util.FragmentNavigator;

class ShowDialogTask implements Runnable {

	final DetailViewHelper owner;
	final AddToCartDialog dialog;

	ShowDialogTask(DetailViewHelper owner, AddToCartDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		FragmentNavigator.showDialogFragment(owner.fragment.getActivity(),
				dialog, null);
	}

}
