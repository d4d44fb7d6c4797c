/*
 * Loads the gallery videos for the stored event and delivers them to an
 * OnLoadGalleryVideoListListener as GalleryVideoListBean objects, each holding a group name, video
 * image and video URL. The constructor encodes the event id into the URL and, when asked, shows a
 * non-cancelable loading dialog. doInBackground performs the web-service call. onPostExecute
 * cancels the dialog, builds one bean per element of the data array, and calls onLoadAgenda with
 * the list or onFailed.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.GalleryVideoListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryVideoListAsync extends AsyncTask<Void, Void, String> {
	private Context mContext;
	private GeneralHelper generalHelper;
	private ActivityIndicator activityIndicator;

	/**
	 * Base video URL followed by the encoded event_id object; it stays final, so each task
	 * instance makes one fixed request.
	 */
	private final String mUrl;
	private final String DATA = "data";
	private final String GROUP_NAME = "group_name";
	private final String VIDEO_URL = "video_url";
	private final String VIDEO_IMG = "video_img";
	/**
	 * Decides whether activityIndicator is created here and whether onPostExecute cancels it; when
	 * false the indicator remains null.
	 */
	private boolean mIsProgressVisible;
	private OnLoadGalleryVideoListListener onLoadGalleryVideoListListener;

	public GalleryVideoListAsync(Context context, OnLoadGalleryVideoListListener onLoadGalleryVideoListListener,
			boolean isProgressVisible) {
		this.mContext = context;
		this.mIsProgressVisible = isProgressVisible;
		this.onLoadGalleryVideoListListener = onLoadGalleryVideoListListener;
		generalHelper = new GeneralHelper(mContext);
	
		if (mIsProgressVisible == true) {
			activityIndicator = new ActivityIndicator(context);
			activityIndicator.setCancelable(false);
			activityIndicator.show();
			activityIndicator.setMessageOnProgress("Loading");
		}

		JSONObject jsonObject = new JSONObject();
		try {

			// A failure here is only printed, so the URL then carries an encoded {} with no event
			// id.
			jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mUrl = UtilityEventApp.URL_FOR_GET_VIDEO + GeneralHelper.uriEncoding(jsonObject.toString());
		System.out.println("Final  Url===> " + mUrl);
	}

	@Override
	protected String doInBackground(Void... params) {
		String response = null;
		try {
			// Any exception from the call is dropped and leaves response null, which ends in
			// onFailed.
			response = GeneralHelper.callWS(mUrl);
		} catch (Exception e) {
		}
		return response;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		System.out.println("Result of Agenda===> " + result);
		if (mIsProgressVisible == true) {
			activityIndicator.cancel();
		}

		// Filled only on the success path; each run starts with a new, empty list.
		ArrayList<GalleryVideoListBean> mArrayListGallery = new ArrayList<GalleryVideoListBean>();
		
		try {
			if (result != null) {
				if (GeneralHelper.isJSONValid(result)) {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject != null) {
						if (jsonObject.has(DATA)) {
							JSONArray jsonArray = jsonObject.getJSONArray(DATA);
							if (jsonArray != null) {
								// A present but empty data array is reported through onFailed, so
								// onLoadAgenda is only reached with at least one video.
								if (jsonArray.length() != 0) {
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jObject = jsonArray.getJSONObject(i);
										GalleryVideoListBean item = new GalleryVideoListBean();
										// Each key is read only if present; an element with just
										// video_url gives a bean whose group name and image stay
										// unset.
										if (jObject.has(GROUP_NAME)) {
											item.setGroupName(jObject.getString(GROUP_NAME));
										}
										if (jObject.has(VIDEO_IMG)) {
											item.setVideoImg(jObject.getString(VIDEO_IMG));
										}
										if (jObject.has(VIDEO_URL)) {
											item.setVideoUrl(jObject.getString(VIDEO_URL));
										}
										mArrayListGallery.add(item);
									}
									// The success callback receives the beans in data-array order.
									onLoadGalleryVideoListListener.onLoadAgenda(mArrayListGallery);
								} else {
									onLoadGalleryVideoListListener.onFailed();
								}
							} else {
								onLoadGalleryVideoListListener.onFailed();
							}
						} else {
							onLoadGalleryVideoListListener.onFailed();
						}
					} else {
						onLoadGalleryVideoListListener.onFailed();
					}
				} else {
					onLoadGalleryVideoListListener.onFailed();
				}
			} else {
				onLoadGalleryVideoListListener.onFailed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both methods are invoked on the UI thread from onPostExecute.
	 */
	public interface OnLoadGalleryVideoListListener {
		public void onLoadAgenda(ArrayList<GalleryVideoListBean> mArrayList);

		public void onFailed();
	}
}
