/*
 * Answers whether the device has a connected active network, and shows a long toast when it does
 * not. The two static methods share no state, so callers check first and then show the message
 * themselves.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Whether the device is online, and the message shown when it is not.
 */
public class InternetReachability {

	public static boolean hasConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as offline instead of throwing.
		if (cm == null) {
			return false;
		}
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// Having no active network gives null, which counts as offline. So does a network that is
		// still connecting, because isConnected is false until it is usable.
		return networkInfo != null && networkInfo.isConnected();
	}

	public static void showConnectionErrorMessage(Context context) {
		Toast.makeText(context, "No internet connection. Please check your network and try again.",
				Toast.LENGTH_LONG).show();
	}
}
