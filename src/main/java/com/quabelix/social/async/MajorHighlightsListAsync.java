/*
 * Builds the request URL in the constructor, fetches it on a background thread and parses the
 * "data" array on the main thread into MajorHighlightsListBean items. When progress is requested,
 * the dialog is shown from the constructor, so the task must be created on the main thread with a
 * context that can show a dialog. The dialog is closed before parsing starts.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.MajorHighlightsListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the major highlights of the event saved in preferences, from the "major_highlights" web
 * service. The picture is kept as the file name the server sends; the screens put it under
 * URL_MAJOR_HIGHLIGHTS or URL_MAJOR_HIGHLIGHTS_THUMB. Either onLoadAgenda or onFailed is called.
 */
public class MajorHighlightsListAsync extends AsyncTask<Void, Void, String> {

	private static final String URL_FOR_MAJOR_HIGHLIGHTS = UtilityEventApp.WS_URL + "major_highlights?json=";
	/**
	 * Set only when progress is requested and null otherwise, which is why each use is guarded by
	 * mIsProgressVisible.
	 */
	private ActivityIndicator activityIndicator;
	private final String mUrl;
	/**
	 * JSON keys of the reply object and of each item in its array.
	 */
	private final String DATA = "data";
	private final String ID = "id";
	private final String NAME = "name";
	private final String IMG = "img";
	private final String SHORT_DESCRIPTION = "short_description";
	private final String LONG_DESCRIPTION = "long_description";
	private final String HIGHLIGHT_DATE = "highlight_date";
	private OnLoadMajorHighlightsListListener onLoadMajorHighlightsListListener;
	private boolean mIsProgressVisible;

	public MajorHighlightsListAsync(Context context, OnLoadMajorHighlightsListListener listener, boolean isProgressVisible) {
		GeneralHelper generalHelper = new GeneralHelper(context);
		this.mIsProgressVisible = isProgressVisible;
		this.onLoadMajorHighlightsListListener = listener;
		if (mIsProgressVisible) {
			activityIndicator = new ActivityIndicator(context);
			activityIndicator.setCancelable(false);
			activityIndicator.show();
			activityIndicator.setMessageOnProgress("Loading");
		}
		JSONObject jsonObject = new JSONObject();
		try {
			// The event id is read once, at construction; a change after that does not reach this
			// task.
			jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The whole JSON object travels in the query string, encoded by GeneralHelper.uriEncoding.
		this.mUrl = URL_FOR_MAJOR_HIGHLIGHTS + GeneralHelper.uriEncoding(jsonObject.toString());
	}

	@Override
	protected String doInBackground(Void... params) {
		return GeneralHelper.callWS(mUrl);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Closed before parsing, so a failed parse still clears the dialog.
		if (mIsProgressVisible)
			activityIndicator.cancel();
		ArrayList<MajorHighlightsListBean> highlights = new ArrayList<MajorHighlightsListBean>();
		try {
			// A null reply, a reply that is not valid JSON or an object without "data" all fall
			// through to onFailed.
			if (result != null && GeneralHelper.isJSONValid(result)) {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.has(DATA)) {
					JSONArray jsonArray = jsonObject.getJSONArray(DATA);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jObject = jsonArray.getJSONObject(i);
						MajorHighlightsListBean item = new MajorHighlightsListBean();
						// Each field is copied only when its key is present; absent keys leave the
						// bean's default. Items keep the server's order.
						if (jObject.has(ID))
							item.setId(jObject.getString(ID));
						if (jObject.has(NAME))
							item.setName(jObject.getString(NAME));
						if (jObject.has(IMG))
							item.setImg(jObject.getString(IMG));
						if (jObject.has(SHORT_DESCRIPTION))
							item.setShortDescription(jObject.getString(SHORT_DESCRIPTION));
						if (jObject.has(LONG_DESCRIPTION))
							item.setLongDescription(jObject.getString(LONG_DESCRIPTION));
						if (jObject.has(HIGHLIGHT_DATE))
							item.setHighlightDate(jObject.getString(HIGHLIGHT_DATE));
						highlights.add(item);
					}
					// An empty list is handed on too: the screen shows its no-data view for it.
					onLoadMajorHighlightsListListener.onLoadAgenda(highlights);
					return;
				}
			}
			onLoadMajorHighlightsListListener.onFailed();
		} catch (JSONException e) {
			e.printStackTrace();
			onLoadMajorHighlightsListListener.onFailed();
		}
	}

	public interface OnLoadMajorHighlightsListListener {
		/**
		 * Called on the main thread with the items in reply order.
		 */
		public void onLoadAgenda(ArrayList<MajorHighlightsListBean> highlightsListBeen);

		public void onFailed();
	}
}
