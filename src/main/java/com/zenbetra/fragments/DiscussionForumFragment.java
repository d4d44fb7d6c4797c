/*
 * Shows an event's discussion threads in three sort orders (most active, most voted, newest) and a
 * form for starting a new thread. For the chosen order, the cached JSON reply from DataBaseHelper
 * is parsed through parseDFInfo into discussionForumlistActive and bound with a new adapter. With
 * no cache, a task with a progress indicator fetches, caches and binds the reply; with a cache and
 * a connection, a silent task refetches and replaces the cache. All three orders share one list
 * field and one adapter, which the search box filters. The static flag and plus record whether the
 * form is open and which panel it replaced.
 */
package com.zenbetra.fragments;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.CustomAdapterDiscussionForum;
import com.zenbetra.social.been.CreateDiscussionForumInfo;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.CreateDiscussionForumAsync;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscussionForumFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {

	/**
	 * One panel per sort order, the start-discussion form, and the panel shown when the newest
	 * fetch returns a non-Success status; tab clicks show one order panel and hide the other two.
	 */
	private LinearLayout linearDiscussionActive, linearDiscussionNewest,
			linearDiscussionVoted, linearDiscussionStart, linearNotDataDF;

	/**
	 * One list view per sort order; each load makes one of them visible and hides the other two
	 * before binding the adapter to it.
	 */
	private ListView lvDiscussionForumActive, lvDiscussionForumNewest,
			lvDiscussionForumVoted;
	private EditText etTitle, etDescription;
	private Button btnMostActive, btnMostVoted, btnNewest;
	private TextView tvStartDiscussion;
	/**
	 * Shared by all three orders: each load assigns a new list here before parsing, because
	 * parseDFInfo appends to this field rather than returning a fresh list.
	 */
	private List<DiscussionForumInfo> discussionForumlistActive = new ArrayList<DiscussionForumInfo>();
	/**
	 * Rebuilt on every load and bound to whichever list view was just filled; onQueryTextChange
	 * filters it, and it stays null until the first list with a discussionForumList array has been
	 * bound.
	 */
	private CustomAdapterDiscussionForum adapterDiscussionForumActive;
	private SearchView searchView;
	private Typeface typeface;
	private GeneralHelper generalHelper;
	private DataBaseHelper dataBaseHelper;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	/**
	 * 0 while the start form is closed and 1 while it is open; being static, the value outlives
	 * this fragment instance and is shared with any other instance.
	 */
	public static int flag = 0;
	/**
	 * Panel the form replaced, so closing the form can restore it: 0 for most active, 1 for
	 * newest, 2 for voted.
	 */
	public static int plus = 0;
	/**
	 * Made visible only when there is no cached newest reply and no connection; a successful
	 * newest fetch path hides it again.
	 */
	private View viewNoConnectionDF;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Wires up the views, then fills the newest list, the tab selected at start, from cache or
	 * network; the returned view also handles the back key.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {

		final View view = inflater.inflate(
				R.layout.fragment_event_discussion_forum, container, false);

		// Without this the host never calls onCreateOptionsMenu, so searchView would stay unset.
		setHasOptionsMenu(true);
		((HomeActivity) (getActivity())).getSupportActionBar().show();

		// The stored event_color must be a string Color.parseColor accepts, such as #RRGGBB, or
		// the next statement throws.
		generalHelper = new GeneralHelper(getActivity());
		
		dataBaseHelper = new DataBaseHelper(getActivity());
		
		((HomeActivity) (getActivity()))
				.getSupportActionBar().setBackgroundDrawable(
						new ColorDrawable(Color.parseColor(generalHelper
								.loadPreferences("event_color"))));
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(getActivity());
		
		typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

		linearDiscussionActive = (LinearLayout) view
				.findViewById(R.id.linearDiscussionActive);
		linearDiscussionNewest = (LinearLayout) view
				.findViewById(R.id.linearDiscussionNewest);
		linearDiscussionVoted = (LinearLayout) view
				.findViewById(R.id.linearDiscussionVoted);
		lvDiscussionForumActive = (ListView) view
				.findViewById(R.id.lvDiscussionForumActive);
		lvDiscussionForumNewest = (ListView) view
				.findViewById(R.id.lvDiscussionForumNewest);
		lvDiscussionForumVoted = (ListView) view
				.findViewById(R.id.lvDiscussionForumVoted);
		etTitle = (EditText) view.findViewById(R.id.etTitle);
		etDescription = (EditText) view.findViewById(R.id.etDescription);
		tvStartDiscussion = (TextView) view
				.findViewById(R.id.tvStartDiscussion);
		viewNoConnectionDF = (View)view.findViewById(R.id.viewNoConnectionDF);

		btnMostActive = (Button) view.findViewById(R.id.btnMostActive);
		btnMostVoted = (Button) view.findViewById(R.id.btnMostVoted);
		btnNewest = (Button) view.findViewById(R.id.btnNewest);
		linearNotDataDF = (LinearLayout) view.findViewById(R.id.linearNotDataDF);
		
		// Newest starts selected, matching the list loaded below; a selected tab gets the selected
		// background and the unselected text colour, the other tabs the reverse.
		btnMostActive.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.color.button_bottom_unselected));
		btnMostVoted.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.color.button_bottom_unselected));
		btnNewest.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.color.button_bottom_selected));

		btnMostActive.setTextColor(getActivity().getResources().getColor(
				R.color.button_bottom_selected));
		btnMostVoted.setTextColor(getActivity().getResources().getColor(
				R.color.button_bottom_selected));
		btnNewest.setTextColor(getActivity().getResources().getColor(
				R.color.button_bottom_unselected));

		linearDiscussionStart = (LinearLayout) view
				.findViewById(R.id.linearDiscussionStart);
		// Lets the root view take focus so its key listener receives the back key.
		view.setFocusableInTouchMode(true);

		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Only the key release is handled, so one press switches once; the press itself
				// returns false and is left to the system. On release, the activity is sent to
				// drawer item 0 and the drawer list is redrawn.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_UP) {

					((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
					// The drawer's recycler view is a static field; its adapter is checked because
					// it may not be set yet.
					if (FragmentDrawer.recyclerView.getAdapter() != null)
						FragmentDrawer.recyclerView.getAdapter()
								.notifyDataSetChanged();

					return true;
				} else {
					return false;
				}
			}
		});

		btnMostActive.setTypeface(typeface);
		btnMostVoted.setTypeface(typeface);
		btnNewest.setTypeface(typeface);
		etTitle.setTypeface(typeface);
		etDescription.setTypeface(typeface);
		tvStartDiscussion.setTypeface(typeface);

		btnMostActive.setOnClickListener(this);
		btnMostVoted.setOnClickListener(this);
		btnNewest.setOnClickListener(this);
		tvStartDiscussion.setOnClickListener(this);

		// Newest is read first because it is the tab shown as selected above.
		JSONObject jsonObject = dataBaseHelper.getDFNewestJsonData();

		// No cached reply: fetch in the foreground when online, otherwise show the no-connection
		// view and message.
		if (jsonObject == null) {
			if (InternetReachability.hasConnection(getActivity())) {
				viewNoConnectionDF.setVisibility(View.GONE);
				new DiscussionForumNewestAsync(getActivity(), requestBodyNewest()).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
				
				viewNoConnectionDF.setVisibility(View.GONE);
				
			}else{
				viewNoConnectionDF.setVisibility(View.VISIBLE);
				InternetReachability.showConnectionErrorMessage(getActivity());
			}
		} else {
			// A cached reply exists: show it at once and, when online, refresh it in the
			// background.
			if (InternetReachability.hasConnection(getActivity())) {
				try {
					// getString throws JSONException when status is absent; the catch below then
					// skips both the list and the background refresh.
					if (jsonObject.getString("status").equalsIgnoreCase(
							"Success")) {
						JSONArray jsonArray;
						// Active is shown first and replaced by newest only when the reply carries
						// a discussionForumList; a Success reply without that key leaves these
						// settings in place.
						lvDiscussionForumActive.setVisibility(View.VISIBLE);
						lvDiscussionForumNewest.setVisibility(View.GONE);
						lvDiscussionForumVoted.setVisibility(View.GONE);
						discussionForumlistActive = new ArrayList<DiscussionForumInfo>();
						
						if (jsonObject.has("discussionForumList")) {
							jsonArray = jsonObject
									.getJSONArray("discussionForumList");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonData = jsonArray.getJSONObject(i);
								parseDFInfo(jsonData);
							}
							lvDiscussionForumActive.setVisibility(View.GONE);
							lvDiscussionForumNewest.setVisibility(View.VISIBLE);
							lvDiscussionForumVoted.setVisibility(View.GONE);
							adapterDiscussionForumActive = new CustomAdapterDiscussionForum(
									discussionForumlistActive, getActivity());
							lvDiscussionForumNewest
									.setAdapter(adapterDiscussionForumActive);
						}
						// Started only after a Success cache was shown; its reply replaces the
						// stored newest JSON and is handed to rebuildDFList.
						new DiscussionForumNewestAsyncOffline(getActivity(), requestBodyNewest()).executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			} else {
				// Offline: same parse of the cached reply, with no refresh attempt.
				try {
					if (jsonObject.getString("status").equalsIgnoreCase(
							"Success")) {
						JSONArray jsonArray;
						lvDiscussionForumActive.setVisibility(View.VISIBLE);
						lvDiscussionForumNewest.setVisibility(View.GONE);
						lvDiscussionForumVoted.setVisibility(View.GONE);
						discussionForumlistActive = new ArrayList<DiscussionForumInfo>();
						if (jsonObject.has("discussionForumList")) {
							jsonArray = jsonObject
									.getJSONArray("discussionForumList");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonData = jsonArray.getJSONObject(i);
								parseDFInfo(jsonData);
							}
							lvDiscussionForumActive.setVisibility(View.GONE);
							lvDiscussionForumNewest.setVisibility(View.VISIBLE);
							lvDiscussionForumVoted.setVisibility(View.GONE);
							adapterDiscussionForumActive = new CustomAdapterDiscussionForum(
									discussionForumlistActive, getActivity());
							lvDiscussionForumNewest
									.setAdapter(adapterDiscussionForumActive);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return view;
	}

	public static DiscussionForumFragment newInstance() {
		return new DiscussionForumFragment();
	}

	/**
	 * Replaces any existing menu items with this fragment's menu and connects the search action
	 * view to the activity's searchable configuration.
	 */
	@Override
	public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {

		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.discussion_forum_menu,
				menu);

		SearchManager manager = (SearchManager) getActivity()
				.getSystemService(Context.SEARCH_SERVICE);
		// The only place searchView is assigned; setupSearchView, the add toggle and the create
		// callback all depend on the menu having been built.
		searchView = (SearchView) MenuItemCompat.getActionView(menu
				.findItem(R.id.df_search_df));
		searchView.setSearchableInfo(manager.getSearchableInfo(getActivity()
				.getComponentName()));
		
		AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView
				.findViewById(com.facebook.R.id.search_src_text);
		// Sets the search field's cursor drawable through TextView's private mCursorDrawableRes
		// field; any failure, such as the field not existing on the running platform, is swallowed
		// and the default cursor stays.
		try {
			Field mCursorDrawableRes = TextView.class
					.getDeclaredField("mCursorDrawableRes");
			mCursorDrawableRes.setAccessible(true);
			mCursorDrawableRes
					.set(searchTextView, R.drawable.cursor); // This sets the cursor
		} catch (Exception e) {
			
		}

		searchView.setOnQueryTextListener(this);
	}

	/**
	 * Keeps the search field expanded instead of collapsing to an icon, with no submit button;
	 * typing still filters through onQueryTextChange.
	 */
	private void setupSearchView() {
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(this);
		searchView.setSubmitButtonEnabled(false);
		searchView.setQueryHint("Search");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * The search item expands the search box unless the start form is open; the add item toggles
	 * the form, and every item is reported as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		if (id == R.id.df_search_df) {
			if (linearDiscussionStart.getVisibility() != View.VISIBLE) {
				setupSearchView();
			}

		} else if (id == R.id.df_add) {
			// Opening the form. Example: with the newest panel visible, plus becomes 1, that panel
			// is hidden, the form and cancel icon appear, and the tabs stop responding until it
			// closes.
			if (flag == 0) {
				item.setIcon(R.drawable.cancel_icon);
				if (linearDiscussionActive.getVisibility() == View.VISIBLE) {
					plus = 0;
					linearDiscussionActive.setVisibility(View.GONE);
					linearDiscussionStart.setVisibility(View.VISIBLE);
					btnMostActive.setClickable(false);
					btnMostVoted.setClickable(false);
					btnNewest.setClickable(false);
					// searchView is set only in onCreateOptionsMenu, so this relies on the menu
					// having been built. The search view is hidden here and shown again when the
					// form is closed.
					searchView.setVisibility(View.GONE);

				} else if (linearDiscussionNewest.getVisibility() == View.VISIBLE) {
					plus = 1;
					linearDiscussionNewest.setVisibility(View.GONE);
					linearDiscussionStart.setVisibility(View.VISIBLE);
					btnMostActive.setClickable(false);
					btnMostVoted.setClickable(false);
					searchView.setVisibility(View.GONE);
					btnNewest.setClickable(false);

				} else {
					// Reached for the voted panel and also when neither of the other two panels is
					// visible, so plus 2 covers both.
					plus = 2;
					linearDiscussionVoted.setVisibility(View.GONE);
					linearDiscussionStart.setVisibility(View.VISIBLE);
					btnMostActive.setClickable(false);
					btnMostVoted.setClickable(false);
					searchView.setVisibility(View.GONE);
					btnNewest.setClickable(false);

				}
				flag = 1;
			} else {
				// Closing the form: the search box and plus icon return and the panel recorded in
				// plus is shown again.
				item.setIcon(R.drawable.plus_icon);
				searchView.setVisibility(View.VISIBLE);
				if (plus == 0) {
					linearDiscussionActive.setVisibility(View.VISIBLE);
					linearDiscussionStart.setVisibility(View.GONE);
					btnMostActive.setClickable(true);
					btnMostVoted.setClickable(true);
					btnNewest.setClickable(true);
					flag = 0;
				} else if (plus == 1) {
					linearDiscussionNewest.setVisibility(View.VISIBLE);
					linearDiscussionStart.setVisibility(View.GONE);
					btnMostActive.setClickable(true);
					btnMostVoted.setClickable(true);
					btnNewest.setClickable(true);
					flag = 0;
				} else {
					linearDiscussionVoted.setVisibility(View.VISIBLE);
					linearDiscussionStart.setVisibility(View.GONE);
					btnMostActive.setClickable(true);
					btnMostVoted.setClickable(true);
					btnNewest.setClickable(true);
					flag = 0;
				}

				flag = 0;
			}

		}

		return true;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Foreground fetch of the most active list, used when no cached copy exists; the progress
	 * indicator is shown from the constructor, so the task must be created on the UI thread.
	 */
	class DiscussionForumActiveAsync extends AsyncTask<Void, Void, String> {

		private Context context;

		private String mRequestBody;

		private ActivityIndicator activityIndicator;

		public DiscussionForumActiveAsync(Context mContext, String requestBody) {
			context = mContext;
			mRequestBody = requestBody;
			activityIndicator = new ActivityIndicator(context);
			activityIndicator.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs on a worker thread; the request string is the full URL built by
			// requestBodyActive, and a null or empty reply skips all parsing.
			return GeneralHelper.callWS(mRequestBody);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null && !result.isEmpty()) {

				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray jsonArray;
					DiscussionForumInfo discussionForumInfo = new DiscussionForumInfo();
					if (jsonObject.has("status")) {
						discussionForumInfo
								.setStatus(jsonObject.getString("status"));
						if (jsonObject.getString("status").equalsIgnoreCase(
								"Success")) {
							lvDiscussionForumActive
									.setVisibility(View.VISIBLE);
							lvDiscussionForumNewest.setVisibility(View.GONE);
							lvDiscussionForumVoted.setVisibility(View.GONE);
							discussionForumlistActive = new ArrayList<DiscussionForumInfo>();
							
							// The reply is cached as soon as its status is Success and before
							// parsing, so a JSONException while reading the array still leaves it
							// cached for the next tap.
							dataBaseHelper.insertDFActiveDataJson(jsonObject);
							
							if (jsonObject.has("discussionForumList")) {
								jsonArray = jsonObject
										.getJSONArray("discussionForumList");
								for (int i = 0; i < jsonArray.length(); i++) {
									discussionForumInfo = new DiscussionForumInfo();
									JSONObject jsonData = jsonArray
											.getJSONObject(i);
									parseDFInfo(jsonData);
								}
								adapterDiscussionForumActive = new CustomAdapterDiscussionForum(
										discussionForumlistActive, getActivity());
								lvDiscussionForumActive
										.setAdapter(adapterDiscussionForumActive);

							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Reached after every outcome, including an empty reply or a JSON error, so the
			// indicator never stays up.
			if (activityIndicator.isShowing()) {
				activityIndicator.dismiss();
			}
		}
	}

	/**
	 * Builds the request URL: the list endpoint plus the URI-encoded JSON body. Example: a
	 * registered user 42 at event 7 gives a body holding user_id 42, event_id 7 and sort_order
	 * most_active; an unregistered user is sent an empty user_id.
	 */
	private String requestBodyActive() {
		JSONObject jsonObject = new JSONObject();
		try {

			if (!usaerLoginPreferenceUtil.isRegisterCompleately()) {
				jsonObject.put("user_id", "");
				jsonObject.put("event_id",
						generalHelper
								.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				jsonObject.put("sort_order", "most_active");
			} else {
				jsonObject.put("user_id",
						generalHelper.loadPreferences("logged_in_user_id"));
				jsonObject.put("event_id",
						generalHelper
								.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				jsonObject.put("sort_order", "most_active");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Prints the unencoded body to standard output before it is appended to the URL.
		System.out.println("in async, requestBody = " + jsonObject.toString());
		String requestBody = jsonObject.toString();
		return UtilityEventApp.URL_FOR_DISCUSSION_FORUM_LIST
				+ GeneralHelper.uriEncoding(requestBody);
	}

	/**
	 * Same flow as DiscussionForumActiveAsync for the most voted order: caches the Success reply
	 * with insertDFVotedDataJson and binds lvDiscussionForumVoted.
	 */
	class DiscussionForumVotedAsync extends AsyncTask<Void, Void, String> {

		private Context context;

		private String mRequestBody;

		private ActivityIndicator activityIndicator;

		public DiscussionForumVotedAsync(Context mContext, String requestBody) {
			context = mContext;
			mRequestBody = requestBody;
			activityIndicator = new ActivityIndicator(context);
			activityIndicator.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			return GeneralHelper.callWS(mRequestBody);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (result != null && !result.isEmpty()) {
				JSONArray jsonArray;
				try {
					JSONObject jsonObject = new JSONObject(result);
					DiscussionForumInfo discussionForumInfo = new DiscussionForumInfo();
					if (jsonObject.has("status")) {
						discussionForumInfo
								.setStatus(jsonObject.getString("status"));
						if (jsonObject.getString("status").equalsIgnoreCase(
								"Success")) {
							lvDiscussionForumActive.setVisibility(View.GONE);
							lvDiscussionForumNewest.setVisibility(View.GONE);
							lvDiscussionForumVoted.setVisibility(View.VISIBLE);
							discussionForumlistActive = new ArrayList<DiscussionForumInfo>();
							
							dataBaseHelper.insertDFVotedDataJson(jsonObject);
							
							if (jsonObject.has("discussionForumList")) {
								jsonArray = jsonObject
										.getJSONArray("discussionForumList");
								for (int i = 0; i < jsonArray.length(); i++) {
									discussionForumInfo = new DiscussionForumInfo();
									JSONObject jsonData = jsonArray
											.getJSONObject(i);
									parseDFInfo(jsonData);
								}
								adapterDiscussionForumActive = new CustomAdapterDiscussionForum(
										discussionForumlistActive, getActivity());
								lvDiscussionForumVoted
										.setAdapter(adapterDiscussionForumActive);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (activityIndicator.isShowing()) {
				activityIndicator.dismiss();
			}
		}
	}

	/**
	 * Silent refresh of the voted cache, started after a cached copy has been shown; no indicator
	 * is shown while it runs.
	 */
	class DiscussionForumVotedAsyncOffline extends AsyncTask<Void, Void, String> {

		private Context context;

		private String mRequestBody;

		private ActivityIndicator activityIndicator;

		public DiscussionForumVotedAsyncOffline(Context mContext,
				String requestBody) {
			context = mContext;
			mRequestBody = requestBody;
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = GeneralHelper.callWS(mRequestBody);

			JSONArray jsonArray;
			if (result != null && !result.isEmpty()) {

				try {
					JSONObject jsonObject = new JSONObject(result);
					DiscussionForumInfo discussionForumInfo = new DiscussionForumInfo();
					if (jsonObject.has("status")) {
						discussionForumInfo
								.setStatus(jsonObject.getString("status"));

						// The cache is cleared for any reply that has a status, before Success is
						// checked, so a non-Success reply leaves no voted cache and the next tap
						// takes the network path.
						dataBaseHelper.deleteDFDataVoted();
						if (jsonObject.getString("status").equalsIgnoreCase(
								"Success")) {
							dataBaseHelper.insertDFVotedDataJson(jsonObject);
							
							// Only a Success reply reaches onPostExecute as non-null; every other
							// outcome passes null, which rebuildDFList ignores.
							return result;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			rebuildDFList(result);
		}
	}
	
	/**
	 * Silent refresh of the most active cache. Each order clears its cache at a different point:
	 * this one in the constructor, the voted one on any reply with a status, the newest one only
	 * on Success.
	 */
	class DiscussionForumActiveAsyncOffline extends
			AsyncTask<Void, Void, String> {

		private Context context;

		private String mRequestBody;

		private ActivityIndicator activityIndicator;

		public DiscussionForumActiveAsyncOffline(Context mContext,
				String requestBody) {
			context = mContext;
			mRequestBody = requestBody;
			// Runs on the calling thread before the fetch starts, so a failed or non-Success fetch
			// leaves the active cache empty and the next Most Active tap fetches in the
			// foreground.
			dataBaseHelper.deleteDFDataActive();
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = GeneralHelper.callWS(mRequestBody);
			JSONArray jsonArray;
			if (result != null && !result.isEmpty()) {

				try {
					JSONObject jsonObject = new JSONObject(result);
					DiscussionForumInfo discussionForumInfo = new DiscussionForumInfo();
					if (jsonObject.has("status")) {
						discussionForumInfo
								.setStatus(jsonObject.getString("status"));
						
						if (jsonObject.getString("status").equalsIgnoreCase(
								"Success")) {
							dataBaseHelper.insertDFActiveDataJson(jsonObject);
							
							return result;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			rebuildDFList(result);
		}
	}
	
	private String requestBodyVoted() {
		JSONObject jsonObject = new JSONObject();
		try {
			if (!usaerLoginPreferenceUtil.isRegisterCompleately()) {

				jsonObject.put("user_id", "");
				jsonObject.put("event_id",
						generalHelper
								.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				jsonObject.put("sort_order", "most_voted");
			} else {
				jsonObject.put("user_id",
						generalHelper.loadPreferences("logged_in_user_id"));
				jsonObject.put("event_id",
						generalHelper
								.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				jsonObject.put("sort_order", "most_voted");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("in async, requestBody = " + jsonObject.toString());
		String requestBody = jsonObject.toString();
		return UtilityEventApp.URL_FOR_DISCUSSION_FORUM_LIST
				+ GeneralHelper.uriEncoding(requestBody);
	}

	private String requestBodyNewest() {
		JSONObject jsonObject = new JSONObject();
		try {
			if (!usaerLoginPreferenceUtil.isRegisterCompleately()) {
				jsonObject.put("user_id", "");
				jsonObject.put("event_id",
						generalHelper
								.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				jsonObject.put("sort_order", "newest");
			} else {
				jsonObject.put("user_id",
						generalHelper.loadPreferences("logged_in_user_id"));
				jsonObject.put("event_id",
						generalHelper
								.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				jsonObject.put("sort_order", "newest");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("in async, requestBody = " + jsonObject.toString());
		String requestBody = jsonObject.toString();
		return UtilityEventApp.URL_FOR_DISCUSSION_FORUM_LIST
				+ GeneralHelper.uriEncoding(requestBody);
	}

	/**
	 * Foreground fetch of the newest list, used at start-up with no cache, on a Newest tap with no
	 * cache, and after a discussion is published.
	 */
	class DiscussionForumNewestAsync extends AsyncTask<Void, Void, String> {

		private Context context;

		private String mRequestBody;

		private ActivityIndicator activityIndicator;

		public DiscussionForumNewestAsync(Context mContext, String requestBody) {
			context = mContext;
			mRequestBody = requestBody;
			activityIndicator = new ActivityIndicator(context);
			activityIndicator.show(); 
		}

		@Override
		protected String doInBackground(Void... params) {
			return GeneralHelper.callWS(mRequestBody);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null && !result.isEmpty()) {

				JSONArray jsonArray;
				try {
					JSONObject jsonObject = new JSONObject(result);
					DiscussionForumInfo discussionForumInfo = new DiscussionForumInfo();
					if (jsonObject.has("status")) {
						discussionForumInfo
								.setStatus(jsonObject.getString("status"));
						if (jsonObject.getString("status").equalsIgnoreCase(
								"Success")) {
							
							// Cached before the list views change, so the stored copy matches the
							// reply even if parsing fails below.
							dataBaseHelper.insertDFNewestDataJson(jsonObject);
							
							lvDiscussionForumActive.setVisibility(View.GONE);
							lvDiscussionForumNewest.setVisibility(View.VISIBLE);
							lvDiscussionForumVoted.setVisibility(View.GONE);
							discussionForumlistActive = new ArrayList<DiscussionForumInfo>();
							
							if (jsonObject.has("discussionForumList")) {
								jsonArray = jsonObject
										.getJSONArray("discussionForumList");
								for (int i = 0; i < jsonArray.length(); i++) {
									discussionForumInfo = new DiscussionForumInfo();
									JSONObject jsonData = jsonArray
											.getJSONObject(i);
									parseDFInfo(jsonData);
								}
								adapterDiscussionForumActive = new CustomAdapterDiscussionForum(
										discussionForumlistActive, getActivity());
								lvDiscussionForumNewest
										.setAdapter(adapterDiscussionForumActive);
							}
						}else{
							// A reply with a status other than Success shows the no-data panel; an
							// empty reply or a JSON error leaves the screen as it was.
							linearNotDataDF.setVisibility(View.VISIBLE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (activityIndicator.isShowing()) {
				activityIndicator.dismiss();
			}
		}
	}
	
	/**
	 * Silent refresh of the newest cache; the old copy is deleted only once a Success reply has
	 * arrived, so a failed fetch keeps it.
	 */
	class DiscussionForumNewestAsyncOffline extends AsyncTask<Void, Void, String> {
		private Context context;
		private String mRequestBody;
		private ActivityIndicator activityIndicator;

		public DiscussionForumNewestAsyncOffline(Context mContext, String requestBody) {
			context = mContext;
			mRequestBody = requestBody;
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = GeneralHelper.callWS(mRequestBody);

			JSONArray jsonArray;
			if (result != null && !result.isEmpty()) {

				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.has("status")
							&& jsonObject.getString("status").equalsIgnoreCase(
									"Success")) {
						dataBaseHelper.deleteDFDataNewest();
						
						dataBaseHelper.insertDFNewestDataJson(jsonObject);
						
						return result;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			rebuildDFList(result);
		}
	}

	/**
	 * Rebuilds discussionForumlistActive from a background refresh's Success reply (null when
	 * there is none). The refreshes call it from onPostExecute, on the UI thread, like every other
	 * list load.
	 */
	private void rebuildDFList(String result) {
		if (result == null) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			// A new list is needed because parseDFInfo appends; the result is not passed to any
			// adapter here, so list views bound earlier keep the adapter and list object they were
			// given.
			discussionForumlistActive = new ArrayList<DiscussionForumInfo>();
			
			if (jsonObject.has("discussionForumList")) {
				JSONArray jsonArray = jsonObject
						.getJSONArray("discussionForumList");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonData = jsonArray
							.getJSONObject(i);
					parseDFInfo(jsonData);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies each key that is present in one reply item into a new DiscussionForumInfo and appends
	 * it to discussionForumlistActive; absent keys leave that field at its default. Callers ignore
	 * the returned object.
	 */
	private DiscussionForumInfo parseDFInfo(JSONObject jsonData) {
		DiscussionForumInfo discussionForumInfo = new DiscussionForumInfo();
		try {

			if (jsonData.has("id")) {
				discussionForumInfo.setDfid(jsonData.getString("id"));
			}
			if (jsonData.has("user_id")) {
				discussionForumInfo.setUser_id(jsonData.getString("user_id"));
			}
			if (jsonData.has("firstname")) {
				discussionForumInfo.setFirstname(jsonData
						.getString("firstname"));
			}
			if (jsonData.has("lastname")) {
				discussionForumInfo.setLastname(jsonData
						.getString("lastname"));
			}
			if (jsonData.has("profile_img")) {
				discussionForumInfo.setProfile_img(jsonData
						.getString("profile_img"));
			}
			if (jsonData.has("organization")) {
				discussionForumInfo.setOrganization(jsonData
						.getString("organization"));
			}
			if (jsonData.has("designation")) {
				discussionForumInfo.setDesignation(jsonData
						.getString("designation"));
			}
			if (jsonData.has("aboutme")) {
				discussionForumInfo.setAboutme(jsonData
						.getString("aboutme"));
			}
			if (jsonData.has("linkedin_public_url")) {
				discussionForumInfo.setLinkedin_public_url(jsonData
						.getString("linkedin_public_url"));
			}
			if (jsonData.has("fb_id")) {
				discussionForumInfo.setFb_id(jsonData
						.getString("fb_id"));
			}
			if (jsonData.has("twitter_public_url")) {
				discussionForumInfo.setTwitter_public_url(jsonData
						.getString("twitter_public_url"));
			}
			// The reply's title, description, vote_count, view_count, comment_count and vote keys
			// map to the question, detail, votes, views, comments and like fields.
			if (jsonData.has("title")) {
				discussionForumInfo.setDiscussionQuestion(jsonData
						.getString("title"));
			}
			if (jsonData.has("description")) {
				discussionForumInfo.setDiscussionDetail(jsonData
						.getString("description"));
			}
			if (jsonData.has("create_time_mili")) {
				discussionForumInfo.setCreate_time_mili(jsonData
						.getString("create_time_mili"));
			}
			if (jsonData.has("vote_count")) {
				discussionForumInfo.setDiscussionVotes(jsonData
						.getString("vote_count"));
			}
			if (jsonData.has("view_count")) {
				discussionForumInfo.setDiscussionViews(jsonData
						.getString("view_count"));
			}
			if (jsonData.has("comment_count")) {
				discussionForumInfo.setDiscussionComments(jsonData
						.getString("comment_count"));
			}
			if (jsonData.has("vote")) {
				discussionForumInfo.setIsLike(jsonData.getString("vote"));
			}
			if (jsonData.has("is_bookmark")) {
				discussionForumInfo.setIs_bookmark(jsonData
						.getString("is_bookmark"));
			}
			// Appending is the last step in the try, so an item that throws while being read is
			// skipped and the list keeps only fully read items.
			discussionForumlistActive.add(discussionForumInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return discussionForumInfo;
	}

	/**
	 * Returning false leaves submission to the SearchView's default handling; filtering happens on
	 * every change instead.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {

		// Filters whichever adapter was built last, which may belong to a different tab than the
		// one in view; before any load nothing is filtered.
		if (adapterDiscussionForumActive != null) {
			adapterDiscussionForumActive.getFilter().filter(newText);
		}
		return true;
	}

	/**
	 * Tab clicks restyle the three buttons and reload their order by the same cache-or-network
	 * rules as onCreateView; the start button posts the form after its checks.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMostActive:

			btnMostActive.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.color.button_bottom_selected));
			btnMostVoted.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.color.button_bottom_unselected));
			btnNewest.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.color.button_bottom_unselected));

			btnMostActive.setTextColor(getActivity().getResources().getColor(
					R.color.button_bottom_unselected));
			btnMostVoted.setTextColor(getActivity().getResources().getColor(
					R.color.button_bottom_selected));
			btnNewest.setTextColor(getActivity().getResources().getColor(
					R.color.button_bottom_selected));

			linearDiscussionActive.setVisibility(View.VISIBLE);
			linearDiscussionNewest.setVisibility(View.GONE);
			linearDiscussionVoted.setVisibility(View.GONE);
			
			// No cached active reply: fetch with an indicator when online, else show only the
			// connection error.
			JSONObject jsonObject = dataBaseHelper.getDFActiveJsonData();
			if (jsonObject == null) {
				if (InternetReachability.hasConnection(getActivity())) {
					new DiscussionForumActiveAsync(getActivity(), requestBodyActive()).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				}else{
					InternetReachability.showConnectionErrorMessage(getActivity());
				}

			} else {
				if (InternetReachability.hasConnection(getActivity())) {

					try {
						if (jsonObject.has("status")) {
							if (jsonObject.getString("status")
									.equalsIgnoreCase("Success")) {
								JSONArray jsonArray;
								
								lvDiscussionForumActive.setVisibility(View.VISIBLE);
								lvDiscussionForumNewest.setVisibility(View.GONE);
								lvDiscussionForumVoted.setVisibility(View.GONE);
								discussionForumlistActive = new ArrayList<DiscussionForumInfo>();
								
								if (jsonObject.has("discussionForumList")) {
									jsonArray = jsonObject.getJSONArray("discussionForumList");
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonData = jsonArray.getJSONObject(i);
										parseDFInfo(jsonData);
									}
									
									adapterDiscussionForumActive = new CustomAdapterDiscussionForum(discussionForumlistActive, getActivity());
									lvDiscussionForumActive.setAdapter(adapterDiscussionForumActive);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// Outside the try, so the refresh starts even when the cached reply lacks
					// Success or fails to parse.
					new DiscussionForumActiveAsyncOffline(getActivity(), requestBodyActive()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

				} else {
					// Offline: the cached reply is shown without any refresh.
					try {
						if (jsonObject.has("status")) {
							if (jsonObject.getString("status")
									.equalsIgnoreCase("Success")) {
								JSONArray jsonArray;
								lvDiscussionForumActive
										.setVisibility(View.VISIBLE);
								lvDiscussionForumNewest.setVisibility(View.GONE);
								lvDiscussionForumVoted.setVisibility(View.GONE);
								discussionForumlistActive = new ArrayList<DiscussionForumInfo>();
								if (jsonObject.has("discussionForumList")) {
									jsonArray = jsonObject.getJSONArray("discussionForumList");
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonData = jsonArray.getJSONObject(i);
										parseDFInfo(jsonData);
									}
									adapterDiscussionForumActive = new CustomAdapterDiscussionForum(discussionForumlistActive, getActivity());
									lvDiscussionForumActive.setAdapter(adapterDiscussionForumActive);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			break;
		case R.id.btnMostVoted:
			btnMostActive.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.color.button_bottom_unselected));
			btnMostVoted.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.color.button_bottom_selected));
			btnNewest.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.color.button_bottom_unselected));

			btnMostActive.setTextColor(getActivity().getResources().getColor(
					R.color.button_bottom_selected));
			btnMostVoted.setTextColor(getActivity().getResources().getColor(
					R.color.button_bottom_unselected));
			btnNewest.setTextColor(getActivity().getResources().getColor(
					R.color.button_bottom_selected));

			linearDiscussionActive.setVisibility(View.GONE);
			linearDiscussionNewest.setVisibility(View.GONE);
			linearDiscussionVoted.setVisibility(View.VISIBLE);
			// Same three paths as the most active case, using the voted cache and
			// lvDiscussionForumVoted.
			JSONObject jsonObjectVoted = dataBaseHelper.getDFVotedJsonData();
			
			if (jsonObjectVoted == null) {
				if (InternetReachability.hasConnection(getActivity())) {
					new DiscussionForumVotedAsync(getActivity(), requestBodyVoted())
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}else{
					InternetReachability.showConnectionErrorMessage(getActivity());
				}

			} else {
				if (InternetReachability.hasConnection(getActivity())) {
					try {
						if (jsonObjectVoted.has("status")) {
							if (jsonObjectVoted.getString("status").equalsIgnoreCase("Success")) {
								JSONArray jsonArray;
								lvDiscussionForumActive.setVisibility(View.GONE);
								lvDiscussionForumNewest.setVisibility(View.GONE);
								lvDiscussionForumVoted.setVisibility(View.VISIBLE);
								discussionForumlistActive = new ArrayList<DiscussionForumInfo>();
								if (jsonObjectVoted.has("discussionForumList")) {
									jsonArray = jsonObjectVoted.getJSONArray("discussionForumList");
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonData = jsonArray.getJSONObject(i);
										parseDFInfo(jsonData);
									}
									adapterDiscussionForumActive = new CustomAdapterDiscussionForum(discussionForumlistActive, getActivity());
									lvDiscussionForumVoted.setAdapter(adapterDiscussionForumActive);
								}
								
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// Also outside the try; runs whatever the cached status was.
					new DiscussionForumVotedAsyncOffline(getActivity(), requestBodyVoted()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					try {
						if (jsonObjectVoted.has("status")) {
							if (jsonObjectVoted.getString("status")
									.equalsIgnoreCase("Success")) {
								JSONArray jsonArray;
								lvDiscussionForumActive.setVisibility(View.GONE);
								lvDiscussionForumNewest.setVisibility(View.GONE);
								lvDiscussionForumVoted.setVisibility(View.VISIBLE);
								discussionForumlistActive = new ArrayList<DiscussionForumInfo>();
								if (jsonObjectVoted.has("discussionForumList")) {
									jsonArray = jsonObjectVoted.getJSONArray("discussionForumList");
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonData = jsonArray.getJSONObject(i);
										parseDFInfo(jsonData);
									}
									adapterDiscussionForumActive = new CustomAdapterDiscussionForum(discussionForumlistActive, getActivity());
									lvDiscussionForumVoted.setAdapter(adapterDiscussionForumActive);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			break;
		case R.id.btnNewest:
			btnMostActive.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.color.button_bottom_unselected));
			btnMostVoted.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.color.button_bottom_unselected));
			btnNewest.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.color.button_bottom_selected));

			btnMostActive.setTextColor(getActivity().getResources().getColor(
					R.color.button_bottom_selected));
			btnMostVoted.setTextColor(getActivity().getResources().getColor(
					R.color.button_bottom_selected));
			btnNewest.setTextColor(getActivity().getResources().getColor(
					R.color.button_bottom_unselected));

			linearDiscussionActive.setVisibility(View.GONE);
			linearDiscussionNewest.setVisibility(View.VISIBLE);
			linearDiscussionVoted.setVisibility(View.GONE);
			// Newest's list view is made visible up front; the parse below switches to the active
			// view and back to newest once a discussionForumList is found.
			lvDiscussionForumActive.setVisibility(View.GONE);
			lvDiscussionForumNewest.setVisibility(View.VISIBLE);
			lvDiscussionForumVoted.setVisibility(View.GONE);
			
			JSONObject jsonObjectNew = dataBaseHelper.getDFNewestJsonData();
			
			if (jsonObjectNew == null) {
				if (InternetReachability.hasConnection(getActivity())) {
					viewNoConnectionDF.setVisibility(View.GONE);
					new DiscussionForumNewestAsync(getActivity(), requestBodyNewest())
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					viewNoConnectionDF.setVisibility(View.GONE);
				}else{
					viewNoConnectionDF.setVisibility(View.VISIBLE);
					InternetReachability.showConnectionErrorMessage(getActivity());
				}

			} else {
				if (InternetReachability.hasConnection(getActivity())) {
					try {

						// Unlike the other tabs, status is read without has(), so a missing key
						// throws and the catch skips the list; the refresh below still runs.
						if (jsonObjectNew.getString("status").equalsIgnoreCase("Success")) {
							JSONArray jsonArray;
							lvDiscussionForumActive.setVisibility(View.VISIBLE);
							lvDiscussionForumNewest.setVisibility(View.GONE);
							lvDiscussionForumVoted.setVisibility(View.GONE);
							discussionForumlistActive = new ArrayList<DiscussionForumInfo>();
							if (jsonObjectNew.has("discussionForumList")) {
								jsonArray = jsonObjectNew.getJSONArray("discussionForumList");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonData = jsonArray.getJSONObject(i);
									parseDFInfo(jsonData);
								}
								lvDiscussionForumActive.setVisibility(View.GONE);
								lvDiscussionForumNewest.setVisibility(View.VISIBLE);
								lvDiscussionForumVoted.setVisibility(View.GONE);
								adapterDiscussionForumActive = new CustomAdapterDiscussionForum(discussionForumlistActive, getActivity());
								lvDiscussionForumNewest.setAdapter(adapterDiscussionForumActive);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					new DiscussionForumNewestAsyncOffline(getActivity(), requestBodyNewest()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

				} else {
					try {

						if (jsonObjectNew.getString("status").equalsIgnoreCase(
								"Success")) {
							JSONArray jsonArray;
							lvDiscussionForumActive.setVisibility(View.VISIBLE);
							lvDiscussionForumNewest.setVisibility(View.GONE);
							lvDiscussionForumVoted.setVisibility(View.GONE);
							discussionForumlistActive = new ArrayList<DiscussionForumInfo>();
							
							if (jsonObjectNew.has("discussionForumList")) {
								jsonArray = jsonObjectNew
										.getJSONArray("discussionForumList");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonData = jsonArray.getJSONObject(i);
									parseDFInfo(jsonData);
								}
								lvDiscussionForumActive.setVisibility(View.GONE);
								lvDiscussionForumNewest.setVisibility(View.VISIBLE);
								lvDiscussionForumVoted.setVisibility(View.GONE);
								adapterDiscussionForumActive = new CustomAdapterDiscussionForum(discussionForumlistActive, getActivity());
								lvDiscussionForumNewest.setAdapter(adapterDiscussionForumActive);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			break;
		case R.id.tvStartDiscussion:
			
			// The connection is checked before anything else, so offline taps only show the
			// connection message.
			if (InternetReachability.hasConnection(getActivity())) {
				String user_id = generalHelper.loadPreferences("logged_in_user_id");
				String event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);
				String Title = etTitle.getText().toString().trim();
				String title = "";
				try {
					// Title and description are sent as Base64 of their trimmed UTF-8 bytes; with
					// Base64.DEFAULT, for example, "Hi" becomes SGk= followed by a newline.
					byte[] encodeFields = Title.getBytes("UTF-8");
					title = Base64.encodeToString(encodeFields, Base64.DEFAULT);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String etDescrip = etDescription.getText().toString().trim();
				String description = "";
				try {
					byte[] encodeFields = etDescrip.getBytes("UTF-8");
					description = Base64.encodeToString(encodeFields, Base64.DEFAULT);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Checks run in order: full registration, then the community flag equal to 1, then
				// non-empty fields; only when all pass is the post sent.
				if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
					if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
						if (isValidate()) {
							createDiscussionForum(user_id, event_id, title, description);
						}
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}
					
				} else {
					Toast.makeText(getActivity(), "You need login first", Toast.LENGTH_LONG).show();
				}
			}else{
				InternetReachability.showConnectionErrorMessage(getActivity());
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * Reports only the first empty field, title before description, reading the fields as typed.
	 */
	private boolean isValidate() {
		boolean valid = false;
		if (etTitle.getText().toString().equalsIgnoreCase("")) {
			Toast.makeText(getActivity(), "Title cannot be empty.", Toast.LENGTH_SHORT).show();
		} else if (etDescription.getText().toString().equalsIgnoreCase("")) {
			Toast.makeText(getActivity(), "Description cannot be empty.", Toast.LENGTH_SHORT)
					.show();
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Posts the form as name-value pairs and disables the start button until
	 * createDiscussionInterface answers.
	 */
	private void createDiscussionForum(String user_id, String event_id,
			String title, String description) {
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
			nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
			nameValuePairs.add(new BasicNameValuePair("event_id", event_id));
			nameValuePairs.add(new BasicNameValuePair("title", title));
			nameValuePairs
					.add(new BasicNameValuePair("description", description));
			tvStartDiscussion.setEnabled(false);

		} else {
			Toast.makeText(getActivity(), "You need login first",
					Toast.LENGTH_LONG).show();
		}

		new CreateDiscussionForumAsync(
				UtilityEventApp.URL_FOR_CREATE_DISCUSSION_FORUM,
				nameValuePairs, createDiscussionInterface)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Receives the create result. On Success the tabs respond again; a message of no moderate
	 * means the thread is live, so the form is cleared and closed and the newest list is fetched
	 * again. Any other Success message only reports that approval is pending, and the form stays
	 * open.
	 */
	private CreateDiscussionForumAsync.CreateDiscussionInterface createDiscussionInterface = new CreateDiscussionForumAsync.CreateDiscussionInterface() {

		@Override
		public void getResponseDiscussion(
				CreateDiscussionForumInfo createDiscussionForumInfo) {

			if (createDiscussionForumInfo.getStatus().equalsIgnoreCase(
					"Success")) {
				btnMostActive.setClickable(true);
				btnMostVoted.setClickable(true);
				btnNewest.setClickable(true);

				if (createDiscussionForumInfo.getMessage()
						.equalsIgnoreCase("no moderate")) {
					etTitle.setText("");
					etDescription.setText("");
					flag = 0;
					Toast.makeText(getActivity(),
							"Your discussion request is successfull",
							Toast.LENGTH_LONG).show();
					new DiscussionForumNewestAsync(getActivity(), requestBodyNewest()).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
					// The newest panel is shown whatever panel the form replaced, since plus is
					// not consulted here.
					linearDiscussionNewest.setVisibility(View.VISIBLE);
					linearDiscussionStart.setVisibility(View.GONE);
					searchView.setVisibility(View.VISIBLE);
					linearNotDataDF.setVisibility(View.GONE);
				} else {
					Toast.makeText(
							getActivity(),
							"Your discussion request has been sent to organizer for approval",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getActivity(),
						"Unable to create discussion forum", Toast.LENGTH_SHORT)
						.show();
			}
			// Re-enabled for every outcome, so the user can retry after a failure.
			tvStartDiscussion.setEnabled(true);
		}
	};
}
