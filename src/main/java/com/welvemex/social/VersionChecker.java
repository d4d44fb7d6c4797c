/*
 * Fetches the latest published app version for the stored event in the background and hands it to
 * a callback on the UI thread. doInBackground sends the event id as URI-encoded JSON, makes a
 * blocking web-service call and fills newVersion and forcePopup from the reply. onPostExecute
 * clears the splash screen's running flag and then passes both fields to the listener.
 */
package com.welvemex.social;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionChecker extends AsyncTask<String, String, String> {
    private Context context;
    private GeneralHelper generalHelper;
    private RequestQueue requestQueue;
    private VersionCheckerResultInterface versionCheckerResultInterface;

    /**
     * Both start empty and stay empty unless a "Success" reply carries the key. The callback reads
     * these fields, not the task's return value.
     */
    private String newVersion = "";
    private String forcePopup = "";


    public VersionChecker(Context mContext, VersionCheckerResultInterface mVersionCheckerResultInterface) {
        context = mContext;
        generalHelper = new GeneralHelper(mContext);
        requestQueue = Volley.newRequestQueue(mContext);
        versionCheckerResultInterface = mVersionCheckerResultInterface;

    }

    @Override
    protected String doInBackground(String... params) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = UtilityEventApp.URL_VERSION_CHECKER + GeneralHelper.uriEncoding(jsonObject.toString());

        System.out.println("Something with version url -- "+url);
        // callWS blocks, which is why it runs inside doInBackground and not on the UI thread.
        String response = GeneralHelper.callWS(url);
        System.out.println("Something with version result -- "+response);

        // Any failure here, such as a reply that is not JSON, is caught and leaves both fields as
        // they were, which is empty on the first run.
        try {
            JSONObject jsonObject1 = new JSONObject(response);

            if(jsonObject1.has("status")) {
                // A missing status or any status other than "Success" clears both version and
                // force.
                if (jsonObject1.getString("status").equalsIgnoreCase("Success")) {

                    if(jsonObject1.has("version"))
                        newVersion = jsonObject1.getString("version");
                    else newVersion = "";

                    if(jsonObject1.has("force"))
                        forcePopup = jsonObject1.getString("force");
                    else forcePopup = "";

                } else {
                    newVersion = "";
                    forcePopup = "";
                }

            } else {
                newVersion = "";
                forcePopup = "";
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return newVersion;
    }

    @Override
    protected void onPostExecute(String onlineVersion) {
        super.onPostExecute(onlineVersion);
        // The splash flag is cleared before the listener runs, so the listener sees the checker as
        // finished.
        SplashScreenActivity.isVersionCheckerRunning = false;
        versionCheckerResultInterface.OnRecieveVersion(newVersion, forcePopup);

    }

    public interface VersionCheckerResultInterface {
        void OnRecieveVersion(String version, String popupToShow);
    }

}
