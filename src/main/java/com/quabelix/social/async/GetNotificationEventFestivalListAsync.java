/*
 * Fetches the list of events and festivals for the logged-in user and the current event, with the
 * unread notification count and last message of each. The constructor builds the request URL from
 * preferences, doInBackground calls it, and onPostExecute parses each entry into a result item,
 * writes it to the notification database and collects it for the listener. Entries are told apart
 * by their is_festival flag and parsed by the festival or the event helper. Every kind of failure
 * goes to onLoadFail with the progress flag, which is otherwise only passed through.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zenbetra.social.async.apibeen.OnLoadNotificationFestivalEventListioner;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.CommunityHelper;
import com.zenbetra.social.ws_helper.EventHelper;
import com.zenbetra.social.ws_helper.FestivalHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNotificationEventFestivalListAsync extends AsyncTask<Void, Void, String> {

    private static final String EVENTY_LIST = "eventlist";
    private static final String IS_FESTIVAL = "is_festival";
    private static final String UNREAD_NOTIFICATION_COUNT = "unread_notification_count";
    private static final String LAST_CHAT_ID = "last_chat_id";
    private static final String LAST_NOTIFICATION_MESSAGE = "last_chat_message";

    /**
     * Built once in the constructor and used by the single background call.
     */
    private String mStringUrlWithParameter = "";

    private OnLoadNotificationFestivalEventListioner mOnLoadNotificationFestivalEventListioner;

    private Context mContext;
    private boolean mIsProgressDisplay = false;
    private GeneralHelper generalHelper;
    private FestivalHelper mFestivalHelper;
    private EventHelper mEventHelper;

    /* Database Helper */
    private DBHelperEventFestivalNotificationMessage dbHelperEventFestival;


    public GetNotificationEventFestivalListAsync(Context context, OnLoadNotificationFestivalEventListioner onLoadNotificationFestivalEventListioner, boolean isProgressDisplay) {
        mContext = context;
        // CommunityHelper is assigned as a GeneralHelper, and only its preference loading is used
        // here.
        generalHelper = new CommunityHelper(context);
        mFestivalHelper = new FestivalHelper(mContext);
        mEventHelper = new EventHelper(mContext);
        dbHelperEventFestival = new DBHelperEventFestivalNotificationMessage(mContext);
        mIsProgressDisplay = isProgressDisplay;
        mOnLoadNotificationFestivalEventListioner = onLoadNotificationFestivalEventListioner;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("NOTIFICATION_REQUEST", "requestBodyForGetListMessageChat prepared");
        // No query parameter name is added here. The encoded JSON is appended straight to the base
        // URL, so that constant supplies everything that comes before the value.
        mStringUrlWithParameter = UtilityEventApp.URL_NOTIFICATION_FESTIVAL_EVENT_LIST + GeneralHelper.uriEncoding(jsonObject.toString());
        System.out.println("Something with notification list -- " + UtilityEventApp.URL_NOTIFICATION_FESTIVAL_EVENT_LIST);
    }

    @Override
    protected String doInBackground(Void... params) {
        String mStringFestivalEvent = null;

        try {
            // An exception leaves the result null, which onPostExecute reports through onLoadFail.
            mStringFestivalEvent = GeneralHelper.callWS(mStringUrlWithParameter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mStringFestivalEvent;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        ArrayList<ResuiltInfoItem> resuiltInfoItemsArray = new ArrayList<>();

        if (result != null) {
            if (GeneralHelper.isJSONValid(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equals("Success")) {
                            if (jsonObject.has(EVENTY_LIST)) {
                                JSONArray jsonResultItemArray = jsonObject.getJSONArray(EVENTY_LIST);
                                if (jsonResultItemArray != null) {
                                    // An empty list is returned to the listener as an empty result.
                                    if (jsonResultItemArray.length() != 0) {
                                        for (int i = 0; i < jsonResultItemArray.length(); i++) {
                                            JSONObject jsonObjResultItemInfo = jsonResultItemArray.getJSONObject(i);
                                            if (jsonObjResultItemInfo != null) {
                                                // Entries without is_festival are skipped entirely;
                                                // they are neither stored nor returned.
                                                if (jsonObjResultItemInfo.has(IS_FESTIVAL)) {
                                                    ResuiltInfoItem resuiltInfoItem = new ResuiltInfoItem();

                                                    // is_festival is compared as a string: "1" gives a
                                                    // festival and "0" an event. Any other value still
                                                    // yields an item with neither info set, and that
                                                    // item is then stored and returned.
                                                    if (jsonObjResultItemInfo.getString(IS_FESTIVAL).equals("1")) {
                                                        resuiltInfoItem.setFastival(true);
                                                        resuiltInfoItem.setFestivalInfo(mFestivalHelper.parceAndGetOnlyFastivalInfo(jsonObjResultItemInfo));
                                                    } else if (jsonObjResultItemInfo.getString(IS_FESTIVAL).equals("0")) {
                                                        resuiltInfoItem.setFastival(false);
                                                        resuiltInfoItem.setEventInfo(mEventHelper.parceAndGetEventInfo(jsonObjResultItemInfo));
                                                    }
                                                    // A missing counter defaults to 0 and a missing last
                                                    // message to the empty string. A count that is
                                                    // present but not numeric makes getInt throw, which
                                                    // sends the whole load to onLoadFail.
                                                    if (jsonObjResultItemInfo.has(UNREAD_NOTIFICATION_COUNT)) {
                                                        resuiltInfoItem.setTotalUnreadMessage(jsonObjResultItemInfo.getInt(UNREAD_NOTIFICATION_COUNT));
                                                    } else {
                                                        resuiltInfoItem.setTotalUnreadMessage(0);
                                                    }
                                                    if (jsonObjResultItemInfo.has(LAST_CHAT_ID)) {
                                                        resuiltInfoItem.setLastMessageId(jsonObjResultItemInfo.getInt(LAST_CHAT_ID));
                                                    } else {
                                                        resuiltInfoItem.setLastMessageId(0);
                                                    }
                                                    if (jsonObjResultItemInfo.has(LAST_NOTIFICATION_MESSAGE)) {
                                                        resuiltInfoItem.setLastMessageChat(jsonObjResultItemInfo.getString(LAST_NOTIFICATION_MESSAGE));
                                                    } else {
                                                        resuiltInfoItem.setLastMessageChat("");
                                                    }
                                                    // Each item is written to the database as soon as it
                                                    // is built, in the server's order. Items parsed
                                                    // before a later exception therefore stay stored,
                                                    // even though the listener then gets onLoadFail.
                                                    dbHelperEventFestival.insertChatHistoryUser(resuiltInfoItem);
                                                    resuiltInfoItemsArray.add(resuiltInfoItem);
                                                }
                                            }
                                        }
                                        // The listener is called only after every entry has been
                                        // parsed and stored, and before the debug printing below.
                                        mOnLoadNotificationFestivalEventListioner.OnLoadFestivalEvent(resuiltInfoItemsArray, mIsProgressDisplay);

                                        System.out.println("Result Item info ==> " + resuiltInfoItemsArray.size());
                                        // Debug output only: prints the festival name or event
                                        // name of each returned item.
                                        for (int i = 0; i < resuiltInfoItemsArray.size(); i++) {
                                            if (resuiltInfoItemsArray.get(i).isFastival()) {
                                                System.out.println("Festival name=== > " + resuiltInfoItemsArray.get(i).getFestivalInfo().getName());

                                            } else {
                                                System.out.println("Event name=== > " + resuiltInfoItemsArray.get(i).getEventInfo().getEventName());

                                            }
                                        }
                                    } else {
                                        mOnLoadNotificationFestivalEventListioner.OnLoadFestivalEvent(resuiltInfoItemsArray, mIsProgressDisplay);
                                    }
                                } else {
                                    mOnLoadNotificationFestivalEventListioner.onLoadFail(mIsProgressDisplay);

                                }
                            } else {
                                mOnLoadNotificationFestivalEventListioner.onLoadFail(mIsProgressDisplay);

                            }
                        } else {
                            mOnLoadNotificationFestivalEventListioner.onLoadFail(mIsProgressDisplay);

                        }
                    } else {
                        mOnLoadNotificationFestivalEventListioner.onLoadFail(mIsProgressDisplay);

                    }
                } catch (Exception e) {
                    // Covers JSON type errors in any entry as well as exceptions from the parsing
                    // helpers or the database insert.
                    mOnLoadNotificationFestivalEventListioner.onLoadFail(mIsProgressDisplay);

                }
            } else {
                mOnLoadNotificationFestivalEventListioner.onLoadFail(mIsProgressDisplay);

            }
        } else {

            mOnLoadNotificationFestivalEventListioner.onLoadFail(mIsProgressDisplay);

        }
    }
}
