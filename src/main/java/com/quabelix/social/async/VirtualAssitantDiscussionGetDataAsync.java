/*
 * Fetches a single discussion entry in the background and hands it to a caller-supplied callback.
 * The constructor stores the request body and callback and shows an ActivityIndicator at once.
 * doInBackground sends the body through GeneralHelper.callWS on a worker thread. onPostExecute, on
 * the UI thread, turns the reply text into a DiscussionForumInfo. The callback always fires before
 * the indicator is dismissed, and it receives null when there was no reply or the reply was not a
 * JSON object.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualAssitantDiscussionGetDataAsync extends AsyncTask<Void, Void, String> {
    private Context context;
    private String getRequestBody;
    private ActivityIndicator activityIndicator;
    private VirtualAssistantDiscussionDataInterface virtualAssistantDiscussionDataInterface;
    /**
     * The indicator is shown here at construction, not when the task starts, so it stays visible
     * from this point until onPostExecute runs.
     */
    public VirtualAssitantDiscussionGetDataAsync(Context context, String getRequestBody,VirtualAssistantDiscussionDataInterface virtualAssistantDiscussionDataInterface){
        this.context = context;
        this.getRequestBody = getRequestBody;
        this.virtualAssistantDiscussionDataInterface = virtualAssistantDiscussionDataInterface;
        activityIndicator = new ActivityIndicator(context);
        activityIndicator.show();
    }

    @Override
    protected String doInBackground(Void... voids) {
        // The reply text is returned unchanged, so all parsing and the callback run later in
        // onPostExecute on the UI thread.
        return GeneralHelper.callWS(getRequestBody);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Stays null when the reply is null or when the JSONObject constructor throws, for
        // instance on an empty string; past that point it is a non-null object, even if msg is
        // missing.
        DiscussionForumInfo discussionForumInfo = null;
        try {
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                discussionForumInfo = new DiscussionForumInfo();
                if (jsonObject.has("msg")) {
                    discussionForumInfo.setStatus(jsonObject.getString("msg"));
                    // The status check ignores case, so "success" or "SUCCESS" also reach the data
                    // block; any other msg leaves only the status set.
                    if (jsonObject.getString("msg").equalsIgnoreCase("Success")) {
                        if(jsonObject.has("data")) {
                            // getJSONObject throws when data is not an object; the catch below
                            // then lets the object go on with only its status filled.
                            JSONObject jsonData= jsonObject.getJSONObject("data");
                            if(jsonData.has("id")){
                                discussionForumInfo.setDfid(jsonData.getString("id"));
                            }
                            if(jsonData.has("user_id")) {
                                discussionForumInfo.setUser_id(jsonData.getString("user_id"));
                            }
                            if(jsonData.has("firstname")){
                                discussionForumInfo.setFirstname(jsonData.getString("firstname"));
                            }
                            if(jsonData.has("lastname")){
                                discussionForumInfo.setLastname(jsonData.getString("lastname"));
                            }
                            if(jsonData.has("profile_img")){
                                discussionForumInfo.setProfile_img(jsonData.getString("profile_img"));
                            }
                            if(jsonData.has("organization")){
                                discussionForumInfo.setOrganization(jsonData.getString("organization"));
                            }
                            if(jsonData.has("designation")){
                                discussionForumInfo.setDesignation(jsonData.getString("designation"));
                            }
                            if(jsonData.has("aboutme")){
                                discussionForumInfo.setAboutme(jsonData.getString("aboutme"));
                            }
                            if(jsonData.has("linkedin_public_url")){
                                discussionForumInfo.setLinkedin_public_url(jsonData.getString("linkedin_public_url"));
                            }
                            if(jsonData.has("fb_id")){
                                discussionForumInfo.setFb_id(jsonData.getString("fb_id"));
                            }
                            if(jsonData.has("twitter_public_url")){
                                discussionForumInfo.setTwitter_public_url(jsonData.getString("twitter_public_url"));
                            }
                            if(jsonData.has("title")){
                                // The server's title and description land in the question and
                                // detail setters.
                                discussionForumInfo.setDiscussionQuestion(jsonData.getString("title"));
                            }
                            if(jsonData.has("description")){
                                discussionForumInfo.setDiscussionDetail(jsonData.getString("description"));
                            }
                            if(jsonData.has("create_time_mili")){
                                discussionForumInfo.setCreate_time_mili(jsonData.getString("create_time_mili"));
                            }
                            if(jsonData.has("vote_count")){
                                discussionForumInfo.setDiscussionVotes(jsonData.getString("vote_count"));
                            }
                            if(jsonData.has("view_count")){
                                discussionForumInfo.setDiscussionViews(jsonData.getString("view_count"));
                            }
                            if(jsonData.has("comment_count")){
                                discussionForumInfo.setDiscussionComments(jsonData.getString("comment_count"));
                            }
                            // The field vote, distinct from vote_count above, goes to setIsLike.
                            if(jsonData.has("vote")){
                                discussionForumInfo.setIsLike(jsonData.getString("vote"));
                            }
                            if(jsonData.has("is_bookmark")){
                                discussionForumInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Parse failures are only logged; whatever was built so far is still delivered below.
            e.printStackTrace();
        }
        // The callback runs while the indicator is still showing; the indicator is dismissed only
        // after the callback returns.
        virtualAssistantDiscussionDataInterface.getVirtualDiscussionData(discussionForumInfo);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }

    }

    /**
     * Implemented by the caller to receive the parsed discussion; the null cases are those noted
     * where the result variable is declared.
     */
    public interface VirtualAssistantDiscussionDataInterface{
        void getVirtualDiscussionData(DiscussionForumInfo discussionForumInfo);
    }

}
