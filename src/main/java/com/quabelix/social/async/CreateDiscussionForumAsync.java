/*
 * Sends discussion form fields to a given URL and passes the reply's status and message to a
 * CreateDiscussionInterface callback. No progress indicator is involved. doInBackground posts the
 * name-value pairs through GeneralHelper.createDiscussionForum. onPostExecute builds a
 * CreateDiscussionForumInfo from the JSON reply and calls back on every path.
 */
package com.quabelix.social.async;

import android.os.AsyncTask;

import com.zenbetra.social.been.CreateDiscussionForumInfo;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class CreateDiscussionForumAsync extends AsyncTask<Void, Void, String> {

    private String mUrl;
    private ArrayList<NameValuePair> mNameValuePairs;
    private CreateDiscussionInterface mCreateDiscussionInterface;

    public CreateDiscussionForumAsync(String url, ArrayList<NameValuePair> nameValuePair, CreateDiscussionInterface createDiscussionInterface) {
        mUrl = url;
        mNameValuePairs = nameValuePair;
        mCreateDiscussionInterface = createDiscussionInterface;
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.createDiscussionForum(mNameValuePairs, mUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Delivered as null when the response is null or empty or fails to parse as JSON.
        CreateDiscussionForumInfo createDiscussionForumInfo = null;
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonLoginObject = new JSONObject(result);
                createDiscussionForumInfo = new CreateDiscussionForumInfo();

                if (jsonLoginObject.has("status")) {
                    // Unlike ConductPollAsync, any status value is stored, not only Success, so
                    // the listener must check its value itself.
                    createDiscussionForumInfo.setStatus(jsonLoginObject.getString("status"));
                }
                if (jsonLoginObject.has("msg")) {
                    createDiscussionForumInfo.setMessage(jsonLoginObject.getString("msg"));
                }

                System.out.println("status = " + createDiscussionForumInfo.getStatus());
                System.out.println("message = " + createDiscussionForumInfo.getMessage());

            } catch (Exception e) {
            }
        }
        // Called on every path, so a failed request reaches the listener as a null argument rather
        // than as no call.
        mCreateDiscussionInterface.getResponseDiscussion(createDiscussionForumInfo);
    }

    public interface CreateDiscussionInterface {
        void getResponseDiscussion(CreateDiscussionForumInfo createDiscussionForumInfo);
    }
}
