/*
 * Forwards a click from any view it is attached to to the home activity's onHomeActionClick.
 */
package com.teltatro.gracegift;

import android.view.View;

class HomeActionClickListener implements View.OnClickListener {

	final HomeActivity activity;

	HomeActionClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onHomeActionClick();
	}

}
