/*
 * Runs a full-screen, untitled splash that hosts the launch fragment and offers two
 * LaunchNavigator calls: start the app after a fixed delay, or report a network error. The error
 * path shows a dialog that cannot be dismissed without a button. Its buttons call back here,
 * either opening wireless settings or closing this screen.
 */
package com.teltatro.gracegift.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.activities.base.SingleFragmentActivity;
import com.teltatro.gracegift.controller.factory.FragmentName;
import com.teltatro.gracegift.dialog.BaseAlertDialog;
import com.teltatro.gracegift.dialog.DialogCallback;
import com.teltatro.gracegift.ui.LaunchNavigator;
import com.teltatro.gracegift.util.FragmentNavigator;

public class LaunchActivity extends SingleFragmentActivity implements DialogCallback, LaunchNavigator {

	@Override
	protected FragmentName getFragmentName() {
		return FragmentName.FRAGMENT_LAUNCH;
	}

	public void closeScreen() {
		finish();
	}

	@Override
	public void startApp() {
		// The new Handler is bound to the calling thread's looper, so the task runs there 2,500 ms
		// later. It opens the home screen and finishes this one.
		new Handler().postDelayed(new LaunchDelayTask(this), 2500);
	}

	@Override
	public void showNetworkError() {

		BaseAlertDialog alertDialog = new BaseAlertDialog();
		Intent data = new Intent();

		// Not cancelable, so the dialog closes only through its buttons, and the callback set next
		// decides the outcome.
		alertDialog.setCancelable(false);
		alertDialog.setCallback(this);

		data.putExtra("message", getString(R.string.message_setting_network));
		data.putExtra("positive", getString(R.string.action_setting));
		data.putExtra("negative", getString(R.string.action_cancel));

		FragmentNavigator.showDialogFragment(this, alertDialog, data);
	}

	@Override
	public void onPositive() {
		// Opens the system wireless settings without finishing, so this activity stays underneath
		// when the user comes back.
		startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}

	@Override
	public void onNegative() {
		closeScreen();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The full-screen flag and the no-title request come before setContentView, because a
		// window feature cannot be requested once content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_layout);
		initFragment(savedInstanceState);
	}
}
