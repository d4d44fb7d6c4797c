/*
 * Fetches one exhibitor record in the background and delivers it as an ExhibitorInfo through a
 * callback. The constructor shows an ActivityIndicator immediately, and doInBackground posts the
 * request body via GeneralHelper.callWS. onPostExecute parses the reply on the UI thread, copies
 * each present field, calls the callback and then dismisses the indicator. The callback gets null
 * when the reply is null, empty or not a JSON object.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualAssitantExhibitorGetDataAsync extends AsyncTask<Void, Void, String> {

    private Context context;
    private String requestBody;
    /**
     * These are the JSON key names used while parsing; STATUS and the literal "msg" below name the
     * same key.
     */
    private String STATUS = "msg";
    private String EXHIBITOR_ID = "exhibitor_id";
    private String EXHIBITOR_EMAIL = "exhibitor_emailid";
    private String EXHIBITOR_NAME = "exhibitor_name";
    private String EXHIBITOR_LOGO = "exhibitor_logo_img";
    private String EXHIBITOR_DES = "exhibitor_description";
    private String EXHIBITOR_WESITE = "exhibitor_website";
    private String EXHIBITOR_TWITTER = "exhibitor_twitter";
    private String EXHIBITOR_FB = "exhibitor_fb";
    private String EXHIBITOR_PHONE = "exhibitor_phone";
    private String EXHIBITOR_POSITION = "exhibitor_position";
    private String EXHIBITOR_BROCHURE = "exhibitor_brochure";

    private ActivityIndicator activityIndicator;
    private VirtualAssistantExhibitorDataInterface virtualAssistantExhibitorDataInterface;

    public VirtualAssitantExhibitorGetDataAsync(Context mContext, String mRequestBody,VirtualAssistantExhibitorDataInterface virtualAssistantExhibitorDataInterface){
        this.context = mContext;
        this.requestBody = mRequestBody;
        this.virtualAssistantExhibitorDataInterface = virtualAssistantExhibitorDataInterface;
        activityIndicator = new ActivityIndicator(context);
        activityIndicator.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        // No parsing here; the raw reply is handed on to onPostExecute.
        return GeneralHelper.callWS(requestBody);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        ExhibitorInfo exhibitorInfo = null;
        try {
            // Both null and empty replies are rejected before parsing, so the callback receives
            // null for them.
            if (result != null && !result.isEmpty()) {
                JSONObject jsonObject = new JSONObject(result);
                exhibitorInfo = new ExhibitorInfo();
                if (jsonObject.has(STATUS)) {
                    exhibitorInfo.setStatus(jsonObject.getString("msg"));
                    // Unlike the discussion and poll tasks, this comparison is case-sensitive: a
                    // msg of "success" sets the status but skips every data field.
                    if (jsonObject.getString(STATUS).equals("Success")) {
                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            // Each field is copied only when its key exists, so an absent key
                            // leaves its setter uncalled; a present key is read as text by
                            // getString.
                            if (jsonData.has(EXHIBITOR_ID))
                                exhibitorInfo.setExhibitorID(jsonData.getString(EXHIBITOR_ID));
                            if (jsonData.has(EXHIBITOR_NAME))
                                exhibitorInfo.setExhibitorName(jsonData.getString(EXHIBITOR_NAME));
                            if (jsonData.has(EXHIBITOR_EMAIL))
                                exhibitorInfo.setExhibitorEmail(jsonData.getString(EXHIBITOR_EMAIL));
                            if (jsonData.has(EXHIBITOR_LOGO))
                                exhibitorInfo.setExhibitorLogo(jsonData.getString(EXHIBITOR_LOGO));
                            if (jsonData.has(EXHIBITOR_DES))
                                exhibitorInfo.setExhibitorDetail(jsonData.getString(EXHIBITOR_DES));
                            if (jsonData.has(EXHIBITOR_WESITE))
                                exhibitorInfo.setExhibitorWebsite(jsonData.getString(EXHIBITOR_WESITE));
                            if (jsonData.has(EXHIBITOR_FB))
                                exhibitorInfo.setExhibitorFB(jsonData.getString(EXHIBITOR_FB));
                            if (jsonData.has(EXHIBITOR_TWITTER))
                                exhibitorInfo.setExhibitorTwitter(jsonData.getString(EXHIBITOR_TWITTER));
                            if (jsonData.has(EXHIBITOR_POSITION))
                                exhibitorInfo.setExhibitorPosition(jsonData.getString(EXHIBITOR_POSITION));
                            if (jsonData.has(EXHIBITOR_PHONE))
                                exhibitorInfo.setExhibitorNumber(jsonData.getString(EXHIBITOR_PHONE));
                            if (jsonData.has("is_bookmark"))
                                exhibitorInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
                            // A brochure whose text is "null" in any letter case is stored as an
                            // empty string, so callers see an empty value instead of that word;
                            // any other text is stored as given.
                            if (jsonData.has(EXHIBITOR_BROCHURE)){
                                if(jsonData.getString(EXHIBITOR_BROCHURE).equalsIgnoreCase("null"))
                                    exhibitorInfo.setExhibitorBrochure("");
                                else
                                    exhibitorInfo.setExhibitorBrochure(jsonData.getString(EXHIBITOR_BROCHURE));
                            }
                        }
                    }
                }
            }
        } catch (JSONException je) {
            // Parse failures are only logged; an object filled up to the failing field is still
            // delivered.
            je.printStackTrace();
        }
        // The callback runs before the indicator is dismissed and receives either null or a
        // possibly partly filled object.
        virtualAssistantExhibitorDataInterface.getVirtualExhibitorAttendeeData(exhibitorInfo);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
    }

    /**
     * Implemented by the caller to receive the exhibitor result on the UI thread.
     */
    public interface VirtualAssistantExhibitorDataInterface{
        void getVirtualExhibitorAttendeeData(ExhibitorInfo exhibitorInfo);
    }
}
