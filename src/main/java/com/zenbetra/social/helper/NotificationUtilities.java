package com.zenbetra.social.helper;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's screens about push registration events: each message goes out as a broadcast
 * limited to this package.
 */
public class NotificationUtilities {

    /** Appended to the package name to make the broadcast's action. */
    public static final String DISPLAY_MESSAGE_ACTION = ".DISPLAY_MESSAGE";

    public static final String EXTRA_MESSAGE = "message";

    public static void displayMessage(Context context, String message) {
        // For package "p.q" the action is "p.q.DISPLAY_MESSAGE", and a receiver must register for
        // exactly that string.
        Intent intent = new Intent(context.getPackageName() + DISPLAY_MESSAGE_ACTION);
        // Limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
