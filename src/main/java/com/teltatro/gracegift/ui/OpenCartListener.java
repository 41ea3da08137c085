/*
 * Positive-button callback for the add-to-cart success dialog from DetailViewHelper. It starts
 * CartActivity, and the negative button takes no action.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;

import com.teltatro.gracegift.activities.CartActivity;
import com.teltatro.gracegift.dialog.DialogCallback;

class OpenCartListener implements DialogCallback {

	final DetailViewHelper owner;

	OpenCartListener(DetailViewHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onPositive() {
		Intent intent = new Intent(owner.fragment.getActivity(), CartActivity.class);
		owner.fragment.startActivity(intent);
	}

	@Override
	public void onNegative() {
	}

}
