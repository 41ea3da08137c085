/*
 * Delayed step of the splash: starts HomeActivity with the extra "splash" set to true, then
 * finishes the launch activity so back does not return to it.
 */
package com.teltatro.gracegift.activities;

import android.content.Intent;

import com.teltatro.gracegift.HomeActivity;

class LaunchDelayTask implements Runnable {

	final LaunchActivity activity;

	LaunchDelayTask(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		Intent intent = new Intent(activity, HomeActivity.class);
		intent.putExtra("splash", true);
		activity.startActivity(intent);
		activity.closeScreen();
	}
}
