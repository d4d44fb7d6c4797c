/*
 * Runs one request in the background and turns its JSON reply into a single NotificationListInfo
 * for the caller. The constructor shows an ActivityIndicator at once. doInBackground hands the
 * stored request body to GeneralHelper.callWS. onPostExecute then parses the reply on the UI
 * thread, dismisses the indicator and calls NotificationListInterface.notificationList. The list
 * passed back holds exactly one item when the reply parses, and is empty when the reply is null,
 * empty or raises a JSONException.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.NotificationListInfo;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationListAsync extends AsyncTask<Void, Void, String> {

    private Context mContext;
    /**
     * Passed unchanged to GeneralHelper.callWS as its only argument.
     */
    private String myRquestBody;
    private GeneralHelper generalHelper;
    private NotificationListAsync.NotificationListInterface notificationListInterface;
    private ActivityIndicator activityIndicator;

    /**
     * The indicator is shown here, before execute, and is dismissed only in onPostExecute, so a
     * task that is built but never executed leaves it on screen.
     */
    public NotificationListAsync(Context mcontext, String requestBody, NotificationListAsync.NotificationListInterface notificationlist) {
        this.mContext = mcontext;
        this.myRquestBody = requestBody;
        generalHelper = new GeneralHelper(mContext);
        this.notificationListInterface = notificationlist;
        activityIndicator = new ActivityIndicator(mContext);
        activityIndicator.show();
    }


    @Override
    protected String doInBackground(Void... voids) {
        System.out.println("Something with notification list user key -- " + myRquestBody);
        return GeneralHelper.callWS(myRquestBody);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The collections are created before the null check so the callback below always receives
        // a non-null list, which is empty when nothing was parsed.
        ArrayList<NotificationListInfo> arrayListNotification = new ArrayList<>();
        ArrayList<String> user_ids = new ArrayList<>();
        ArrayList<String> time = new ArrayList<>();
        ArrayList<String> msg = new ArrayList<>();
        HashMap<String, String> userDataHash = new HashMap<>();
        HashMap<String, String> userFirstHash = new HashMap<>();
        HashMap<String, String> userLastHash = new HashMap<>();
        HashMap<String, String> userProfileHash = new HashMap<>();
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                NotificationListInfo notificationListInfo = new NotificationListInfo();
                // Each top-level key is optional; when a key is missing, its setter is not called
                // and that NotificationListInfo field keeps its default.
                if (jsonObject.has("status")) {
                    notificationListInfo.setStatus(jsonObject.getString("status"));
                }
                // Elements are read with getString in array order; nothing checks that user_ids,
                // time and msg have matching lengths.
                if (jsonObject.has("user_ids")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("user_ids");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String stringUserId = jsonArray.getString(i);
                        user_ids.add(stringUserId);
                    }
                    notificationListInfo.setUser_ids(user_ids);
                }
                if (jsonObject.has("time")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("time");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String stringTime = jsonArray.getString(i);
                        time.add(stringTime);
                    }
                    notificationListInfo.setTime(time);
                }
                if (jsonObject.has("msg")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("msg");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String stringMsg = jsonArray.getString(i);
                        msg.add(stringMsg);
                    }
                    notificationListInfo.setMsg(msg);
                }
                // The userData keys themselves are discarded: only their values are gathered into
                // a temporary array. Each value must be a JSON object containing user_id, or
                // getJSONObject or get throws and the whole list comes back empty. For example,
                // {"userData":{"a":{"user_id":"5","firstname":"Ann"}}} yields userFirstHash
                // {5=Ann} and userLastHash {5=}, and the key a is lost.
                if (jsonObject.has("userData")) {
                    JSONObject jsonUserData = jsonObject.getJSONObject("userData");
                    Iterator userData = jsonUserData.keys();
                    JSONArray jsonArray = new JSONArray();

                    while (userData.hasNext()) {
                        String stringUserData = (String) userData.next();
                        jsonArray.put(jsonUserData.get(stringUserData));
                    }
                    System.out.println(jsonArray);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonData = jsonArray.getJSONObject(i);
                        // The four maps share the same user_id key for each user. A repeated
                        // user_id overwrites the earlier entry. A missing firstname, lastname or
                        // profile_img is stored as an empty string.
                        userDataHash.put(jsonData.get("user_id").toString(), jsonData.toString());
                        userFirstHash.put(jsonData.get("user_id").toString(), jsonData.optString("firstname"));
                        userLastHash.put(jsonData.get("user_id").toString(), jsonData.optString("lastname"));
                        userProfileHash.put(jsonData.get("user_id").toString(), jsonData.optString("profile_img"));
                    }
                    notificationListInfo.setUserData(userDataHash);
                    notificationListInfo.setFirstname(userFirstHash);
                    notificationListInfo.setLastname(userLastHash);
                    notificationListInfo.setProfile_img(userProfileHash);
                }
                System.out.println(userDataHash);
                // Reached only if every step above succeeded, so the list holds either this one
                // item or nothing.
                arrayListNotification.add(notificationListInfo);
                System.out.println(arrayListNotification.size());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The indicator is closed before the callback, so the listener runs with it already gone;
        // dismiss is called only while it is showing.
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
        // Called on every path, including null, empty or unparsable replies.
        notificationListInterface.notificationList(arrayListNotification);
    }

    /**
     * Implemented by the caller to receive the parsed result on the UI thread.
     */
    public interface NotificationListInterface {
        void notificationList(ArrayList<NotificationListInfo> list);
    }
}
