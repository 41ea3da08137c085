/*
 * Runnable posted by showCartPrompt to the main looper; when it runs, it shows the prepared
 * add-to-cart dialog over the favourites fragment's activity.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.dialog.AddToCartDialog;
import com.teltatro.gracegift.util.FragmentNavigator;

class ShowCartDialogRunnable implements Runnable {

	final FavoriteFragment fragment;

	final AddToCartDialog dialog;

	ShowCartDialogRunnable(final FavoriteFragment fragment, final AddToCartDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		FragmentNavigator.showDialogFragment(fragment.getActivity(), dialog, null);
	}
}
