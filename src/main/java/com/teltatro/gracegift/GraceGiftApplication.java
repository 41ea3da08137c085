package com.teltatro.gracegift;

import android.app.Application;

/**
 * The app's process-wide state.
 */
public class GraceGiftApplication extends Application {

	private static GraceGiftApplication instance;

	/**
	 * True from a cart change until the cart screen has shown it.
	 */
	private boolean sessionStarted;

	public static GraceGiftApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void startSession() {
		sessionStarted = true;
	}

	public void endSession() {
		sessionStarted = false;
	}
}
