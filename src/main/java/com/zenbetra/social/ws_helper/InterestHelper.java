/*
 * Turns one interest object from the server into an InterestInfo holding its id and name, always
 * marked unselected, and logs the raw object and the parsed name.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.InterestInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class InterestHelper extends GeneralHelper {


    private static final String ID = "interest_id";
    private static final String NAME = "interest_name";

    public InterestHelper(Context context) {
        super(context);
    }


    /**
     * Absent keys leave the matching fields at their defaults. Errors are rethrown as new
     * exceptions of the same broad kind carrying the original's text; a null argument fails at
     * toString and comes out as a plain Exception.
     */
    public InterestInfo parceGetInterestInfoObject(JSONObject jsonObject) throws JSONException, Exception {
        try {
            AppUtill.showLog("Interest Object===> " + jsonObject.toString());

            InterestInfo interestInfo = new InterestInfo();

            if (jsonObject.has(ID)) {
                interestInfo.setInterestId(jsonObject.getString(ID));
            }

            if (jsonObject.has(NAME)) {
                interestInfo.setInterestName(jsonObject.getString(NAME));
            }
            AppUtill.showLog("Name===> "+interestInfo.getInterestName());
            // Freshly parsed interests always start unselected, whatever the server sent.
            interestInfo.setSelected(false);
            return interestInfo;

        } catch (JSONException e) {
            throw new JSONException(e.toString());
        } catch (Exception e) {
            throw new Exception(e.toString());
        }

    }


}
