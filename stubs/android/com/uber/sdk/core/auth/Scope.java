/* Stand-in for the ride-request SDK's Scope, which can't be had here (the SDK is not served): the permissions a session asks for. */
package com.uber.sdk.core.auth;

public enum Scope {
    RIDE_WIDGETS
}
