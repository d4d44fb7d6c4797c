/*
 * Runs the web-service call named by the request on a background thread. On the main thread it
 * then checks the JSON reply, replaces the locally stored event detail with the reply's data
 * object and passes a result item to the listener. The listener must be given to the constructor,
 * since onPostExecute calls it whenever a reply string arrives.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.ws_helper.EventDetailHelper;

import org.json.JSONObject;

public class GetEventDetailAsyncOffline extends AsyncTask<Void, Void, String> {

    private String url;
    private String DATA = "data";
    private EventDetailInterface eventDetailInterface;
    private EventDetailHelper eventDetailHelper;

    private String requestBody;

    /* Database Helper */
    private DataBaseHelper dataBaseHelper;

    /**
     * The context builds both the event parser and the database helper. Nothing is fetched until
     * the task is executed.
     */
    public GetEventDetailAsyncOffline(Context context, EventDetailInterface mEventDetailInterface, String requestBody) {
        eventDetailHelper = new EventDetailHelper(context);
        this.eventDetailInterface = mEventDetailInterface;
        this.requestBody = requestBody;
        /* Intitlizing Database Connection */
        dataBaseHelper = new DataBaseHelper(context);
    }

    @Override
    protected String doInBackground(Void... params) {
        // The request body is handed to callWS as it is, so it must already be the complete call
        // that the helper expects.
        return GeneralHelper.callWS(requestBody);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        ResuiltInfoItem resuiltInfoItem = new ResuiltInfoItem();
        // A null reply ends here without the listener being called.
        if (result != null) {
            if (GeneralHelper.isJSONValid(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equals("Success")) {
                            if (jsonObject.has(DATA)) {
                                JSONObject jsonData = jsonObject.getJSONObject(DATA);
                                // The stored event info is replaced only by a "Success" reply with
                                // data; any other reply leaves it as it was. The raw JSON is stored
                                // before parsing, so a parse failure in the next line still leaves
                                // the row saved.
                                dataBaseHelper.deleteEventInfo();
                                dataBaseHelper.insertEventDetailJson(jsonData);
                                resuiltInfoItem.setEventInfo(eventDetailHelper.parceAndGetEventInfo(jsonData));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            // Reached for any non-null reply. Invalid JSON, a status other than "Success", a
            // missing data key or a thrown exception each deliver an item with no event info set,
            // because the empty catch lets execution continue here.
            eventDetailInterface.onGettingDetail(resuiltInfoItem);
        }

    }

    /**
     * Callback run on the main thread with the result item, whether or not it holds event info.
     */
    public interface EventDetailInterface {
        void onGettingDetail(ResuiltInfoItem resultInfoItem);
    }
}
