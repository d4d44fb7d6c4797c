/*
 * Loads the gallery image groups for the stored event and delivers them as GalleryImageListBean
 * objects to an OnLoadGalleryImageListListener. The constructor builds the URL from the event id
 * and, when asked, shows a non-cancelable loading dialog. doInBackground calls the web service.
 * onPostExecute cancels the dialog and copies group_name and gallery_picture from each data
 * element into a bean. A null result, invalid JSON, a missing data key or an empty array calls
 * onFailed instead.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryImagesListAsync extends AsyncTask<Void, Void, String> {
	private Context mContext;
	private GeneralHelper generalHelper;
	private ActivityIndicator activityIndicator;

	/**
	 * Holds the base gallery URL followed by the encoded event_id object; if the put fails, it
	 * ends in an encoded {}.
	 */
	private final String mUrl;
	private final String DATA = "data";
	private final String GROUP_NAME = "group_name";
	private final String GALLERY_PICTURE = "gallery_picture";
	/**
	 * activityIndicator is created only when this is true, and onPostExecute checks the same flag
	 * before cancelling it.
	 */
	private boolean mIsProgressVisible;
	private OnLoadGalleryImageListListener mOnLoadGalleryListener;

	
	public GalleryImagesListAsync(Context context, OnLoadGalleryImageListListener mOnLoadGalleryListener, boolean isProgressVisible) {
		this.mContext = context;
		generalHelper = new GeneralHelper(mContext);
		this.mIsProgressVisible = isProgressVisible;
		this.mOnLoadGalleryListener = mOnLoadGalleryListener;
		if (mIsProgressVisible == true) {
			activityIndicator = new ActivityIndicator(context);
			activityIndicator.setCancelable(false);
			activityIndicator.show();
			activityIndicator.setMessageOnProgress("Loading");
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mUrl = UtilityEventApp.URL_FOR_GET_GALLERY + GeneralHelper.uriEncoding(jsonObject.toString());
		System.out.println("Final  Url===> " + mUrl);
	}

	@Override
	protected String doInBackground(Void... params) {
		String response = null;
		try {
			// Any exception from the call is dropped and leaves response null, which is later
			// reported through onFailed.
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

		// Created before any checks but passed to the listener only when at least one element was
		// parsed.
		ArrayList<GalleryImageListBean> mArrayListGallery = new ArrayList<GalleryImageListBean>();
		
		try {
			if (result != null) {
				if (GeneralHelper.isJSONValid(result)) {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject != null) {
						if (jsonObject.has(DATA)) {
							JSONArray jsonArray = jsonObject.getJSONArray(DATA);
							if (jsonArray != null) {
								// An array of length 0 is treated as failure, so the listener
								// never receives an empty gallery list.
								if (jsonArray.length() != 0) {
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jObject = jsonArray.getJSONObject(i);
										GalleryImageListBean item = new GalleryImageListBean();
										// Each key is optional: an element {"group_name":"A"}
										// yields a bean with only the group name set and no
										// picture.
										if (jObject.has(GROUP_NAME)) {
											item.setGroupName(jObject.getString(GROUP_NAME));
										}
										if (jObject.has(GALLERY_PICTURE)) {
											item.setGalleryPicture((jObject.getString(GALLERY_PICTURE)));
										}
										mArrayListGallery.add(item);
									}
									// The success callback receives the beans in the same order as
									// the data array.
									mOnLoadGalleryListener.onLoadAgenda(mArrayListGallery);
								} else {
									mOnLoadGalleryListener.onFailed();
								}
							} else {
								mOnLoadGalleryListener.onFailed();
							}
						} else {
							mOnLoadGalleryListener.onFailed();
						}
					} else {
						mOnLoadGalleryListener.onFailed();
					}
				} else {
					mOnLoadGalleryListener.onFailed();
				}
			} else {
				mOnLoadGalleryListener.onFailed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Both methods are called on the UI thread from onPostExecute.
	 */
	public interface OnLoadGalleryImageListListener {
		public void onLoadAgenda(ArrayList<GalleryImageListBean> mArrayList);

		public void onFailed();
	}
}
