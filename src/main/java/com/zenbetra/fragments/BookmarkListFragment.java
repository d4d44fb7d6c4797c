/*
 * Loads and shows the logged-in user's bookmarked users, speakers and exhibitors for the current
 * event, with a search field that filters the list. When the view is created, getBookmarkList
 * builds a JSON request from stored preferences and appends it, encoded, to the favorites URL. If
 * a connection exists, GetBookmarkListAsync fetches that URL on the thread pool. Its onPostExecute
 * clears the stored recent bookmark data and parses the reply through parseBookmarkList,
 * parseSpeakerData and parseExhibitorData into the three fragment-level lists. It then hands those
 * lists to a new GetBookmarkListAdapter. The parse helpers append to whichever list instances the
 * fields hold at that moment, so callers must replace the lists before parsing a new reply.
 */
package com.zenbetra.fragments;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.GetBookmarkListAdapter;
import com.zenbetra.social.been.BookmarkListUser;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the search listener itself, so the SearchView from the options menu reports text
 * changes straight to onQueryTextChange below.
 */
public class BookmarkListFragment extends Fragment implements
		SearchView.OnQueryTextListener {
	private ListView listviewBookmark;
	/**
	 * These three lists are replaced with new instances before each reply is parsed, and the parse
	 * helpers append to the current instance; the adapter receives these same references.
	 */
	private List<BookmarkListUser> bookmarkListUsers = new ArrayList<BookmarkListUser>();
	private List<SpeakerInfo> speakerInfos = new ArrayList<SpeakerInfo>();
	private List<ExhibitorInfo> exhibitorInfos = new ArrayList<ExhibitorInfo>();
	private DataBaseHelper dataBaseHelper;
	private GeneralHelper generalHelper;
	/**
	 * Stays null until the first successful reply builds an adapter, which is why
	 * onQueryTextChange checks it before filtering.
	 */
	private GetBookmarkListAdapter bookmarkAdapter;
	private LinearLayout linearNotDataBookmark;
	/**
	 * Read in the task constructor to decide whether the progress indicator is shown.
	 */
	private boolean showLoader = true;
	private View viewNoConnection;
	private Typeface typeface;
	private LinearLayout linearNotDataBookmarkLogin;
	private TextView tvBookmarkLogin;
	private UsaerLoginPreferenceUtil usaerLoginPrefrence;
	private SearchView searchView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_event_bookmark_list,
				container, false);

		// Without this call onCreateOptionsMenu is never invoked for this fragment, and the search
		// menu would not appear.
		setHasOptionsMenu(true);

		// Created first because the action bar colour below comes from it; Color.parseColor throws
		// IllegalArgumentException if the stored event_color value is not a parseable colour
		// string.
		generalHelper = new GeneralHelper(getActivity());
		dataBaseHelper = new DataBaseHelper(getActivity());

		((HomeActivity) getActivity()).getSupportActionBar().show();

		((HomeActivity) getActivity())
				.getSupportActionBar()
				.setBackgroundDrawable(
						new ColorDrawable(Color.parseColor(generalHelper
								.loadPreferences("event_color"))));

		// Must be assigned before the task is started further down, because getBookmarkList reads
		// the logged-in user id through it.
		usaerLoginPrefrence = new UsaerLoginPreferenceUtil(getActivity());
		typeface=generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		listviewBookmark = (ListView) view.findViewById(R.id.lvUserBookmark);
		linearNotDataBookmark = (LinearLayout) view
				.findViewById(R.id.linearNotDataBookmark);
		linearNotDataBookmarkLogin = (LinearLayout) view
				.findViewById(R.id.linearNotDataBookmarkLogin);
		tvBookmarkLogin = (TextView) view.findViewById(R.id.tvBokmarkLogin);
		viewNoConnection = (View) view.findViewById(R.id.viewNoConnection);
		
		
		// The view lookups above must finish first, or tvBookmarkLogin would still be null here.
		tvBookmarkLogin.setTypeface(typeface);

		// The root view must be focusable in touch mode to receive key events; otherwise the
		// back-key listener below never fires.
		view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_UP is handled, so one press of back opens one dialog instead of one
                // on key down and another on key up.
                if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP )
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you sure you want to exit");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            // Finishes the whole host activity, not just this fragment.
                            getActivity().finish();
                        }
                    });
                    // A null listener makes Cancel simply dismiss the dialog.
                    builder.setNegativeButton("Cancel", null);
                    builder.show();

                    // Consuming the event stops the default back handling, so nothing is popped or
                    // closed until the user confirms.
                    return true;
                }

                // Every other key, and back on key down, falls through to normal handling.
                return false;
            }
        });

		// Check data connection
		if (InternetReachability.hasConnection(getActivity())){
			// The connection is checked only once, when the view is created. THREAD_POOL_EXECUTOR
			// lets this task run alongside other AsyncTasks instead of queuing behind them on the
			// default serial executor.
			viewNoConnection.setVisibility(View.GONE);
			// Load the bookmark list in the background
			
			new GetBookmarkListAsync(getBookmarkList(), getActivity())
			.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new Void[0]);
		} else {
			// With no connection no request is made, so the list and adapter stay empty and only
			// the no-connection view and message show.
			viewNoConnection.setVisibility(View.VISIBLE);
			InternetReachability.showConnectionErrorMessage(getActivity());
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		HomeActivity.flag = 1;
		((HomeActivity) getActivity()).getSupportActionBar().show();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first removes items added by the activity or other fragments, so only
		// note_menu's items remain.
		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.note_menu, menu);

		// The host activity's searchable configuration is attached to the SearchView, which
		// decides what the default submit action does.
		SearchManager searchManager = (SearchManager) getActivity()
				.getSystemService(Context.SEARCH_SERVICE);

		MenuItem searchMenuItem = menu.findItem(R.id.df_search);
		// The cast assumes the df_search item's action view is the support SearchView; any other
		// type throws ClassCastException here.
		searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
		searchView.setOnQueryTextListener(BookmarkListFragment.this);
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getActivity().getComponentName()));
		// The search text field is found by the search_src_text id taken from com.facebook.R.
		AutoCompleteTextView textView=(AutoCompleteTextView)
		searchView.findViewById(com.facebook.R.id.search_src_text);
		// Reflection writes the private TextView cursor resource so the search field draws
		// R.drawable.cursor. If the field cannot be found or set, the exception is ignored and the
		// default cursor stays.
		try {
			Field mCursorDrawableRes = TextView.class
			.getDeclaredField("mCursorDrawableRes");
			mCursorDrawableRes.setAccessible(true);
			mCursorDrawableRes.set(textView,
			R.drawable.cursor); // Use the custom cursor drawable in the search field
			} catch (Exception e) {}
		searchView.setOnQueryTextListener(this);
	}

	

	/**
	 * Expands the search view in place, hides the submit button and sets the hint; it is only
	 * reached through onOptionsItemSelected.
	 */
	private void setupSearchView() {
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(this);
		searchView.setSubmitButtonEnabled(false);
		searchView.setQueryHint("Search");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag;
		// Returning true marks the search item as handled here; other items go to the default
		// handling.
		if (item.getItemId() == R.id.df_search) {
			// The search view is configured only while the empty-bookmarks panel is hidden, that
			// is, when there are rows to filter.
			if (linearNotDataBookmark.getVisibility() != View.VISIBLE) {
				setupSearchView();
			}
			flag = true;
		} else {
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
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
	 * AsyncTask - Get the bookmark list from the server and show it
	 */
	private class GetBookmarkListAsync extends AsyncTask<Void, Void, String> {
		/**
		 * Created in the task's constructor, which runs on the thread that builds the task. It is
		 * shown before the background work starts and dismissed in onPostExecute.
		 */
		private ActivityIndicator activityIndicator;
		private Context mContext;
		private String mRequestBody;

		/**
		 * requestBody is in fact the full request URL from getBookmarkList, with the encoded JSON
		 * appended, and callWS receives it unchanged.
		 */
		public GetBookmarkListAsync(String requestBody, Context context) {
			this.mContext = context;
			this.mRequestBody = requestBody;
			activityIndicator = new ActivityIndicator(mContext);

			if (showLoader) {
				activityIndicator.show();
			}
		}

		@Override
		protected String doInBackground(Void... arg0) {

			// Stays null if callWS throws; onPostExecute then treats the reply as absent and only
			// dismisses the indicator.
			String response = null;

			System.out.println("Something with bookmark list -- " + UtilityEventApp.URL_FOR_FAVORITE_LIST);

			try {
				response = GeneralHelper.callWS(mRequestBody);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// return response here
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// If the reply is null, empty or not valid JSON, nothing is deleted and the lists,
			// adapter and panels keep their previous state.
			if (result != null && !result.isEmpty() && GeneralHelper.isJSONValid(result)) {
				// Delete old state data
				dataBaseHelper.deleteBookmarkDataRecent();

				try {
					// The stored recent bookmark data has already been deleted at this point, even
					// if msg turns out not to be Success.
					JSONObject jsonObject = new JSONObject(result);
					// Fresh lists stop a second reply from adding to the first one's rows; an
					// adapter built earlier keeps references to the old lists.
					bookmarkListUsers = new ArrayList<BookmarkListUser>();
					speakerInfos = new ArrayList<SpeakerInfo>();
					exhibitorInfos = new ArrayList<ExhibitorInfo>();
					// A reply without msg changes nothing on screen.
					if (jsonObject.has("msg")) {
						// get returns an Object, so only a string value equal to Success matches;
						// any other value, such as a number, falls to the else branch.
						if (jsonObject.get("msg").equals("Success")) {

							// The user value may be either a JSON object or an array;
							// parseBookmarkList handles both forms.
							if (jsonObject.has("user")) {
								parseBookmarkList(jsonObject);
							}

							if (jsonObject.has("speaker")) {
								JSONArray jsonArraySpeaker = jsonObject
										.getJSONArray("speaker");
								// getJSONArray throws JSONException if speaker is not an array;
								// the catch below then skips the exhibitors and the adapter update
								// for this reply.
								for (int i = 0; i < jsonArraySpeaker.length(); i++) {
									JSONObject jsonObj = jsonArraySpeaker
											.getJSONObject(i);
									parseSpeakerData(jsonObj);
								}
							}

							if (jsonObject.has("exhibitor")) {
								JSONArray jsonArrayExhibitor = jsonObject
										.getJSONArray("exhibitor");
								for (int i = 0; i < jsonArrayExhibitor.length(); i++) {
									JSONObject jsonObj = jsonArrayExhibitor
											.getJSONObject(i);
									parseExhibitorData(jsonObj);
								}
							}

							// A new adapter is built and set on every reply, so the current list
							// view shows the lists just built above.
							bookmarkAdapter = new GetBookmarkListAdapter(
									getActivity(),
									bookmarkListUsers, speakerInfos,exhibitorInfos);
							// Setting a new adapter also drops any filter the search field applied
							// to the previous adapter.
							listviewBookmark
									.setAdapter(bookmarkAdapter);

							// The empty panel follows the adapter's own count, so it shows when
							// the reply parsed to no rows.
							if (bookmarkAdapter.getCount() == 0) {
								linearNotDataBookmark.setVisibility(View.VISIBLE);
							} else {
								linearNotDataBookmark.setVisibility(View.GONE);
							}

						} else {
							// Any msg other than Success hides both the list and the empty panel
							// and shows linearNotDataBookmarkLogin instead.
							listviewBookmark.setVisibility(View.GONE);
							linearNotDataBookmark.setVisibility(View.GONE);
							linearNotDataBookmarkLogin.setVisibility(View.VISIBLE);
						}
					}

				} catch (JSONException e) {
					// A parse failure can leave the lists holding the rows read so far, but if it
					// happens before the adapter line, the list view keeps its previous adapter.
					e.printStackTrace();
				}
			}

			// Runs whatever the outcome. The isShowing check matters because the indicator is only
			// shown when showLoader was true at construction.
			if (activityIndicator.isShowing())
				activityIndicator.dismiss();
		}
	}

	/**
	 * AsyncTask - Get the bookmark list from the server and store it in the local database
	 */

	private class GetBookmarkListAsyncOffline extends
			AsyncTask<Void, Void, String> {
		private ActivityIndicator activityIndicator;
		private Context mContext;
		private String mRequestBody;

		public GetBookmarkListAsyncOffline(String requestBody, Context context) {
			this.mContext = context;
			this.mRequestBody = requestBody;
			// The stored recent bookmark data is deleted on the thread that constructs this task,
			// before the request is sent.
			dataBaseHelper.deleteBookmarkDataRecent();
		}

		@Override
		protected String doInBackground(Void... arg0) {

			String response = GeneralHelper.callWS(mRequestBody);

			// Unlike the other task, there is no isJSONValid check; text that is not JSON makes
			// the JSONObject constructor throw, and the catch below ends processing.
			if (response != null && !response.isEmpty() ) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					bookmarkListUsers = new ArrayList<BookmarkListUser>();
					speakerInfos = new ArrayList<SpeakerInfo>();
					exhibitorInfos = new ArrayList<ExhibitorInfo>();
					if (jsonObject.has("msg")
							&& jsonObject.get("msg").equals("Success")) {
						// On Success the whole reply object is stored in the database first, then
						// parsed into the shared lists.
						dataBaseHelper.insertBookmarkDataJson(jsonObject);
						
						if (jsonObject.has("user")) {
							parseBookmarkList(jsonObject);
						}
						
						if (jsonObject.has("speaker")) {
							JSONArray jsonArraySpeaker = jsonObject
									.getJSONArray("speaker");
							for (int i = 0; i < jsonArraySpeaker.length(); i++) {
								JSONObject jsonObj = jsonArraySpeaker
										.getJSONObject(i);
								parseSpeakerData(jsonObj);
							}
						}

						if (jsonObject.has("exhibitor")) {
							JSONArray jsonArrayExhibitor = jsonObject
									.getJSONArray("exhibitor");
							for (int i = 0; i < jsonArrayExhibitor.length(); i++) {
								JSONObject jsonObj = jsonArrayExhibitor
										.getJSONObject(i);
								parseExhibitorData(jsonObj);
							}
						}

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			// Always returns null, and onPostExecute adds nothing, so results reach only the
			// database and the shared lists and no adapter is rebuilt.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	@Override
	public boolean onQueryTextSubmit(String arg0) {
		// Returning false lets the SearchView do its default submit action; filtering happens only
		// on text change.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Filtering runs only while the list is visible and an adapter exists; before the first
		// successful reply the typed text is ignored. Returning true marks each change as handled.
		if (listviewBookmark.getVisibility() == View.VISIBLE && bookmarkAdapter != null) {
			bookmarkAdapter.getFilter().filter(newText);
		}
		return true;
	}

	private String getBookmarkList(){
		// The body has three keys: user_id from the login preferences, and event_id and userKey
		// from the general preferences. On Android, a null value given to put removes that key, so
		// it is left out.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id",usaerLoginPrefrence.loadPreferences("logged_in_user_id"));
			jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
		} catch (JSONException e) {

			// If a put throws, the keys already added stay and the remaining ones are skipped; the
			// request is still built from what was added.
			e.printStackTrace();
		}

		// To make request URL
		String requestBody   = jsonObject.toString();
		String requestedUrl = UtilityEventApp.URL_FOR_FAVORITE_LIST;

		Log.e("url", ""+requestedUrl);

		// The URL is the favorites base URL followed by the URI-encoded JSON text, so the request
		// travels in the URL rather than a separate body.
		String requestedUrlFinal = requestedUrl + GeneralHelper.uriEncoding(requestBody);

		return requestedUrlFinal;
	}

	// Parse Bookmark data
	private void parseBookmarkList( JSONObject jsonObject) {
		BookmarkListUser bookmarkList;
		try {
			// The object form maps each key to a user object, and any other type is read as an
			// array. If user is neither, getJSONArray throws, the catch below runs and no users
			// are added.
			if (jsonObject.get("user") instanceof JSONObject) {
				JSONObject object = jsonObject.getJSONObject("user");

				// Keys of a JSONObject have no fixed order, so users from the object form can
				// appear in any order. An empty object makes names() return null, so the loop
				// adds nothing for it.
				for (int i = 0; object.names() != null && i < object.names().length(); i++) {
					// Each value must itself be a JSON object; a value that is not throws
					// JSONException and ends the loop, keeping the users already added.
					JSONObject jsonObj = object.getJSONObject(object.names()
							.get(i).toString());

					bookmarkList = new BookmarkListUser();

					// Each field is copied only when its key is present; absent keys leave the
					// BookmarkListUser's default values.
					if (jsonObj.has("user_id")) {
						bookmarkList.setUser_id(jsonObj.getString("user_id"));
					}
					if (jsonObj.has("firstname")) {
						bookmarkList.setFirstname(jsonObj
								.getString("firstname"));
					}
					if (jsonObj.has("lastname")) {
						bookmarkList
						.setLastname(jsonObj.getString("lastname"));
					}
					if (jsonObj.has("profile_img")) {
						bookmarkList.setProfile_img(jsonObj
								.getString("profile_img"));
					}
					if (jsonObj.has("designation")) {
						bookmarkList.setDesignation(jsonObj
								.getString("designation"));
					}
					if (jsonObj.has("organization")) {
						bookmarkList.setOrganization(jsonObj
								.getString("organization"));
					}
					// The raw string is always stored. The boolean is true only for 1, compared
					// without regard to case, and false for any other value such as 0 or an empty
					// string; if the key is absent neither is set.
					if (jsonObj.has("is_bookmark")) {
						if(jsonObj.getString("is_bookmark").equalsIgnoreCase("1")){
							bookmarkList.setIs_bookmark(jsonObj
									.getString("is_bookmark"));
							bookmarkList.setBookmarked(true);
						}
						else{
							bookmarkList.setIs_bookmark(jsonObj
									.getString("is_bookmark"));
							bookmarkList.setBookmarked(false);
						}
					}
					if (jsonObj.has("organization")) {
						bookmarkList.setOrganization(jsonObj
								.getString("organization"));
					}
					if (jsonObj.has("aboutme")) {
						bookmarkList.setAboutme(jsonObj
								.getString("aboutme"));
					}
					if (jsonObj.has("linkedin_public_url")) {
						bookmarkList.setLinkedin_public_url(jsonObj
								.getString("linkedin_public_url"));
					}
					if (jsonObj.has("fb_id")) {
						bookmarkList.setFb_id(jsonObj
								.getString("fb_id"));
					}
					if (jsonObj.has("twitter_public_url")) {
						bookmarkList.setTwitter_public_url(jsonObj
								.getString("twitter_public_url"));
					}
					if (jsonObj.has("create_time_mili")) {
						bookmarkList.setCreate_time_mili(jsonObj
								.getString("create_time_mili"));
					}
					// Added only after every field is read, so a JSONException partway through
					// drops that user and every later one.
					bookmarkListUsers.add(bookmarkList);
				}
			} else {
				JSONArray jsonArrayUser = jsonObject.getJSONArray("user");
				// An empty array adds nothing, and bookmarkListUsers stays as it was.
				if (jsonArrayUser.length() != 0) {
					for (int i = 0; i < jsonArrayUser.length(); i++) {
						JSONObject jsonObj = jsonArrayUser.getJSONObject(i);
						bookmarkList = new BookmarkListUser();
						if (jsonObj.has("user_id")) {
							bookmarkList.setUser_id(jsonObj
									.getString("user_id"));
						}
						if (jsonObj.has("firstname")) {
							bookmarkList.setFirstname(jsonObj
									.getString("firstname"));
						}
						if (jsonObj.has("lastname")) {
							bookmarkList.setLastname(jsonObj
									.getString("lastname"));
						}
						if (jsonObj.has("profile_img")) {
							bookmarkList.setProfile_img(jsonObj
									.getString("profile_img"));
						}
						if (jsonObj.has("designation")) {
							bookmarkList.setDesignation(jsonObj
									.getString("designation"));
						}
						if (jsonObj.has("organization")) {
							bookmarkList.setOrganization(jsonObj
									.getString("organization"));
						}
						if (jsonObj.has("is_bookmark")) {
							if(jsonObj.getString("is_bookmark").equalsIgnoreCase("1")){
								bookmarkList.setIs_bookmark(jsonObj
										.getString("is_bookmark"));
								bookmarkList.setBookmarked(true);
							}
							else{
								bookmarkList.setIs_bookmark(jsonObj
										.getString("is_bookmark"));
								bookmarkList.setBookmarked(false);
							}
						}
						if (jsonObj.has("organization")) {
							bookmarkList.setOrganization(jsonObj
									.getString("organization"));
						}
						if (jsonObj.has("aboutme")) {
							bookmarkList.setAboutme(jsonObj
									.getString("aboutme"));
						}
						if (jsonObj.has("linkedin_public_url")) {
							bookmarkList.setLinkedin_public_url(jsonObj
									.getString("linkedin_public_url"));
						}
						if (jsonObj.has("fb_id")) {
							bookmarkList.setFb_id(jsonObj
									.getString("fb_id"));
						}
						if (jsonObj.has("twitter_public_url")) {
							bookmarkList.setTwitter_public_url(jsonObj
									.getString("twitter_public_url"));
						}
						if (jsonObj.has("create_time_mili")) {
							bookmarkList.setCreate_time_mili(jsonObj
									.getString("create_time_mili"));
						}
						bookmarkListUsers.add(bookmarkList);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends one speaker to speakerInfos. Because the add is the last step, a JSONException on
	 * any field drops only this speaker, and the caller's loop goes on to the next element.
	 */
	private void parseSpeakerData(JSONObject jsonObj) {
		SpeakerInfo speakerInfo;

		try {
			speakerInfo = new SpeakerInfo();

			if (jsonObj.has("speaker_id")) {
				speakerInfo.setId(jsonObj.getString("speaker_id"));
			}
			if (jsonObj.has("speaker_name")) {
				speakerInfo.setName(jsonObj.getString("speaker_name"));
			}
			if (jsonObj.has("speaker_title")) {
				speakerInfo.setSpeaker_title(jsonObj
						.getString("speaker_title"));
			}
			if (jsonObj.has("speaker_profile_img")) {
				speakerInfo.setProfileImage(jsonObj
						.getString("speaker_profile_img"));
			}
			if (jsonObj.has("speaker_description")) {
				speakerInfo.setSpeaker_description(jsonObj
						.getString("speaker_description"));
			}
			if (jsonObj.has("speaker_long_description")) {
				speakerInfo.setSpeaker_long_description(jsonObj
						.getString("speaker_long_description"));
			}
			if (jsonObj.has("speaker_linkedin_link")) {
				speakerInfo.setLinkedinPublicProfile(jsonObj
						.getString("speaker_linkedin_link"));
			}
			if (jsonObj.has("speaker_twitter_follow")) {
				speakerInfo.setTwiterPublicProfile(jsonObj
						.getString("speaker_twitter_follow"));
			}
			if (jsonObj.has("speaker_rating")) {
				speakerInfo.setSpeaker_rating(jsonObj
						.getString("speaker_rating"));
			}
			if (jsonObj.has("speaker_position")) {
				speakerInfo.setSpeaker_position(jsonObj
						.getString("speaker_position"));
			}
			if (jsonObj.has("speaker_category")) {
				speakerInfo.setSpeaker_category(jsonObj
						.getString("speaker_category"));
			}

			// Speakers keep only the raw is_bookmark string; no separate boolean is set, unlike
			// the users parsed above.
			if (jsonObj.has("is_bookmark")) {
				if (jsonObj.getString("is_bookmark")
						.equalsIgnoreCase("1")) {
					speakerInfo.setIsBookmark(jsonObj.getString("is_bookmark"));

				} else {
					speakerInfo.setIsBookmark(jsonObj.getString("is_bookmark"));
				}
			}

			speakerInfos.add(speakerInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parse and store exhibitor data list
	 * 
	 * @param jsonObj
	 *            - JSON object from exhibitor data list
	 */
	private void parseExhibitorData(JSONObject jsonObj) {
		// Appends one exhibitor to exhibitorInfos; as with speakers, a JSONException drops just
		// this element, and the caller's loop continues.
		ExhibitorInfo exhibitorInfo;

		try {
			exhibitorInfo = new ExhibitorInfo();

			/**
			 * set Exhibitor info in to exhibitor object
			 */
			if (jsonObj.has("exhibitor_id")) {
				exhibitorInfo.setExhibitorID(jsonObj
						.getString("exhibitor_id"));
			}
			if (jsonObj.has("exhibitor_name")) {
				exhibitorInfo.setExhibitorName(jsonObj
						.getString("exhibitor_name"));
			}
			if (jsonObj.has("exhibitor_emailid")) {
				exhibitorInfo.setExhibitorEmail(jsonObj
						.getString("exhibitor_emailid"));
			}
			if (jsonObj.has("exhibitor_logo_img")) {
				exhibitorInfo.setExhibitorLogo(jsonObj
						.getString("exhibitor_logo_img"));
			}
			if (jsonObj.has("exhibitor_description")) {
				exhibitorInfo.setExhibitorDetail(jsonObj
						.getString("exhibitor_description"));
			}
			if (jsonObj.has("exhibitor_website")) {
				exhibitorInfo.setExhibitorWebsite(jsonObj
						.getString("exhibitor_website"));
			}
			if (jsonObj.has("exhibitor_fb")) {
				exhibitorInfo
				.setExhibitorFB(jsonObj.getString("exhibitor_fb"));
			}
			if (jsonObj.has("exhibitor_twitter")) {
				exhibitorInfo.setExhibitorTwitter(jsonObj
						.getString("exhibitor_twitter"));
			}
			if (jsonObj.has("exhibitor_position")) {
				exhibitorInfo.setExhibitorPosition(jsonObj
						.getString("exhibitor_position"));
			}
			if (jsonObj.has("exhibitor_phone")) {
				exhibitorInfo.setExhibitorNumber(jsonObj
						.getString("exhibitor_phone"));
			}

			// getString returns the text null for a JSON null, so either a JSON null or the
			// literal word null, in any case, is stored as an empty string.
			if (jsonObj.has("exhibitor_brochure")) {
				if (jsonObj.getString("exhibitor_brochure")
						.equalsIgnoreCase("null")) {
					exhibitorInfo.setExhibitorBrochure("");

				} else {
					exhibitorInfo.setExhibitorBrochure(jsonObj
							.getString("exhibitor_brochure"));

				}
			}
			if (jsonObj.has("is_bookmark")) {
				if (jsonObj.getString("is_bookmark").equalsIgnoreCase("1")) {
					exhibitorInfo.setIs_bookmark(jsonObj
							.getString("is_bookmark"));

				} else {
					exhibitorInfo.setIs_bookmark(jsonObj
							.getString("is_bookmark"));
				}
			}

			// Reached only after every present field has been copied.
			exhibitorInfos.add(exhibitorInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
