/*
 * Sends a profile edit request and turns the JSON reply into a UserInfo for an
 * IEditUserInfoListener, handing the caller's LoginWithType back unchanged. The constructor shows
 * a progress indicator, and doInBackground passes the request string to GeneralHelper.callWS.
 * onPostExecute copies each known key present in the reply into the UserInfo, calls onEditComplete
 * and then cancels the indicator. Keys absent from the reply leave the matching fields unset.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.LoginWithType;
import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONObject;

public class EditUserInfoAsync extends AsyncTask<Void, Void, String> {


    /**
     * Not used to build the request; it is only passed through to onEditComplete together with the
     * result.
     */
    private LoginWithType mLoginWithType;
    private IEditUserInfoListener mIEditUserInfoListener;
    /**
     * Passed to callWS just as the other tasks pass their URL, so the caller must supply the
     * complete request address with any parameters already encoded.
     */
    private String mRequestBody;
    private ActivityIndicator activityIndicator;
    private Context myContext;

    public EditUserInfoAsync(Context context, String requestBody, IEditUserInfoListener iEditUserInfoListener, LoginWithType loginWithType) {
        mLoginWithType = loginWithType;
        mRequestBody = requestBody;
        this.myContext = context;
        mIEditUserInfoListener = iEditUserInfoListener;
        // Built from a plain Context rather than an Activity, unlike the other tasks here.
        activityIndicator = new ActivityIndicator(myContext);
        activityIndicator.show();
    }


    @Override
    protected String doInBackground(Void... params) {
        System.out.println("Something with edit profile url user key -- request sent");
        return GeneralHelper.callWS(mRequestBody);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null reaches the listener when the response is null, empty or not valid JSON.
        UserInfo userInfo = null;
        // The response carries the password, so it is not logged
        Log.d("m_tag", "InEdit Async................. result received");
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonLoginObject = new JSONObject(result);
                userInfo = new UserInfo();

                // Each key is checked with has before getString, so a missing key leaves that
                // field at its default instead of throwing and skipping every key after it.
                if (jsonLoginObject.has("status")) {
                    userInfo.setStatus(jsonLoginObject.getString("status"));
                }
                if (jsonLoginObject.has("msg")) {
                    userInfo.setMsg(jsonLoginObject.getString("msg"));
                }
                if (jsonLoginObject.has("user_id")){
                    userInfo.setUser_id(jsonLoginObject.getString("user_id"));
                }
                if (jsonLoginObject.has("emailid")){
                    userInfo.setEmailid(jsonLoginObject.getString("emailid"));
                }

                if (jsonLoginObject.has("password")){
                    userInfo.setPassword(jsonLoginObject.getString("password"));
                }
                if (jsonLoginObject.has("phone")){
                    userInfo.setPhone(jsonLoginObject.getString("phone"));
                }
                if (jsonLoginObject.has("gender")){
                    userInfo.setGender(jsonLoginObject.getString("gender"));
                }
                if (jsonLoginObject.has("firstname")){
                    userInfo.setFirstname(jsonLoginObject.getString("firstname"));
                }
                if (jsonLoginObject.has("lastname")){
                    userInfo.setLastname(jsonLoginObject.getString("lastname"));
                }
                if (jsonLoginObject.has("dob")){
                    userInfo.setDob(jsonLoginObject.getString("dob"));
                }
                if (jsonLoginObject.has("age")){
                    userInfo.setAge(jsonLoginObject.getString("age"));
                }
                if (jsonLoginObject.has("profile_img")){
                    userInfo.setProfile_img(jsonLoginObject.getString("profile_img"));
                }
                if (jsonLoginObject.has("aboutme")){
                    userInfo.setAboutme(jsonLoginObject.getString("aboutme"));
                }
                if (jsonLoginObject.has("designation")){
                    userInfo.setDesignation(jsonLoginObject.getString("designation"));
                }
                if (jsonLoginObject.has("industry")){
                    userInfo.setIndustry(jsonLoginObject.getString("industry"));
                }
                if (jsonLoginObject.has("country")){
                    userInfo.setCountry(jsonLoginObject.getString("country"));
                }
                if (jsonLoginObject.has("industryname")){
                    userInfo.setIndustryname(jsonLoginObject.getString("industryname"));
                }
                if (jsonLoginObject.has("website")){
                    userInfo.setWebsite(jsonLoginObject.getString("website"));
                }
                if (jsonLoginObject.has("sync_linkedin")){
                    userInfo.setSync_linkedin(jsonLoginObject.getString("sync_linkedin"));
                }
                if (jsonLoginObject.has("sync_fb")){
                    userInfo.setSync_fb(jsonLoginObject.getString("sync_fb"));
                }
                if (jsonLoginObject.has("active")){
                    userInfo.setActive(jsonLoginObject.getString("active"));
                }
                if (jsonLoginObject.has("interestname")){
                    // The reply key interestname feeds setInterest_name; the key and setter are
                    // spelled differently, so renaming either side needs care.
                    userInfo.setInterest_name(jsonLoginObject.getString("interestname"));
                }
                // img is stored separately from profile_img; both keys are copied if present.
                if (jsonLoginObject.has("img")){
                    userInfo.setImg(jsonLoginObject.getString("img"));
                }
                if (jsonLoginObject.has("location_id")){
                    userInfo.setLocation_id(jsonLoginObject.getString("location_id"));
                }
                if (jsonLoginObject.has("last_login_type")){
                    userInfo.setLast_login_type(jsonLoginObject.getString("last_login_type"));
                }
                if (jsonLoginObject.has("create_time")){
                    userInfo.setCreate_time(jsonLoginObject.getString("create_time"));
                }
                if (jsonLoginObject.has("update_time")){
                    userInfo.setUpdate_time(jsonLoginObject.getString("update_time"));
                }
                if (jsonLoginObject.has("is_register")){
                    userInfo.setIs_register(jsonLoginObject.getString("is_register"));
                }

            } catch (Exception e) {
                // An exception after the UserInfo is created leaves a partly filled object, which
                // is still passed to the listener.
                e.printStackTrace();
            }
        }
        // The listener runs before the indicator is cancelled, so it is still visible during the
        // callback.
        mIEditUserInfoListener.onEditComplete(userInfo, mLoginWithType);
        if (activityIndicator != null || activityIndicator.isShowing()) {
            activityIndicator.cancel();
        }
    }

    /**
     * Implemented by the caller; it receives null on a failed request and always gets back the
     * LoginWithType given to the constructor.
     */
    public interface IEditUserInfoListener {
        void onEditComplete(UserInfo userInfo, LoginWithType mLoginWithType);
    }
}
