/*
 * Fetches the FAQ list for the event id stored in preferences and hands it to a FaqInterface
 * callback. The constructor builds the request URL and shows an ActivityIndicator straight away.
 * doInBackground makes the web-service call off the UI thread. onPostExecute closes the indicator,
 * turns each element of the data array into a bean through FaqHelper, and reports the outcome
 * through onGetData or onFailRequested.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.FaqBeen;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.FaqHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqListAsync extends AsyncTask<Void, Void, String> {
	private static final String DATA = "data";
	private static final String EVENT_ID = "event_id";
	private Context mContext;
	/**
	 * Set once in the constructor and read only by doInBackground, so the request is fixed when
	 * the task is created.
	 */
	private String mStrinUrlWithPara = "";
	private GeneralHelper generalHelper;
	private ActivityIndicator activityIndicator;
	private FaqInterface faqInterface;

	public FaqListAsync(Context context, FaqInterface faqInterface) {
		JSONObject jsonObject = new JSONObject();
		mContext = context;
		generalHelper = new GeneralHelper(this.mContext);
		activityIndicator = new ActivityIndicator(context);
		// The indicator shows while the task is being constructed, before execute is called, and
		// stays up until onPostExecute closes it.
		activityIndicator.show();
		this.faqInterface = faqInterface;
		try {
			jsonObject.put(EVENT_ID, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If the put above fails, the object stays empty and the URL still carries an encoded {},
		// so the request is sent anyway.
		mStrinUrlWithPara = UtilityEventApp.URL_FOR_GET_FAQ + "?Faq_request="
				+ GeneralHelper.uriEncoding(jsonObject.toString());
	}

	@Override
	protected String doInBackground(Void... params) {
		String response = null;
		try {
			// Any exception from the call is dropped and leaves response null, which onPostExecute
			// reports through onFailRequested.
			response = GeneralHelper.callWS(mStrinUrlWithPara);
		} catch (Exception e) {
		}
		return response;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		try {
			// Closing the indicator has its own try, so a failure here cannot keep the callbacks
			// below from running.
			if (activityIndicator != null && activityIndicator.isShowing()) {
				activityIndicator.dismiss();
			}
		} catch (Exception e) {
		}
		try {
			// A response whose status is not exactly "Success", or that has no data key, reports
			// failure through onFailRequested.
			if (result != null) {
				if (GeneralHelper.isJSONValid(result)) {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.has("status")) {
						if (jsonObject.getString("status").equals("Success")) {
							if (jsonObject.has(DATA)) {
								ArrayList<FaqBeen> mArrayListFaqBeen = new ArrayList<FaqBeen>();
								JSONArray jsonArray = jsonObject.getJSONArray(DATA);
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObjResultItemInfo = jsonArray.getJSONObject(i);
									// A new FaqHelper parses each element, and the list keeps the
									// array's order; an empty data array still reaches onGetData
									// with an empty list.
									FaqHelper faqHelper = new FaqHelper(mContext);
									mArrayListFaqBeen.add(faqHelper.parseJsonFaqBeen(jsonObjResultItemInfo));
								}
								faqInterface.onGetData(mArrayListFaqBeen);
							} else {
								faqInterface.onFailRequested();
							}
						} else {
							faqInterface.onFailRequested();
						}
					} else {
						faqInterface.onFailRequested();
					}
				} else {
					faqInterface.onFailRequested();
					AppUtill.showLog("Data No valid Json");
				}
			} else {
				faqInterface.onFailRequested();
				AppUtill.showLog("Data Null");
			}
		} catch (Exception e) {
			e.printStackTrace();
			faqInterface.onFailRequested();
		}
	}

	/**
	 * Both methods are called on the UI thread from onPostExecute.
	 */
	public interface FaqInterface {
		public void onGetData(List<FaqBeen> faqBeen);

		public void onFailRequested();
	}
}
