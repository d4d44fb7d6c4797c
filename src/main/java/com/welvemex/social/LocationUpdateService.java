package com.welvemex.social;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.util.Log;

/**
 * Follows the device's position while the near-by screen needs it: asks the GPS and network
 * providers for updates and hands each fix to a LocationProviderNearBy, starting with the newest
 * last-known fix.
 */
public class LocationUpdateService extends Service {

    /** At most one update a minute, and only after a move of 10 metres. */
    private static final long MIN_TIME_MS = 60 * 1000;
    private static final float MIN_DISTANCE_M = 10;

    private LocationManager locationManager;
    private LocationProviderNearBy locationProvider;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs again on every start and sticky restart. The listener is registered
        // with the providers only the first time.
        if (locationProvider == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationProvider = new LocationProviderNearBy(this);
            Location newest = null;
            // The same listener is registered with both providers, so fixes from either reach it.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    // Disabled providers are skipped. One that is enabled later is not picked up,
                    // since this loop runs only once per service instance.
                    if (!locationManager.isProviderEnabled(provider)) {
                        continue;
                    }
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, locationProvider);
                    Location last = locationManager.getLastKnownLocation(provider);
                    // Keeps the most recent last-known fix across the providers, compared by fix
                    // time.
                    if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                        newest = last;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // Without the location permission or the provider, no fix comes from it.
                    Log.e("LocationUpdateService", provider + ": " + e);
                }
            }
            if (newest != null) {
                // Sent at once, so the screen and server get a position without waiting up to a
                // minute for the first update.
                locationProvider.onLocationChanged(newest);
            }
        }
        // The system restarts the service after killing it, with a null intent. That is harmless,
        // because the intent is not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (locationManager != null && locationProvider != null) {
            // One call stops both providers, since the same listener was registered with each.
            locationManager.removeUpdates(locationProvider);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
