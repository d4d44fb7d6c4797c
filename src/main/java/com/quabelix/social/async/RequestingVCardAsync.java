/*
 * Asks the server, for the logged-in user and the stored event, about a target user's vCard, and
 * passes the reply's msg and data strings to a RequestVCardInterface. The constructor shows a
 * progress indicator and fixes the request URL. doInBackground only makes the web-service call.
 * onPostExecute parses the reply, calls the callback, and then dismisses the indicator.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestingVCardAsync extends AsyncTask<String, String, String>
{
    private Activity activity;
    private String target_id;
    private GeneralHelper generalHelper;
    private ActivityIndicator activityIndicator;
    private RequestVCardInterface requestVCardInterface;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private String url,user_id;

    /**
     * Every request value is read here, so preference changes made after construction do not alter
     * the request. The indicator is already showing before execute is called.
     */
    public RequestingVCardAsync(Activity activity,String target_id,RequestVCardInterface requestVCardInterface)
    {
        this.activity=activity;
        this.target_id=target_id;
        this.requestVCardInterface=requestVCardInterface;

        generalHelper = new GeneralHelper(activity);

        activityIndicator=new ActivityIndicator(activity);
        activityIndicator.show();

        JSONObject jsonObject=new JSONObject();
        try
        {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("target_id", target_id);
            jsonObject.put("event_id",generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The whole JSON body is URI-encoded and appended to the base URL, so the request carries
        // its data in the URL itself.
        url = UtilityEventApp.URL_TO_REQUEST_VCARD + GeneralHelper.uriEncoding(jsonObject.toString());

    }

    @Override
    protected String doInBackground(String... strings)
    {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);
        // The empty defaults mean the callback always gets two non-null strings, even when the
        // reply is null, empty or unparseable, or lacks either key.
        String msg="";
        String data="";
        if(result != null && !result.isEmpty())
        {

            try
            {
                JSONObject jobj = new JSONObject(result);
                if(jobj.has("msg"))
                {
                    msg = jobj.getString("msg");
                }

                if(jobj.has("data"))
                {
                    data = jobj.getString("data");
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // The callback runs while the indicator is still showing; it is dismissed only afterwards.
        requestVCardInterface.requestVCardData(msg,data);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
    }


    public interface RequestVCardInterface
    {
        void requestVCardData(String message,String Data);
    }
}
