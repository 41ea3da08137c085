package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.dialog.InputCallback;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;

/**
 * Stores the entered email, then starts the arriveNoticeCallback loader.
 */
class EmailInputListener implements InputCallback {

	final DetailViewHelper owner;

	EmailInputListener(DetailViewHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onInput(String input) {
		// Set before loading so the loader can read fragment.noticeEmail when it builds its request.
		owner.fragment.noticeEmail = input;
		ApiLoaderCallbacks.load(owner.fragment.getActivity(), owner.fragment.arriveNoticeCallback);
	}

}
