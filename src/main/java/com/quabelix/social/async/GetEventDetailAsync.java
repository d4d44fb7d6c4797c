/*
 * Fetches event details, stores the data object in the local database and hands a ResuiltInfoItem
 * carrying the parsed event info to an EventDetailInterface. The constructor shows the indicator
 * only when InternetReachability reports a connection. doInBackground calls the web service with
 * requestBody as given. onPostExecute parses and saves the data, calls back, and closes the
 * indicator.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.ws_helper.EventDetailHelper;

import org.json.JSONObject;

public class GetEventDetailAsync extends AsyncTask<Void, Void, String> {
	private EventDetailHelper eventDetailHelper;
	private EventDetailInterface eventDetailInterface;
	private String url;
	private String DATA = "data";
	/**
	 * Passed to callWS unchanged as the whole request string, the same way the other tasks pass
	 * their built URLs.
	 */
	private String requestBody;
	private ActivityIndicator activityIndicator;
	private DataBaseHelper dataBaseHelper;

	public GetEventDetailAsync(Context context, EventDetailInterface mEventDetailInterface,
			String requestBody) {
		this.eventDetailHelper = new EventDetailHelper(context);
		this.eventDetailInterface = mEventDetailInterface;
		this.requestBody = requestBody;
		activityIndicator = new ActivityIndicator(context);
		dataBaseHelper = new DataBaseHelper(context);
		// Without a connection the indicator is never shown, and the isShowing check in
		// onPostExecute then skips dismissing it.
		if (InternetReachability.hasConnection(context)) {
			activityIndicator.show();
		}else{
			activityIndicator.dismiss();
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return GeneralHelper.callWS(requestBody);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		ResuiltInfoItem resuiltInfoItem = new ResuiltInfoItem();
		// A null result skips the callback entirely. A non-null result always reaches
		// onGettingDetail, with event info set only when status is "Success" and data is present;
		// otherwise the item stays empty.
		if (result != null) {
			if (GeneralHelper.isJSONValid(result)) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.has("status")) {
						if (jsonObject.getString("status").equals("Success")) {
							if (jsonObject.has(DATA)) {
								JSONObject jsonData = jsonObject.getJSONObject(DATA);
								// The raw data object is saved before it is parsed, so it is
								// stored even if parceAndGetEventInfo throws.
								dataBaseHelper.insertEventDetailJson(jsonData);
								resuiltInfoItem.setEventInfo(eventDetailHelper.parceAndGetEventInfo(jsonData));
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			eventDetailInterface.onGettingDetail(resuiltInfoItem);
		}
		if (activityIndicator.isShowing()) {
			activityIndicator.dismiss();
		}     
	}
	
	
	/**
	 * Called on the UI thread, before the indicator is dismissed.
	 */
	public interface EventDetailInterface{
		public void onGettingDetail(ResuiltInfoItem resuiltInfoItem);
	}
}
