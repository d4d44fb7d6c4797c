/*
 * Submits a join-community code, together with the trimmed email and the stored event and user
 * ids, and passes the server's status and msg to a SendJoinOTPInterface as a SendCommuntiyJoinOTP.
 * The constructor shows a plain indicator and fixes the request URL. doInBackground makes the
 * call, and onPostExecute dismisses the indicator before it calls back.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.SendCommuntiyJoinOTP;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class SendJoinCommunityOTPAsync extends AsyncTask<Void, Void, String> {

    private String emailId;
    private Context mContext;
    private String url;
    private SendJoinOTPInterface mSendJoinOTPInterface;
    private ActivityIndicator activityIndicator;
    private GeneralHelper generalHelper;

    /**
     * codeOTP is placed in the request unchanged as the code field. The URL is built only once,
     * here.
     */
    public SendJoinCommunityOTPAsync(String email, Context context,SendJoinOTPInterface mSendJoinOTPInterface,String codeOTP)
    {
        this.emailId=email;
        this.mContext=context;
        this.mSendJoinOTPInterface=mSendJoinOTPInterface;
        generalHelper=new GeneralHelper(mContext);
        activityIndicator=new ActivityIndicator(mContext);
        activityIndicator.show();

        JSONObject jobj=new JSONObject();
        try
        {
            // Only the email is trimmed, so surrounding spaces never reach the server.
            jobj.put("email",emailId.trim());
            jobj.put("event_id",generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jobj.put("user_id",generalHelper.loadPreferences("logged_in_user_id"));
            jobj.put("code",codeOTP);


        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        url= UtilityEventApp.URL_FOR_SEND_JOIN_COMMUNITY_OTP+ GeneralHelper.uriEncoding(jobj.toString());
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

        // The callback receives null when the reply is null or is not a JSON object; otherwise it
        // receives an object with whichever of status and msg were present.
        SendCommuntiyJoinOTP sendCommuntiyJoinOTP=null;
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }

        if(s!=null)
        {
            try
            {
                JSONObject jobj=new JSONObject(s);

                sendCommuntiyJoinOTP=new SendCommuntiyJoinOTP();

                if (jobj.has("status")){
                    sendCommuntiyJoinOTP.setStatus(jobj.getString("status"));
                }
                if (jobj.has("msg")){
                    sendCommuntiyJoinOTP.setMsg(jobj.getString("msg"));
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        mSendJoinOTPInterface.onCompleteSendEMail(sendCommuntiyJoinOTP);
    }

    public interface SendJoinOTPInterface
    {
        void onCompleteSendEMail(SendCommuntiyJoinOTP emailInfo);
    }
}
