/*
 * Static checks of the device environment. isFastNetwork asks the application's
 * ConnectivityManager for the active network, so it answers for whatever network is current at
 * call time. hasHoneycomb compares the running SDK level with the Honeycomb constant.
 */
package com.teltatro.gracegift.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.teltatro.gracegift.GraceGiftApplication;

public class NetworkUtils {

	/**
	 * Wi-Fi and Ethernet count as fast; mobile data and no network do not.
	 */
	public static boolean isFastNetwork() {
		ConnectivityManager connectivity = (ConnectivityManager) GraceGiftApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
		// A null NetworkInfo means no active network, and it short-circuits before any type check.
		return netInfo != null && netInfo.isConnected()
				&& (netInfo.getType() == ConnectivityManager.TYPE_WIFI || netInfo.getType() == ConnectivityManager.TYPE_ETHERNET);
	}

	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
