/*
 * Loads the notification messages for one event or festival. The constructor puts the id into the
 * matching request field, doInBackground calls the web service, and onPostExecute parses the list,
 * stores each message in the local database and hands the list to the listener. An invalid,
 * unsuccessful or empty reply, or any exception, ends in onLoadFail.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.async.apibeen.OnLoadGetNotificationMessageListioner;
import com.zenbetra.social.been.NotificationMessageBeen;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.MessageNotificationHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNotificationMessageListAsync extends AsyncTask<Void, Void, String> {

    private Context mContext;
    private String mUrl;
    private OnLoadGetNotificationMessageListioner mOnLoadGetNotificationMessageListioner;
    private MessageNotificationHelper messageNotificationHelper;

    /* Database Helper */
    private DBHelperEventFestivalNotificationMessage eventFestivalNotificationMessage;

    /* Response keys */
    private final String SUCCESS = "success";
    private final String MESSAGE = "msg";
    private final String NOTIFICATION_LIST = "notificationlist";


    /**
     * festivalEventId is the id of either a festival or an event, as isFestival says.
     */
    public GetNotificationMessageListAsync(Context context, String festivalEventId, boolean isFestival, OnLoadGetNotificationMessageListioner notificationMessageListioner) {
        mContext = context;
        messageNotificationHelper = new MessageNotificationHelper(mContext);
        eventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(mContext);
        mOnLoadGetNotificationMessageListioner = notificationMessageListioner;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", messageNotificationHelper.loadPreferences("logged_in_user_id"));
            // Exactly one of the two ids is filled. For example, isFestival true with id "7" sends
            // event_id "" and festival_id "7", while false sends event_id "7" and festival_id "".
            jsonObject.put("event_id", isFestival ? "" : festivalEventId);
            jsonObject.put("festival_id", isFestival ? festivalEventId : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppUtill.showLog("Notification Message Request ==> " + jsonObject.toString());
        // The encoded JSON is sent as the notificationDetail_Request query parameter. This request
        // carries user_id and the ids but no userKey.
        mUrl = UtilityEventApp.URL_NOTIFICATION_MESSAGE_LIST + "?notificationDetail_Request=" + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {

        String result = null;
        try {
            // Exceptions are dropped here, and a null result goes on to onPostExecute.
            result = GeneralHelper.callWS(mUrl);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        AppUtill.showLog("Result for final Neotification Message===> " + result);
        try {
            AppUtill.showLog("IN FOR PARCING TRY");
            // Validity is the only check made before parsing. A false answer leads straight to
            // onLoadFail.
            if (GeneralHelper.isJSONValid(result)) {
                AppUtill.showLog("IN FOR PARCING VALID");
                JSONObject jsonObject = new JSONObject(result);
                // The status is read from the lowercase "success" key, and its value must equal
                // "Success" exactly.
                if (jsonObject.has(SUCCESS)) {
                    AppUtill.showLog("IN FOR PARCING SUCCESS");
                    if (jsonObject.getString(SUCCESS).equals("Success")) {
                        AppUtill.showLog("IN FOR PARCING");
                        if (jsonObject.has(NOTIFICATION_LIST)) {
                            AppUtill.showLog("IN FOR PARCING LIST IN");
                            JSONArray jsonArray = jsonObject.getJSONArray(NOTIFICATION_LIST);
                            // An empty notification list counts as failure, whereas the event and
                            // festival list returns an empty result.
                            if (jsonArray.length() != 0) {
                                ArrayList<NotificationMessageBeen> notiBeenArray = new ArrayList<>();
                                NotificationMessageBeen been;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each message is stored as it is parsed, in the server's
                                    // order. If a later entry throws, the earlier rows stay in the
                                    // database while the listener gets onLoadFail.
                                    been = messageNotificationHelper.parceAndGetMessageNotification(jsonArray.getJSONObject(i));
                                    notiBeenArray.add(been);
                                    eventFestivalNotificationMessage.insertNotificationMessage(been);
                                }
                                mOnLoadGetNotificationMessageListioner.onLoadMessageList(notiBeenArray);
                            } else {
                                mOnLoadGetNotificationMessageListioner.onLoadFail();
                            }
                        } else {
                            mOnLoadGetNotificationMessageListioner.onLoadFail();
                        }
                    } else {
                        mOnLoadGetNotificationMessageListioner.onLoadFail();
                    }
                } else {
                    mOnLoadGetNotificationMessageListioner.onLoadFail();
                }
            } else {
                mOnLoadGetNotificationMessageListioner.onLoadFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This one catch covers JSON errors, parsing helper errors and database insert errors
            // alike.
            mOnLoadGetNotificationMessageListioner.onLoadFail();
        }

    }
}
