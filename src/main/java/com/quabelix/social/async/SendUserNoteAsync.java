/*
 * Sends a note request in the background and hands the parsed reply to a listener. The constructor
 * shows a progress indicator straight away, doInBackground passes the stored request string to
 * GeneralHelper.callWS, and onPostExecute turns the reply into a SendNoteInfo. The indicator stays
 * up from construction until the listener has run.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.SendNoteInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SendUserNoteAsync extends AsyncTask<Void, Void, String> {

    private ActivityIndicator activityIndicator;
    private SendUserNoteListner mSendUserNoteListner;
    private Context mcontext;
    private String requestBody;

    public SendUserNoteAsync(Context context, String requestbody, SendUserNoteListner sendUserNoteListner) {
        mcontext = context;
        requestBody = requestbody;
        mSendUserNoteListner = sendUserNoteListner;
        // The indicator is created and shown here rather than in onPreExecute, so it appears as
        // soon as the task object exists, even if execute is called later or never.
        activityIndicator = new ActivityIndicator(mcontext);
        activityIndicator.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(requestBody);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        SendNoteInfo sendNoteInfo = null;
        // A null or empty reply skips parsing, so the listener receives null rather than an empty
        // SendNoteInfo.
        if (result != null && !result.isEmpty()) {
            try {
                // If the reply is not JSON, this throws before the SendNoteInfo is created, and
                // the listener again gets null.
                JSONObject jsonObject = new JSONObject(result);
                sendNoteInfo = new SendNoteInfo();
                // Each field is copied only when its key is present, so missing keys leave that
                // field unset instead of failing the parse.
                if (jsonObject.has("status"))
                    sendNoteInfo.setStatus(jsonObject.getString("status"));
                if (jsonObject.has("time"))
                    sendNoteInfo.setTime(jsonObject.getString("time"));
                if (jsonObject.has("data"))
                    sendNoteInfo.setNote_data(jsonObject.getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The listener runs before the indicator is dismissed, so any UI it opens appears while
        // the indicator is still showing.
        mSendUserNoteListner.onNoteSent(sendNoteInfo);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
    }

    public interface SendUserNoteListner {
        void onNoteSent(SendNoteInfo sendNoteInfo);
    }
}
