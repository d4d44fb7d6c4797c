/*
 * Fetches the press clippings for the saved event and reports them through
 * OnLoadPressClippingsListListener. The constructor builds the request URL from the stored event
 * id and can show a progress indicator. doInBackground passes the URL to GeneralHelper.callWS.
 * onPostExecute cancels the indicator, parses the data array into PressClippingsListBean items and
 * then calls either onLoadAgenda or onFailed.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.PressClippingsListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PressClippingsListAsync extends AsyncTask<Void, Void, String> {

	private Context mContext;
	private ActivityIndicator activityIndicator;
	private final String mUrl;
	/**
	 * JSON keys read from the reply's data array and from each of its elements.
	 */
	private final String DATA = "data";
	private final String ID = "id";
	private final String NAME = "name";
	private final String IMG = "img";
	private final String SHORT_DESCRIPTION = "short_description";
	private final String LONG_DESCRIPTION = "long_description";
	private final String HIGHLIGHT_DATE = "highlight_date";
	private OnLoadPressClippingsListListener onLoadPressClippingsListListener;
	/**
	 * When false, activityIndicator is never created, so every use of it is guarded by this same
	 * flag.
	 */
	private boolean mIsProgressVisible;
	private GeneralHelper generalHelper;

	public PressClippingsListAsync(Context context, OnLoadPressClippingsListListener onLoadAgendaListener, boolean isProgressVisible) {
		this.mContext = context;
		generalHelper = new GeneralHelper(mContext);
		this.mIsProgressVisible = isProgressVisible;
		this.onLoadPressClippingsListListener = onLoadAgendaListener;
		if (mIsProgressVisible) {
			activityIndicator = new ActivityIndicator(context);
			activityIndicator.setCancelable(false);
			activityIndicator.show();
			activityIndicator.setMessageOnProgress("Loading");
		}
		JSONObject jsonObject = new JSONObject();
		try {
			// The request payload is {"event_id": saved preference}, URL-encoded and appended to
			// URL_FOR_PRESS_CLIPPING; if put throws, the payload is {} and the URL is still built.
			jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.mUrl = UtilityEventApp.URL_FOR_PRESS_CLIPPING + GeneralHelper.uriEncoding(jsonObject.toString());
		System.out.println("Final  Url===> " + mUrl);
	}

	@Override
	protected String doInBackground(Void... params) {
		// Any exception from the call is swallowed and leaves null, which onPostExecute reports
		// through onFailed.
		String url_result = null;
		try {
			url_result = GeneralHelper.callWS(mUrl);
		} catch (Exception e) {
		}
		return url_result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		System.out.println("Result of Agenda===> " + result);
		if (mIsProgressVisible)
			activityIndicator.cancel();
		ArrayList<PressClippingsListBean> mArrayListHighLights = new ArrayList<PressClippingsListBean>();
		// When parsing succeeds, exactly one listener method runs: onLoadAgenda for a non-empty
		// data array, and onFailed for a null or invalid reply, a missing data key or an empty
		// array. An exception while reading elements is printed, and then neither method runs.
		try {
			if (result != null) {
				if (GeneralHelper.isJSONValid(result)) {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject != null) {
						if (jsonObject.has(DATA)) {
							JSONArray jsonArray = jsonObject.getJSONArray(DATA);
							if (jsonArray != null) {
								if (jsonArray.length() != 0) {
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jObject = jsonArray.getJSONObject(i);
										PressClippingsListBean item = new PressClippingsListBean();
										if (jObject.has(ID)) {
											item.setId(jObject.getString(ID));
										}
										if (jObject.has(NAME)) {
											item.setName(jObject.getString(NAME));
										}
										if (jObject.has(IMG)) {
											// The image value becomes a full address by prefixing
											// URL_PRESS_CLIPPING_THUMB; a missing img leaves the
											// bean's image unset.
											item.setImg(UtilityEventApp.URL_PRESS_CLIPPING_THUMB + jObject.getString(IMG));
										}
										if (jObject.has(SHORT_DESCRIPTION)) {
											item.setShortDescription(jObject.getString(SHORT_DESCRIPTION));
										}
										if (jObject.has(LONG_DESCRIPTION)) {
											item.setLongDescription(jObject.getString(LONG_DESCRIPTION));
										}
										if (jObject.has(HIGHLIGHT_DATE)) {
											item.setHighlightDate(jObject.getString(HIGHLIGHT_DATE));
										}
										// Each element becomes one item in array order, so a data
										// array of three objects yields a list of three, even when
										// some keys are absent.
										mArrayListHighLights.add(item);
									}
									onLoadPressClippingsListListener.onLoadAgenda(mArrayListHighLights);
								} else
									onLoadPressClippingsListListener.onFailed();

							} else
								onLoadPressClippingsListListener.onFailed();
						} else
							onLoadPressClippingsListListener.onFailed();
					} else
						onLoadPressClippingsListListener.onFailed();
				} else
					onLoadPressClippingsListListener.onFailed();
			} else
				onLoadPressClippingsListListener.onFailed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * onLoadAgenda always receives a non-empty list, while onFailed carries no detail about which
	 * check failed.
	 */
	public interface OnLoadPressClippingsListListener {
		public void onLoadAgenda(ArrayList<PressClippingsListBean> mArrayListHighLights);

		public void onFailed();
	}
}
