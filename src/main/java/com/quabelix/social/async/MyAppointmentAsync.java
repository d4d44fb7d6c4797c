/*
 * Fetches the logged-in user's meeting list for the current event and delivers it as a list of
 * appointment objects. The constructor builds the request from three stored preferences, appends
 * the URL-encoded JSON to the appointment URL, and immediately shows a progress indicator.
 * doInBackground performs the call. onPostExecute copies each meetingList entry field by field
 * into a fresh object, calls the listener on every path, and then dismisses the indicator. There
 * is no error callback, so failures reach the caller as an empty or partial list.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.MyAppointmentInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAppointmentAsync extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private ActivityIndicator activityIndicator;
    private String url;
    private GeneralHelper generalHelper;
    private MyAppointmentInterface appointmentInterface;

    /**
     * The indicator is shown here, at construction, and is dismissed only in onPostExecute after
     * the listener returns.
     */
    public MyAppointmentAsync(Activity mActivity, MyAppointmentInterface myAppointmentInterface) {
        activity = mActivity;
        appointmentInterface = myAppointmentInterface;

        generalHelper = new GeneralHelper(activity);
        activityIndicator = new ActivityIndicator(activity);
        activityIndicator.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event",
                    generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The encoded JSON is concatenated directly onto URL_MYAPPOINTMENT, with no separator or
        // parameter name added here.
        url = UtilityEventApp.URL_MYAPPOINTMENT + GeneralHelper.uriEncoding(jsonObject.toString());
        System.out.println("Something with get meeting user key -- " + url);
    }

    @Override
    protected String doInBackground(Void... arg0) {
        // There is no try/catch here, and whatever callWS returns, including null, goes straight
        // to onPostExecute.
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        ArrayList<MyAppointmentInfo> myAppointmentArray = new ArrayList<MyAppointmentInfo>();

        // A null (failed call) or empty result skips parsing and still delivers an empty list.
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // One object is created before the loop, so the top-level status lands only on the
                // first meeting. With three meetings, entry 0 carries the status and entries 1 and
                // 2 are fresh objects whose status is never set. With an empty or missing
                // meetingList, this object and its status are dropped.
                MyAppointmentInfo myAppointmentInfo = new MyAppointmentInfo();

                if (jsonObject.has("status")) {
                    myAppointmentInfo.setStatus(jsonObject.getString("status"));
                }
                if (jsonObject.has("meetingList")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("meetingList");

                    // Each key is copied only if present, so absent fields keep whatever default
                    // MyAppointmentInfo gives them. user_id is stored as the sender id and
                    // receiver_user_id as the receiver id.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonData = jsonArray.getJSONObject(i);

                        if (jsonData.has("id")) {
                            myAppointmentInfo.setId(jsonData.getString("id"));
                        }
                        if (jsonData.has("user_id")) {
                            myAppointmentInfo.setSender_id(jsonData.getString("user_id"));
                        }
                        if (jsonData.has("receiver_user_id")) {
                            myAppointmentInfo.setRecevier_id(jsonData.getString("receiver_user_id"));
                        }
                        if (jsonData.has("meeting_title")) {
                            myAppointmentInfo.setMeeting_title(jsonData.getString("meeting_title"));
                        }
                        if (jsonData.has("request_time")) {
                            myAppointmentInfo.setRequest_time(jsonData.getString("request_time"));
                        }
                        if (jsonData.has("is_approved")) {
                            myAppointmentInfo.setIs_approved(jsonData.getString("is_approved"));
                        }
                        if (jsonData.has("accept_time")) {
                            myAppointmentInfo.setAccept_time(jsonData.getString("accept_time"));
                        }
                        if (jsonData.has("sender_firstname")) {
                            myAppointmentInfo.setSender_firstname(jsonData.getString("sender_firstname"));
                        }
                        if (jsonData.has("sender_lastname")) {
                            myAppointmentInfo.setSender_lastname(jsonData.getString("sender_lastname"));
                        }
                        if (jsonData.has("sender_profile_img")) {
                            myAppointmentInfo.setSender_profile_img(jsonData.getString("sender_profile_img"));
                        }
                        if (jsonData.has("sender_designation")) {
                            myAppointmentInfo.setSender_designation(jsonData.getString("sender_designation"));
                        }
                        if (jsonData.has("sender_organization")) {
                            myAppointmentInfo.setSender_organization(jsonData.getString("sender_organization"));
                        }
                        if (jsonData.has("receiver_firstname")) {
                            myAppointmentInfo.setReceiver_firstname(jsonData.getString("receiver_firstname"));
                        }
                        if (jsonData.has("receiver_lastname")) {
                            myAppointmentInfo.setReceiver_lastname(jsonData.getString("receiver_lastname"));
                        }
                        if (jsonData.has("receiver_profile_img")) {
                            myAppointmentInfo.setReceiver_profile_img(jsonData.getString("receiver_profile_img"));
                        }
                        if (jsonData.has("receiver_designation")) {
                            myAppointmentInfo.setReceiver_designation(jsonData.getString("receiver_designation"));
                        }
                        if (jsonData.has("receiver_organization")) {
                            myAppointmentInfo.setReceiver_organization(jsonData.getString("receiver_organization"));
                        }
                        // The object is added before a new one is made, so every list entry is a
                        // distinct instance; reusing one object would make all entries alias the
                        // last meeting.
                        myAppointmentArray.add(myAppointmentInfo);
                        myAppointmentInfo = new MyAppointmentInfo();
                    }
                }
            } catch (JSONException e) {
                // A malformed entry stops the loop, but meetings already added stay in the list
                // that is delivered below.
                e.printStackTrace();
            }
        }

        // The listener gets an empty list for a failed call, an empty reply, a non-JSON reply or a
        // reply without meetingList.
        appointmentInterface.getResponseMyAppointment(myAppointmentArray);
        // The listener runs while the indicator is still showing, and the indicator is dismissed
        // only after the listener returns.
        if (activityIndicator.isShowing())
            activityIndicator.dismiss();
    }

    /**
     * The single callback receives the parsed meetings and is never passed null.
     */
    public interface MyAppointmentInterface {
        public abstract void getResponseMyAppointment(ArrayList<MyAppointmentInfo> array);
    }
}
