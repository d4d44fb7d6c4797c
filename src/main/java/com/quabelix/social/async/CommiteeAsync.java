/*
 * Fetches the committee member list for the event id held in preferences, mirrors the reply into
 * the local database and hands the parsed entries to a callback. The constructor builds the
 * request URL and shows a progress indicator at once. doInBackground makes the web call off the UI
 * thread. onPostExecute then runs on the UI thread: it parses the JSON, replaces the stored
 * committee rows, dismisses the indicator and calls cheifGuestMethod on every path.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommiteeAsync extends AsyncTask<Void, Void, String> {

    private GeneralHelper generalHelper;
    private String url;
    private Activity activity;
    private DataBaseHelper dataBaseHelper;
    private ChiefGuestInterface chiefGuestInterface;
    private ActivityIndicator activityIndicator;

    /**
     * The indicator is shown when the task is built, not in onPreExecute, so it is already visible
     * before execute is called.
     */
    public CommiteeAsync(Activity activity, ChiefGuestInterface chiefGuestInterface) {
        this.activity = activity;
        this.chiefGuestInterface = chiefGuestInterface;
        generalHelper = new GeneralHelper(activity);
        activityIndicator = new ActivityIndicator(activity);
        dataBaseHelper = new DataBaseHelper(activity);
        activityIndicator.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event id is wrapped as a one-key JSON object and URI-encoded, then appended to the
        // committee list URL constant.
        url = UtilityEventApp.URL_FOR_COMMUNITEE_LIST_CHEIF_ASYNC + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        // Runs on the worker thread; whatever callWS returns, possibly null or empty, is the
        // string onPostExecute parses.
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
                    // Stored rows are deleted whenever a status key exists, even one that is not
                    // Success, so a non-success reply leaves the local committee table empty
                    // rather than holding old data.
                    dataBaseHelper.deleteCommitteeMember();
                    chiefGuestBeen.setStatus(jsonObject.getString("status"));

                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                        if (jsonObject.has("data")){
                            // The whole reply object is saved before the array is read, so the
                            // database copy is written even if a later field lookup throws.
                            dataBaseHelper.insertCommitteeDataJson(jsonObject);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CommiteeBeen chiefGuestBeen1 = new CommiteeBeen();
                                JSONObject jsonData = jsonArray.getJSONObject(i);

                                // getString throws if any of these keys is missing, which ends the
                                // loop; entries added before that stay in the list the callback
                                // receives.
                                chiefGuestBeen1.setCommittee_member_assigned_id(jsonData.getString("committee_member_assigned_id"));
                                chiefGuestBeen1.setDescription(jsonData.getString("description"));
                                chiefGuestBeen1.setTitle(jsonData.getString("title"));
                                chiefGuestBeen1.setName(jsonData.getString("name"));
                                chiefGuestBeen1.setLong_description(jsonData.getString("long_description"));
                                chiefGuestBeen1.setCommittee_member_profile_img(jsonData.getString("committee_member_profile_img"));
                                chiefGuestBeen1.setCategory_name(jsonData.getString("category_name"));
                                arrayChiefGuestBeen.add(chiefGuestBeen1);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
        // Reached on every path, so a null, empty, non-success or unparseable reply yields an
        // empty list rather than no call.
        chiefGuestInterface.cheifGuestMethod(arrayChiefGuestBeen);
    }

    /**
     * Implemented by the caller to receive the committee list on the UI thread.
     */
    public interface ChiefGuestInterface {
         void cheifGuestMethod(ArrayList<CommiteeBeen> chiefGuestBeen);
    }
}
