/*
 * Copies the ids and email of a LinkedIn connection request from a server JSON object into a
 * LinkedInRequestedUserInfo, using the key constants declared below.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.LinkedInRequestedUserInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONObject;

public class LinkedInRequestHelper extends GeneralHelper {


    /**
     * Public so other classes can build or read request objects with the same key names.
     */
    public final static String _REQUESTED_EMAIL_ID = "requested_email_id";
    public final static String _REUESTED_USER_ID = "requested_user_id";
    public final static String _LINKEDIN_REQUEST_ID = "linkedinconnreq_id";
    public static final String _SELF_USER_ID = "self_user_id";

    public LinkedInRequestHelper(Context context) {
        super(context);
    }

    /**
     * Absent keys leave the matching fields unset. Any exception, including a null argument
     * failing at has, is swallowed and null is returned, so callers must check for null rather
     * than catch.
     */
    public LinkedInRequestedUserInfo parceGetLinkedInRequestHelper(JSONObject jsonObjectRequest) {
        LinkedInRequestedUserInfo linkedInRequestedUserInfo = null;
        try {

            linkedInRequestedUserInfo = new LinkedInRequestedUserInfo();

            // self_user_id is stored through setLogedInUserId, and requested_user_id through
            // setRequestedUserId.
            if (jsonObjectRequest.has(_SELF_USER_ID)) {
                linkedInRequestedUserInfo.setLogedInUserId(jsonObjectRequest.getString(_SELF_USER_ID));
            }
            if (jsonObjectRequest.has(_REUESTED_USER_ID)) {
                linkedInRequestedUserInfo.setRequestedUserId(jsonObjectRequest.getString(_REUESTED_USER_ID));
            }
            if (jsonObjectRequest.has(_REQUESTED_EMAIL_ID)) {
                linkedInRequestedUserInfo.setEmailId(jsonObjectRequest.getString(_REQUESTED_EMAIL_ID));
            }

        } catch (Exception e) {
            linkedInRequestedUserInfo = null;
        }
        return linkedInRequestedUserInfo;
    }


}
