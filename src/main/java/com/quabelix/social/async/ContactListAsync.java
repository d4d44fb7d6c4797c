/*
 * Fetches the contact list for the current event from a web service and hands it to a
 * caller-supplied callback. The constructor builds the request URL from the stored event id and
 * can show a loading indicator. The call runs off the main thread in doInBackground. onPostExecute
 * then replaces the locally stored contact data with the new response, turns its "data" array into
 * ContactListBeen objects and delivers them.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.ContactListBeen;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactListAsync extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private String url;
    private GeneralHelper generalHelper;
    private ContactListInterface contactListInterface;
    private ActivityIndicator activityIndicator;
    private boolean showLoader;
    private DataBaseHelper dataBaseHelper;

    public ContactListAsync(Activity activity, ContactListInterface contactListInterface, boolean showLoader) {
        this.activity = activity;
        this.showLoader = showLoader;
        this.contactListInterface = contactListInterface;
        activityIndicator = new ActivityIndicator(activity);
        generalHelper = new GeneralHelper(activity);
        dataBaseHelper = new DataBaseHelper(activity);
        // The indicator is shown here rather than in onPreExecute, so it appears as soon as the
        // task is created, and the task must be built on the UI thread.
        if (showLoader) {
            activityIndicator.show();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event id is wrapped in a one-key JSON object such as {"event_id": id}, passed
        // through uriEncoding and appended to the base contact-list URL.
        url = UtilityEventApp.URL_FOR_CONTACT_LIST + GeneralHelper.uriEncoding(jsonObject.toString());
        Log.e("CONTACT URL", url);
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        ArrayList<ContactListBeen> arraycontactListBeens = new ArrayList<>();
        // A null response skips parsing, and the callback still receives an empty list.
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The old cache is cleared only after the response has parsed as a JSON object, so
                // a malformed response leaves the previous stored data in place.
                dataBaseHelper.deleteContactList();
                dataBaseHelper.insertContactListDataJson(jsonObject);
                System.out.println("Contact offline--  " + dataBaseHelper.getContactListJsonData());
                if (jsonObject.has("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonData = jsonArray.getJSONObject(i);
                        ContactListBeen contactListBeen = new ContactListBeen();
                        // Missing keys leave the matching bean field unset.
                        if (jsonData.has("name")) {
                            contactListBeen.setName(jsonData.getString("name"));
                        }
                        if (jsonData.has("phone")) {
                            contactListBeen.setPhone(jsonData.getString("phone"));
                        }
                        if (jsonData.has("email")) {
                            contactListBeen.setEmail(jsonData.getString("email"));
                        }
                        if (jsonData.has("purpose")) {
                            contactListBeen.setPurpose(jsonData.getString("purpose"));
                        }
                        if (jsonData.has("address")) {
                            contactListBeen.setAddress(jsonData.getString("address"));
                        }
                        arraycontactListBeens.add(contactListBeen);
                    }
                }
            } catch (JSONException e) {
                // An error partway through the array ends the loop, and the beans already added
                // are still delivered.
                e.printStackTrace();
            }
        }
        // This check also covers the case where showLoader was false and the indicator never
        // appeared.
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
        // This runs on every path, including failures, so the caller can't tell "no contacts" from
        // an error.
        contactListInterface.contactListData(arraycontactListBeens);
    }

    public interface ContactListInterface {
        void contactListData(ArrayList<ContactListBeen> contactListBeens);
    }
}
