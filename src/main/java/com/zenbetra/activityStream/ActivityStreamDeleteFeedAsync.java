/*
 * Sends a delete request for one feed post off the main thread and reports the server's JSON reply
 * through a callback. The constructor stores the post id and the listener and builds an OkHttp
 * client with a 30-second connect timeout. doInBackground runs postDeleteFeed, which posts the
 * logged-in user id, the saved event id and the post id as form fields. onPostExecute then parses
 * the body on the UI thread and calls getDeleteResponseData when the reply has a status, or with
 * two empty strings when it does not parse.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStreamDeleteFeedAsync extends AsyncTask<String, String, String> {

    private Context context;
    private String feed_id;
    private OkHttpClient client;
    private DeleteInterface deleteInterface;
    private GeneralHelper generalHelper;


    ActivityStreamDeleteFeedAsync(Context context, String feed_id, DeleteInterface deleteInterface) {
        this.context = context;
        this.feed_id = feed_id;
        this.deleteInterface = deleteInterface;
        generalHelper = new GeneralHelper(context);


        client = new OkHttpClient();
        // newBuilder keeps the default client's settings, so only the connect timeout changes and
        // the read and write timeouts stay at OkHttp's defaults.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();


    }


    @Override
    protected String doInBackground(String... strings) {
        // Any arguments passed to execute are ignored; the post id always comes from the
        // constructor.
        return postDeleteFeed(feed_id);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);


        try {
            // An empty string from a failed request makes this throw JSONException, so the
            // callback is then called with an empty status from the catch below.
            JSONObject jsonObject = new JSONObject(s);

            // The callback fires only when the reply has a "status" key; a reply with "status" but
            // no "message" passes an empty message.
            if (jsonObject.has("status")) {
                deleteInterface.getDeleteResponseData(jsonObject.getString("status"), jsonObject.optString("message"));
            }


        } catch (JSONException e) {
            e.printStackTrace();
            deleteInterface.getDeleteResponseData("", "");
        }


    }


    private String postDeleteFeed(String feed_id) {
        String result = "";


        System.out.println("Delete feed Id -- " + feed_id);


        // Both ids are read from saved preferences, so they must have been stored before this task
        // runs.
        String event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);

        RequestBody formBody = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", event_id)
                .add("feedId", feed_id)
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_DELETE_FEED)
                .post(formBody)
                .build();

        try {
            okhttp3.Response response = client.newCall(request).execute();
            // The body is read whatever the HTTP status code, so an error reply reaches
            // onPostExecute as text like any other.
            result = response.body().string();
            System.out.println("Something is happening here in Delete -- " + result);
        } catch (IOException e) {
            e.printStackTrace();
        }


        return result;
    }


    /**
     * Implemented by the caller; both arguments are empty strings when the reply could not be
     * parsed as JSON.
     */
    public interface DeleteInterface {
        void getDeleteResponseData(String status, String message);
    }
}
