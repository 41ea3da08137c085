/*
 * A started service that creates one floating button as a system overlay, wires its tap to a
 * DialogOpenListener holding the application, and adds it with the application's shared window
 * parameters.
 */
package com.teltatro.gracegift;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.WindowManager;

import com.teltatro.gracegift.view.FloatMenuButton;

/**
 * Puts the floating quick-menu button on screen as an overlay; a tap on it opens the float menu.
 */
public class FloatingWindowService extends Service {

	public static void start(Context context) {
		// Each call goes to startService, but onCreate runs once per service instance, so repeated
		// starts while the service lives add no second button.
		context.startService(new Intent(context, FloatingWindowService.class));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		GraceGiftApplication application = (GraceGiftApplication) getApplication();
		FloatMenuButton button = new FloatMenuButton(this);
		button.setOnClickListener(new DialogOpenListener(application));
		((WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE)).addView(button,
				application.getWindowParams());
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Null, because the service offers no binding and lives only through being started.
		return null;
	}
}
