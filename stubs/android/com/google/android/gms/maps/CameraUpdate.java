/*
 * Stand-in for the Google Maps SDK class CameraUpdate, which can't be had here: where the plain
 * map should look (a target, or none to keep the current one) and at what zoom.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
