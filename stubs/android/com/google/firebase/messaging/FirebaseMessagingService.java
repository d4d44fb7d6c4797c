/*
 * Stand-in for the Firebase class com.google.firebase.messaging.FirebaseMessagingService, which
 * can't be had here (Firebase is not served; push is not rebuilt). A plain service: whoever plays
 * the push service hands a RemoteMessage to onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
