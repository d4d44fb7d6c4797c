/*
 * Asks the server to verify a completed payment and reports the reply through
 * RazorPaySuccessInterface. The constructor shows an indicator with a verifying message and builds
 * a URL that carries the event id, logged-in user id, organiser id and payment id as URL-encoded
 * JSON. doInBackground passes that URL to GeneralHelper.callWS. onPostExecute parses the reply,
 * dismisses the indicator and then calls getRazorPayData.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.RazorPaySuccessInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class RazorPaySubmitAsync extends AsyncTask<Void, Void, String> {

    private Context context;
    private String url;
    private ActivityIndicator activityIndicator;
    private RazorPaySuccessInterface razorPaySuccessInterface;
    private GeneralHelper generalHelper;

    /**
     * razorPayId is sent under the key unique_id and organiserId under organizer_id. event_id and
     * user_id come from the saved preferences keyed by UtilityEventApp.EVENT_ID_CUSTOM and
     * logged_in_user_id.
     */
    public RazorPaySubmitAsync(Context context, String organiserId, String razorPayId,
                               RazorPaySuccessInterface razorpay) {
        this.context = context;
        this.razorPaySuccessInterface = razorpay;
        generalHelper = new GeneralHelper(this.context);
        activityIndicator = new ActivityIndicator(this.context);
        activityIndicator.show();
        activityIndicator.setMessageOnProgress("Verifying payment details");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("organizer_id", organiserId);
            jsonObject.put("unique_id", razorPayId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The encoded JSON is appended to URL_FOR_RAZORPAY_VERIFICATION; if a put threw, the keys
        // added before it are still sent.
        url = UtilityEventApp.URL_FOR_RAZORPAY_VERIFICATION + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... voids) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Stays null for a null, empty or unparsable reply, so the listener must accept null.
        RazorPaySuccessInfo razorPaySuccessInfo = null;
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                razorPaySuccessInfo = new RazorPaySuccessInfo();
                // Every field, captured and total included, is copied as a string; for keys absent
                // from the reply, the setters are not called.
                if (jsonObject.has("status")) {
                    razorPaySuccessInfo.setStatus(jsonObject.getString("status"));
                }
                if (jsonObject.has("captured")) {
                    razorPaySuccessInfo.setCaptured(jsonObject.getString("captured"));
                }
                if (jsonObject.has("orderNo")) {
                    razorPaySuccessInfo.setOrderNo(jsonObject.getString("orderNo"));
                }
                if (jsonObject.has("community")) {
                    razorPaySuccessInfo.setCommunity(jsonObject.getString("community"));
                }
                if (jsonObject.has("total")) {
                    razorPaySuccessInfo.setTotal(jsonObject.getString("total"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
        razorPaySuccessInterface.getRazorPayData(razorPaySuccessInfo);
    }

    public interface RazorPaySuccessInterface {
        void getRazorPayData(RazorPaySuccessInfo razorPaySuccessInfo);
    }
}
