/*
 * Stand-in for the GCM client library class com.google.android.gcm.GCMRegistrar, which can't be
 * had here (GCM is not served; push is not rebuilt). Registration hands out a local id at once and
 * keeps it in the app's preferences, so the code that reads and sends the id can run.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
    /** How long a registration on the app's server counts as fresh: one week. */
    public static final long DEFAULT_ON_SERVER_LIFESPAN_MS = 7L * 24 * 60 * 60 * 1000;

    private static final String PREFERENCES = "gcm_stand_in";
    private static final String REGISTRATION_ID = "registration_id";
    private static final String ON_SERVER = "on_server";

    private GCMRegistrar() {
    }

    /** Every device can take the stand-in's registration. */
    public static void checkDevice(Context context) {
    }

    /** The stand-in needs nothing from the manifest. */
    public static void checkManifest(Context context) {
    }

    public static void register(Context context, String... senderIds) {
        // The id is stored at once and onRegistered is never called, whereas the library registers
        // in the background and reports through the intent service.
        preferences(context).edit().putString(REGISTRATION_ID, "stand-in-gcm-" + UUID.randomUUID()).apply();
    }

    public static void unregister(Context context) {
        preferences(context).edit().remove(REGISTRATION_ID).putBoolean(ON_SERVER, false).apply();
    }

    /** The id from register(), or "" when not registered. */
    public static String getRegistrationId(Context context) {
        return preferences(context).getString(REGISTRATION_ID, "");
    }

    public static boolean isRegisteredOnServer(Context context) {
        return preferences(context).getBoolean(ON_SERVER, false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        preferences(context).edit().putBoolean(ON_SERVER, flag).apply();
    }

    public static long getRegisterOnServerLifespan(Context context) {
        return DEFAULT_ON_SERVER_LIFESPAN_MS;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
