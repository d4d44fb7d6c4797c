package com;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zenbetra.social.helper.GeneralHelper;

/**
 * Started by FCMBroadcastReceiver for each push broadcast: keeps the stored push token current
 * and stays running, so the push listener can work while the app is in the background.
 */
public class FCMBackgroundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read again on every start, so the saved "fcm_token" follows any token refresh.
        new GeneralHelper(this).savePreferences("fcm_token", FirebaseInstanceId.getInstance().getToken());
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
