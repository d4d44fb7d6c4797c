/* Stand-in for the Google Maps SDK class Marker, which can't be had here: a marker of the plain map, whose title shows once its info window is shown. */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final Runnable redraw;
    private boolean infoWindowShown;

    public Marker(LatLng position, String title, Runnable redraw) {
        this.position = position;
        this.title = title;
        this.redraw = redraw;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        redraw.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
