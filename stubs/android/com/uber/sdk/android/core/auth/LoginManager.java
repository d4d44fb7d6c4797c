/* Stand-in for the ride-request SDK's LoginManager, which can't be had here (the SDK is not served): the app only holds a field of this type. */
package com.uber.sdk.android.core.auth;

public final class LoginManager {
    private LoginManager() {
    }
}
