/*
 * Static logging helpers: text messages go to the Android verbose log under either an error tag or
 * a general tag, while the exception overload prints the stack trace instead.
 */
package com.zenbetra.social.helper;

import android.util.Log;

public class AppUtill {

    public AppUtill() {

    }

    private static final String EVENT_APP_ERROR = "EVENT_APP_ERROR";
    private static final String EVENT_APP_LOG = "EVENT_APP_LOG";
    public static final boolean IS_DBUG = true;

    public static void showErrorLog(String msg) {
        Log.v(EVENT_APP_ERROR, msg);
    }

    public static void showLog(String msg) {
        Log.v(EVENT_APP_LOG, msg);
    }

    public static void showLog(Exception msg) {
        msg.printStackTrace();
    }

}
