/*
 * Refreshes the locally stored committee list for the current event without returning anything to
 * the caller. It builds the same request URL as CommiteeAsync and runs the web call in
 * doInBackground. onPostExecute clears the stored committee rows whenever the reply has a status,
 * and reinserts the whole reply only when that status is Success. The constructor shows no
 * progress indicator.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.CommiteeBeen;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommiteeAsyncOffline extends AsyncTask<Void, Void, String> {

    private GeneralHelper generalHelper;
    private String url;
    private Activity activity;
    private DataBaseHelper dataBaseHelper;
    private ActivityIndicator activityIndicator;

    public CommiteeAsyncOffline(Activity activity) {
        this.activity = activity;
        dataBaseHelper = new DataBaseHelper(activity);
        generalHelper = new GeneralHelper(activity);
        activityIndicator = new ActivityIndicator(activity);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same event-id JSON and list URL as CommiteeAsync, so both tasks fetch and store the same
        // data.
        url = UtilityEventApp.URL_FOR_COMMUNITEE_LIST_CHEIF_ASYNC + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        ArrayList<CommiteeBeen> arrayChiefGuestBeen = new ArrayList<>();
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                CommiteeBeen chiefGuestBeen = new CommiteeBeen();
                if (jsonObject.has("status")) {
                    // Any status clears the table, so a non-success status leaves no stored
                    // committee rows until a later successful refresh.
                    dataBaseHelper.deleteCommitteeMember();
                    chiefGuestBeen.setStatus(jsonObject.getString("status"));

                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                        // The reply object is passed whole; its data array is not read here.
                        dataBaseHelper.insertCommitteeDataJson(jsonObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
    }

}
