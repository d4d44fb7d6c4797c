/*
 * Stand-in for the Firebase class com.google.firebase.iid.FirebaseInstanceId, which can't be had
 * here (Firebase is not served; push is not rebuilt). It hands out one push token per process, so
 * the code that stores and sends the token has a value to work with.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String token = "stand-in-token-" + UUID.randomUUID();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        // Never null here; Firebase may return null early.
        return token;
    }
}
