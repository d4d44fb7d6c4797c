/*
 * Fetches a set of named link strings for the event whose id is stored in preferences, and reports
 * them to a listener on the main thread. The constructor builds the request URL once by appending
 * a URI-encoded JSON body, holding only the event id, to a fixed base URL. doInBackground calls
 * the web service with that URL, and onPostExecute parses the reply. The listener then gets
 * onGetData with the collected map, or onFailRequested when the reply is null, not JSON, not a
 * success or fails to parse.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StaticLinkAsync extends AsyncTask<Void, Void, String> {

    /**
     * Called from onPostExecute without a null check, so the caller must supply a non-null
     * listener.
     */
    private OnGetStaticLinkListener listener;
    /**
     * Full request URL, fixed in the constructor and read by doInBackground.
     */
    private String mStrinUrlWithPara = "";
    private GeneralHelper generalHelper;
    private Context mContext;
    private static final String DATA = "data";
    private static final String EVENT_ID = "event_id";

    public interface OnGetStaticLinkListener {
        void onGetData(HashMap<String, String> staticLinks);

        void onFailRequested();
    }

    /**
     * The event id is read from preferences at construction, so a stored id changed after this
     * point does not affect the request.
     */
    public StaticLinkAsync(Context context, OnGetStaticLinkListener listener) {
        JSONObject jobj = new JSONObject();
        this.mContext = context;
        generalHelper = new GeneralHelper(mContext);
        this.listener = listener;

        try {
            jobj.put(EVENT_ID, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is encoded so that its braces, quotes and colons can be carried inside the
        // URL.
        mStrinUrlWithPara = UtilityEventApp.URL_FOR_STATIC_LINK + GeneralHelper
                .uriEncoding(jobj.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = null;
        try {
            // Any exception from the call is swallowed and leaves result null, which onPostExecute
            // reports through onFailRequested with a "Data Null" log.
            result = GeneralHelper.callWS(mStrinUrlWithPara);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            if (result != null) {
                // Validity is checked before parsing, so a non-JSON body is reported as a failure
                // with its own log line rather than through the exception path.
                if (GeneralHelper.isJSONValid(result)) {
                    JSONObject jsonObject = new JSONObject(result);
                    // The status match is case-sensitive: "Success" passes, while "success" or a
                    // missing status key goes to onFailRequested.
                    if (jsonObject.has("status") && jsonObject.getString("status")
                            .equals("Success")) {
                        // Only keys present in the reply are added, so each of the five keys is
                        // optional for the listener; a reply holding just "status":"Success"
                        // yields an empty map.
                        HashMap<String, String> staticLink = new HashMap<>();


                        if(jsonObject.has("accomodation")){
                            staticLink.put("accomodation",
                                    jsonObject.getString("accomodation"));
                        }

                        if (jsonObject.has("brochure_drive")) {
                            staticLink.put("brochure_drive",
                                    jsonObject.getString("brochure_drive"));
                        }

                        if (jsonObject.has("brochure_normal")) {
                            staticLink.put("brochure_normal",
                                    jsonObject.getString("brochure_normal"));
                        }

                        if (jsonObject.has("virtual_map")) {
                            staticLink.put("virtual_map",
                                    jsonObject.getString("virtual_map"));
                        }

                        if (jsonObject.has("privacy_policy")) {
                            staticLink.put("privacy_policy",
                                    jsonObject.getString("privacy_policy"));
                        }

                        // If status is not "Success", onFailRequested runs instead.
                        listener.onGetData(staticLink);
                    } else {
                        listener.onFailRequested();
                    }
                } else {
                    listener.onFailRequested();
                    AppUtill.showLog("Data No valid Json");
                }
            } else {
                listener.onFailRequested();
                AppUtill.showLog("Data Null");
            }
        } catch (Exception e) {
            // This also catches exceptions thrown from inside onGetData, so the listener can
            // receive onFailRequested after onGetData has already been called.
            listener.onFailRequested();
            e.printStackTrace();
        }
    }
}
