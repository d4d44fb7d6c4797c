/*
 * Sends a login request on a background thread and turns the JSON reply into a LoginInfo on the
 * main thread. The listener is called once per execution, even when the request fails or the reply
 * is not JSON, and then gets default failure values. Preferences are written before the listener
 * runs, so it can read them.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zenbetra.social.been.LoginInfo;
import com.zenbetra.social.been.LoginWithType;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONObject;

/**
 * Signs the user in with a prepared social login request URL (Facebook, LinkedIn, Twitter or the
 * normal login) and hands the parsed answer to the listener with the way the user signed in. A
 * successful sign-in saves, as the email sign-in does, the user's event and community membership,
 * which the sign-in screens' branches and the next start read.
 */
public class LoginSocialAsync extends AsyncTask<Void, Void, String> {

    private Context mContext;
    private String mRequestUrl;
    private Iloginlistener mIloginlistener;
    private LoginWithType mLoginWithType;
    /**
     * Made in the constructor from the same context and used only in onPostExecute.
     */
    private GeneralHelper generalHelper;

    public LoginSocialAsync(Context context, String requestUrl, Iloginlistener iloginlistener,
                            LoginWithType loginWithType) {
        this.mContext = context;
        this.mRequestUrl = requestUrl;
        this.mIloginlistener = iloginlistener;
        this.mLoginWithType = loginWithType;
        generalHelper = new GeneralHelper(mContext);
    }

    @Override
    protected String doInBackground(Void... params) {
        // The URL is sent as given, so its query must already be encoded; a null or empty reply
        // means the request failed.
        return GeneralHelper.callWS(mRequestUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.d("m_tag", "social login result received");
        // Defaults the listener sees when the reply is missing or empty: an empty status and a
        // retry message.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setStatus("");
        loginInfo.setMessage("Unable to login ! Please try again later !");
        if (result != null && !result.isEmpty()) {
            try {
                // optString returns an empty string for a missing key, so absent fields become
                // empty rather than null. userCommunityExist defaults to "0" instead.
                JSONObject jsonObject = new JSONObject(result);
                loginInfo.setStatus(jsonObject.optString("status"));
                loginInfo.setMessage(jsonObject.optString("msg"));
                loginInfo.setUser_id(jsonObject.optString("user_id"));
                loginInfo.setEmailId(jsonObject.optString("emailid"));
                loginInfo.setPassword(jsonObject.optString("password"));
                loginInfo.setFirstname(jsonObject.optString("firstname"));
                loginInfo.setLastname(jsonObject.optString("lastname"));
                loginInfo.setGender(jsonObject.optString("gender"));
                loginInfo.setDesignation(jsonObject.optString("designation"));
                loginInfo.setOrganization(jsonObject.optString("organization"));
                loginInfo.setProfile_img(jsonObject.optString("profile_img"));
                loginInfo.setUserCommunityExist(jsonObject.optString("userCommunityExist", "0"));
                loginInfo.setFb_id(jsonObject.optString("fb_id"));
                loginInfo.setLinkedin_id(jsonObject.optString("linkedin_id"));
                loginInfo.setLinkedin_secret_key(jsonObject.optString("linkedin_secret_key"));
                // Each flag is true only when the value reads as exactly "1"; optString also turns
                // a numeric 1 into "1".
                loginInfo.setConnectedFacebook(jsonObject.optString("sync_fb").equals("1"));
                loginInfo.setConnectedLinkedIn(jsonObject.optString("sync_linkedin").equals("1"));
                // Saved before the status check for any parsed reply; a reply without userKey
                // stores an empty string.
                generalHelper.savePreferences(UtilityEventApp.USER_KEY, jsonObject.optString("userKey"));
                // The comparison is case-sensitive, so only an exact "Success" saves the event id,
                // under both event keys, and the community flag.
                if (loginInfo.getStatus().equals("Success")) {
                    generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, jsonObject.optString("event_id"));
                    generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, jsonObject.optString("event_id"));
                    generalHelper.savePreferences("user_community_exist", loginInfo.getUserCommunityExist());
                }
            } catch (Exception e) {
                // A malformed reply is only logged; the listener still gets the LoginInfo with
                // whatever fields were set before the failure.
                e.printStackTrace();
            }
        }
        // Runs on the main thread for every outcome, after all preference writes.
        mIloginlistener.onCompleteLogin(loginInfo, mLoginWithType);
    }

    public interface Iloginlistener {
        void onCompleteLogin(LoginInfo loginInfo, LoginWithType loginWithType);
    }
}
