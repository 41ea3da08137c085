/*
 * Opens the floating menu on click and hides the clicked view. The window is stored on the
 * application and created only while that reference is null; a window that already exists is shown
 * again only if it is not showing.
 */
package com.teltatro.gracegift;

import android.view.View;

import com.teltatro.gracegift.view.FloatMenuWindow;

class DialogOpenListener implements View.OnClickListener {

	final GraceGiftApplication application;

	DialogOpenListener(GraceGiftApplication application) {
		this.application = application;
	}

	@Override
	public void onClick(final View v) {
		if (application.floatMenuWindow == null) {
			application.floatMenuWindow = new FloatMenuWindow(application.getApplicationContext(),
					application.floatMenuIcons, application.floatMenuItems, application.floatMenuConfig);
			// The dismiss listener receives this click's view, so the same view reappears when the
			// window closes.
			application.floatMenuWindow.setDismissListener(new DialogDismissListener(this, v));
			application.floatMenuWindow.showWindow();
		} else if (!application.floatMenuWindow.isShowing()) {
			application.floatMenuWindow.showWindow();
		}
		v.setVisibility(View.GONE);
	}

}
