/*
 * Builds a request URL once at construction from the user's registration state and a search type,
 * fetches it on a background thread, and on the main thread turns the response's "searchlist"
 * array into ResuiltInfoItem objects, each marked festival or event by its "is_festival" value.
 * The listener gets exactly one callback per run. It gets a list, which may be empty, when the
 * response has a "status" key, and onLoadFail when the body is null, is not valid JSON, has no
 * "status" or throws while parsing.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zenbetra.social.async.apibeen.OnLoadUpComingFestivalEventListioner;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.EventHelper;
import com.zenbetra.social.ws_helper.FestivalHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUpComingOrPastEventsAsync extends AsyncTask<Void, Void, String> {

	/**
	 * Set once in the constructor and read by doInBackground, so the request is fixed before
	 * execute is called.
	 */
	private String mUrl;
	private OnLoadUpComingFestivalEventListioner mOnLoadUpComingFestivalEventListioner;

	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

	private static final String SPEAKER = "speaker";
	private static final String SEARCH_LIST = "searchlist";
	private static final String IS_FESTIVAL = "is_festival";

	private FestivalHelper fastivalHelper;
	private EventHelper eventHelper;

	public GetUpComingOrPastEventsAsync(Context con, String searchType,
			OnLoadUpComingFestivalEventListioner listener) {

		GeneralHelper gh = new GeneralHelper(con);
		fastivalHelper = new FestivalHelper(con);
		eventHelper = new EventHelper(con);
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(con);

		JSONObject requesyBody = new JSONObject();

		try {
			// Users who have not finished registration send an empty user_id, while registered
			// users send the stored "logged_in_user_id"; search_type goes out unchanged in both
			// cases.
			if (!usaerLoginPreferenceUtil.isRegisterCompleately()) {
				requesyBody.put("user_id", "");
				requesyBody.put("search_type", searchType);
			} else {
				requesyBody.put("user_id",
						gh.loadPreferences("logged_in_user_id"));
				requesyBody.put("search_type", searchType);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.d("m_tag", "requesyBody for getting upComing Events = "
				+ requesyBody.toString());

		// The JSON body is URI-encoded and appended to the base URL, so every request parameter
		// travels in the URL itself.
		mUrl = UtilityEventApp.URL_FOR_GET_UP_COMING_EVENT_FESTIVAL_LIST
				+ GeneralHelper.uriEncoding(requesyBody.toString());

		mOnLoadUpComingFestivalEventListioner = listener;

		AppUtill.showLog("Final Request===> " + mUrl);

	}

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		try {
			// Any exception here leaves result null, which onPostExecute reports through
			// onLoadFail.
			result = GeneralHelper.callWS(mUrl);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		System.out.println("Response of Upcoming Events==> " + result);

		ArrayList<ResuiltInfoItem> resuiltInfoItemsArray = new ArrayList<ResuiltInfoItem>();

		// A null or invalid response is reported to the listener through onLoadFail.
		if (result != null && GeneralHelper.isJSONValid(result)) {

			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(result);
				// Only a missing "status" counts as failure; any status other than exactly
				// "Success", compared case-sensitively so "success" included, gives the listener
				// an empty list.
				if (jsonObject.has("status")) {
					if (jsonObject.getString("status").equals(
							"Success")) {

						if (jsonObject.has(SEARCH_LIST)) {
							JSONArray jsonResultItemArray = jsonObject
									.getJSONArray(SEARCH_LIST);

							// getJSONArray throws instead of returning null when "searchlist" is
							// not an array, so that case ends in the catch below and onLoadFail.
							if (jsonResultItemArray != null){
								if (jsonResultItemArray.length() != 0) {
									for (int i = 0; i < jsonResultItemArray
											.length(); i++) {

										JSONObject jsonObjResultItemInfo = jsonResultItemArray
												.getJSONObject(i);

										// Entries without an "is_festival" key are skipped and not
										// added.
										if (jsonObjResultItemInfo != null &&
												jsonObjResultItemInfo
												.has(IS_FESTIVAL)) {

											ResuiltInfoItem resultItemInfo = new ResuiltInfoItem();

											// "1" fills festival info and "0" fills event info;
											// any other value, such as "2", still adds an item
											// with neither filled in and the festival flag never
											// set.
											if (jsonObjResultItemInfo
													.getString(IS_FESTIVAL)
													.equals("1")) {
												resultItemInfo
														.setFastival(true);

												resultItemInfo
														.setFestivalInfo(fastivalHelper
																.parceAndGetOnlyFastivalInfo(jsonObjResultItemInfo));

											} else if (jsonObjResultItemInfo
													.getString(IS_FESTIVAL)
													.equals("0")) {

												resultItemInfo
														.setFastival(false);

												resultItemInfo
														.setEventInfo(eventHelper
																.parceAndGetEventInfo(jsonObjResultItemInfo));
											}

											resuiltInfoItemsArray
													.add(resultItemInfo);

										}

									}

									// Called once after the loop, with the items in the array's
									// order.
									mOnLoadUpComingFestivalEventListioner
											.OnLoadUpComingFestivalEvent(resuiltInfoItemsArray);

								} else {
									mOnLoadUpComingFestivalEventListioner
											.OnLoadUpComingFestivalEvent(new ArrayList<ResuiltInfoItem>());
								}

							}else {
								mOnLoadUpComingFestivalEventListioner
										.OnLoadUpComingFestivalEvent(new ArrayList<ResuiltInfoItem>());
							}

						} else {
							mOnLoadUpComingFestivalEventListioner
									.OnLoadUpComingFestivalEvent(new ArrayList<ResuiltInfoItem>());
						}

					} else {

						mOnLoadUpComingFestivalEventListioner
								.OnLoadUpComingFestivalEvent(new ArrayList<ResuiltInfoItem>());
					}
				} else {

					mOnLoadUpComingFestivalEventListioner.onLoadFail();
				}
			} catch (Exception e) {

				// Any exception from parsing, from the helpers or from the listener's own success
				// callback lands here, so the listener gets onLoadFail and the items parsed so far
				// are dropped.
				mOnLoadUpComingFestivalEventListioner.onLoadFail();

			}

		} else {
			mOnLoadUpComingFestivalEventListioner.onLoadFail();
		}
	}

}
