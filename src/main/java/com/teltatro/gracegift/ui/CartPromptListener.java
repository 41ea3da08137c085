/*
 * Dialog callback attached to the add-to-cart prompt: the positive choice opens the cart screen
 * from the favourites fragment's activity, and the negative choice does nothing, leaving the user
 * on the list.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;

import com.teltatro.gracegift.activities.CartActivity;
import com.teltatro.gracegift.dialog.DialogCallback;

class CartPromptListener implements DialogCallback {

	final FavoriteFragment fragment;

	CartPromptListener(final FavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPositive() {
		final Intent intent = new Intent(fragment.getActivity(),
				CartActivity.class);
		fragment.startActivity(intent);
	}

	@Override
	public void onNegative() {
	}

}
