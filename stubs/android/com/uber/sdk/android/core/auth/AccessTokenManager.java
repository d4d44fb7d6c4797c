/*
 * Stand-in for the ride-request SDK's AccessTokenManager, which can't be had here (the SDK is not
 * served). The sign-in service isn't rebuilt, so no token is ever held.
 */
package com.uber.sdk.android.core.auth;

import android.content.Context;

public final class AccessTokenManager {
    private final Context context;

    public AccessTokenManager(Context context) {
        this.context = context;
    }
}
