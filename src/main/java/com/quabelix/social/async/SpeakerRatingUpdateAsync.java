/*
 * Sends a rating update for one speaker in the background and only reports a failure, as a long
 * toast. The constructor encodes a JSON object holding just the speaker id onto the update
 * endpoint, and onPostExecute checks the reply's status.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeakerRatingUpdateAsync extends AsyncTask<Void, Void, String> {

    private Context mContext;
    private String url;
    private OnLoadRatingUpadateSendListioner mOnLoadRatingSendListioner;

    public SpeakerRatingUpdateAsync(Context context, String speaker_id) {
        mContext = context;
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the speaker id is sent here, with no event, user or rating value.
            jsonObject.put("speaker_id", speaker_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = UtilityEventApp.URL_FOR_SPEAKER_RATING_UPDATE + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null or empty reply, a parse error, or a reply with no status key shows nothing. The
        // toast appears only when a status is present and is not Success, compared without case.
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("status")) {
                    if (!jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        Toast.makeText(mContext, "Error while rating", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnLoadRatingUpadateSendListioner {
        void onSuccessfull(String message);

        void onFailed();
    }
}
