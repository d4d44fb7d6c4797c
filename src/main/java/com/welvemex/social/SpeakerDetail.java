/*
 * Shows one speaker's profile, which arrives as a parcelled SpeakerInfo in the launching Intent,
 * and loads the agenda sessions linked to that speaker. onCreate binds the views, fills them from
 * speakerInfo, sets up the rating bar and click handlers, and then starts
 * SpeakerAttendingScheduleAsync with the URL from getRequestBody. That task parses the agenda
 * response, builds each speaker entry through parceAndGetSpeakerinfoClass, and sizes the list with
 * setListViewHeightBasedOnChildren. A tap on the bookmark icon runs SpeakerFavouriteAsync, which
 * updates the shared speakerInfo and the icon and reports the change through
 * BookmarkUpdateInterface.
 */
package com.welvemex.social;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.adapter.CustomAdapterForSpeakerList;
import com.zenbetra.adapter.CustomAdapterForSpeakerSchedule;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.been.SpeakerScheduleInfo;
import com.zenbetra.social.been.UserSpeakerFavouriteInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.quabelix.social.async.SpeakerRatingAsync;
import com.quabelix.social.async.SpeakerRatingUpdateAsync;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * InlinedApi is suppressed because onCreate uses window flags and constants from newer API levels
 * behind SDK_INT checks.
 */
@SuppressLint("InlinedApi")
public class SpeakerDetail extends AppCompatActivity implements View.OnClickListener {

	private Context context;
	private ImageView ivSpeakerProfile, ivTwitterSpeaker, ivLinkedinSpeaker,
			ivSpeakerProfileNA, ivBookmarkSpeaker;
	private TextView tvSpeakerName, tvSpeakerDesig, tvGoogleName, tvGoogle,
			tvSpeakerDetail, tvReadMore, tvSpeakerTitle, tvRatingNumber;
	private GeneralHelper generalHelper;
	private ProgressBar progressBarSchedule;
	private ActivityIndicator activityIndicator;
	private ImageLoader imageLoader;
	private TextDrawable drawable;
	private Typeface typeFace;
	private ListView listViewSpeakerSch;
	private String speakerID;
	/**
	 * Starts as an empty SpeakerInfo, so fields read later are not null when the Intent has no
	 * extras. onCreate replaces it with the parcelled one. SpeakerFavouriteAsync later changes its
	 * bookmark flag.
	 */
	private SpeakerInfo speakerInfo = new SpeakerInfo();
	private UsaerLoginPreferenceUtil usearLoginPref;
	private View view1;
	private RatingBar ratinBarSpeaker;
	/**
	 * Holds the last value read from the rating bar. Each user change overwrites it before it is
	 * sent to SpeakerRatingAsync.
	 */
	private Float speakerRating = 0.0f;
	private Bitmap letterTile;
	/**
	 * Taken from the static field on CustomAdapterForSpeakerList in onCreate. It may be null, so
	 * callers check it before use.
	 */
	private BookmarkUpdateInterface interfaceBookmark;

	/**
	 * NewApi is suppressed for the status bar calls, which run only after the SDK_INT checks
	 * below.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.layout_speaker_information);
		
		final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		imageLoader = new ImageLoader(this);
		usearLoginPref = new UsaerLoginPreferenceUtil(this);
		
		progressBarSchedule = (ProgressBar) findViewById(R.id.progressBarSchedule);
		progressBarSchedule.setIndeterminate(true);
		// Tints the spinner with the theme colour. MULTIPLY blends the colour into the drawable's
		// existing pixels.
		progressBarSchedule.getIndeterminateDrawable().setColorFilter(
				getResources().getColor(R.color.theme_color),
				android.graphics.PorterDuff.Mode.MULTIPLY);

		// From this level on, the app draws the system bar backgrounds itself and turns off the
		// translucent status bar. LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content extend
		// under the status bar without its insets changing when bars show or hide.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

			Window window = getWindow();

			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

				// setStatusBarColor exists only from Lollipop on, hence the nested check. A
				// transparent status bar lets the content laid out beneath it show through.
				window.setStatusBarColor(Color.TRANSPARENT);

			}
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SpeakerDetail.this.finish();
			}
		});


		generalHelper = new GeneralHelper(this);
		activityIndicator = new ActivityIndicator(this);

		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		// The "event_color" preference must hold a string Color.parseColor accepts, such as
		// "#RRGGBB". Otherwise parseColor throws an IllegalArgumentException here and in the two
		// text colour calls below, and onCreate fails.
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

		tvSpeakerName = (TextView) findViewById(R.id.tvSpeakerName);
		tvSpeakerDesig = (TextView) findViewById(R.id.tvSpeakerDesignation);
		tvGoogle = (TextView) findViewById(R.id.tvGoogle);
		tvGoogleName = (TextView) findViewById(R.id.tvGoogleSpeaker);
		tvSpeakerDetail = (TextView) findViewById(R.id.tvSpeakerDetail);
		tvReadMore = (TextView) findViewById(R.id.tvSpeakerReadmore);
		tvRatingNumber = (TextView) findViewById(R.id.tvRatingNumber);
		tvSpeakerTitle = (TextView) findViewById(R.id.tvSpeakerTitle);

		ivSpeakerProfile = (ImageView) findViewById(R.id.ivSpeakerProfileInfo);
		ivSpeakerProfileNA = (ImageView) findViewById(R.id.ivSpeakerProfileInfoNA);
		ivTwitterSpeaker = (ImageView) findViewById(R.id.ivTwitterSpeaker);
		ivLinkedinSpeaker = (ImageView) findViewById(R.id.ivLinkedinSpeaker);
		ivBookmarkSpeaker = (ImageView) findViewById(R.id.ivBookmarkSpeakerInfo);
		view1 = (View) findViewById(R.id.view1);

		listViewSpeakerSch = (ListView) findViewById(R.id.listViewSpeakerSch);
		ratinBarSpeaker = (RatingBar) findViewById(R.id.ratinBarSpeaker);

		tvReadMore.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
		tvGoogleName.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

		tvSpeakerName.setTypeface(typeFace, Typeface.BOLD);
		tvSpeakerDesig.setTypeface(typeFace);
		tvGoogle.setTypeface(typeFace);
		tvGoogleName.setTypeface(typeFace);
		tvSpeakerDetail.setTypeface(typeFace);
		tvReadMore.setTypeface(typeFace);
		tvRatingNumber.setTypeface(typeFace);
		tvSpeakerTitle.setTypeface(typeFace, Typeface.BOLD);

		tvReadMore.setOnClickListener(this);
		ivLinkedinSpeaker.setOnClickListener(this);
		ivTwitterSpeaker.setOnClickListener(this);
		tvGoogle.setOnClickListener(this);
		tvGoogleName.setOnClickListener(this);
		ivBookmarkSpeaker.setOnClickListener(this);

		// Everything that fills the profile depends on the parcelled speaker. With no extras, the
		// views keep their layout defaults and speakerID stays null.
		if (getIntent().getExtras() != null) {

			if (activityIndicator.isShowing()) {
				activityIndicator.dismiss();
			}

			speakerInfo = getIntent().getParcelableExtra("speaker_activity_class_pref");
			// The adapter's static callback is captured here so a bookmark change made on this
			// screen can be pushed back to that list.
			interfaceBookmark = CustomAdapterForSpeakerList.bookmarkUpdateInterface;

			// The bookmark icon shows as active only for a fully registered user whose speaker
			// record has isBookmark equal to "1". Everyone else sees the normal icon.
			if (usearLoginPref.isRegisterCompleately()) {
				if (speakerInfo.getIsBookmark().equalsIgnoreCase("1"))
					ivBookmarkSpeaker.setImageDrawable(getResources().getDrawable(
							R.drawable.bookmark_active));
				else
					ivBookmarkSpeaker.setImageDrawable(getResources().getDrawable(
							R.drawable.bookmark_normal));

			} else
				ivBookmarkSpeaker.setImageDrawable(getResources().getDrawable(
						R.drawable.bookmark_normal));
			speakerID = speakerInfo.getId();

			tvSpeakerName.setText(speakerInfo.getName().toString().trim());

			String str = speakerInfo.getName().toString().trim();
			// The short name shown next to the search link keeps at most the first two
			// whitespace-separated words. For example, "Ada King Lovelace" becomes "Ada King". An
			// empty name splits into one empty element, so the length-1 branch sets an empty
			// string.
			String[] splited = str.split("\\s+");

			if (splited.length == 1)
				tvGoogleName.setText(splited[0]);
			else
				tvGoogleName.setText(splited[0] + " " + splited[1]);

			tvRatingNumber.setText(speakerInfo.getSpeaker_rating());

			tvSpeakerTitle.setText(speakerInfo.getSpeaker_title().toString().trim());

			if (speakerInfo.isLinkedinPublicProfileAvailable()) {
				ivLinkedinSpeaker.setImageDrawable(getResources().getDrawable(
						R.drawable.linkedin_icon_active1));

			} else {

				ivLinkedinSpeaker.setImageDrawable(getResources().getDrawable(
						R.drawable.linkedin_icon_normal1));

			}

			if (speakerInfo.isTwitterPublicProfileAvailable()) {
				ivTwitterSpeaker.setImageDrawable(getResources().getDrawable(
						R.drawable.twitter_icon_active1));

			} else {

				ivTwitterSpeaker.setImageDrawable(getResources().getDrawable(
						R.drawable.twitter_icon_normal1));

			}

			if (speakerInfo.isDescriptionAvailable()) {

				// The three branches give the same result: both paragraph tags are removed before
				// Html.fromHtml. The result is that the text gets no paragraph spacing. For
				// example, "<p>Lead analyst</p>" is rendered as "Lead analyst", and replacing a
				// tag that is missing changes nothing.
				if (speakerInfo.getSpeaker_description().contains("<p>")) {
					String str1 = speakerInfo.getSpeaker_description().replace("<p>", "");
					
					if(speakerInfo.getSpeaker_description().contains("</p>")){
						str1 = str1.replace("</p>", "");
					}
										
					tvSpeakerDesig.setText(Html.fromHtml(str1));
				} else if (speakerInfo.getSpeaker_description().contains("</p>")) {
					String str1 = speakerInfo.getSpeaker_description().replace("</p>", "");
					
					tvSpeakerDesig.setText(Html.fromHtml(str1));
				} else
					tvSpeakerDesig.setText(Html.fromHtml(speakerInfo.getSpeaker_description()));
			}

			// The long description is cleaned the same way as the short one. With no long
			// description, the divider, the read-more link and the detail view are all hidden.
			if (speakerInfo.isLongDescriptionAvailable()) {
				
				if (speakerInfo.getSpeaker_long_description().contains("<p>")) {
					String str1 = speakerInfo.getSpeaker_long_description().replace("<p>", "");
					
					if(speakerInfo.getSpeaker_long_description().contains("</p>")){
						str1 = str1.replace("</p>", "");
					}
					
					tvSpeakerDetail.setText(Html.fromHtml(str1));
				} else if (speakerInfo.getSpeaker_long_description().contains("</p>")) {
					String str1 = speakerInfo.getSpeaker_long_description().replace("</p>", "");
					tvSpeakerDetail.setText(Html.fromHtml(str1));
				} else
					tvSpeakerDetail.setText(Html.fromHtml(speakerInfo.getSpeaker_long_description()));

				// line count is only known after layout, so check it once the view is laid out
				tvSpeakerDetail.post(new Runnable() {
					public void run() {
						// Long text is cut to 10 lines and the read-more link is shown. onClick
						// relies on this limit of 10 to decide whether the next tap expands or
						// collapses.
						if (tvSpeakerDetail.getLineCount() > 10) {
							tvSpeakerDetail.setMaxLines(10);
							tvReadMore.setVisibility(View.VISIBLE);
						} else
							tvReadMore.setVisibility(View.GONE);
					}
				});
				
			} else {
				view1.setVisibility(View.GONE);
				tvReadMore.setVisibility(View.GONE);
				tvSpeakerDetail.setVisibility(View.GONE);
			}

			ivSpeakerProfile.setBackgroundResource(0);
			// The name is checked for emptiness because substring(0, 1) on an empty string would
			// throw. With no name, the round tile is built with empty text.
			if (!speakerInfo.getName().equalsIgnoreCase("")) {
				drawable = TextDrawable
						.builder()
						.beginConfig()
						.textColor(Color.WHITE)
						.useFont(typeFace)
						.fontSize(50)
						.toUpperCase()
						.endConfig()
						.buildRound(speakerInfo.getName().substring(0, 1),
								Color.parseColor("#666666"));
			} else {
				drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE)
						.useFont(typeFace).fontSize(50).toUpperCase().endConfig()
						.buildRound("", Color.parseColor("#666666"));
			}

			// An empty image name shows the letter tile in the separate NA view. Otherwise the
			// thumbnail is loaded by appending the image name to the thumbnail base URL, and
			// default_profile_pic is also passed to DisplayImage.
			if (speakerInfo.getProfileImage().equalsIgnoreCase("")) {
				ivSpeakerProfile.setVisibility(View.GONE);
				ivSpeakerProfileNA.setVisibility(View.VISIBLE);
				ivSpeakerProfileNA.setImageDrawable(drawable);
			} else {
				imageLoader.DisplayImage(UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_THUMB
						+ speakerInfo.getProfileImage(), ivSpeakerProfile, false,
						new ProgressBar(this), false, R.drawable.default_profile_pic);
			}

			// Only registered users can rate. For them the bar takes input, and each change sends
			// the new value through SpeakerRatingAsync. For other users it only displays.
			if (usearLoginPref.isRegisterCompleately()) {

				// rating star work
				ratinBarSpeaker.setIsIndicator(false);// it means it's clickable
				ratinBarSpeaker.setEnabled(true);
				ratinBarSpeaker.setClickable(true); // now is clickable
				ratinBarSpeaker.setFocusable(true);
				
				ratinBarSpeaker.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating,
							boolean rate) {
						// The value is read from the bar rather than taken from the callback
						// argument, so it is the bar's current rating when the request is built.
						speakerRating = ratingBar.getRating();
						new SpeakerRatingAsync(context, speakerInfo.getId(), speakerRating,
								mLoadRatingSendListioner).execute();
						
					}
				});

			} else {
				ratinBarSpeaker.setIsIndicator(true);
				ratinBarSpeaker.setEnabled(false);
				ratinBarSpeaker.setClickable(false);
				ratinBarSpeaker.setFocusable(false);
			}
		}
		
		// The schedule is requested only when a connection is present. Without one, the spinner is
		// hidden and the list stays empty, with no retry.
		if (InternetReachability.hasConnection(this)) {
			progressBarSchedule.setVisibility(View.VISIBLE);
			new SpeakerAttendingScheduleAsync(this, getRequestBody()).execute();

		} else {

			progressBarSchedule.setVisibility(View.GONE);

		}

	}

	/**
	 * After a rating is stored, onSuccessfull starts SpeakerRatingUpdateAsync for the same speaker
	 * id. The returned rating_id is not used, and a failure leaves the screen unchanged.
	 */
	private SpeakerRatingAsync.OnLoadRatingSendListioner mLoadRatingSendListioner = new SpeakerRatingAsync.OnLoadRatingSendListioner() {

		@Override
		public void onSuccessfull(String rating_id) {
			new SpeakerRatingUpdateAsync(context, speakerInfo.getId()).execute();

		}

		@Override
		public void onFailed() {

		}
		
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		this.finish();
	}

	/**
	 * Implemented outside this activity. It receives the SpeakerInfo whose isBookmark was just
	 * changed, so the caller can refresh its own copy.
	 */
	public interface BookmarkUpdateInterface {
		public void updateBookmarkStatus(SpeakerInfo speakerInfo);
	}

	/**
	 * Grows a view from almost zero height to its measured height. The height is set to 1 and the
	 * view made visible before the animation starts. Each frame sets the height to targetHeight
	 * times the interpolated time, and the last frame switches to WRAP_CONTENT so later content
	 * changes still resize the view.
	 */
	public static void expand(final View v) {
		v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final int targetHeight = v.getMeasuredHeight();

		v.getLayoutParams().height = 1;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
						: (int) (targetHeight * interpolatedTime);
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		// The duration scales with the height in density-independent pixels. For example, a 300 px
		// target on a density 2.0 screen animates for 150 ms.
		a.setDuration((int) (targetHeight / v.getContext().getResources()
				.getDisplayMetrics().density));
		v.startAnimation(a);
	}

	/**
	 * JSON keys read by parceAndGetSpeakerinfoClass from each entry of an agenda's "speakers"
	 * array. Each key is optional in the response.
	 */
	public static final String SPEAKER_ID = "speaker_id";
	public static final String SPEAK_NAME = "speaker_name";
	public static final String SPEAK_EMAIL = "speaker_emailid";
	public static final String SPEAK_PROFILE_IMAGE = "speaker_profile_img";
	public static final String SPEAK_TWITTER_FOLOW = "speaker_twitter_follow";
	public static final String SPEAK_LINEKDIN_LINK = "speaker_linkedin_link";
	public static final String SPEAK_ROLE_ID = "speaker_role_id";
	public static final String SPEAK_ORGANIZATION_ID = "speaker_organizer_id";
	public static final String SPEAK_FESTIVAL_ID = "speaker_festival_id";
	public static final String SPEAK_EVENT_ID = "speaker_event_id";
	public static final String SPEAK_AGENDA_ID = "speaker_agenda_id";
	public static final String SPEAK_DESC = "speaker_description";
	public static final String SPEAK_LONG_DESC = "speaker_long_description";
	public static final String SPEAK_TITLE = "speaker_title";
	public static final String SPEAK_FB = "speaker_fb";
	public static final String SPEAK_POSITION = "speaker_position";
	public static final String SPEAKER_RATING = "speaker_rating";
	public static final String SPEAKER_USER_RATING = "speaker_user_rating";

	/**
	 * Fetches the agenda sessions for this speaker in the background and fills listViewSpeakerSch
	 * on the UI thread. The string fields are the agenda keys looked up in each "data" entry.
	 */
	private class SpeakerAttendingScheduleAsync extends AsyncTask<Void, Void, String> {
		private String requestBody;
		private Context context;
		private List<SpeakerScheduleInfo> speakerScheduleInfoList = new ArrayList<SpeakerScheduleInfo>();
		private String STATUS = "status",
				AGENDA_ID = "agenda_id",
				AGENDA_NAME = "agenda_name",
				AGENDA_DATE = "agenda_date",
				AGENDA_DES = "agenda_description",
				AGENDA_START = "agenda_start_time",
				AGENDA_START_MILLI = "agenda_start_time_mili",
				AGENDA_END = "agenda_end_time",
				AGENDA_END_MILLI = "agenda_end_time_mili",
				AGENDA_EVENT_ID = "agenda_event_id",
				CREATE_TIME = "create_time",
				CREATE_TIME_MILI = "create_time_mili",
				UPDATE_TIME = "update_time",
				UPDATE_TIME_MILI = "update_time_mili",
				AGENDA_LOC = "agendaLocation";

		public SpeakerAttendingScheduleAsync(Context context, String requestBody) {
			this.context = context;
			this.requestBody = requestBody;
		}

		@Override
		protected String doInBackground(Void... params) {
			return GeneralHelper.callWS(requestBody);
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Passed to the schedule adapter but never filled, so the adapter always receives an
			// empty list.
			ArrayList<String> speakerList = new ArrayList<String>();
			if (result != null && !result.isEmpty()) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					SpeakerScheduleInfo speakerScheduleInfo = new SpeakerScheduleInfo();
					// The list is built only when "status" equals "Success" exactly, with case
					// mattering. Any other status leaves the list untouched and hides the spinner.
					if (jsonObject.has(STATUS) && jsonObject.get(STATUS).equals("Success")) {
						if (jsonObject.has("data")) {
							JSONArray jsonArray = jsonObject.getJSONArray("data");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonData = jsonArray.getJSONObject(i);
								// Each key is copied only when present, so a missing field keeps
								// the default value of the new SpeakerScheduleInfo.
								if (jsonData.has(AGENDA_ID)) {
									speakerScheduleInfo.setAgenda_id(jsonData.getString(AGENDA_ID));
								}
								if (jsonData.has(AGENDA_NAME)) {
									speakerScheduleInfo.setAgenda_name(jsonData
											.getString(AGENDA_NAME));
								}
								if (jsonData.has(AGENDA_DATE)) {
									speakerScheduleInfo.setAgenda_date(jsonData
											.getString(AGENDA_DATE));
								}
								if (jsonData.has(AGENDA_START)) {
									speakerScheduleInfo.setAgenda_start_time(jsonData
											.getString(AGENDA_START));
								}
								if (jsonData.has(AGENDA_START_MILLI)) {
									speakerScheduleInfo.setAgenda_start_time_milli(jsonData
											.getString(AGENDA_START_MILLI));
								}
								if (jsonData.has(AGENDA_END)) {
									speakerScheduleInfo.setAgenda_end_time(jsonData
											.getString(AGENDA_END));
								}
								if (jsonData.has(AGENDA_END_MILLI)) {
									speakerScheduleInfo.setAgenda_end_time_milli(jsonData
											.getString(AGENDA_END_MILLI));

								}
								if (jsonData.has(AGENDA_DES)) {
									speakerScheduleInfo.setAgenda_description(jsonData
											.getString(AGENDA_DES));
								}
								if (jsonData.has(AGENDA_EVENT_ID)) {
									speakerScheduleInfo.setAgenda_event_id(jsonData
											.getString(AGENDA_EVENT_ID));
								}
								if (jsonData.has(CREATE_TIME)) {
									speakerScheduleInfo.setCreate_time(jsonData.getString(CREATE_TIME));
								}
								if (jsonData.has(CREATE_TIME_MILI)) {
									speakerScheduleInfo.setCreate_time_mili(jsonData
											.getString(CREATE_TIME_MILI));
								}
								if (jsonData.has(UPDATE_TIME)) {
									speakerScheduleInfo.setUpdate_time(jsonData
											.getString(UPDATE_TIME));
								}
								if (jsonData.has(UPDATE_TIME_MILI)) {
									speakerScheduleInfo.setUpdate_time_mili(jsonData
											.getString(UPDATE_TIME_MILI));
								}
								if (jsonData.has(AGENDA_LOC)) {
									speakerScheduleInfo.setAgendaLocation(jsonData
											.getString(AGENDA_LOC));
								}
								if (jsonData.has("isLike")) {
									speakerScheduleInfo.setIsLike(jsonData
											.getString("isLike"));
								}
								if (jsonData.has("agendaLikes")) {
									speakerScheduleInfo.setLikes(jsonData
											.getString("agendaLikes"));
								}
								// Each speaker object that has "speaker_profile_img" sets the
								// image again, so when several have one, the entry keeps the value
								// from the last of them.
								if (jsonData.has("speakers")) {
									JSONArray jsonSpeaker = jsonData.getJSONArray("speakers");
									for (int j = 0; j < jsonSpeaker.length(); j++) {
										JSONObject jsonSpeakerData = jsonSpeaker.getJSONObject(j);
										if (jsonSpeakerData.has("speaker_profile_img")) {
											speakerScheduleInfo
													.setSpeaker_profile_img(jsonSpeakerData
															.getString("speaker_profile_img"));
										}
									}
								}
								if (jsonData.has("speakers")) {

									// Speaker parsing has its own try block, so a bad "speakers"
									// array is only logged and the agenda entry is still added
									// below.
									try {
										JSONArray jsonArraySpeaker = jsonData.getJSONArray("speakers");
										if (jsonArraySpeaker != null) {
											for (int j = 0; j < jsonArraySpeaker.length(); j++) {
												JSONObject spekinfoJsnObj = jsonArraySpeaker
														.getJSONObject(j);
												SpeakerInfo speakerInfoObj = parceAndGetSpeakerinfoClass(spekinfoJsnObj);
												speakerScheduleInfo.setSpeakerInfo(speakerInfoObj);

											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
								speakerScheduleInfoList.add(speakerScheduleInfo);

								// A fresh object is created after each add. Without it, every list
								// element would be the same instance holding the last entry's
								// values.
								speakerScheduleInfo = new SpeakerScheduleInfo();

							}
						}
						// The adapter is set only inside the success branch. The list is then
						// resized to the total height of its rows, because its height would
						// otherwise not follow its content.
						listViewSpeakerSch.setAdapter(new CustomAdapterForSpeakerSchedule(
								SpeakerDetail.this, speakerScheduleInfoList, speakerList));
						setListViewHeightBasedOnChildren(listViewSpeakerSch);

					}

				} catch (JSONException e) {

					e.printStackTrace();
				}
				// Reached for any non-empty response, including parse errors and non-success
				// statuses. A null or empty result leaves the spinner visible.
				progressBarSchedule.setVisibility(View.GONE);

			}
		}
	}
	/**
	 * Copies each known key from one speaker JSON object into a new SpeakerInfo, skipping keys
	 * that are absent. Any exception while reading makes the method return null, so callers
	 * receive either a filled object or null.
	 */
	public SpeakerInfo parceAndGetSpeakerinfoClass(JSONObject speakerInfoJsnObj) {

		SpeakerInfo speakInfo;

		try {
			speakInfo = new SpeakerInfo();
			if (speakerInfoJsnObj.has(SPEAKER_ID)) {
				speakInfo.setId(speakerInfoJsnObj.getString(SPEAKER_ID));
			}
			if (speakerInfoJsnObj.has(SPEAK_NAME)) {
				speakInfo.setName(speakerInfoJsnObj.getString(SPEAK_NAME));

				// Prints each parsed speaker name to standard output, which Android routes to the
				// log.
				System.out.println("Speaker Name====> " + speakerInfoJsnObj.getString(SPEAK_NAME));
			}
			if (speakerInfoJsnObj.has(SPEAK_EMAIL)) {
				speakInfo.setEmailId(speakerInfoJsnObj.getString(SPEAK_EMAIL));
			}
			if (speakerInfoJsnObj.has(SPEAK_PROFILE_IMAGE)) {
				speakInfo.setProfileImage(speakerInfoJsnObj.getString(SPEAK_PROFILE_IMAGE));
			}

			if (speakerInfoJsnObj.has(SPEAK_DESC)) {
				speakInfo.setSpeaker_description(speakerInfoJsnObj.getString(SPEAK_DESC));
			}
			if (speakerInfoJsnObj.has(SPEAK_LONG_DESC)) {
				speakInfo.setSpeaker_long_description(speakerInfoJsnObj
						.getString(SPEAK_LONG_DESC));
			}

			if (speakerInfoJsnObj.has(SPEAK_TITLE)) {
				speakInfo.setSpeaker_title(speakerInfoJsnObj.getString(SPEAK_TITLE));
			}
			if (speakerInfoJsnObj.has(SPEAK_FB)) {
				speakInfo.setFacebookURL(speakerInfoJsnObj.getString(SPEAK_FB));
			}
			if (speakerInfoJsnObj.has(SPEAK_TWITTER_FOLOW)) {
				speakInfo.setTwiterPublicProfile(speakerInfoJsnObj
						.getString(SPEAK_TWITTER_FOLOW));
			}
			if (speakerInfoJsnObj.has(SPEAK_LINEKDIN_LINK)) {
				speakInfo.setLinkedinPublicProfile(speakerInfoJsnObj
						.getString(SPEAK_LINEKDIN_LINK));
			}
			if (speakerInfoJsnObj.has(SPEAK_ROLE_ID)) {
				speakInfo.setRolId(speakerInfoJsnObj.getString(SPEAK_ROLE_ID));
			}
			if (speakerInfoJsnObj.has(SPEAK_ORGANIZATION_ID)) {
				speakInfo.setOrgId(speakerInfoJsnObj.getString(SPEAK_ORGANIZATION_ID));
			}
			if (speakerInfoJsnObj.has(SPEAK_FESTIVAL_ID)) {
				speakInfo.setFestivalId(speakerInfoJsnObj.getString(SPEAK_FESTIVAL_ID));
			}
			if (speakerInfoJsnObj.has(SPEAK_EVENT_ID)) {
				speakInfo.setEventId(speakerInfoJsnObj.getString(SPEAK_EVENT_ID));
			}
			if (speakerInfoJsnObj.has(SPEAK_AGENDA_ID)) {

				speakInfo.setAgendaId(speakerInfoJsnObj.getString(SPEAK_AGENDA_ID));
			}
			if (speakerInfoJsnObj.has(SPEAK_POSITION)) {

				speakInfo.setSpeaker_position(speakerInfoJsnObj.getString(SPEAK_POSITION));
			}
			if (speakerInfoJsnObj.has(SPEAKER_RATING)) {

				speakInfo.setSpeaker_rating(speakerInfoJsnObj.getString(SPEAKER_RATING));
			}

			if (speakerInfoJsnObj.has(SPEAKER_USER_RATING)) {

				speakInfo.setSpeaker_user_rating(speakerInfoJsnObj.getString(SPEAKER_USER_RATING));
			}

			if (speakerInfoJsnObj.has("is_bookmark")) {

				speakInfo.setIsBookmark(speakerInfoJsnObj.getString("is_bookmark"));
			}

		} catch (Exception e) {
			speakInfo = null;
		}

		return speakInfo;
	}

	/**
	 * Toggles the bookmark on the current speaker. The constructor runs on the calling thread: it
	 * shows a progress indicator and builds the full request URL before execute. doInBackground
	 * then only calls the web service.
	 */
	private class SpeakerFavouriteAsync extends AsyncTask<Void, Void, String> {
		String url = "";

		private Context mContext;
		private ActivityIndicator activityIndicator;

		public SpeakerFavouriteAsync(Context mContext) {
			super();
			this.mContext = mContext;

			activityIndicator = new ActivityIndicator(mContext);
			activityIndicator.show();
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
				// bookmark_entity_type "1" is sent with the speaker id as the entity. The server's
				// "add" reply decides whether the bookmark is now on or off.
				jsonObject.put("bookmark_entity_id", speakerInfo.getId());

				jsonObject.put("event_id",
						generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				jsonObject.put("bookmark_entity_type", "1");
				jsonObject.put("userKey",
						generalHelper.loadPreferences(UtilityEventApp.USER_KEY));

			} catch (JSONException e) {
				e.printStackTrace();
			}

			System.out.println("in async, requestBody = " + jsonObject.toString());

			// The JSON body is URI-encoded and appended to the bookmark endpoint, so the whole
			// request travels in the URL.
			url = UtilityEventApp.URL_FOR_SET_BOOKMARK_SPEAKER_EXHIBITOR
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
					UserSpeakerFavouriteInfo userSpeakerFavinfo = new UserSpeakerFavouriteInfo();
					if (jsonObject.has("status")) {

						userSpeakerFavinfo.setStatus(jsonObject
								.getString("status"));
					}

					// An "add" value of "1" marks the speaker bookmarked, and any other value
					// marks it removed. The flag and the icon change together, so speakerInfo
					// matches what the screen shows.
					if (jsonObject.has("add")) {
						userSpeakerFavinfo.setAdd(jsonObject.getString("add"));
						if (jsonObject.getString("add").equalsIgnoreCase("1")) {
							Toast.makeText(mContext, "Bookmark saved succesfully",
									Toast.LENGTH_SHORT).show();
							speakerInfo.setIsBookmark("1");
							ivBookmarkSpeaker.setImageDrawable(context.getResources().getDrawable(
									R.drawable.bookmark_active));
						} else {
							speakerInfo.setIsBookmark("0");
							ivBookmarkSpeaker.setImageDrawable(context.getResources().getDrawable(
									R.drawable.bookmark_normal));
							Toast.makeText(mContext, "Bookmark removed succesfully",
									Toast.LENGTH_SHORT).show();
						}
						// The changed speakerInfo is sent to the list's callback only when one was
						// captured in onCreate.
						if (interfaceBookmark != null)
							interfaceBookmark.updateBookmarkStatus(speakerInfo);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			// The indicator is dismissed whatever the result, including a null response or a parse
			// error.
			if (activityIndicator.isShowing()) {
				activityIndicator.dismiss();
			}
		}
	}

	/**
	 * Opens the LinkedIn profile URL in SpeakerLinkedinProfileActivity, passing it under the extra
	 * key that activity reads.
	 */
	private void openWebViewTemperorory(String Url) {
		Intent webViewForSpeaker = new Intent(this, SpeakerLinkedinProfileActivity.class);

		webViewForSpeaker.putExtra("linkedin_public_profile_for_sponser", Url);
		startActivity(webViewForSpeaker);

	}

	/**
	 * Opens the Twitter profile URL in SpeakerTwitterProfileActivity under its own extra key.
	 */
	private void openTwitterUrlForUser(String Url) {
		Intent twitterIntentForUser = new Intent(this, SpeakerTwitterProfileActivity.class);

		twitterIntentForUser.putExtra("twitter_public_profile_for_sponser", Url);
		startActivity(twitterIntentForUser);
	}

	/**
	 * Builds a web search query from the title, name and designation as shown on screen, joined by
	 * spaces. For example, "Dr." + "Ada Lovelace" + "Analyst" becomes "Dr. Ada Lovelace Analyst".
	 * An empty field leaves an extra space.
	 */
	private void onSearchName() {
		Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
		intent.putExtra(SearchManager.QUERY, tvSpeakerTitle.getText().toString() + " "
				+ tvSpeakerName.getText().toString() + " " + tvSpeakerDesig.getText().toString());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvGoogle:
			onSearchName();
			break;
		case R.id.tvGoogleSpeaker:
			onSearchName();
			break;
		// The first tap finds maxLines at 10 from the layout check and expands the text to
		// Integer.MAX_VALUE, switching the label to "LESS". The next tap sees a value above 10 and
		// collapses it back to 10 with "MORE".
		case R.id.tvSpeakerReadmore:
			if (tvSpeakerDetail.getMaxLines() > 10) {
				tvSpeakerDetail.setMaxLines(10);
				tvReadMore.setText("MORE");
				tvReadMore.setTypeface(typeFace);
			}

			else {
				tvSpeakerDetail.setMaxLines(Integer.MAX_VALUE);
				tvReadMore.setText("LESS");
				tvReadMore.setFocusableInTouchMode(true);
				tvSpeakerDetail.setFocusableInTouchMode(true);
				tvReadMore.setTypeface(typeFace);
			}

			break;
		case R.id.ivBookmarkSpeakerInfo:
			// Bookmarking needs, in order: a connection, a completed registration, and the
			// "user_community_exist" preference equal to "1". Each failed check shows its own
			// message instead of sending a request.
			if (InternetReachability.hasConnection(this)) {
				if (usearLoginPref.isRegisterCompleately()) {
					if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
						new SpeakerFavouriteAsync(this).execute();
					} else {
						Toast.makeText(this, "Please Join the community", Toast.LENGTH_LONG).show();
					}

				} else
					Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
			} else {
				InternetReachability.showConnectionErrorMessage(this);
			}

			break;
		case R.id.ivLinkedinSpeaker:
			// Both profile icons check the connection first and then whether the speaker has that
			// profile. A toast covers the missing-profile case.
			if (InternetReachability.hasConnection(context)) {
				if (speakerInfo.isLinkedinPublicProfileAvailable()) {
					openWebViewTemperorory(speakerInfo.getLinkedinPublicProfile());
				} else {
					Toast.makeText(this, "Linkedin Profile Not Avaliable", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				InternetReachability.showConnectionErrorMessage(context);
			}
			break;
		case R.id.ivTwitterSpeaker:
			if (InternetReachability.hasConnection(context)) {
				if (speakerInfo.isTwitterPublicProfileAvailable()) {
					openTwitterUrlForUser(speakerInfo.getTwiterPublicProfile());
				} else {
					Toast.makeText(this, "Twitter Profile Not Avaliable", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				InternetReachability.showConnectionErrorMessage(context);
			}
			break;
		}
	}

	/**
	 * Builds the full agenda URL for speakerID. Registered users send their stored user id and
	 * key; everyone else sends empty strings for both. If the JSON cannot be built, the body stays
	 * empty and only the endpoint is returned.
	 */
	private String getRequestBody() {
		String requestBody = "";
		JSONObject jsonObject = new JSONObject();
		try {
			if (usearLoginPref.isRegisterCompleately()) {
				jsonObject.put("event_id",
						generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				jsonObject.put("speaker_id", speakerID);
				jsonObject.put("user_id",
						generalHelper.loadPreferences("logged_in_user_id"));
				jsonObject.put("userKey",
						generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
			} else {
				jsonObject.put("event_id",
						generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				jsonObject.put("speaker_id", speakerID);
				jsonObject.put("user_id", "");
				jsonObject.put("userKey", "");
			}

			requestBody = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return UtilityEventApp.URL_FOR_SPEAKER_AGENDA + GeneralHelper.uriEncoding(requestBody);
	}

	/**
	 * Sets the list's height to the sum of its rows' measured heights plus one divider between
	 * each pair of rows. For example, three rows of 120 px with a 2 px divider give 360 + 2 × 2 =
	 * 364 px. A list with no adapter is left unchanged.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			// pre-condition
			return;

		int totalHeight = 0;
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				View.MeasureSpec.AT_MOST);
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// The previous row is passed back as the convert view, so the adapter can reuse one
			// view for every measurement.
			view = listAdapter.getView(i, view, listView);
			if (i == 0) {
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}
			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		 super.onCreateOptionsMenu(menu);

		    // Clearing before inflating keeps the menu from holding both items added by super and
		    // the inflated ones.
		    menu.clear();
		    getMenuInflater().inflate(R.menu.menu_home_shrm, menu);

		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		super.onOptionsItemSelected(item);
		
		item.getItemId();

		// Returns true for every item, so each selection is reported as handled here.
		return true;
	}

}
