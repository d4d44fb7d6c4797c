/*
 * Sends buyer contact details for the logged-in user and current event to a save endpoint, and
 * returns the parsed reply as a TicketBuyerProceedInfo. The constructor shows a progress
 * indicator, builds a JSON body from preferences and the trimmed arguments, and encodes it into
 * the URL. doInBackground makes the call. onPostExecute parses the reply, hands the result to the
 * callback and then hides the indicator. The callback receives null when the reply is null, empty
 * or not JSON, and a partly filled object when a later field fails to parse.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.TicketBuyerProceedInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketBuyerAsync extends AsyncTask<Void, Void, String> {
    private Context mContext;
    /**
     * Shown in the constructor; onPostExecute is the only place it is dismissed, so the task must
     * be executed after it is built.
     */
    private ActivityIndicator activityIndicator;
    private GeneralHelper generalHelper;
    private String url;
    private GetBuyerResponeInterface mBuyerResponeInterface;

    public interface GetBuyerResponeInterface {
        void getBuyerResponse(TicketBuyerProceedInfo buyerProceedInfo);
    }

    /**
     * All four strings must be non-null because trim() is called on each; trimming means " Ann "
     * is sent as "Ann".
     */
    public TicketBuyerAsync(Context context, GetBuyerResponeInterface buyerResponeInterface,
                            String firstname, String lastname, String email, String phone) {
        mContext = context;
        mBuyerResponeInterface = buyerResponeInterface;
        generalHelper = new GeneralHelper(mContext);
        activityIndicator = new ActivityIndicator(mContext);
        activityIndicator.show();
        JSONObject jsonObject = new JSONObject();
        try {
            // The user id and the is_form flag come from preferences under literal keys, and the
            // event id comes from a shared constant key.
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("firstname", firstname.trim());
            jsonObject.put("lastname", lastname.trim());
            jsonObject.put("email", email.trim());
            jsonObject.put("phone", phone.trim());
            jsonObject.put("isForm", generalHelper.loadPreferences("is_form"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("in async, requestBody = " + jsonObject.toString());
        // The URL is fixed here, so arguments cannot be changed after construction.
        url = UtilityEventApp.URL_FOR_TICKET_SAVE_BUYER_DETAIL + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        // The returned string, null included, goes unchanged to onPostExecute.
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        TicketBuyerProceedInfo buyerProceedInfo = null;
        // An empty string is treated like null: parsing is skipped and buyerProceedInfo stays
        // null.
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The object is created only after the text parses as JSON, so malformed text
                // gives null, while valid JSON always gives a non-null object.
                buyerProceedInfo = new TicketBuyerProceedInfo();
                if (jsonObject.has("status")) {
                    // Status is compared without regard to case and stored only on a match. For
                    // example, "SUCCESS" is stored as "SUCCESS", while "Failed" leaves the status
                    // unset, which is how the receiver can tell the outcomes apart.
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        buyerProceedInfo.setStatus(jsonObject.getString("status"));
                    }
                }

                // The remaining fields are copied whatever the status, so a failed reply can still
                // carry step, payment or total values.
                if (jsonObject.has("step")) {
                    buyerProceedInfo.setStep(jsonObject.getString("step"));
                }

                if (jsonObject.has("payment")) {
                    buyerProceedInfo.setPayment(jsonObject.getString("payment"));
                }

                if (jsonObject.has("organizer_id")) {
                    buyerProceedInfo.setOrganizer_id(jsonObject.getString("organizer_id"));
                }
                if (jsonObject.has("razorPayId")) {
                    buyerProceedInfo.setRazorPayId(jsonObject.getString("razorPayId"));
                }

                if (jsonObject.has("event_name")) {
                    buyerProceedInfo.setEvent_name(jsonObject.getString("event_name"));
                }

                if (jsonObject.has("event_logo")) {
                    buyerProceedInfo.setEvent_logo(jsonObject.getString("event_logo"));
                }

                if (jsonObject.has("total")) {
                    buyerProceedInfo.setTotal(jsonObject.getString("total"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The callback runs before the indicator is dismissed, so the indicator is still on screen
        // while the receiver handles the result.
        mBuyerResponeInterface.getBuyerResponse(buyerProceedInfo);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
    }
}
