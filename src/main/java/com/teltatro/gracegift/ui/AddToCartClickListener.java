/*
 * Click listener for the favourites add-to-cart button: it starts the fragment's add-to-cart
 * loader only when at least one product is selected, and otherwise shows a long toast asking the
 * user to choose items first.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.widget.Toast;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;

class AddToCartClickListener implements View.OnClickListener {

	final FavoriteFragment fragment;

	AddToCartClickListener(final FavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.adapter.getSelectedIds().size() > 0) {
			ApiLoaderCallbacks
				.load(fragment.getActivity(), fragment.addToCartLoader);
		} else {
			Toast.makeText(fragment.getActivity(),
				R.string.message_choice_to_add_to_cart, Toast.LENGTH_LONG)
				.show();
		}
	}
}
