/*
 * Stand-in for the ride-request SDK's RideRequestActivity, which can't be had here (the SDK is not
 * served). Ride requests aren't rebuilt: the screen says so and closes with RESULT_CANCELED.
 */
package com.uber.sdk.android.rides;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.uber.sdk.rides.client.SessionConfiguration;

public class RideRequestActivity extends Activity {

    /**
     * All arguments are ignored here; the SDK's screen requests with them.
     */
    public static Intent newIntent(Context context, RideParameters rideParameters,
                                   SessionConfiguration configuration, String serverToken) {
        return new Intent(context, RideRequestActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Ride requests are not available in this build.");
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
