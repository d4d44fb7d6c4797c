/*
 * Stand-in for the Google Play services class com.google.android.gms.common.ConnectionResult,
 * which can't be had here: only the result code the sign-in screens compare with.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
