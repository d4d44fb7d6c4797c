/* Stand-in for the ride-request SDK's RideParameters, which can't be had here (the SDK is not served): pickup and drop-off of a ride; the app sets none. */
package com.uber.sdk.android.rides;

public final class RideParameters {
    private RideParameters() {
    }
}
