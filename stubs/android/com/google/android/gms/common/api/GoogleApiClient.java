/*
 * Stand-in for the Google Play services class com.google.android.gms.common.api.GoogleApiClient,
 * which can't be had here (Play services are not served and not rebuilt). The app only declares
 * fields of this type and never builds or connects a client, so the stand-in has no members.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
