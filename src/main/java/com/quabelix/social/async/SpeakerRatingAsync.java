/*
 * Submits a user's rating of a speaker for the current event and reports success or failure
 * through a listener. The constructor shows a progress indicator and builds the request URL from
 * stored event and user ids plus the given speaker id and rating. onPostExecute closes the
 * indicator and then calls exactly one listener method, or none if the reply lacks a status key.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeakerRatingAsync extends AsyncTask<Void, Void, String> {

    private Context context;
    private GeneralHelper generalHelper;
    private ActivityIndicator activityIndicator;
    private OnLoadRatingSendListioner mOnLoadRatingSendListioner;
    private String url;

    public SpeakerRatingAsync(Context mContext, String speaker_id, float rating, OnLoadRatingSendListioner mLoadRatingSendListioner) {
        context = mContext;
        mOnLoadRatingSendListioner = mLoadRatingSendListioner;
        generalHelper = new GeneralHelper(context);
        activityIndicator = new ActivityIndicator(context);
        // The indicator is shown from the constructor, so it is up before execute is called.
        activityIndicator.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("speaker_id", speaker_id);
            // The rating goes as text built by float string concatenation. For example, 4.5f
            // becomes "4.5" and 4f becomes "4.0".
            jsonObject.put("rating", "" + rating);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = UtilityEventApp.URL_FOR_SPEAKER_RATING + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The indicator is cancelled before any listener call, so the listener's UI does not open
        // underneath it.
        activityIndicator.cancel();
        try {
            if (result != null && !result.isEmpty()) {

                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("status")) {
                    // Success is matched without case. The server's message is passed on when
                    // present, and an empty string otherwise.
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        if (jsonObject.has("message")) {
                            mOnLoadRatingSendListioner.onSuccessfull(jsonObject.getString("message"));
                        } else {
                            mOnLoadRatingSendListioner.onSuccessfull("");
                        }
                    } else {
                        mOnLoadRatingSendListioner.onFailed();
                    }
                }
            } else {
                mOnLoadRatingSendListioner.onFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mOnLoadRatingSendListioner.onFailed();
        }
    }

    public interface OnLoadRatingSendListioner {
        void onSuccessfull(String message);

        void onFailed();
    }
}
