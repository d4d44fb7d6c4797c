/*
 * Fetches one poll in the background and passes the parsed PollInfo, including its answer options,
 * to a callback. The constructor shows an ActivityIndicator, doInBackground sends the request body
 * through GeneralHelper.callWS, and onPostExecute parses the reply on the UI thread. The answer
 * options arrive as Base64 text holding a JSON array. Each element is turned into a PollAnswerInfo
 * by parcePollAnswers before the remaining poll fields are read. The callback is called before the
 * indicator is dismissed.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.PollAnswerInfo;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VirtualAssitantPollGetDataAsync extends AsyncTask<Void, Void, String> {
    private Context context;
    private String mRequestBody;
    private ActivityIndicator activityIndicator;
    private VirtualAssistantPollDataInterface virtualAssistantPollDataInterface;
    public VirtualAssitantPollGetDataAsync(Context context, String mRequestBody,VirtualAssistantPollDataInterface virtualAssistantPollDataInterface){
        this.context = context;
        this.mRequestBody = mRequestBody;
        this.virtualAssistantPollDataInterface = virtualAssistantPollDataInterface;
        activityIndicator = new ActivityIndicator(context);
        activityIndicator.show();
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Returns the reply unchanged so that all parsing runs in onPostExecute.
        return GeneralHelper.callWS(mRequestBody);
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null when the reply is null, empty or not a JSON object; otherwise a PollInfo that may
        // be only partly filled if parsing stops part way.
        PollInfo pollInfo = null;
        // This check sits outside the try; null and empty replies skip parsing entirely and leave
        // pollInfo null.
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                pollInfo = new PollInfo();
                if (jsonObject.has("msg")) {
                    pollInfo.setStatus(jsonObject.getString("msg"));
                    // Matched ignoring case; any other msg leaves only the status set.
                    if (jsonObject.getString("msg").equalsIgnoreCase("Success")){
                        if(jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            if (jsonData.has("poll_id"))
                                pollInfo.setPoll_id(jsonData.getString("poll_id"));
                            if (jsonData.has("user_id"))
                                pollInfo.setUser_id(jsonData.getString("user_id"));
                            if (jsonData.has("firstname"))
                                pollInfo.setFirstname(jsonData.getString("firstname"));
                            if (jsonData.has("lastname"))
                                pollInfo.setLastname(jsonData.getString("lastname"));
                            if (jsonData.has("profile_img"))
                                pollInfo.setProfile_img(jsonData.getString("profile_img"));
                            if (jsonData.has("aboutme"))
                                pollInfo.setAboutme(jsonData.getString("aboutme"));
                            if (jsonData.has("linkedin_public_url"))
                                pollInfo.setLinkedin_public_url(jsonData.getString("linkedin_public_url"));
                            if (jsonData.has("fb_id"))
                                pollInfo.setFb_id(jsonData.getString("fb_id"));
                            if (jsonData.has("twitter_public_url"))
                                pollInfo.setTwitter_public_url(jsonData.getString("twitter_public_url"));
                            if (jsonData.has("create_time_mili"))
                                pollInfo.setCreate_time_mili(jsonData.getString("create_time_mili"));
                            if (jsonData.has("organization"))
                                pollInfo.setOrganization(jsonData.getString("organization"));
                            if (jsonData.has("designation"))
                                pollInfo.setDesignation(jsonData.getString("designation"));
                            if (jsonData.has("question"))
                                pollInfo.setQuestion(jsonData.getString("question"));
                            if (jsonData.has("instruction"))
                                pollInfo.setInstruction(jsonData.getString("instruction"));
                            if (jsonData.has("poll_type"))
                                pollInfo.setPoll_type(jsonData.getString("poll_type"));
                            // Fields are read in source order, so a failure while handling answer
                            // throws to the outer catch and skips vote_count through is_bookmark
                            // below.
                            if (jsonData.has("answer")) {
                                String stringAnswer = jsonData.getString("answer");
                                String answer="";
                                byte[] dataFirst;
                                try {
                                    // Malformed Base64 raises IllegalArgumentException, which is
                                    // caught just below together with
                                    // UnsupportedEncodingException, so answer keeps its empty
                                    // initial value.
                                    dataFirst = Base64.decode(stringAnswer, Base64.DEFAULT);
                                    answer = new String(dataFirst, "UTF-8");
                                    System.out.println(answer);
                                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                                // When decoding failed, answer is empty and new JSONArray("")
                                // throws JSONException, which the outer catch handles. Example: if
                                // answer decodes to
                                // [{"id":"1","val":"Yes"},{"id":"2","val":"No"}], the loop runs
                                // twice and setPollAnsInfo is called once for each option, in
                                // array order.
                                JSONArray jsonArray2 = new JSONArray(answer);
                                for (int j = 0; j <jsonArray2.length() ; j++) {
                                    // getJSONObject throws if an element is not an object, which
                                    // ends the loop and the rest of the parse.
                                    JSONObject jsonAns = jsonArray2.getJSONObject(j);
                                    // parcePollAnswers returns null instead of throwing, so null
                                    // may be passed here.
                                    pollInfo.setPollAnsInfo(parcePollAnswers(jsonAns));
                                }
                            }

                            if (jsonData.has("vote_count"))
                                pollInfo.setVote_count(jsonData.getString("vote_count"));
                            if (jsonData.has("start_time"))
                                pollInfo.setStart_time(jsonData.getString("start_time"));
                            if (jsonData.has("end_time"))
                                pollInfo.setEnd_time(jsonData.getString("end_time"));
                            if (jsonData.has("did_vote"))
                                pollInfo.setDid_vote(jsonData.getString("did_vote"));
                            // totalAnswers is stored as sent and is not checked against the number
                            // of decoded options.
                            if (jsonData.has("totalAnswers"))
                                pollInfo.setTotalAnswers(jsonData.getString("totalAnswers"));
                            if (jsonData.has("is_bookmark"))
                                pollInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
                        }
                    }
                }
            } catch (JSONException e) {
                // Parse failures are only logged; the partly filled pollInfo is still delivered
                // below.
                e.printStackTrace();
            }
        }
        // The callback runs while the indicator is still showing; the indicator is dismissed
        // afterwards.
        virtualAssistantPollDataInterface.getVirtualPollData(pollInfo);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
    }

    /**
     * Builds one PollAnswerInfo from an answer element, copying each of the nine keys that is
     * present to its setter. Any exception discards the partly built object, and the method
     * returns null instead.
     */
    public PollAnswerInfo parcePollAnswers(JSONObject jobj) {
        PollAnswerInfo pollAnswerInfo = null;
        try {
            pollAnswerInfo = new PollAnswerInfo();

            if (jobj.has("type"))
                pollAnswerInfo.setType(jobj.getString("type"));

            if (jobj.has("others"))
                pollAnswerInfo.setOthersOption(jobj.getString("others"));

            if (jobj.has("others_result"))
                pollAnswerInfo.setOthers_results(jobj.getString("others_result"));

            if (jobj.has("others_responded"))
                pollAnswerInfo.setOthers_responded(jobj.getString("others_responded"));

            if (jobj.has("others_response"))
                pollAnswerInfo.setOthers_response(jobj.getString("others_response"));

            if (jobj.has("id"))
                pollAnswerInfo.setIdAns(jobj.getString("id"));

            if (jobj.has("val"))
                pollAnswerInfo.setValAns(jobj.getString("val"));

            if (jobj.has("result"))
                pollAnswerInfo.setResult(jobj.getString("result"));

            if (jobj.has("responded"))
                pollAnswerInfo.setResponded(jobj.getString("responded"));

        } catch (Exception e) {
            // Setting null here means callers never receive a half-filled answer object.
            pollAnswerInfo = null;
        }
        return pollAnswerInfo;
    }
    /**
     * Callback for the poll result; the argument may be null when there is no reply or it does not
     * parse.
     */
    public interface VirtualAssistantPollDataInterface{
        void getVirtualPollData(PollInfo pollInfo);
    }

}
