/*
 * Posts caller-supplied form pairs to a caller-supplied url and passes the parsed status and msg
 * to a listener. A progress indicator shows from construction until the reply arrives.
 * doInBackground sends the post through GeneralHelper.virtualAssistantPost. onPostExecute builds a
 * VirtualAssistantPostInfo, dismisses the indicator and then calls the listener.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.VirtualAssistantPostInfo;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class VirtualAssistantPostFirstCallAsync extends AsyncTask<Void, Void, String> {

	private VirtualAssistantPostInterface mVirtualAssistantPostInterface;
	private Activity activity;
	private ActivityIndicator activityIndicator;
	private ArrayList<NameValuePair> mNameValuePairs;
	private String mUrl;

	public interface VirtualAssistantPostInterface{
		void getResponseVirtualAssistant(VirtualAssistantPostInfo virtualAssistantPostInfo);
	}

	public VirtualAssistantPostFirstCallAsync(Activity activity,String url,ArrayList<NameValuePair> mNameValuePairs,VirtualAssistantPostInterface mVirtualAssistantPostInterface) {
		this.activity = activity;
		this.mUrl = url;
		this.mNameValuePairs = mNameValuePairs;
		this.mVirtualAssistantPostInterface = mVirtualAssistantPostInterface;
		activityIndicator = new ActivityIndicator(activity);
		activityIndicator.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		return GeneralHelper.virtualAssistantPost(mNameValuePairs, mUrl);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		VirtualAssistantPostInfo virtualAssistantPostInfo = null;
		// A null or empty reply leaves the info null for the listener.
		if (result != null && !result.isEmpty()) {
			try {
				// Any exception is swallowed; one thrown after the info object is created passes
				// that partly filled object to the listener.
				JSONObject jsonLoginObject = new JSONObject(result);
				virtualAssistantPostInfo = new VirtualAssistantPostInfo();
				if (jsonLoginObject.has("status")) {
					virtualAssistantPostInfo.setStatus(jsonLoginObject.getString("status"));
				} 
				if (jsonLoginObject.has("msg")) {
					virtualAssistantPostInfo.setMessage(jsonLoginObject.getString("msg"));
				}

				System.out.println("status = "+virtualAssistantPostInfo.getStatus());
				System.out.println("message = "+virtualAssistantPostInfo.getMessage());
			} catch (Exception e) {
			}
		}
		// The indicator is dismissed before the listener runs, so the listener sees no indicator
		// left from this task.
		if (activityIndicator.isShowing()) {
			activityIndicator.dismiss();
		}
		mVirtualAssistantPostInterface.getResponseVirtualAssistant(virtualAssistantPostInfo);
	}


}
