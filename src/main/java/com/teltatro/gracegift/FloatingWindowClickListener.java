/*
 * On click, hides the activity's guide view and starts the floating window service. The guide is
 * recorded as shown only when the guide check box is ticked.
 */
package com.teltatro.gracegift;

import android.view.View;

import com.teltatro.gracegift.util.PrefsStore;

class FloatingWindowClickListener implements View.OnClickListener {

	final HomeActivity activity;

	FloatingWindowClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.guideView.setVisibility(View.GONE);
		FloatingWindowService.start(activity);
		if (activity.guideCheckBox.isChecked()) {
			PrefsStore.markGuideShown(activity);
		}
	}

}
