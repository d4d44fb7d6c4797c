/*
 * Stand-in for the Google Play services class com.google.android.gms.gcm.GoogleCloudMessaging,
 * which can't be had here (play-services-gcm is not served; push is not rebuilt). The app only
 * declares fields of this type (always null), so the stand-in has no members.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
}
