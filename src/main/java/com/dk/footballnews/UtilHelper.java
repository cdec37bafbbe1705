/*
 * Reports network connectivity from the system ConnectivityManager: no active network counts as
 * offline, the same as an active network that is present but not connected.
 */
package com.dk.footballnews;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class UtilHelper {
	/**
	 * True while the device has a connected network.
	 */
	public static boolean HasNetConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
