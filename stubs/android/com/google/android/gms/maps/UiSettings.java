/*
 * Stand-in for the Google Maps SDK class UiSettings, which can't be had here: the switches of the
 * plain map. With gestures off, the plain map ignores taps.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    boolean scrollGestures = true;
    boolean otherGestures = true;
    boolean zoomControls = true;
    boolean mapToolbar = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
        otherGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }
}
