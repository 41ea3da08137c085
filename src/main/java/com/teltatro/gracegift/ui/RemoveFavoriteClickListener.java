/*
 * Click listener for the favourites remove button: it starts the fragment's removal loader only
 * when at least one product is selected, and otherwise shows a long toast asking the user to
 * choose items.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.widget.Toast;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;

class RemoveFavoriteClickListener implements View.OnClickListener {

	final FavoriteFragment fragment;

	RemoveFavoriteClickListener(final FavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.adapter.getSelectedIds().size() > 0) {
			ApiLoaderCallbacks.load(fragment.getActivity(), fragment.removeLoader);
		} else {
			Toast.makeText(fragment.getActivity(), R.string.message_choice_to_remove,
					Toast.LENGTH_LONG).show();
		}
	}
}
