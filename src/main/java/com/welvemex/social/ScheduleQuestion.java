/*
 * Shows the questions asked about one agenda item in two switchable lists, recent and popular, and
 * lets a registered community member post a new question. onCreate reads the agenda id from the
 * intent extras, connects the socket held by the application object, announces the user with a
 * "new user" event and starts ScheduleQuestionRecentAsync. The tab buttons in onClick start the
 * recent or popular task; each fetches the URL built by getScheduleQuesPopular and rebuilds its
 * list and adapter on the UI thread. Questions go out as an "agenda" socket event, and
 * agendaListen puts each successful "agenda" push at the top of the recent list. This screen's
 * socket listeners are removed in onDestroy.
 */
package com.welvemex.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.application.ChatApplication;
import com.zenbetra.adapter.CustomScheduleQuestionPopular;
import com.zenbetra.adapter.CustomScheduleQuestionRecent;
import com.zenbetra.social.been.ScheduleQuestionPopular;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself so the two tab buttons and both ask-question views share
 * the single onClick switch.
 */
public class ScheduleQuestion extends AppCompatActivity implements
		View.OnClickListener {

	private Typeface typeFace;
	private ListView lvPopularQuestions, lvRecentQuestions;
	private android.widget.Button btnPopularQuestionSch,
			btnRecentQuestionSch;
	private GeneralHelper generalHelper;
	private LinearLayout linearPopular, linearRecent, linearNoQuestion;
	/**
	 * agenda_id is set once in onCreate from the "agendaID" extra and stays null when the intent
	 * has no extras; every list request, emitted question and ask request reuses it.
	 */
	private String android_id, agenda_id;

	private CustomScheduleQuestionPopular adapterPopularQues;
	private CustomScheduleQuestionRecent adapterRecentQues;
	/**
	 * Replaced with a new list on each successful popular response, and the adapter created in
	 * that same pass wraps the new list.
	 */
	private List<ScheduleQuestionPopular> scheduleQuestionPopularList;
	/**
	 * Written both by agendaListen (inside runOnUiThread) and by
	 * ScheduleQuestionRecentAsync.onPostExecute, so both writers run on the UI thread and never at
	 * the same time.
	 */
	private List<ScheduleQuestionRecent> scheduleQuestionRecentList = new ArrayList<ScheduleQuestionRecent>();
	private EditText etAskQuestion;

	private ImageView ivAskQuestion;
	private View viewAskQues;

	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

	/**
	 * Comes from ChatApplication, so it is shared beyond this activity; that is why onDestroy
	 * removes this screen's listeners by reference.
	 */
	private Socket mSocket;

	/**
	 * The connection listeners are attached before connect() so the first connect event reaches
	 * onConnect. socketIntialUser runs only after generalHelper exists because it reads
	 * preferences through it, and the "agenda" listener is attached last, after the first recent
	 * fetch has started.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_schedule_question);

		ChatApplication app = (ChatApplication) getApplication();
		mSocket = app.getSocket();
		mSocket.on("connect", onConnect);
		mSocket.on("disconnect", onDisconnect);
		mSocket.on("connect_timeout", onConnectError);
		mSocket.connect();

		// TOOLBAR SET ON ACTIONBAR
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		generalHelper = new GeneralHelper(ScheduleQuestion.this);
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(
				ScheduleQuestion.this);

		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

		Intent intentQuestion = getIntent();
		Bundle bundleQuestion = intentQuestion.getExtras();
		if (bundleQuestion != null) {
			// getString returns null for an absent key, so agenda_id can be null even when extras
			// exist.
			agenda_id = bundleQuestion.getString("agendaID");
		}

		// From Jelly Bean on, the layout is drawn behind the status bar, and from Lollipop on that
		// bar is also made transparent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				window.setStatusBarColor(Color.TRANSPARENT);
			}
			window.getDecorView().setSystemUiVisibility(
					(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
		}

		// Color.parseColor throws IllegalArgumentException unless the stored "event_color"
		// preference is a valid colour string such as "#1E88E5", so that preference must be set
		// before this screen opens.
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(generalHelper
						.loadPreferences("event_color"))));

		// Toolbar up finishes the activity, disconnects the socket and calls off() with no
		// arguments, which removes every listener on the shared socket, not only this screen's.
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				mSocket.disconnect();
				mSocket.off();
			}
		});

		lvPopularQuestions = (ListView) findViewById(R.id.listViewPopularQuestionSch);
		lvRecentQuestions = (ListView) findViewById(R.id.listViewRecentQuestionSch);

		btnPopularQuestionSch = (android.widget.Button) findViewById(R.id.btnPopularQuestionSch);
		btnRecentQuestionSch = (android.widget.Button) findViewById(R.id.btnRecentQuestionSch);
		etAskQuestion = (EditText) findViewById(R.id.etAskQuestion);

		ivAskQuestion = (ImageView) findViewById(R.id.ivAskQuestion);
		viewAskQues = findViewById(R.id.viewAskQues);

		linearPopular = (LinearLayout) findViewById(R.id.linearPopular);
		linearRecent = (LinearLayout) findViewById(R.id.linearRecent);
		linearNoQuestion = (LinearLayout) findViewById(R.id.linearNoQuestion);

		// Button text typeface
		btnPopularQuestionSch.setTypeface(typeFace);
		btnRecentQuestionSch.setTypeface(typeFace);
		etAskQuestion.setTypeface(typeFace);

		// Button set color on pageload
		btnPopularQuestionSch
				.setBackgroundDrawable(getResources().getDrawable(
						R.color.button_bottom_unselected));
		// At load the recent button gets the selected background while the text colours use the
		// opposite resources; agendaListen and the tab cases in onClick repeat this same pairing.
		btnRecentQuestionSch
				.setBackgroundDrawable(getResources().getDrawable(
						R.color.button_bottom_selected));

		btnPopularQuestionSch.setTextColor(getResources().getColor(
				R.color.button_bottom_selected));
		btnRecentQuestionSch.setTextColor(getResources().getColor(
				R.color.button_bottom_unselected));

		viewAskQues.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

		// click listener
		btnPopularQuestionSch.setOnClickListener(this);
		btnRecentQuestionSch.setOnClickListener(this);
		ivAskQuestion.setOnClickListener(this);
		viewAskQues.setOnClickListener(this);

		// -------------------------- Recent Question listing ---------------
		if (InternetReachability.hasConnection(this)) {
			// The URL from getScheduleQuesPopular is shared by both tasks; each reads only its own
			// key, "recent" or "popular", from the response.
			new ScheduleQuestionRecentAsync(this, getScheduleQuesPopular())
					.execute();
		} else {
			InternetReachability.showConnectionErrorMessage(ScheduleQuestion.this);
		}

		// Announces this user to the socket server; the "agenda" listener is attached straight
		// after, so pushes are handled from here on.
		socketIntialUser();
		mSocket.on("agenda", agendaListen);
	}

	/**
	 * Handles an "agenda" push, which arrives off the UI thread, so all parsing and view work is
	 * posted with runOnUiThread. Nothing changes unless the payload has "success" true and a
	 * "data" object. Missing question becomes "", missing likes, is_like and is_bookmark become
	 * "0", and other missing fields stay unset.
	 */
	private Emitter.Listener agendaListen = new Emitter.Listener() {

		@Override
		public void call(final Object... args) {
			System.out.println("question args -- " + args);
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The cast expects the first event argument to be a JSONObject.
					JSONObject jsonObject = (JSONObject) args[0];
					ScheduleQuestionRecent scheduleQuestionRecent = new ScheduleQuestionRecent();

					try {
						if (jsonObject.has("success")
								&& jsonObject.getBoolean("success")) {
							if (jsonObject.has("data")) {
								JSONObject jsonData = jsonObject
										.getJSONObject("data");
								if (jsonData.has("user_id")) {
									scheduleQuestionRecent
											.setUser_id(jsonData
													.getString("user_id"));
								}
								// The push names the id agendaQuestion_id, while the HTTP list
								// responses use question_id; both go into setQuestion_id.
								if (jsonData.has("agendaQuestion_id")) {
									scheduleQuestionRecent
											.setQuestion_id(jsonData
													.getString("agendaQuestion_id"));
								}
								if (jsonData.has("question")) {
									scheduleQuestionRecent.setQuestion(jsonData
											.getString("question"));
								} else {
									scheduleQuestionRecent.setQuestion("");
								}
								if (jsonData.has("likes")) {
									scheduleQuestionRecent.setLikes(jsonData
											.getString("likes"));
								} else {
									scheduleQuestionRecent.setLikes("0");
								}
								if (jsonData.has("firstname")) {
									scheduleQuestionRecent
											.setFirstname(jsonData
													.getString("firstname"));
								}
								if (jsonData.has("lastname")) {
									scheduleQuestionRecent.setLastname(jsonData
											.getString("lastname"));
								}
								if (jsonData.has("profile_img")) {
									scheduleQuestionRecent
											.setProfile_img(jsonData
													.getString("profile_img"));
								}
								if (jsonData.has("designation")) {
									scheduleQuestionRecent
											.setDesignation(jsonData
													.getString("designation"));
								}
								if (jsonData.has("organization")) {
									scheduleQuestionRecent
											.setOrganization(jsonData
													.getString("organization"));
								}
								if (jsonData.has("aboutme")) {
									scheduleQuestionRecent.setAboutme(jsonData
											.getString("aboutme"));
								}
								if (jsonData.has("fb_id")) {
									scheduleQuestionRecent.setFb_id(jsonData
											.getString("fb_id"));
								}
								if (jsonData.has("linkedin_public_url")) {
									scheduleQuestionRecent
											.setLinkedin_public_url(jsonData
													.getString("linkedin_public_url"));
								}
								if (jsonData.has("twitter_public_url")) {
									scheduleQuestionRecent
											.setTwitter_public_url(jsonData
													.getString("twitter_public_url"));
								}
								if (jsonData.has("is_like")) {
									scheduleQuestionRecent.setIs_like(jsonData
											.getString("is_like"));
								} else {
									scheduleQuestionRecent.setIs_like("0");
								}
								if (jsonData.has("is_bookmark")) {
									scheduleQuestionRecent.setIsbookmark(jsonData.getString("is_bookmark"));
								} else {
									scheduleQuestionRecent.setIsbookmark("0");
								}

								// Any accepted push switches the screen to the recent tab, with
								// the same button colours as the initial load, so the new question
								// is visible.
								btnPopularQuestionSch.setBackgroundDrawable(getResources()
										.getDrawable(R.color.button_bottom_unselected));
								btnRecentQuestionSch.setBackgroundDrawable(getResources()
										.getDrawable(R.color.button_bottom_selected));

								btnPopularQuestionSch.setTextColor(getResources()
										.getColor(R.color.button_bottom_selected));
								btnRecentQuestionSch.setTextColor(getResources()
										.getColor(R.color.button_bottom_unselected));
								linearRecent.setVisibility(View.VISIBLE);
								linearPopular.setVisibility(View.GONE);
								linearNoQuestion.setVisibility(View.GONE);

								// The pushed question goes to index 0 so the newest shows first.
								// The list starts empty and is replaced by ScheduleQuestionRecentAsync
								// on each successful response.
								scheduleQuestionRecentList.add(0, scheduleQuestionRecent);

								// The adapter is created here when a push arrives before any
								// recent response has built one; otherwise the existing adapter is
								// told the list changed.
								if (adapterRecentQues == null) {
									adapterRecentQues = new CustomScheduleQuestionRecent(ScheduleQuestion.this, scheduleQuestionRecentList);
									lvRecentQuestions.setAdapter(adapterRecentQues);
								} else {
									adapterRecentQues.notifyDataSetChanged();
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
	};

	/**
	 * Emits "new user" with the logged-in user id, event id, the fixed device "ANDROID" and the
	 * user key. A JSONException is only logged, and the object is still emitted with whatever keys
	 * were put before it.
	 */
	private void socketIntialUser() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id",
					generalHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put("event_id",
					generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			jsonObject.put("device", "ANDROID");
			jsonObject.put("userKey",
					generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mSocket.emit("new user", jsonObject);
	}

	/**
	 * Only logs the connection; no state changes.
	 */
	private Emitter.Listener onConnect = new Emitter.Listener() {

		@Override
		public void call(Object... args) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.e("Event info", "Socket is connected Schedule");
				}
			});
		}
	};

	private Emitter.Listener onDisconnect = new Emitter.Listener() {
		@Override
		public void call(Object... args) {
			Log.e("Event info", "Socket is disconnected Schedule");
		}
	};

	private Emitter.Listener onConnectError = new Emitter.Listener() {

		@Override
		public void call(Object... args) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

				}
			});
		}
	};

	/**
	 * super.onBackPressed() already finishes the activity; the socket is then disconnected and
	 * cleared of all listeners, the same teardown as toolbar up.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mSocket.disconnect();
		mSocket.off();
		ScheduleQuestion.this.finish();
	}

	/**
	 * Removes only this screen's four listeners, by reference. This also runs when the activity
	 * ends without back or up navigation, for example when it is recreated, so a new instance's
	 * onCreate does not leave the old listeners attached alongside its own.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mSocket.off("connect", onConnect);
		mSocket.off("disconnect", onDisconnect);
		mSocket.off("connect_timeout", onConnectError);
		mSocket.off("agenda", agendaListen);
	}

	/**
	 * Builds the GET URL used by both list tasks and by ScheduleAskQuestion's refresh. The JSON
	 * {event_id, agenda_id, user_id, userKey} is serialised, encoded by GeneralHelper.uriEncoding
	 * and appended to the list endpoint. On a JSONException requestBody keeps its initial value
	 * and the base URL is still returned with it appended.
	 */
	private String getScheduleQuesPopular() {
		String URL = "", requestBody = "";

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("event_id",
					generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			jsonObject.put("agenda_id", agenda_id);
			jsonObject.put("user_id",
					generalHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put("userKey",
					generalHelper.loadPreferences(UtilityEventApp.USER_KEY));

			requestBody = jsonObject.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}

		URL = UtilityEventApp.URL_FOR_SCHEDULE_QUESTION_LIST
				+ GeneralHelper.uriEncoding(requestBody);
		Log.e("URL", URL);

		return URL;
	}

	/**
	 * Both ask-question views post only when there is a connection, registration is complete and
	 * the "user_community_exist" preference equals "1" ignoring case; each failed check shows its
	 * own message instead.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.viewAskQues:
		case R.id.ivAskQuestion:
			if (InternetReachability.hasConnection(ScheduleQuestion.this)) {
				if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
					if (generalHelper.loadPreferences("user_community_exist")
							.equalsIgnoreCase("1")) {
						emitQuestion();
					} else {
						Toast.makeText(ScheduleQuestion.this,
								"Please Join the community", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast.makeText(ScheduleQuestion.this,
							"You need to login first", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				InternetReachability.showConnectionErrorMessage(ScheduleQuestion.this);
			}

			break;

		// Each tab press refetches instead of reusing the last result, and shows the tab's
		// container before the response arrives; an empty array later swaps it for the no-question
		// view.
		case R.id.btnRecentQuestionSch:
			btnRecentQuestionSch.setBackgroundDrawable(getResources()
					.getDrawable(R.color.button_bottom_selected));
			btnPopularQuestionSch.setBackgroundDrawable(getResources()
					.getDrawable(R.color.button_bottom_unselected));

			btnRecentQuestionSch.setTextColor(getResources().getColor(
					R.color.button_bottom_unselected));
			btnPopularQuestionSch.setTextColor(getResources().getColor(
					R.color.button_bottom_selected));
			linearPopular.setVisibility(View.GONE);
			linearRecent.setVisibility(View.VISIBLE);
			linearNoQuestion.setVisibility(View.GONE);
			if (InternetReachability.hasConnection(ScheduleQuestion.this)) {
				new ScheduleQuestionRecentAsync(this, getScheduleQuesPopular())
						.execute();
			} else {
				InternetReachability.showConnectionErrorMessage(ScheduleQuestion.this);
			}

			break;
		case R.id.btnPopularQuestionSch:
			btnPopularQuestionSch.setBackgroundDrawable(getResources()
					.getDrawable(R.color.button_bottom_selected));
			btnRecentQuestionSch.setBackgroundDrawable(getResources()
					.getDrawable(R.color.button_bottom_unselected));

			btnPopularQuestionSch.setTextColor(getResources().getColor(
					R.color.button_bottom_unselected));
			btnRecentQuestionSch.setTextColor(getResources().getColor(
					R.color.button_bottom_selected));
			linearPopular.setVisibility(View.VISIBLE);
			linearRecent.setVisibility(View.GONE);
			linearNoQuestion.setVisibility(View.GONE);
			if (InternetReachability.hasConnection(ScheduleQuestion.this)) {
				new ScheduleQuestionPopularAsync(this, getScheduleQuesPopular())
						.execute();
			} else {
				InternetReachability.showConnectionErrorMessage(ScheduleQuestion.this);
			}

			break;
		}
	}

	/**
	 * Sends the trimmed text over the socket as an "agenda" event rather than by HTTP. The list is
	 * not updated here but in agendaListen when the server pushes the question back. The indicator
	 * is dismissed in all three branches straight away, because emit does not wait for a reply.
	 */
	private void emitQuestion() {
		ActivityIndicator activityIndicator = new ActivityIndicator(ScheduleQuestion.this);
		activityIndicator.show();
		// Whitespace-only input counts as empty, and the same trimmed text is what gets sent.
		if (etAskQuestion.getText().toString().trim().length() != 0) {
			if (InternetReachability.hasConnection(ScheduleQuestion.this)) {
				String etQues = etAskQuestion.getText().toString().trim();
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("event_id",
							generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
					jsonObject.put("user_id",
							generalHelper.loadPreferences("logged_in_user_id"));
					jsonObject.put("agenda_id", agenda_id);
					jsonObject.put("question", etQues);
					jsonObject.put("userKey", generalHelper.loadPreferences(
							UtilityEventApp.USER_KEY));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				mSocket.emit("agenda", jsonObject);

				// The field is cleared as soon as the event is emitted, without waiting for the
				// server's push.
				etAskQuestion.setText("");

				if (activityIndicator.isShowing()) {
					activityIndicator.dismiss();
				}

			} else {
				InternetReachability.showConnectionErrorMessage(ScheduleQuestion.this);
				if (activityIndicator.isShowing()) {
					activityIndicator.dismiss();
				}
			}
		} else {
			Toast.makeText(ScheduleQuestion.this, "Enter question first",
					Toast.LENGTH_SHORT).show();
			if (activityIndicator.isShowing()) {
				activityIndicator.dismiss();
			}
		}
	}

	/**
	 * HTTP path for asking: the trimmed text is UTF-8 encoded and Base64 encoded with DEFAULT
	 * flags, which insert line breaks and end with a newline, and then handed to
	 * ScheduleAskQuestion.
	 */
	private void sendQuestion() {
		if (etAskQuestion.getText().toString().trim().length() != 0) {
			if (InternetReachability.hasConnection(ScheduleQuestion.this)) {
				String etQues = etAskQuestion.getText().toString().trim();
				String quesSend = "";
				try {
					// If the encoding step throws, quesSend keeps its initial value and that is
					// what ScheduleAskQuestion sends.
					quesSend = Base64.encodeToString(etQues.getBytes("UTF-8"),
							Base64.DEFAULT);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				new ScheduleAskQuestion(ScheduleQuestion.this, quesSend)
						.execute();
			} else {
				InternetReachability.showConnectionErrorMessage(ScheduleQuestion.this);
			}
		} else {
			Toast.makeText(ScheduleQuestion.this, "Enter question first",
					Toast.LENGTH_SHORT).show();
		}
	}

	// ------------------------- Menu option set on title bar
	// ----------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// menu.clear() drops any items added by the superclass before inflating, so only this menu
		// resource's items show.
		menu.clear();
		getMenuInflater().inflate(R.menu.menu_home_shrm, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, so each selection counts as handled; up navigation is
		// handled by the toolbar's navigation listener set in onCreate.
		super.onOptionsItemSelected(item);

		item.getItemId();
		return true;
	}

	// ----------------------------- Async class for Schedule
	// ---------------------
	class ScheduleQuestionPopularAsync extends
			AsyncTask<Void, Void, String> {

		/**
		 * Shown from the constructor, so on the UI thread when the task is created, and dismissed
		 * at the end of onPostExecute whatever the result.
		 */
		private ActivityIndicator activityIndicator;

		private Context context;

		private String getRequestBody;

		/**
		 * getRequestBody actually holds the full URL from getScheduleQuesPopular and is passed
		 * unchanged to GeneralHelper.callWS.
		 */
		public ScheduleQuestionPopularAsync(Context context,
                                            String getRequestBody) {
			this.context = context;
			this.getRequestBody = getRequestBody;
			activityIndicator = new ActivityIndicator(context);
			activityIndicator.show();
		}

		@Override
		protected String doInBackground(Void... params) {

			// Only the network call runs on the background thread; parsing and every view change
			// wait for onPostExecute on the UI thread.
			return GeneralHelper.callWS(getRequestBody);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null or empty result leaves the list, adapter and visibility untouched and only
			// dismisses the indicator.
			if (result != null && !result.isEmpty()) {

				ScheduleQuestionPopular scheduleQuestionPopular = new ScheduleQuestionPopular();
				try {
					// The list is replaced before parsing, so a response without a "popular" key
					// or one that fails to parse still leaves this field holding a new empty list
					// while the ListView keeps its previous adapter.
					scheduleQuestionPopularList = new ArrayList<ScheduleQuestionPopular>();
					JSONObject jsonObject = new JSONObject(result);

					if (jsonObject.has("popular")) {
						JSONArray jsonArray = jsonObject
								.getJSONArray("popular");
						// An empty array shows the no-question view; a missing "popular" key
						// changes no visibility at all.
						if (jsonArray.length() != 0) {
							linearPopular.setVisibility(View.VISIBLE);
							linearNoQuestion.setVisibility(View.GONE);
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonData = jsonArray
										.getJSONObject(i);
								// Missing fields are left unset here, unlike agendaListen, which
								// fills defaults for question, likes, is_like and is_bookmark.
								if (jsonData.has("user_id")) {
									scheduleQuestionPopular
											.setUser_id(jsonData
													.getString("user_id"));
								}
								if (jsonData.has("question_id")) {
									scheduleQuestionPopular
											.setQuestion_id(jsonData
													.getString("question_id"));
								}
								if (jsonData.has("question")) {
									scheduleQuestionPopular
											.setQuestion(jsonData
													.getString("question"));
								}
								if (jsonData.has("likes")) {
									scheduleQuestionPopular
											.setLikes(jsonData
													.getString("likes"));
								}
								if (jsonData.has("firstname")) {
									scheduleQuestionPopular
											.setFirstname(jsonData
													.getString("firstname"));
								}
								if (jsonData.has("lastname")) {
									scheduleQuestionPopular
											.setLastname(jsonData
													.getString("lastname"));
								}
								if (jsonData.has("profile_img")) {
									scheduleQuestionPopular
											.setProfile_img(jsonData
													.getString("profile_img"));
								}
								if (jsonData.has("designation")) {
									scheduleQuestionPopular
											.setDesignation(jsonData
													.getString("designation"));
								}
								if (jsonData.has("organization")) {
									scheduleQuestionPopular
											.setOrganization(jsonData
													.getString("organization"));
								}
								if (jsonData.has("aboutme")) {
									scheduleQuestionPopular
											.setAboutme(jsonData
													.getString("aboutme"));
								}
								if (jsonData.has("fb_id")) {
									scheduleQuestionPopular
											.setFb_id(jsonData
													.getString("fb_id"));
								}
								if (jsonData.has("linkedin_public_url")) {
									scheduleQuestionPopular
											.setLinkedin_public_url(jsonData
													.getString("linkedin_public_url"));
								}
								if (jsonData.has("twitter_public_url")) {
									scheduleQuestionPopular
											.setTwitter_public_url(jsonData
													.getString("twitter_public_url"));
								}
								if (jsonData.has("is_like")) {
									scheduleQuestionPopular.setIs_like(jsonData.getString("is_like"));
								}
								if (jsonData.has("is_bookmark")) {
									scheduleQuestionPopular.setIsbookmark(jsonData.getString("is_bookmark"));
								}

								scheduleQuestionPopularList
										.add(scheduleQuestionPopular);
								// A fresh object after each add keeps the entries distinct;
								// otherwise every entry would be one instance holding the last
								// row's values.
								scheduleQuestionPopular = new ScheduleQuestionPopular();
							}

							// A new adapter is set rather than notifying the old one, since the
							// list object itself was replaced.
							adapterPopularQues = new CustomScheduleQuestionPopular(
									ScheduleQuestion.this,
									scheduleQuestionPopularList);
							lvPopularQuestions.setAdapter(adapterPopularQues);
						} else {
							linearPopular.setVisibility(View.GONE);
							linearNoQuestion.setVisibility(View.VISIBLE);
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
	 * Same flow as ScheduleQuestionPopularAsync, but reads the "recent" array into
	 * scheduleQuestionRecentList, the list agendaListen also prepends to.
	 */
	class ScheduleQuestionRecentAsync extends
			AsyncTask<Void, Void, String> {

		private ActivityIndicator activityIndicator;

		private Context context;

		private String getRequestBody;

		public ScheduleQuestionRecentAsync(Context context,
                                           String getRequestBody) {
			this.context = context;
			this.getRequestBody = getRequestBody;
			activityIndicator = new ActivityIndicator(context);
			activityIndicator.show();
		}

		@Override
		protected String doInBackground(Void... params) {

			return GeneralHelper.callWS(getRequestBody);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null && !result.isEmpty()) {

				ScheduleQuestionRecent scheduleQuestionRecent = new ScheduleQuestionRecent();
				// The field is replaced as soon as a non-empty result arrives, so questions
				// agendaListen had prepended stay on screen afterwards only if the server's
				// "recent" array includes them.
				scheduleQuestionRecentList = new ArrayList<ScheduleQuestionRecent>();
				try {
					JSONObject jsonObject = new JSONObject(result);

					if (jsonObject.has("recent")) {
						JSONArray jsonArray = jsonObject.getJSONArray("recent");

						if (jsonArray.length() != 0) {
							linearRecent.setVisibility(View.VISIBLE);
							linearNoQuestion.setVisibility(View.GONE);
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonData = jsonArray
										.getJSONObject(i);
								if (jsonData.has("user_id")) {
									scheduleQuestionRecent
											.setUser_id(jsonData
													.getString("user_id"));
								}
								if (jsonData.has("question_id")) {
									scheduleQuestionRecent
											.setQuestion_id(jsonData
													.getString("question_id"));
								}
								if (jsonData.has("question")) {
									scheduleQuestionRecent
											.setQuestion(jsonData
													.getString("question"));
								}
								if (jsonData.has("likes")) {
									scheduleQuestionRecent
											.setLikes(jsonData
													.getString("likes"));
								}

								if (jsonData.has("firstname")) {
									scheduleQuestionRecent
											.setFirstname(jsonData
													.getString("firstname"));
								}
								if (jsonData.has("lastname")) {
									scheduleQuestionRecent
											.setLastname(jsonData
													.getString("lastname"));
								}
								if (jsonData.has("profile_img")) {
									scheduleQuestionRecent
											.setProfile_img(jsonData
													.getString("profile_img"));
								}
								if (jsonData.has("designation")) {
									scheduleQuestionRecent
											.setDesignation(jsonData
													.getString("designation"));
								}
								if (jsonData.has("organization")) {
									scheduleQuestionRecent
											.setOrganization(jsonData
													.getString("organization"));
								}
								if (jsonData.has("aboutme")) {
									scheduleQuestionRecent
											.setAboutme(jsonData
													.getString("aboutme"));
								}
								if (jsonData.has("is_like")) {
									scheduleQuestionRecent
											.setIs_like(jsonData
													.getString("is_like"));
								}
								if (jsonData.has("fb_id")) {
									scheduleQuestionRecent
											.setFb_id(jsonData
													.getString("fb_id"));
								}
								if (jsonData.has("linkedin_public_url")) {
									scheduleQuestionRecent
											.setLinkedin_public_url(jsonData
													.getString("linkedin_public_url"));
								}
								if (jsonData.has("twitter_public_url")) {
									scheduleQuestionRecent
											.setTwitter_public_url(jsonData
													.getString("twitter_public_url"));
								}
								if (jsonData.has("is_bookmark")) {
									scheduleQuestionRecent.setIsbookmark(jsonData.getString("is_bookmark"));
								}

								scheduleQuestionRecentList
										.add(scheduleQuestionRecent);
								// A new object per row, for the same reason as in the popular
								// task.
								scheduleQuestionRecent = new ScheduleQuestionRecent();
							}

							adapterRecentQues = new CustomScheduleQuestionRecent(
									ScheduleQuestion.this,
									scheduleQuestionRecentList);
							// From here on, agendaListen prepends to this list and notifies this
							// adapter.
							lvRecentQuestions.setAdapter(adapterRecentQues);
						} else {
							// With an empty array the new list stays empty and the previously set
							// adapter stays on the ListView.
							linearRecent.setVisibility(View.GONE);
							linearNoQuestion.setVisibility(View.VISIBLE);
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

	// --------------------------- Async class for asking a question----------------------------
	public class ScheduleAskQuestion extends AsyncTask<Void, Void, String> {

		private ActivityIndicator activityIndicator;
		private Context context;
		private String url;

		/**
		 * The request is built in the constructor, which must run on the UI thread because it
		 * shows the indicator. mQuestion is sent as given, for example the Base64 text from
		 * sendQuestion, and user_id is read through usaerLoginPreferenceUtil rather than
		 * generalHelper.
		 */
		public ScheduleAskQuestion(Context mContext, String mQuestion) {
			this.context = mContext;
			activityIndicator = new ActivityIndicator(context);
			activityIndicator.show();

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("event_id",
						generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				jsonObject.put("agenda_id", agenda_id);
				jsonObject.put("user_id", usaerLoginPreferenceUtil
						.loadPreferences("logged_in_user_id"));
				jsonObject.put("question", mQuestion);
				jsonObject.put("userKey", generalHelper.loadPreferences(
						UtilityEventApp.USER_KEY));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Same GET-with-encoded-JSON form as getScheduleQuesPopular, sent to the ask endpoint.
			url = UtilityEventApp.URL_FOR_SCHEDULE_ASK_QUESTION
					+ GeneralHelper.uriEncoding(jsonObject.toString());
		}

		@Override
		protected String doInBackground(Void... params) {
			return GeneralHelper.callWS(url);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null && !result.isEmpty()) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// Only a "status" of "Success", ignoring case, clears the input and refreshes.
					// The refresh loads the popular list even if the recent tab is showing and
					// does not change the tab buttons or the recent container's visibility.
					if (jsonObject.has("status")){
						if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
							etAskQuestion.setText("");
							new ScheduleQuestionPopularAsync(
									ScheduleQuestion.this,
									getScheduleQuesPopular()).execute();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The refresh task started above shows its own indicator, so dismissing this one does
			// not hide loading progress.
			if (activityIndicator.isShowing()) {
				activityIndicator.dismiss();
			}
		}
	}

}
