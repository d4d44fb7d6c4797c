/* Stand-in for the ride-request SDK's UberSdk, which can't be had here (the SDK is not served): keeps the configuration the app set up. */
package com.uber.sdk.android.core;

import com.uber.sdk.rides.client.SessionConfiguration;

public final class UberSdk {
    private static SessionConfiguration defaultConfiguration;

    private UberSdk() {
    }

    public static void initialize(SessionConfiguration configuration) {
        defaultConfiguration = configuration;
    }
}
