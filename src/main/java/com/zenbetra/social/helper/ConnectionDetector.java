package com.zenbetra.social.helper;

import android.content.Context;

/**
 * Kept by the sign-in screens for the application context; the connection checks themselves go
 * through InternetReachability.
 */
public class ConnectionDetector {

	private Context context;

	public ConnectionDetector(Context context) {
		// An activity passed here stays referenced while this object lives.
		this.context = context;
	}
}
