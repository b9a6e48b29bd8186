/*
 * Sorts the current connection into 1 for Wi-Fi, 2 for mobile data and 0 for neither.
 */
package com.lorvelia.smarthome.util.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	public static int getNetworkType(Context c) {
		ConnectivityManager conn = (ConnectivityManager) c.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Wi-Fi is checked first, so a device with both Wi-Fi and mobile connected reports 1.
		if (network != null && network.isConnected()) {
			return 1;
		} else {
			network = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (network != null && network.isConnected()) {
				return 2;
			}
		}
		// Also returned when the service has no info for either type.
		return 0;
	}
}
