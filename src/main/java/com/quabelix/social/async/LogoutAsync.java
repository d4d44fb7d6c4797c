package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the user out on the server: the user's device token (the push token) is dropped there, so
 * no more notifications reach this device for that user. The answer is only logged.
 */
public class LogoutAsync extends AsyncTask<Void, Void, String> {

    private static final String URL_FOR_LOGOUT = UtilityEventApp.WS_URL + "logout?json=";

    private String mUrl;

    public LogoutAsync(Context context, String deviceTokenId) {
        GeneralHelper generalHelper = new GeneralHelper(context);
        JSONObject jsonObject = new JSONObject();
        try {
            // The values are read when the task is built, not when it runs.
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            jsonObject.put("deviceId", deviceTokenId);
            jsonObject.put("device", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON travels in the query string, so it is URI-encoded first.
        mUrl = URL_FOR_LOGOUT + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(mUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The result is not checked, and a failed logout is not tried again.
        AppUtill.showLog("Logout result===> " + result);
    }
}
