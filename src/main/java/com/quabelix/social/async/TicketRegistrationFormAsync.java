/*
 * Sends caller-supplied name-value pairs to a caller-supplied URL, and parses the reply into a
 * TicketRegistrationFormInfo with status, payment, total, order number and event details. Unlike
 * the other ticket tasks here, it reads nothing from preferences, so the caller builds the whole
 * request. A progress indicator is shown from construction until after the callback has run.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.TicketRegistrationFormInfo;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketRegistrationFormAsync extends AsyncTask<Void, Void, String> {
    private String mUrl;
    private Context context;
    private ActivityIndicator activityIndicator;
    private ArrayList<NameValuePair> mNameValuePairs;
    private TicketRegistrationFormInterface mRegistrationFormInterface;

    public interface TicketRegistrationFormInterface {
        void getRegistrationFormData(TicketRegistrationFormInfo ticketRegistrationForm);
    }

    /**
     * The list reference is stored, not copied, so changes the caller makes to it before
     * doInBackground runs are included in the request.
     */
    public TicketRegistrationFormAsync(String url, ArrayList<NameValuePair> nameValuePair, TicketRegistrationFormInterface registrationFormInterface, Context mContext) {
        context = mContext;
        mUrl = url;
        mNameValuePairs = nameValuePair;
        mRegistrationFormInterface = registrationFormInterface;
        activityIndicator = new ActivityIndicator(context);
        // The indicator is shown at construction and dismissed only in onPostExecute, so the task
        // must be executed once it is built.
        activityIndicator.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        // The pairs and URL go to a helper off the main thread; its string result is passed
        // straight to onPostExecute.
        return GeneralHelper.createDiscussionForum(mNameValuePairs, mUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        TicketRegistrationFormInfo ticketRegistrationForm = null;
        // A null or empty reply skips parsing, and the callback receives null.
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The object is created only once the text parses as JSON, so invalid text also
                // gives null.
                ticketRegistrationForm = new TicketRegistrationFormInfo();
                if (jsonObject.has("status")) {
                    // The status is kept only when it equals "Success" ignoring case; e.g. "Error"
                    // leaves it unset while other fields may still be filled.
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        ticketRegistrationForm.setStatus(jsonObject.getString("status"));
                    }
                }

                if (jsonObject.has("payment")) {
                    ticketRegistrationForm.setPayment(jsonObject.getString("payment"));
                }

                if (jsonObject.has("razorPayId")) {
                    ticketRegistrationForm.setRazorPayId(jsonObject.getString("razorPayId"));
                }

                if (jsonObject.has("total")) {
                    ticketRegistrationForm.setTotal(jsonObject.getString("total"));
                }


                // The order number is copied like the other fields, only when its key is present.
                if (jsonObject.has("orderNo")) {
                    ticketRegistrationForm.setOrderNo(jsonObject.getString("orderNo"));
                }

                if (jsonObject.has("event_name")) {
                    ticketRegistrationForm.setEvent_name(jsonObject.getString("event_name"));
                }

                if (jsonObject.has("event_logo")) {
                    ticketRegistrationForm.setEvent_logo(jsonObject.getString("event_logo"));
                }

                if (jsonObject.has("organizer_id")) {
                    ticketRegistrationForm.setOrganizer_id(jsonObject.getString("organizer_id"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The callback runs before the indicator is dismissed.
        mRegistrationFormInterface.getRegistrationFormData(ticketRegistrationForm);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
    }

}
