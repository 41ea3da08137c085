/*
 * Reports whether the device has an active network, reaching ConnectivityManager through the
 * application singleton so callers need no Context.
 */
package com.teltatro.gracegift.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.teltatro.gracegift.GraceGiftApplication;

public class NetworkUtil {
	
	private static TaggedLogger LOG = TaggedLogger.forClass(NetworkUtil.class); 
	
	public static boolean isNetworkConnected() {
		ConnectivityManager connectivity = (ConnectivityManager) GraceGiftApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
		// With no active network the info is null, giving false; a network that is still
		// connecting already counts as connected.
		boolean isConnected =  (netInfo != null && netInfo.isConnectedOrConnecting());
		LOG.debug("Check isNetworkConnected :: " + isConnected);
		return isConnected;
	}
}
