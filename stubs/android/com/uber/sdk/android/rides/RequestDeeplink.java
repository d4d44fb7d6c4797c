/*
 * Stand-in for the ride-request SDK's RequestDeeplink, which can't be had here (the SDK is not
 * served): hands the ride request to the installed ride app through a view intent carrying the
 * app's client id.
 */
package com.uber.sdk.android.rides;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.uber.sdk.rides.client.SessionConfiguration;

public final class RequestDeeplink {
    private final Context context;
    private final SessionConfiguration configuration;

    private RequestDeeplink(Context context, SessionConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public void execute() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("uber://?client_id=" + Uri.encode(configuration.getClientId())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static final class Builder {
        private final Context context;
        private SessionConfiguration configuration;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSessionConfiguration(SessionConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        /**
         * The parameters are dropped here, unlike the SDK's deeplink, which carries pickup and
         * drop-off.
         */
        public Builder setRideParameters(RideParameters rideParameters) {
            return this;
        }

        public RequestDeeplink build() {
            return new RequestDeeplink(context, configuration);
        }
    }
}
