package com.zenbetra.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.adapter.CustomRecyclerAdapterAttendeeListConnection;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener,
        View.OnClickListener {

	public static RecyclerView lvAttendeeSearch;
	public static boolean loadingSerch = false;

	private ArrayList<AttendeeInfo> attendeeInfosSearch = new ArrayList<>();

	private DataBaseHelper dataBaseHelper;
	private GeneralHelper generalHelper;
	private ArrayList<AttendeeInfo> attendeeInfo = new ArrayList<AttendeeInfo>();
	private List<AttendeeInfo> attendeeList = new ArrayList<AttendeeInfo>();
	int startID = 1;

	// Instance Variables

	private RecyclerView lvAttendeeConnection;

	private LinearLayout linearSearch;
	private LinearLayout linearAttendeeConnection;
	private LinearLayout linearAttendeeList;
	private LinearLayout linearAttendeeListRecent;
	private LinearLayout linearAttendeePeople;
	private LinearLayout linearNotData;
	private View viewNoConnection;

	private TextView tvClearSearch;
	private RelativeLayout linearAttendeeZA;
	private RelativeLayout linearAttendeeAZ;

	private CustomRecyclerAdapterAttendeeListConnection adapterAttendeeListConn;
	private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent3;
	private AttendeeListAsyncRecentOffline asyncRecentOffline;

	private boolean stopSearchAPICall;
	private boolean isLastPage = false;
	private boolean showLoadingForNextPage = true;
	/**
	 * Static, so the last requested page numbers outlive a single fragment instance.
	 */
	private static int LAST_PAGE_RECENT_CALLED = 0;
	private static int LAST_PAGE_CONN_CALLED = 0;
	private ArrayList<String> pendingPageRequests;

    /**
     * Background loader for the full attendee list: each run fetches one page, replaces the stored
     * attendee rows with it and moves the stored page counter forward.
     */
    public class AttendeeListAsyncRecentOffline extends AsyncTask<Void, Void, String> {
        private Context context;
        private String requestBody;

        public AttendeeListAsyncRecentOffline(Context mContext,
                                              String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;
            Log.e("AttendeeAsync", "Background Calling Page No " + generalHelper.loadPreferences("attendee_last_page") + " !");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String jsonReply = null;
            if (!isCancelled()) {
                jsonReply = GeneralHelper.callWS(requestBody);

                // callWS is expected to return a non-null string; an empty one means no data, and
                // the task then returns it unchanged.
                if (!jsonReply.isEmpty()) {
                    AttendeeInfo info = new AttendeeInfo();
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(jsonReply);
                        if (jsonObject.has("status")) {

                            // deleting previous data, as new values will be inserted !
                            dataBaseHelper.deleteAttendee();

                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                                if (jsonObject.has("pages"))
                                    generalHelper.savePreferences("attendee_total_pages", String.valueOf(jsonObject.getInt("pages")));

                                if (jsonObject.has("total"))
                                    generalHelper.savePreferences("attendee_total", String.valueOf(jsonObject.getInt("total")));

                                if (jsonObject.has("communitylist")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                    attendeeList = new ArrayList<AttendeeInfo>();

                                    Log.e("Attendee Foregraound", "Inserting");
                                    System.out.println("Something with attendee insert start -- " + System.currentTimeMillis());
                                    // All rows of the page go into one multi-row INSERT, so the
                                    // whole page is written by a single insertAttendeeDataNew
                                    // call.
                                    String query = "INSERT INTO 'AttendeeInfo' ('user_id','firstname','lastname','profile_img','aboutme','designation','organization','linkedin_public_url','fb_id','twitter_public_url','create_time_mili','is_bookmark') VALUES ";
                                    System.out.println("Something with attendee data size - " + jsonArray.length());
                                    System.out.println("Something with for loop start time -- " + System.currentTimeMillis());
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonData = jsonArray.getJSONObject(i);
                                        try {
                                            // Parsing user_id as an int keeps a non-numeric id out
                                            // of the SQL text; a NumberFormatException here is not
                                            // caught by the UnsupportedEncodingException handler
                                            // and ends the task.
                                            String userID="('"+Integer.parseInt(jsonData.getString("user_id"))+"','";
                                            // Free-text fields are stored Base64 encoded, whose
                                            // alphabet holds no single quote, so they can sit
                                            // inside the quoted literals unescaped; readers of
                                            // AttendeeInfo must decode them.
                                            String fname = Base64.encodeToString(jsonData.getString("firstname").getBytes("UTF-8"), Base64.NO_WRAP)+"','";

                                            String lname = Base64.encodeToString(jsonData.getString("lastname").getBytes("UTF-8"), Base64.NO_WRAP)+"','";
                                            String img = Base64.encodeToString(jsonData.getString("profile_img").getBytes("UTF-8"), Base64.NO_WRAP)+"','";

                                            String about = Base64.encodeToString(jsonData.getString("aboutme").getBytes("UTF-8"), Base64.NO_WRAP)+"','";
                                            String designation = Base64.encodeToString(jsonData.getString("designation").getBytes("UTF-8"), Base64.NO_WRAP)+"','";
                                            String org = Base64.encodeToString(jsonData.getString("organization").getBytes("UTF-8"), Base64.NO_WRAP)+"','";
                                            String linkedin = Base64.encodeToString(jsonData.getString("linkedin_public_url").getBytes("UTF-8"), Base64.NO_WRAP)+"','";
                                            // raw values are quoted as SQL literals, so single quotes are doubled
                                            String fb_id = jsonData.getString("fb_id").replace("'", "''")+"','";
                                            String twitter = Base64.encodeToString(jsonData.getString("twitter_public_url").getBytes("UTF-8"), Base64.NO_WRAP)+"','";
                                            String create_time = jsonData.getString("create_time_mili").replace("'", "''")+"','";
                                            String isBookmark = jsonData.getString("is_bookmark").replace("'", "''")+"')";

                                            // Joins the twelve values in the same order as the
                                            // column list of the INSERT; adding or moving a column
                                            // means changing both.
                                            userID = userID + fname + lname + img + about + designation + org + linkedin + fb_id + twitter + create_time + isBookmark;
                                            // Only the last row goes without a trailing comma. If
                                            // a row before the last is skipped by the encoding
                                            // catch, the comma before it still stands and the last
                                            // skipped row leaves a dangling comma.
                                            if (i == jsonArray.length() - 1) {
                                                query = (query+userID);
                                            } else {
                                                query = (query+userID+",");
                                            }
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // With an empty "communitylist" this passes the bare "...
                                    // VALUES ;" with no rows.
                                    dataBaseHelper.insertAttendeeDataNew(query+";");
                                    Log.e("Attendee Foregraound", "Inserted");

                                }

                                // Reads back the page number this task was started for; the
                                // constructor, the previous onPostExecute or the caller stored it
                                // under "attendee_last_page", and getAttendeeRequest() is expected
                                // to build the request from the same key.
                                int callingPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                                int totalPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages"));
                                // The finished page leaves the queue so that onPostExecute does
                                // not fetch it again; the queue holds page numbers as strings, so
                                // the lookup uses String.valueOf.
                                if (pendingPageRequests.contains(String.valueOf(callingPage)))
                                    pendingPageRequests.remove(String.valueOf(callingPage));
                                // Advances the stored page only while pages remain; with "pages" =
                                // 5, finishing page 3 stores 4, and finishing page 5 marks the
                                // list as ended instead.
                                if (callingPage < totalPages) {
                                    showLoadingForNextPage = true;
                                    callingPage = callingPage + 1;
                                    generalHelper.savePreferences("attendee_last_page", String.valueOf(callingPage));
                                    LAST_PAGE_RECENT_CALLED = callingPage;
                                    Log.e("AttendeeAsync", "Page No updated ! new Page " + callingPage);
                                } else {
                                    isLastPage = true;
                                    showLoadingForNextPage = false;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return jsonReply;
    }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // fetch the next queued page, if any
            if (pendingPageRequests.size() > 0) {
                if (!isCancelled()) {
                    String remove = pendingPageRequests.remove(0);
                    // The queued page number is stored first because getAttendeeRequest() and the
                    // next task's doInBackground both read "attendee_last_page".
                    generalHelper.savePreferences("attendee_last_page", remove);
                    asyncRecentOffline = new AttendeeListAsyncRecentOffline(
                            getActivity(),
                            getAttendeeRequest());
                    asyncRecentOffline.executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            }
        }
    }

	/**
	 * Foreground loader for the connection list; shows a progress indicator while it runs and
	 * fills the connection list from the database afterwards.
	 */
	public class AttendeeConnectionAsync extends
			AsyncTask<Void, Void, String> {
		private Context context;
		private String requestBody;
		private ActivityIndicator activityIndicator;

		public AttendeeConnectionAsync(Context mContext,
																	 String mRequestBody) {
			this.context = mContext;
			this.requestBody = mRequestBody;

			activityIndicator = new ActivityIndicator(context);
			activityIndicator.show();

			Log.e("AttendeeAsyncConnection", "Foreground Calling Page No " + generalHelper.loadPreferences("attendee_last_page_connection") + " !");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String jsonReply = GeneralHelper.callWS(requestBody);
			if (!jsonReply.isEmpty()) {
				AttendeeInfo info = new AttendeeInfo();
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(jsonReply);
					if (jsonObject.has("status")) {
						if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

							if (jsonObject.has("pages"))
								generalHelper.savePreferences("attendee_total_pages_connection", String.valueOf(jsonObject.getInt("pages")));

							if (jsonObject.has("total"))
								generalHelper.savePreferences("attendee_total_connection", String.valueOf(jsonObject.getInt("total")));

							if (jsonObject.has("communitylist")) {
								JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
								attendeeList = new ArrayList<AttendeeInfo>();

								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonData = jsonArray.getJSONObject(i);
									// Each connection row is inserted separately and nothing is
									// deleted first, so rows from earlier pages stay in the table.
									dataBaseHelper.insertAttendeeInfoConnectionData(jsonData);
								}
							}

							int callingPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page_connection"));
							int totalPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages_connection"));
							// Same paging rule as the background loader: callingPage <= totalPages
							// - 1 is callingPage < totalPages.
							if (callingPage <= (totalPages - 1)) {
								showLoadingForNextPage = true;
								callingPage = callingPage + 1;
								generalHelper.savePreferences("attendee_last_page_connection", String.valueOf(callingPage));
								LAST_PAGE_CONN_CALLED = callingPage;
								Log.e("AttendeeAsync", "foreground Page No updated ! new Page " + callingPage);
							} else {
								isLastPage = true;
								showLoadingForNextPage = false;
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// An empty reply becomes null so onPostExecute treats it like no reply.
				jsonReply = null;
			}
			return jsonReply;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (result != null && !result.isEmpty()) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);
					if (jsonObject.has("status")) {
						if (jsonObject.getString("status").equalsIgnoreCase(
								"Success")) {
							linearAttendeeConnection.setVisibility(View.VISIBLE);
							linearNotData.setVisibility(View.GONE);

							// Reads up to 200 connection rows starting at startID; startID then
							// moves past the rows shown, so the next call starts after them.
							List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoConnectionDataJSONByCount(startID, 200);
							if (attendeeInfos.size() > 0) {
								adapterAttendeeListConn = new CustomRecyclerAdapterAttendeeListConnection(getActivity(), attendeeInfos);
								lvAttendeeConnection.setAdapter(adapterAttendeeListConn);
								startID = adapterAttendeeListConn.getItemCount() + 1;
							} else {
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							}

						} else {
							// A failed status hides the list only when nothing has been shown yet,
							// keeping rows from earlier pages visible.
							if (adapterAttendeeListConn == null) {
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							} else {
								if (adapterAttendeeListConn != null) {
									if (adapterAttendeeListConn.getItemCount() == 0) {
										linearAttendeeConnection.setVisibility(View.GONE);
										linearNotData.setVisibility(View.VISIBLE);
									}
								}
							}
						}
					} else {
						linearAttendeeConnection.setVisibility(View.GONE);
						linearNotData.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if (activityIndicator.isShowing())
				activityIndicator.dismiss();
		}
	}


	/**
	 * Search loader: results from successive pages build up in attendeeInfosSearch, and
	 * "attendee_curent_search_pages" counts the pages loaded for the current query.
	 */
	public class AttendeeListAsyncSearch extends
			AsyncTask<Void, Void, String> {
		private Context context;
		private String requestBody;
		private ActivityIndicator activityIndicator;

		public AttendeeListAsyncSearch(Context mContext,
																	 String mRequestBody) {
			this.context = mContext;
			this.requestBody = mRequestBody;

			activityIndicator = new ActivityIndicator(context);

			Log.e("AttendeeAsync", "Calling 1st Time Page No " + generalHelper.loadPreferences("attendee_last_page") + " !");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			if (!isCancelled()) {
				try {
					String jsonReply = GeneralHelper.callWS(requestBody);
					if (!jsonReply.isEmpty()) {
						AttendeeInfo info = new AttendeeInfo();
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(jsonReply);
							if (jsonObject.has("status")) {
								if (jsonObject.getString("status").equalsIgnoreCase(
										"Success")) {
									if (jsonObject.has("communitylist")) {
										JSONArray jsonArray = jsonObject
												.getJSONArray("communitylist");

										// a full page of 100 means more results may follow
										if (jsonArray.length() == 100) stopSearchAPICall = false;
										else {
											// On a short page that is also the first page of a
											// search, the old result list is dropped so earlier
											// searches do not show.
											if (Integer.parseInt(generalHelper.loadPreferences("attendee_curent_search_pages")) == 0)
												attendeeInfosSearch = new ArrayList<AttendeeInfo>();
											stopSearchAPICall = true;
										}

										if (jsonArray.length() > 0) {

											Log.e("Attendee Foregraound", "Inserting");
											System.out.println("Something with attendee insert start -- " + System.currentTimeMillis());

											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject jsonData = jsonArray.getJSONObject(i);

												AttendeeInfo attendeeInfo = new AttendeeInfo();

												if (jsonData.has("user_id")) attendeeInfo.setUser_id(jsonData.getString("user_id"));

												if (jsonData.has("firstname"))
													attendeeInfo.setFirstname(jsonData.getString("firstname"));
												if (jsonData.has("lastname"))
													attendeeInfo.setLastname(jsonData.getString("lastname"));
												if (jsonData.has("profile_img"))
													attendeeInfo.setProfile_img(jsonData
															.getString("profile_img"));
												if (jsonData.has("aboutme"))
													attendeeInfo.setAboutme(jsonData.getString("aboutme"));
												if (jsonData.has("designation"))
													attendeeInfo.setDesignation(jsonData
															.getString("designation"));
												if (jsonData.has("organization"))
													attendeeInfo.setOrganization(jsonData
															.getString("organization"));
												if (jsonData.has("linkedin_public_url"))
													attendeeInfo.setLinkedin_public_url(jsonData
															.getString("linkedin_public_url"));
												if (jsonData.has("fb_id"))
													attendeeInfo.setFb_id(jsonData.getString("fb_id"));
												if (jsonData.has("twitter_public_url"))
													attendeeInfo.setTwitter_public_url(jsonData
															.getString("twitter_public_url"));

												if (jsonData.has("create_time_mili"))
													attendeeInfo.setCreate_time_mili(jsonData.getString("create_time_mili"));

												if (jsonData.has("is_bookmark")) {
													if (jsonData.getString("is_bookmark").equalsIgnoreCase("0")) {
														attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
														attendeeInfo.setBookmarked(false);
													} else {
														attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
														attendeeInfo.setBookmarked(true);
													}
												}

												attendeeInfosSearch.add(attendeeInfo);
											}

											Log.e("Attendee Foregraound", "Inserted");

										} else {
											// An empty result page also ends paging for this
											// search.
											stopSearchAPICall = true;
										}
									}
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					return jsonReply;

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (activityIndicator.isShowing())
				activityIndicator.dismiss();

			// The view state depends on the collected list, not on the reply, so a failed later
			// page still shows the earlier results.
			if (!attendeeInfosSearch.isEmpty()) {
				linearAttendeeList.setVisibility(View.GONE);
				linearAttendeePeople.setVisibility(View.GONE);
				linearAttendeeListRecent.setVisibility(View.GONE);
				linearAttendeeAZ.setVisibility(View.GONE);
				linearAttendeeZA.setVisibility(View.GONE);
				linearAttendeeConnection.setVisibility(View.GONE);
				linearNotData.setVisibility(View.GONE);

				viewNoConnection.setVisibility(View.GONE);
				linearSearch.setVisibility(View.VISIBLE);
				lvAttendeeSearch.setVisibility(View.VISIBLE);
				tvClearSearch.setVisibility(View.VISIBLE);

				// The page counter goes up only when results are shown, so a search with no
				// results leaves it unchanged.
				int currentPageSearch = Integer.parseInt(generalHelper.loadPreferences("attendee_curent_search_pages"));
				currentPageSearch++;
				generalHelper.savePreferences("attendee_curent_search_pages", String.valueOf(currentPageSearch));

				// The first results create the adapter over attendeeInfosSearch; later pages add
				// to that same list, so a notify is enough. This holds only while
				// attendeeInfosSearch is not replaced by a new list.
				if (adapterAttendeeListRecent3 == null) {
					adapterAttendeeListRecent3 = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), attendeeInfosSearch);
					lvAttendeeSearch.setAdapter(adapterAttendeeListRecent3);
				} else {
					// Clears the static flag that marks a next search page as in flight, so
					// scrolling may ask for another page.
					loadingSerch = false;

					adapterAttendeeListRecent3.notifyDataSetChanged();
					if (lvAttendeeSearch.getAdapter() != null)
						((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeSearch.getAdapter()).removeLoadingFooter();
				}
			} else {
				linearSearch.setVisibility(View.GONE);
				linearAttendeeList.setVisibility(View.GONE);
				linearAttendeePeople.setVisibility(View.GONE);
				linearAttendeeListRecent.setVisibility(View.GONE);
				linearAttendeeAZ.setVisibility(View.GONE);
				linearAttendeeZA.setVisibility(View.GONE);
				linearAttendeeConnection.setVisibility(View.GONE);
				linearNotData.setVisibility(View.VISIBLE);
				viewNoConnection.setVisibility(View.GONE);
			}
		}
	}
}
