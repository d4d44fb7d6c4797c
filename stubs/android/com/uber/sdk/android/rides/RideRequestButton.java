/* Stand-in for the ride-request SDK's RideRequestButton, which can't be had here (the SDK is not served): a plain view; the app only holds a field of this type. */
package com.uber.sdk.android.rides;

import android.content.Context;
import android.widget.FrameLayout;

public class RideRequestButton extends FrameLayout {
    public RideRequestButton(Context context) {
        super(context);
    }
}
