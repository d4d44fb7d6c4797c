/*
 * Reports a user's connection or disconnection of one social network to the server. The
 * constructor builds the full request, with the logged-in user id and one set of fields per
 * network, and stores the finished URL. doInBackground calls the service and onPostExecute only
 * logs the reply, so callers get no result back. Only the network chosen by syncSocialType gets
 * real values; the others go as empty strings.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialSincAsync extends AsyncTask<Void, Void, String> {

    /**
     * These constants are the values meant for the constructor's isConnect argument.
     */
    public static final boolean SOC_CONNECTED = true;
    public static final boolean SOC_DIS_CONNECTED = false;

    private String mUrls = "";
    private GeneralHelper generalHelper;

    /**
     * socialSecrateID and socialId are sent only when connecting. linkedInPublicUrl is used only
     * for linkedIn and twitterPublicUrl only for twitter.
     */
    public SocialSincAsync(Context context, String socialSecrateID, String socialId, String linkedInPublicUrl,
                           String twitterPublicUrl, boolean isConnect, SyncSocialType syncSocialType) {
        generalHelper = new GeneralHelper(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            // The three branches always fill the same eleven network keys plus user_id, so the
            // server receives one fixed shape. With a null syncSocialType no branch matches and
            // only user_id is sent.
            if (syncSocialType == SyncSocialType.facebook) {
                // The connected flag goes as the string "1" or "0", and on disconnect the id and
                // secret key go as empty strings.
                jsonObject.put("connected_fb", isConnect ? "1" : "0");
                jsonObject.put("fb_id", !isConnect ? "" : socialId);
                jsonObject.put("fb_secret_key", !isConnect ? "" : socialSecrateID);
                jsonObject.put("connected_linkedin", "");
                jsonObject.put("linkedin_id", "");
                jsonObject.put("linkedin_secret_key", "");
                jsonObject.put("linkedin_public_url", "");
                jsonObject.put("connected_twitter", "");
                jsonObject.put("twitter_id", "");
                jsonObject.put("twitter_secret_key", "");
                jsonObject.put("twitter_public_url", "");
            } else if (syncSocialType == SyncSocialType.linkedIn) {
                jsonObject.put("connected_fb", "");
                jsonObject.put("fb_id", "");
                jsonObject.put("fb_secret_key", "");
                jsonObject.put("connected_linkedin", isConnect ? "1" : "0");
                jsonObject.put("linkedin_id", !isConnect ? "" : socialId);
                jsonObject.put("linkedin_secret_key", !isConnect ? "" : socialSecrateID);
                // The public URL is sent as passed, whether the user is connecting or
                // disconnecting.
                jsonObject.put("linkedin_public_url", linkedInPublicUrl);
                jsonObject.put("connected_twitter", "");
                jsonObject.put("twitter_id", "");
                jsonObject.put("twitter_secret_key", "");
                jsonObject.put("twitter_public_url", "");
            } else if (syncSocialType == SyncSocialType.twitter) {
                jsonObject.put("connected_fb", "");
                jsonObject.put("fb_id", "");
                jsonObject.put("fb_secret_key", "");
                jsonObject.put("connected_linkedin", "");
                jsonObject.put("linkedin_id", "");
                jsonObject.put("linkedin_secret_key", "");
                jsonObject.put("linkedin_public_url", "");
                // Example: disconnecting twitter with public URL u sends connected_twitter "0",
                // twitter_id "", twitter_secret_key "" and twitter_public_url u, with every
                // facebook and linkedIn field set to "".
                jsonObject.put("connected_twitter", isConnect ? "1" : "0");
                jsonObject.put("twitter_id", !isConnect ? "" : socialId);
                jsonObject.put("twitter_secret_key", !isConnect ? "" : socialSecrateID);
                jsonObject.put("twitter_public_url", twitterPublicUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other requests, this endpoint takes the encoded JSON as the named query
        // parameter Syncsocial_Request.
        mUrls = UtilityEventApp.URL_SYNC_SOCIAL + "?Syncsocial_Request=" + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = null;
        try {
            // Exceptions from the call are ignored and the reply becomes null, which only shows up
            // in the log line below.
            result = GeneralHelper.callWS(mUrls);
        } catch (Exception ignored) {
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        AppUtill.showLog("Result Of Social Sync===> " + result);
    }

    public enum SyncSocialType {
        facebook, linkedIn, twitter
    }
}
