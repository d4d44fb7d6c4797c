/*
 * Submits registration data in the background and turns the reply into a RegisterInfo for
 * IRegistrationListener. The constructor shows an indicator, and doInBackground passes the stored
 * request string to GeneralHelper.callWS. onPostExecute parses the reply, saves the userKey
 * preference as a side effect, calls the listener and only then cancels the indicator.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.RegisterInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONObject;

public class RegisterAsync extends AsyncTask<Void, Void, String> {
    private Context context;
    /**
     * The whole request as one string, given to GeneralHelper.callWS unchanged.
     */
    private String mRequestBody;
    private IRegistrationListener mIRegistrationListener;
    private ActivityIndicator activityIndicator;
    private  GeneralHelper generalHelper;

    public RegisterAsync(Context context, String formData,
                         IRegistrationListener registrationListener) {
        this.context = context;
        this.mRequestBody = formData;
        this.mIRegistrationListener = registrationListener;
        activityIndicator = new ActivityIndicator(context);
        activityIndicator.show();
        generalHelper = new GeneralHelper(context);

        System.out.println("Final Request For Register Body in Async ===> " + mRequestBody);

    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(this.mRequestBody);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.d("m_tag", "register result = " + result);
        // Stays null when the reply is null, empty or not valid JSON; in that case the USER_KEY
        // preference is left as it was.
        RegisterInfo registerInfo = null;
        if (result != null && !result.isEmpty()) {
            // Every exception in this block is swallowed, so a failure after registerInfo is
            // created passes a partly filled object to the listener.
            try {
                JSONObject jsonObject = new JSONObject(result);
                registerInfo = new RegisterInfo();
                if (jsonObject.has("status")) {
                    registerInfo.setStatus(jsonObject.getString("status"));
                }
                if (jsonObject.has("msg")) {
                    registerInfo.setMsg(jsonObject.getString("msg"));
                }
                // The reply's user key holds the id that is stored as user_id.
                if (jsonObject.has("user")) {
                    registerInfo.setUser_id(jsonObject.getString("user"));
                }
                // Once the reply parses, USER_KEY is always overwritten: with userKey when it is
                // present, otherwise with an empty string that replaces any earlier value.
                if (jsonObject.has("userKey")) {
                    generalHelper.savePreferences(UtilityEventApp.USER_KEY, jsonObject.getString("userKey"));
                } else {
                    generalHelper.savePreferences(UtilityEventApp.USER_KEY, "");
                }
                // firstname and lastname are read only when emailid is present, so a reply with
                // names but no emailid leaves both unset.
                if (jsonObject.has("emailid")) {
                    registerInfo.setEmailid(jsonObject.getString("emailid"));
                    if (jsonObject.has("firstname")) {
                        registerInfo.setFirstname(jsonObject.getString("firstname"));
                    }
                    if (jsonObject.has("lastname")) {
                        registerInfo.setLastname(jsonObject.getString("lastname"));
                    }
                }
                if (jsonObject.has("userCommunityExist")) {
                    registerInfo.setUserCommunityExist(jsonObject.getString("userCommunityExist"));
                }
            } catch (Exception e) {
            }
        }
        // The listener runs before the indicator is cancelled, while the indicator is still on
        // screen.
        mIRegistrationListener.onLoadRegistration(registerInfo);
        activityIndicator.cancel();
    }

    public interface IRegistrationListener {
        public void onLoadRegistration(
                RegisterInfo m_itemRegistrationInfo);
    }
}
