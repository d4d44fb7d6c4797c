package com.welvemex.social;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.quabelix.social.async.UpdateUserLocationAsync;
import com.zenbetra.social.helper.GeneralHelper;

/**
 * Receives the device's position for the near-by screen: keeps the latest fix in location, sends
 * it to the server for the logged-in user and broadcasts it as "LocationUpdate" (extras latitude
 * and longitude) to the screen that is waiting for it.
 */
public class LocationProviderNearBy implements LocationListener {

    /** The latest known position of the device, or null before the first fix. */
    public static Location location;

    private final Context context;

    public LocationProviderNearBy(Context context) {
        this.context = context;
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // Static, so the last fix outlives this listener and any screen can read it.
        location = newLocation;
        String userId = new GeneralHelper(context).loadPreferences("logged_in_user_id");
        // Every fix is sent to the server. How often depends on the minimum time and distance that
        // LocationUpdateService asks for.
        new UpdateUserLocationAsync(context, userId, String.valueOf(newLocation.getLatitude()),
                String.valueOf(newLocation.getLongitude())).execute();
        Intent intent = new Intent("LocationUpdate");
        // Latitude and longitude go as double extras.
        intent.putExtra("latitude", newLocation.getLatitude());
        intent.putExtra("longitude", newLocation.getLongitude());
        context.sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
