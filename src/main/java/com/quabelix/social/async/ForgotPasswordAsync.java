/*
 * Sends a forgot-password request for an email address within the stored event and passes the
 * server's status and msg strings to an IOnLoadFargotPassWord callback. The constructor shows the
 * indicator and builds the URL. doInBackground performs the call. onPostExecute calls onLoad and
 * then cancels the indicator.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordAsync extends AsyncTask<Void, Void, String> {
    private GeneralHelper generalHelper;
    private ActivityIndicator activityIndicator;
    private String mUrl;
    private String mEmailId;
    private final String STATUS = "status";
    private final String MESSAGE = "msg";
    private IOnLoadFargotPassWord mIOnLoadFargotPassWord;

    public ForgotPasswordAsync(Context context, String emailId, IOnLoadFargotPassWord onLoadFargotPassWord) {
        generalHelper = new GeneralHelper(context);
        activityIndicator = new ActivityIndicator(context);
        activityIndicator.show();
        mEmailId = emailId;
        mIOnLoadFargotPassWord = onLoadFargotPassWord;
        JSONObject jsonObject = new JSONObject();
        try {
            // The event id goes under the key event here, not event_id as in the other requests,
            // with the address under emailid.
            jsonObject.put("event", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("emailid", mEmailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mUrl = UtilityEventApp.URL_FOR_FORGOT_PASSWORD_EVENTAPP + GeneralHelper.uriEncoding(jsonObject.toString());

    }

    @Override
    protected String doInBackground(Void... params) {
        String response = null;
        try {
            // Any exception from the call is dropped and null is returned.
            response = GeneralHelper.callWS(mUrl);
        } catch (Exception e) {
        }
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        System.out.println("Result===> " + result);
        if (GeneralHelper.isJSONValid(result)) {
            try {
                // Both start empty. A valid response that lacks status or msg therefore reports ""
                // for that value, while unparseable JSON reports null for both, so a callback can
                // tell these cases apart.
                String status = "";
                String message = "";
                JSONObject jsonObjResult = new JSONObject(result);
                if (jsonObjResult.has(STATUS)) {
                    status = jsonObjResult.getString(STATUS);
                }
                if (jsonObjResult.has(MESSAGE)) {
                    message = jsonObjResult.getString(MESSAGE);
                }
                mIOnLoadFargotPassWord.onLoad(status, message);
            } catch (JSONException e) {
                mIOnLoadFargotPassWord.onLoad(null, null);
                e.printStackTrace();
            }
        } else {
            mIOnLoadFargotPassWord.onLoad(null, null);
        }

        // Cancelled only after onLoad returns, so the indicator stays up while the callback runs.
        activityIndicator.cancel();
    }

    /**
     * status is passed on without being checked here; deciding success from it is left to the
     * callback.
     */
    public interface IOnLoadFargotPassWord {
        public void onLoad(String status, String msg);
    }
}
