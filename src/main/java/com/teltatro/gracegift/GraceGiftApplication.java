/*
 * Holds process-wide state: a static handle set in onCreate, the float menu's parallel tables, a
 * cart-change flag and the one WindowManager.LayoutParams that the floating button is added with.
 */
package com.teltatro.gracegift;

import android.app.Application;
import android.util.SparseIntArray;
import android.view.WindowManager;

import com.teltatro.gracegift.activities.CartActivity;
import com.teltatro.gracegift.activities.FavoriteListActivity;
import com.teltatro.gracegift.activities.HistoryActivity;
import com.teltatro.gracegift.activities.MemberActivity;
import com.teltatro.gracegift.activities.SearchActivity;
import com.teltatro.gracegift.view.FloatMenuWindow;

/**
 * The app's process-wide state.
 */
public class GraceGiftApplication extends Application {

	/**
	 * Null until onCreate runs; the platform creates the Application before any activity or
	 * service, so component code sees it set.
	 */
	private static GraceGiftApplication instance;

	/**
	 * True from a cart change until the cart screen has shown it.
	 */
	private boolean sessionStarted;

	/**
	 * The float menu: its window while it is open, each item's icon and the screen it opens, and the
	 * badge count by item position (none set).
	 */
	FloatMenuWindow floatMenuWindow;
	/**
	 * floatMenuIcons and floatMenuItems are parallel by index, so icon i opens screen i; for
	 * example index 4 pairs menu_item_cart with CartActivity, and both arrays must change
	 * together.
	 */
	final int[] floatMenuIcons = { R.drawable.menu_item_home, R.drawable.menu_item_search, R.drawable.menu_item_history,
			R.drawable.menu_item_favorite, R.drawable.menu_item_cart, R.drawable.menu_item_member };
	final Class<?>[] floatMenuItems = { HomeActivity.class, SearchActivity.class, HistoryActivity.class,
			FavoriteListActivity.class, CartActivity.class, MemberActivity.class };
	final SparseIntArray floatMenuConfig = new SparseIntArray();
	/**
	 * One instance, created with the LayoutParams defaults and returned by reference, so changes
	 * made through getWindowParams are seen by every later addView that uses it.
	 */
	private final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

	public static GraceGiftApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/**
	 * The float button's window parameters, kept for the life of the process.
	 */
	public WindowManager.LayoutParams getWindowParams() {
		return windowParams;
	}

	public void startSession() {
		sessionStarted = true;
	}

	public void endSession() {
		sessionStarted = false;
	}
}
