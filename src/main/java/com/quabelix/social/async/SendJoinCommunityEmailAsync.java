/*
 * Sends an email address, with the stored event and logged-in user ids, to the join-community
 * endpoint, and hands the reply to a SendJoinEmailInterface as a SendCommuntiyJoinEmail. The
 * constructor shows an indicator reading "Verifying email address" and fixes the request URL.
 * onPostExecute dismisses the indicator before it parses the reply and calls back.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.SendCommuntiyJoinEmail;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class SendJoinCommunityEmailAsync extends AsyncTask<Void, Void, String> {

    private String emailId;
    private Context mContext;
    private String url;
    private SendJoinEmailInterface mSendJoinEmailInterface;
    private ActivityIndicator activityIndicator;
    private GeneralHelper generalHelper;

    /**
     * The email is sent exactly as given, without trimming, unlike the OTP request.
     */
    public SendJoinCommunityEmailAsync(String email, Context context,SendJoinEmailInterface mSendJoinEmailInterface)
    {
        this.emailId=email;
        this.mContext=context;
        this.mSendJoinEmailInterface=mSendJoinEmailInterface;
        generalHelper=new GeneralHelper(mContext);
        activityIndicator=new ActivityIndicator(mContext);
        activityIndicator.show();

        activityIndicator.setMessageOnProgress("Verifying email address");
        JSONObject jobj=new JSONObject();
        try
        {
            jobj.put("email",emailId);
            jobj.put("event_id",generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jobj.put("user_id",generalHelper.loadPreferences("logged_in_user_id"));


        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        url= UtilityEventApp.URL_FOR_SEND_JOIN_COMMUNITY_EMAIL+ GeneralHelper.uriEncoding(jobj.toString());
    }
    @Override
    protected String doInBackground(Void... params)
    {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);

        // The callback receives null when the reply is null or is not a JSON object. A parsed
        // reply gives an object whose missing status or msg stays unset.
        SendCommuntiyJoinEmail sendCommuntiyJoinEmail=null;
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }

        if(s!=null)
        {
            try
            {
                JSONObject jobj=new JSONObject(s);

                sendCommuntiyJoinEmail=new SendCommuntiyJoinEmail();

                // If getString fails on status, msg is skipped, but the partly filled object is
                // still passed on.
                if (jobj.has("status")){
                    sendCommuntiyJoinEmail.setStatus(jobj.getString("status"));
                }
                if (jobj.has("msg")){
                    sendCommuntiyJoinEmail.setMsg(jobj.getString("msg"));
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        mSendJoinEmailInterface.onCompleteSendEMail(sendCommuntiyJoinEmail);
    }

    public interface SendJoinEmailInterface
    {
        void onCompleteSendEMail(SendCommuntiyJoinEmail emailInfo);
    }
}
