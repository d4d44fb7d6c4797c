/*
 * Stand-in for the Google Maps SDK interface OnMapReadyCallback, which can't be had here (Play
 * services maps is not served): told once the plain map of SupportMapFragment is ready.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
