/*
 * Submits the chosen ticket quantity and discount data for the logged-in user and current event,
 * and returns the server's status and form value as a TicketProceedInfo. The constructor shows a
 * progress indicator and appends a URI-encoded JSON body, built from preferences and the
 * arguments, to a fixed base URL. doInBackground calls the service. onPostExecute parses the
 * reply, calls the callback and then dismisses the indicator.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.TicketProceedInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketProceedAsync extends AsyncTask<Void, Void, String> {
    private Context context;
    private ActivityIndicator activityIndicator;
    private GeneralHelper generalHelper;
    private GetProceedInterface getProceedInterface;
    private String url;

    public interface GetProceedInterface {
        void getProceedDate(TicketProceedInfo proceedInfo);
    }

    /**
     * Both arguments are put as plain strings, so any JSON text they hold is sent as an escaped
     * string value, not as nested objects. A null argument leaves its key out of the body.
     */
    public TicketProceedAsync(Context mContext, GetProceedInterface mGetProceedInterface, String ticket_quantity, String discountArray) {
        context = mContext;
        generalHelper = new GeneralHelper(context);
        activityIndicator = new ActivityIndicator(context);
        getProceedInterface = mGetProceedInterface;
        activityIndicator.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("ticket_quantity", ticket_quantity);
            jsonObject.put("discountArray", discountArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("in async, requestBody = " + jsonObject.toString());
        // The URL is built once here and reused by doInBackground.
        url = UtilityEventApp.URL_FOR_TICKET_TYPE_PROCEED + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        TicketProceedInfo proceedInfo = null;
        // A null or empty response yields a null proceedInfo.
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The object is created only after parsing succeeds, so non-JSON text also yields
                // null.
                proceedInfo = new TicketProceedInfo();
                if (jsonObject.has("status")) {
                    // Status is matched without regard to case and stored only on a match; any
                    // other status leaves it unset.
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        proceedInfo.setStatus(jsonObject.getString("status"));
                    }
                }

                // The form value is copied whatever the status.
                if (jsonObject.has("form")) {
                    proceedInfo.setIsForm(jsonObject.getString("form"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The callback runs before dismissal, so the indicator is still showing during it.
        getProceedInterface.getProceedDate(proceedInfo);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
    }
}
