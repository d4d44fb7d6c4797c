/*
 * Posts poll form fields to a URL chosen by the caller and reports the outcome through
 * ConductPollInterface. The constructor shows a progress indicator, and doInBackground sends the
 * name-value pairs through GeneralHelper.createDiscussionForum. onPostExecute turns the JSON reply
 * into a ConductPollInfo, calls back, then dismisses the indicator.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.ConductPollInfo;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ConductPollAsync extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private String mUrl;
    private ConductPollInterface mConductPollInterface;
    private ArrayList<NameValuePair> mNameValuePairs;
    private ActivityIndicator activityIndicator;

    public ConductPollAsync(Activity activity, String url, ArrayList<NameValuePair> nameValuePair, ConductPollInterface conductPollInterface) {
        this.activity = activity;
        mUrl = url;
        mNameValuePairs = nameValuePair;
        mConductPollInterface = conductPollInterface;
        activityIndicator = new ActivityIndicator(activity);
        activityIndicator.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.createDiscussionForum(mNameValuePairs, mUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Stays null when the response is null, empty or not valid JSON, so the callback must
        // accept a null argument.
        ConductPollInfo conductPollInfo = null;
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                conductPollInfo = new ConductPollInfo();
                if (jsonObject.has("status")) {
                    // Status is recorded only when it equals Success ignoring case; any other
                    // value leaves it unset, so a set status alone means success.
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")){
                        conductPollInfo.setStatus(jsonObject.getString("status"));
                    }
                }
                // The message is read whether or not the status succeeded, so failure text from
                // the server still reaches the caller.
                if (jsonObject.has("msg")){
                    conductPollInfo.setMessage(jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The callback runs before the indicator is dismissed, so the indicator is still showing
        // while it executes.
        mConductPollInterface.getResponseConductPoll(conductPollInfo);
        if (activityIndicator.isShowing()){
            activityIndicator.dismiss();
        }
    }

    public interface ConductPollInterface {
        void getResponseConductPoll(ConductPollInfo conductPollInfo);
    }
}
