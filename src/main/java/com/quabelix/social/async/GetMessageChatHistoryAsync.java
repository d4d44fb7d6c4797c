/*
 * Loads the recent chat history list for the logged-in user and the current event. The constructor
 * builds a request URL from stored preferences, doInBackground calls it, and onPostExecute parses
 * the JSON reply into chat user items for the listener. Each failure path reports onFail. The
 * display flag given to the constructor is passed back unchanged in both callbacks.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.MessageChatUserBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.MessageChatHistoryListHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMessageChatHistoryAsync extends AsyncTask<Void, Void, String> {

    private static final String RECENT_HISTORY_LIST = "recenthistorylist";
    private String tag = "m_tag";
    private OnMessageChatHistoryLoadListener monChatHistoryLoadListener;
    private String mStringUrlWithParameter;
    private Context mContext;
    private GeneralHelper generalHelper;
    private ActivityIndicator mActivityIndicator;

    /**
     * No UI is driven by this flag here; it is only echoed to the listener as the boolean argument
     * of each callback.
     */
    private boolean mIsProgressDisplay = false;

    public GetMessageChatHistoryAsync(Context context, OnMessageChatHistoryLoadListener onChatHistoryLoadListener, boolean isProgressDisplay) {
        mContext = context;
        generalHelper = new GeneralHelper(mContext);
        monChatHistoryLoadListener = onChatHistoryLoadListener;
        mIsProgressDisplay = isProgressDisplay;

        if (mIsProgressDisplay) {
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(tag, "requestBodyForGetListMessageChat prepared");
        // The JSON is URL-encoded and sent as the single Recentmessage_Request query parameter,
        // e.g. base URL + "?Recentmessage_Request=" + the encoded
        // {"user_id":…,"userKey":…,"event_id":…}.
        mStringUrlWithParameter = UtilityEventApp.URL_GET_MESSAGE_CHAT_HISTORY_LIST + "?Recentmessage_Request=" + GeneralHelper.uriEncoding(jsonObject.toString());
        System.out.println("Something with recent list data -- " + UtilityEventApp.URL_GET_MESSAGE_CHAT_HISTORY_LIST);
    }

    @Override
    protected String doInBackground(Void... params) {
        // Any exception from the call leaves result null, which onPostExecute treats as failure.
        String result = null;
        try {
            result = GeneralHelper.callWS(mStringUrlWithParameter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.d(tag, "result For Get Message Chat History ===> " + result);
        if (mIsProgressDisplay) {
        }

        // Null or empty text fails at once, before any JSON parsing is tried.
        if (result != null && !result.isEmpty()) {

            if (GeneralHelper.isJSONValid(result)) {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equals("Success")) {
                            if (jsonObject.has(RECENT_HISTORY_LIST)) {
                                JSONArray jsonResultItemArray = jsonObject.getJSONArray(RECENT_HISTORY_LIST);

                                if (jsonResultItemArray != null) {
                                    // An empty list is reported through onFail, not as an empty
                                    // success.
                                    if (jsonResultItemArray.length() != 0) {
                                        ArrayList<MessageChatUserBeen> mArrayListMessageChatUserBeen = new ArrayList<MessageChatUserBeen>();
                                        for (int i = 0; i < jsonResultItemArray.length(); i++) {
                                            JSONObject jsonObjResultItemInfo = jsonResultItemArray.getJSONObject(i);

                                            if (jsonObjResultItemInfo != null) {
                                                // A new parser helper is built for each entry.
                                                // Parsed items keep the server's order, and null
                                                // entries are skipped.
                                                MessageChatHistoryListHelper messageChatHistoryListHelper = new MessageChatHistoryListHelper(mContext);
                                                mArrayListMessageChatUserBeen.add(messageChatHistoryListHelper.parseJsonMessageChatUserBeen(jsonObjResultItemInfo));
                                            }

                                        }
                                        monChatHistoryLoadListener.onMessageChatHistoryLoad(mArrayListMessageChatUserBeen, mIsProgressDisplay);

                                    } else {
                                        monChatHistoryLoadListener.onFail(mIsProgressDisplay);
                                    }
                                }
                            } else {
                                monChatHistoryLoadListener.onFail(mIsProgressDisplay);
                            }
                        } else {
                            monChatHistoryLoadListener.onFail(mIsProgressDisplay);

                        }
                    } else {
                        monChatHistoryLoadListener.onFail(mIsProgressDisplay);

                    }
                } catch (Exception e) {
                    // Any parse error, such as a status of the wrong type or a list entry that is
                    // not an object, lands here and is reported as failure. No partial list is
                    // delivered.
                    monChatHistoryLoadListener.onFail(mIsProgressDisplay);

                }
            } else {
                monChatHistoryLoadListener.onFail(mIsProgressDisplay);
            }
        } else {
            monChatHistoryLoadListener.onFail(mIsProgressDisplay);
        }

    }

    /**
     * Both callbacks run on the main thread. The boolean in each is the progress flag given to the
     * constructor, not a success status.
     */
    public interface OnMessageChatHistoryLoadListener {
        void onMessageChatHistoryLoad(ArrayList<MessageChatUserBeen> mArrayListMessageChatUserBeen, boolean status);

        void onFail(boolean status);
    }
}
