/*
 * Sends a LinkedIn connection request from the logged-in user to another user and reports the
 * server's answer to a listener. The constructor copies the logged-in id, the requested id and the
 * email from the given LinkedInRequestedUserInfo into JSON and URI-encodes it into the
 * Linkedconnreq_Request query parameter. doInBackground calls the service. onPostExecute parses a
 * "Success" reply back into a LinkedInRequestedUserInfo for onLoadRequestedListioner and sends
 * other outcomes to onFailRequested.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.LinkedInRequestedUserInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.LinkedInRequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LiRequestedUserAsync extends
        AsyncTask<Void, Void, String> {
    private Context mContext;
    /**
     * Keys of the request JSON, filled from LinkedInRequestedUserInfo getters in the constructor.
     */
    private static final String SELF_USER_ID = "self_user_id";
    private static final String REQUESTED_USER_ID = "requested_user_id";
    private static final String EMAIL_ID = "requested_email_id";
    public static final String _KEY_STATUS = "status";
    public static final String _MESSAGE = "msg";
    private OnLoadLinkedInRequestedUserListioner mOnLoadLinkedInRequestedUserListioner;
    private LinkedInRequestHelper linkedInRequestHelper;
    private String mStrinUrlWithPara = "";

    /**
     * requestedUserInfo must not be null, since its getters are called here and a null would throw
     * before the URL is built.
     */
    public LiRequestedUserAsync(Context mContext,
                                LinkedInRequestedUserInfo requestedUserInfo,
                                OnLoadLinkedInRequestedUserListioner onLoadLinkedInRequestedUserListioner) {
        this.mOnLoadLinkedInRequestedUserListioner = onLoadLinkedInRequestedUserListioner;
        JSONObject jsonObject = new JSONObject();
        this.mContext = mContext;
        linkedInRequestHelper = new LinkedInRequestHelper(this.mContext);
        try {
            jsonObject.put(SELF_USER_ID, requestedUserInfo.getLogedInUserId());
            jsonObject.put(REQUESTED_USER_ID,
                    requestedUserInfo.getRequestedUserId());
            jsonObject.put(EMAIL_ID, requestedUserInfo.getEmailId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mStrinUrlWithPara = UtilityEventApp.URL_LINKED_IN_CONNECTION_REQUEST
                + "?Linkedconnreq_Request="
                + GeneralHelper.uriEncoding(jsonObject.toString());

    }

    @Override
    protected String doInBackground(Void... params) {
        String STR_RESPONSE = null;
        try {
            // An exception is printed and leaves the response null, which onPostExecute reports as
            // onFailRequested.
            STR_RESPONSE = GeneralHelper.callWS(mStrinUrlWithPara);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return STR_RESPONSE;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        AppUtill.showLog("Show Result Lin Request Success===> " + result);
        try {
            // A null response and a non-JSON response both log a line and call onFailRequested.
            if (result != null) {
                if (GeneralHelper.isJSONValid(result)) {
                    JSONObject jsonObjLinkedInRequest = new JSONObject(result);
                    if (jsonObjLinkedInRequest != null) {
                        if (jsonObjLinkedInRequest.has(_KEY_STATUS)) {
                            // Status must be present and equal "Success"; a missing or different
                            // status gives onFailRequested.
                            if (jsonObjLinkedInRequest.getString(_KEY_STATUS)
                                    .equals("Success")) {
                                // The whole top-level reply object is handed to the parser, not a
                                // nested key, so the parser reads from the root of the response.
                                LinkedInRequestedUserInfo requestedUserInfo = linkedInRequestHelper
                                        .parceGetLinkedInRequestHelper(jsonObjLinkedInRequest);
                                mOnLoadLinkedInRequestedUserListioner
                                        .onLoadRequestedListioner(requestedUserInfo);
                            } else {
                                mOnLoadLinkedInRequestedUserListioner
                                        .onFailRequested();
                            }
                        } else {
                            mOnLoadLinkedInRequestedUserListioner
                                    .onFailRequested();
                        }
                    } else {
                        mOnLoadLinkedInRequestedUserListioner.onFailRequested();
                    }
                } else {
                    mOnLoadLinkedInRequestedUserListioner.onFailRequested();
                    AppUtill.showLog("Data No valid Json");
                }
            } else {
                AppUtill.showLog("Data Null");
                mOnLoadLinkedInRequestedUserListioner.onFailRequested();
            }
        } catch (Exception e) {

            // An exception thrown while parsing the reply is only printed, so in that case the
            // listener is not notified.
            e.printStackTrace();
        }

    }

    /**
     * onLoadRequestedListioner receives the parsed reply. onFailRequested covers null, non-JSON,
     * missing-status and non-"Success" replies.
     */
    public interface OnLoadLinkedInRequestedUserListioner {
        public void onLoadRequestedListioner(
                LinkedInRequestedUserInfo requestedUserInfo);

        public void onFailRequested();
    }

}
