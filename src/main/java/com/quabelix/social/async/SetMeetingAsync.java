/*
 * Posts meeting parameters to a caller-supplied URL off the main thread and returns the server's
 * status and message to a callback. The name/value pairs and URL are stored by the constructor,
 * sent through GeneralHelper.setMeeting in doInBackground, and parsed in onPostExecute.
 */
package com.quabelix.social.async;

import android.os.AsyncTask;

import com.zenbetra.social.been.SetMeetingInfo;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class SetMeetingAsync extends AsyncTask<Void, Void, String> {

    private SetMeetingInterface setMeetingInterface;
    private ArrayList<NameValuePair> mNameValuePairs;
    private String mUrl;

    public SetMeetingAsync(String url, ArrayList<NameValuePair> nameValuePair, SetMeetingInterface mSetMeetingInterface) {
        mNameValuePairs = nameValuePair;
        setMeetingInterface = mSetMeetingInterface;
        mUrl = url;
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.setMeeting(mNameValuePairs, mUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        SetMeetingInfo setMeetingInfo = null;
        // The callback gets null when the reply is null or empty, or when parsing throws, because
        // any exception is caught and setMeetingInfo is only assigned after the JSON parses.
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonLoginObject = new JSONObject(result);
                setMeetingInfo = new SetMeetingInfo();
                if (jsonLoginObject.has("status"))
                    setMeetingInfo.setStatus(jsonLoginObject.getString("status"));
                // The server's "msg" key is mapped to the message field, and a missing key leaves
                // that field unset.
                if (jsonLoginObject.has("msg"))
                    setMeetingInfo.setMessage(jsonLoginObject.getString("msg"));
                System.out.println("status = " + setMeetingInfo.getStatus());
                System.out.println("message = " + setMeetingInfo.getMessage());
            } catch (Exception e) {
            }
        }
        // This always runs on the main thread, once per execution, whatever the reply was.
        setMeetingInterface.getMeetingResponse(setMeetingInfo);
    }

    public interface SetMeetingInterface {
        void getMeetingResponse(SetMeetingInfo setMeetingInfo);
    }
}
