/* Stand-in for the ride-request SDK's Session, which can't be had here (the SDK is not served): the app only holds a field of this type. */
package com.uber.sdk.rides.client;

public final class Session {
    private Session() {
    }
}
