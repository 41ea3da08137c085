/*
 * Click listener for the account list: each tap asks the fragment for its refund confirmation
 * dialog and hands it to the navigator, so the listener keeps no dialog of its own.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

import com.teltatro.gracegift.util.FragmentNavigator;

/**
 * Shows the result of createRefundConfirmDialog as a dialog.
 */
class ActionClickListener implements View.OnClickListener {

	final AccountListFragment fragment;

	ActionClickListener(final AccountListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentNavigator.showDialogFragment(fragment.getActivity(),
				fragment.createRefundConfirmDialog(), null);
	}
}
