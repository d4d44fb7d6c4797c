/*
 * Reacts to any broadcast it receives by starting FCMBackgroundService, passing none of the
 * incoming intent's data along.
 */
package com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent broadcastIntent = new Intent(context, FCMBackgroundService.class);
        context.startService(broadcastIntent);
    }

}
