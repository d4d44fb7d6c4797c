/*
 * Builds the request URL once in the constructor, with the two user ids as a URL-encoded JSON
 * object in the json query parameter. When executed, it fetches that URL on a background thread
 * and then only logs the server's reply on the main thread.
 */
package com.quabelix.social.async;

import android.os.AsyncTask;

import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the server that the user has read every message the target user sent them.
 */
public class MarkMessageReadAsync extends AsyncTask<Void, Void, String> {

    public static final String URL_MARK_MESSAGE_READ = UtilityEventApp.WS_URL + "mark_message_read?json=";

    private String mStringUrlWithParameter;

    public MarkMessageReadAsync(String userId, String targetUserId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("target_user_id", targetUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON text, such as {"user_id":"5","target_user_id":"9"}, is encoded so that
        // its braces and quotes survive in the query string. The URL is fixed at this point, so
        // other ids need a new task.
        mStringUrlWithParameter = URL_MARK_MESSAGE_READ + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(mStringUrlWithParameter);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Only a log line comes of the reply; no caller is told the outcome.
        AppUtill.showLog("Result for Mark Message Read===> " + result);
    }
}
