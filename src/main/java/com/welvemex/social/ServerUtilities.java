/*
 * Sends the device's push id to the app's server, or withdraws it, as a URL-encoded JSON query
 * parameter on a background thread, and records the outcome with GCMRegistrar. register and
 * unregister each build their own JSON body and hand the finished URL to call, which does the
 * network request and the bookkeeping. Both return before the server answers, so callers cannot
 * tell from the return whether the change reached the server.
 */
package com.welvemex.social;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers and unregisters the device's push (GCM) id with the app's server, in the background.
 * The id counts as registered on the server once the server has answered Success.
 */
public final class ServerUtilities {

    /**
     * The JSON body travels as the value of the "json" query parameter appended to these prefixes,
     * which is why callers URI-encode it first.
     */
    public static final String URL_GCM_REGISTER = UtilityEventApp.WS_URL + "gcm_register?json=";
    public static final String URL_GCM_UNREGISTER = UtilityEventApp.WS_URL + "gcm_unregister?json=";

    private ServerUtilities() {
    }

    public static void register(final Context context, String name, String email, String regId) {
        GeneralHelper generalHelper = new GeneralHelper(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("name", name);
            jsonObject.put("email", email);
            jsonObject.put("reg_id", regId);
            jsonObject.put("device", "ANDROID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Encoding is needed because the JSON's braces, quotes and colons would otherwise break
        // the query string; true means a Success reply marks the id as registered on the server.
        call(context, URL_GCM_REGISTER + GeneralHelper.uriEncoding(jsonObject.toString()), true);
    }

    public static void unregister(final Context context, String regId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reg_id", regId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passing false means a Success reply clears the registered-on-server flag.
        call(context, URL_GCM_UNREGISTER + GeneralHelper.uriEncoding(jsonObject.toString()), false);
    }

    /**
     * registered is the value to store once the server confirms, not the current state.
     */
    private static void call(final Context context, final String url, final boolean registered) {
        // callWS returns the reply body directly, so it waits for the server; this thread keeps
        // that wait off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = GeneralHelper.callWS(url);
                AppUtill.showLog("Result for GCM registration===> " + result);
                try {
                    // Only the exact status "Success" changes the flag: optString gives "" when
                    // status is missing, so a reply like {"msg":"ok"} leaves it unchanged, and a
                    // body that is not JSON throws JSONException, which is caught below, also
                    // leaving the flag as it was.
                    if (result != null && new JSONObject(result).optString("status").equals("Success")) {
                        GCMRegistrar.setRegisteredOnServer(context, registered);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
