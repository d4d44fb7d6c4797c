/*
 * Stand-in for the Google Maps SDK class GoogleMap, which can't be had here (Play services maps is
 * not served). The map is a plain text view inside SupportMapFragment: it lists its markers and
 * where the camera looks, and a tap on it reports the camera's target as the tapped place.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GoogleMap {
    private final TextView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private OnMapClickListener clickListener;

    GoogleMap(TextView view) {
        this.view = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && uiSettings.otherGestures) {
                    clickListener.onMapClick(target);
                }
            }
        });
        draw();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle(), new Runnable() {
            @Override
            public void run() {
                draw();
            }
        });
        markers.add(marker);
        draw();
        return marker;
    }

    public void clear() {
        markers.clear();
        draw();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        zoom = update.zoom;
        draw();
    }

    /**
     * Jumps to the new camera position at once and calls onFinish before returning, ignoring
     * durationMs, and never calls onCancel. The real map animates and calls back when the move
     * ends or is interrupted.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    private void draw() {
        StringBuilder text = new StringBuilder(String.format(Locale.US, "Map at %.4f, %.4f (zoom %.0f)",
                target.latitude, target.longitude, zoom));
        for (Marker marker : markers) {
            text.append('\n').append(marker.isInfoWindowShown() && marker.getTitle() != null ? marker.getTitle() : "")
                    .append(String.format(Locale.US, " [%.4f, %.4f]", marker.getPosition().latitude, marker.getPosition().longitude));
        }
        view.setText(text);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
