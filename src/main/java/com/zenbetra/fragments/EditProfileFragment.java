/*
 * Profile-editing screen shown inside HomeActivity. It fills a personal/professional form first
 * from saved preferences and then from a server fetch, lets the user pick a birth date, country,
 * industry, interests and a cropped photo, and on save sends the form as URI-encoded JSON appended
 * to the edit-profile URL. The form values sit in fields that the preference loader, the fetch
 * listener, the pickers' results and the validation step all overwrite, and both the request
 * builder and saveAllUserInfoToPreff read them, so validation runs before the request is built. A
 * successful edit stores the values locally, notifies the drawer's callback, and then either asks
 * for more detail, uploads a changed photo as Base64, or returns to HomeActivity. The Twitter and
 * LinkedIn connect callbacks encode the stored OAuth tokens and start a social sync task.
 */
package com.zenbetra.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cropImage.CropImage;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.welvemex.social.SelectIndustryActivity;
import com.welvemex.social.SelectInterestActivity;
import com.welvemex.social.SelectionActivity;
import com.welvemex.social.TextDrawable;
import com.welvemex.social.WebViewActivity;
import com.google.android.gcm.GCMRegistrar;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.google.code.linkedinapi.schema.Person;
import com.zenbetra.social.been.IndustryInfo;
import com.zenbetra.social.been.InterestInfo;
import com.zenbetra.social.been.LoginWithType;
import com.zenbetra.social.been.UploadImageInfo;
import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.CustomModel;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternalStorageContentProviderEventApp;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.ParceLinkedInQueryParamiter;
import com.zenbetra.social.helper.ParceTwitterQueryParamiter;
import com.zenbetra.social.helper.TwitterDBHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.social_detail.CustomPreff;
import com.zenbetra.social.social_detail.LinkedInPreff;
import com.quabelix.social.async.EditUserInfoAsync;
import com.quabelix.social.async.GetUserAllInfoAsync;
import com.quabelix.social.async.SocialSincAsync;
import com.quabelix.social.async.UploadImageAsync;
import com.linkedin.LinkedInAuthDialog;
import com.linkedin.LinkedInHelper;
import com.twitter.api.OnLoadFolloingFollowerFriendListioner;
import com.twitter.helper.ConstantValues;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import twitter4j.PagableResponseList;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

/**
 * TargetApi JELLY_BEAN covers the setBackground calls in onCreateView and onClick, which need API
 * 16. It only tells lint the API level and adds no runtime version check.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class EditProfileFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Request code passed with the sign-in web view intent that loginToTwitter starts.
	 */
	public static final int WEBVIEW_REQUEST_CODE = 62;


	/**
	 * Round initials badge built from the fetched names. It is shown in ivProfilePictureNA when
	 * the server returns no profile image.
	 */
	private TextDrawable drawable;
	/**
	 * Personal values shared by the preference loader, the server-fetch listener, validation, the
	 * request builder and saveAllUserInfoToPreff. phone and email are not read back from the form
	 * and only come from the loaders.
	 */
	private String firstName = "", email = "", lastName = "", gender = "",
			phone = "";
	/**
	 * Birth date as epoch milliseconds, with 0 meaning unset. The loaders and the request builder
	 * test it with > 0 before formatting, and the picker tests it with != 0.
	 */
	private long dobTimeMillies = 0;
	/**
	 * Professional values. industry and interests hold the ids sent to the server, while
	 * industry_name and interestsName hold the display text shown in the fields. In
	 * onActivityResult, interests is built as a comma-joined id list and interestsName as a
	 * comma-and-space-joined name list.
	 */
	private String aboutMe = "", designation = "", industry = "",
			industry_name = "", webSite = "", country = "", state = "",
			city = "", organization = "", interests = "", interestsName = "",
			test = "";
	/**
	 * The personal/professional tab buttons toggle these two panels so that one is visible and the
	 * other gone.
	 */
	private RelativeLayout relLayPersonal, relLayProfessional;
	private Button btnPersonal, btnProfessionl;
	/**
	 * ivProfilePicture shows a loaded or cropped photo. ivProfilePictureNA shows the initials
	 * badge instead when the server has no image. A crop result goes to whichever of the two is
	 * visible.
	 */
	private ImageView ivChangeDP, ivProfilePicture, ivProfilePictureNA;
	private Typeface typeface;
	private ImageLoader imageLoader;
	private String isGender = "";
	private EditText etFirstName, etLastName, etEmail, etDate, etMonth, etYear,
			etCountry, etCity, etAboutMe, etDesignation, etOrganization,
			etIndustry, etWebsite, etInterest;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	/**
	 * Starts false and is set only from the server's is_register flag after a successful save.
	 * While it is false, the preference loader decodes the temp photo file instead of loading a
	 * remote image URL.
	 */
	private boolean isFirstTimeSignUp = false;
	private ScrollView scrollEdirProfile;
	/**
	 * saveAllUserInfoToPreff stores this field on first sign-up. getAndSetUserAllInfoFromPreff
	 * declares a local of the same name, so that method does not write this field.
	 */
	private String profilePic = "";
	private GeneralHelper generalHelper;
	/**
	 * Read from the host activity's "from_class" extra and only logged here.
	 */
	private boolean isFromRegisterActivity = false;
	private SharedPreferences sharedPreferences;
	/**
	 * Last decoded photo. The loader and the crop result set it from the temp file,
	 * uploadImageToServer compresses and uploads it, and saveAllUserInfoToPreff stores it when not
	 * on first sign-up.
	 */
	private Bitmap originalBitMap = null;
	Context mContext;
	/**
	 * Set to true when a crop result with a path arrives. A successful save then uploads the
	 * photo, and that upload's reply opens HomeActivity.
	 */
	private boolean isImageSelectedAndChanged = false;
	/**
	 * Device identifier from Settings.Secure.ANDROID_ID, read in onCreateView.
	 */
	private String android_id = "";
	String APP_ID = "YOUR_FACEBOOK_APP_ID";

	/* For TwitterFollingFollower API Calling */
	private Twitter twitter;
	/**
	 * Request token from getOAuthRequestToken. Its authentication URL is the page that the web
	 * view opens.
	 */
	private RequestToken requestToken;
	/**
	 * onLoadFolloingFollowerFriendListioner inserts each loaded follower through this helper.
	 */
	private TwitterDBHelper twitterDBHelper;

	/* For LinkedIn */
	private LinkedInHelper linkedInHelper;
	/**
	 * Last LinkedIn profile delivered to loadPersonInformation.
	 */
	private Person mCurrentPerson;
	/**
	 * LinkedIn OAuth token pair read from the "LIKEDIN_OAUTH" preferences in onCreateView. Each is
	 * null when nothing is stored.
	 */
	private String token, tokenSecret;
	/**
	 * Local store that the LinkedIn profile fields are copied into.
	 */
	private LinkedInPreff linkedInPreff;

	// For camera Taking Picture
	private File mFileTemp;

	/**
	 * Callback taken from HomeActivity.drawerFragment at view creation. Each call to it is
	 * null-checked.
	 */
	private UpdateProfileInterface updateProfileInterface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Builds the form, wires listeners and social helpers, fills the fields from saved
	 * preferences, then starts the server fetch whose listener overwrites them. The views are
	 * looked up before either loader runs, because both call setText on them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_event_edit_profile,
				container, false);
		// Without this, onCreateOptionsMenu is not called and the save action never appears.
		setHasOptionsMenu(true);
		// Reads a static field on HomeActivity once, so a callback set there later is not seen by
		// this instance.
		updateProfileInterface = HomeActivity.drawerFragment.updateProfileInterface;
		// Created before the action bar styling below, which reads "event_color" through it.
		// Color.parseColor throws if that preference is not a valid color string.
		generalHelper = new GeneralHelper(getActivity());
		((HomeActivity) getActivity()).getSupportActionBar().show();
		((HomeActivity) getActivity())
				.getSupportActionBar()
				.setBackgroundDrawable(
						new ColorDrawable(Color.parseColor(generalHelper
								.loadPreferences("event_color"))));
		// The host activity, used as the context for every later helper, dialog and toast.
		mContext = getActivity();

		// ADJUST_RESIZE shrinks the window when the keyboard opens, so the lower form fields can
		// still be scrolled into view.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Temp file for camera and cropped pictures: external storage if mounted, else internal
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// The name is fixed, so each camera shot, gallery copy and crop overwrites the
			// previous temp image.
			mFileTemp = new File(
					Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		} else {
			mFileTemp = new File(mContext.getFilesDir(),
					"temp_photo.jpg");
		}
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Tracks which social logins are active and stores the encoded social tokens.
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);

		// Default preferences, where the Twitter OAuth token, secret, user id and screen name are
		// read from.
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

		// Setting OnSocialFacebook connect
		CustomModel customModel = CustomModel.getInstance();
		// Registered here and removed in onDestroyView, so the Facebook connect toasts only appear
		// while this view exists.
		customModel.setOnSocialSyncFacebookConnetListener(onSocialSyncFacebookConnectListener);

		imageLoader = new ImageLoader(mContext);

		// Roboto face, applied to every text field and to the initials badge.
		typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

		// Unconfigured instance. loginToTwitter replaces it with one built from the consumer key
		// and secret.
		twitter = new TwitterFactory().getInstance();
		android_id = Settings.Secure.getString(mContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// Extras are null when the host was started without any, and the flag then keeps its false
		// default.
		if (getActivity().getIntent().getExtras() != null) {
			isFromRegisterActivity = getActivity().getIntent().getExtras().getBoolean("from_class");
			System.out.println("isFromRegister = " + isFromRegisterActivity);
			Log.d("m_tag", "isFromRegister = " + isFromRegisterActivity);
		}

		
		/*--------------------LinkedIn Integration:------------------*/
		// Set you LinkedIn Access token if its already saved. else token will return null
		linkedInPreff = new LinkedInPreff(mContext);

		// Same preference file that the LinkedIn person callback reads again when it builds the
		// token.
		SharedPreferences pref = getActivity().getSharedPreferences("LIKEDIN_OAUTH",
				Context.MODE_PRIVATE);
		token = pref.getString("token", null);
		tokenSecret = pref.getString("tokenSecret", null);
        // Setting on VeryfiListioner
        linkedInHelper = new LinkedInHelper(mContext, onVerifyListener);
        // Setting OnLoad LinkedIn person information
        linkedInHelper.setOnOnLoadPersonInformationListioner(loadPersonInformation);
		 
		// Focusable in touch mode lets the root view receive key events, which the listener below
		// needs in order to catch Back.
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-up of Back is handled, so one press opens one dialog. Returning
				// true consumes it, and every other key returns false and passes on.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_UP) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity(), R.style.AppCompatAlertDialogStyle);
					builder.setTitle("Confirmation");
					builder.setMessage("Are you sure you want to exit");
					builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									// Finishes the whole host activity, not only this fragment.
									getActivity().finish();
								}
							});
					builder.setNegativeButton("Cancel", null);
					builder.show();
					return true;
				}
				return false;
			}
		});

		etFirstName = (EditText) view.findViewById(R.id.etFirstName);
		etLastName = (EditText) view.findViewById(R.id.etLastName);
		etEmail = (EditText) view.findViewById(R.id.etUserEmail);
		etDate = (EditText) view.findViewById(R.id.etUserDate);
		etMonth = (EditText) view.findViewById(R.id.etUserMonth);
		etYear = (EditText) view.findViewById(R.id.etUserYYYY);
		etCountry = (EditText) view.findViewById(R.id.etUsercountry);
		etCity = (EditText) view.findViewById(R.id.etUserCity);
		etAboutMe = (EditText) view.findViewById(R.id.etAboutMe);
		etDesignation = (EditText) view.findViewById(R.id.etUserdesig);
		etOrganization = (EditText) view.findViewById(R.id.etUserorganization);
		etIndustry = (EditText) view.findViewById(R.id.etUserIndustry);
		etWebsite = (EditText) view.findViewById(R.id.etUserWebsite);
		etInterest = (EditText) view.findViewById(R.id.etUserInterest);
		btnPersonal = (Button) view.findViewById(R.id.btnPersonalInfo);
		btnProfessionl = (Button) view.findViewById(R.id.btnProfessionalInfo);
		ivProfilePicture = (ImageView) view.findViewById(R.id.ivUserProfile);
		ivProfilePictureNA = (ImageView) view.findViewById(R.id.ivUserProfileNA);
		ivChangeDP = (ImageView) view.findViewById(R.id.ivChangeDP);
		relLayPersonal = (RelativeLayout) view.findViewById(R.id.relLayPersonal);
		relLayProfessional = (RelativeLayout) view.findViewById(R.id.relLayProfessional);

		etFirstName.setTypeface(typeface);
		etLastName.setTypeface(typeface);
		etEmail.setTypeface(typeface);
		etDate.setTypeface(typeface);
		etMonth.setTypeface(typeface);
		etYear.setTypeface(typeface);
		etCountry.setTypeface(typeface);
		etCity.setTypeface(typeface);
		etAboutMe.setTypeface(typeface);
		etDesignation.setTypeface(typeface);
		etOrganization.setTypeface(typeface);
		etIndustry.setTypeface(typeface);
		etWebsite.setTypeface(typeface);
		etInterest.setTypeface(typeface);

		// The personal panel starts visible. Its button gets the selected color as background and
		// the unselected color as text, the same pairing that onClick applies.
		relLayPersonal.setVisibility(View.VISIBLE);
		relLayProfessional.setVisibility(View.GONE);
		btnProfessionl.setTextColor(getResources().getColor(R.color.button_bottom_selected));
		btnProfessionl.setBackground(getResources().getDrawable(R.color.button_bottom_unselected));
		btnPersonal.setBackground(getResources().getDrawable(R.color.button_bottom_selected));
		btnPersonal.setTextColor(getResources().getColor(R.color.button_bottom_unselected));

		// All three date parts open the same picker.
		etDate.setOnClickListener(this);
		etMonth.setOnClickListener(this);
		etYear.setOnClickListener(this);

		btnPersonal.setOnClickListener(this);
		btnProfessionl.setOnClickListener(this);
		etCountry.setOnClickListener(this);
		etIndustry.setOnClickListener(this);
		etInterest.setOnClickListener(this);
		ivProfilePicture.setOnClickListener(this);
		ivChangeDP.setOnClickListener(this);

		// Saved values are shown first so the form is filled at once. The server fetch then
		// overwrites them.
		getAndSetUserAllInfoFromPreff();

		// Offline, only the saved preference values stay in the form.
		if (InternetReachability.hasConnection(mContext)) {
			// THREAD_POOL_EXECUTOR runs the fetch alongside other AsyncTasks instead of queuing it
			// behind them on the serial executor.
			new GetUserAllInfoAsync(mContext, getRequestBodyForGetUserAllInfo(), iGetUserAllInfoLisener)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			InternetReachability.showConnectionErrorMessage(mContext);
		}

		return view;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first drops items added by the activity or other fragments, leaving only this
		// screen's menu.
		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.editprofile_menu, menu);
	}

	/**
	 * Save runs validation, which also copies the field text into the value fields, and only then
	 * builds the request. The item is reported as handled even when the device is offline or
	 * validation fails.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result;
		switch (item.getItemId()) {
		case R.id.save_editprofile:
			if (InternetReachability.hasConnection(mContext)) {
				if (isAllValidationChecked()) {
					new EditUserInfoAsync(mContext,
							getRequestBodyForEditUserInfo(),
							iEditUserInfoListener, LoginWithType.custom)
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			} else {
				InternetReachability.showConnectionErrorMessage(mContext);
			}
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * Builds a Twitter client from the consumer key and secret, fetches a request token for the
	 * callback URL, and opens its authentication URL in WebViewActivity. The token fetch is a
	 * network call, and CheckLoginTask invokes this from doInBackground. A TwitterException is
	 * only printed, and then no web view opens.
	 */
	private void loginToTwitter() {
		// The stored login state is read but ignored: a new login is always started
		sharedPreferences.getBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN, false);
		boolean isLoggedIn = false;
		if (!isLoggedIn) {
			ConfigurationBuilder builder = new ConfigurationBuilder();
			builder.setOAuthConsumerKey(ConstantValues.TWITTER_CONSUMER_KEY);
			builder.setOAuthConsumerSecret(ConstantValues.TWITTER_CONSUMER_SECRET);
			Configuration configuration = builder.build();

			TwitterFactory factory = new TwitterFactory(configuration);
			twitter = factory.getInstance();

			try {
				requestToken = twitter
						.getOAuthRequestToken(ConstantValues.TWITTER_CALLBACK_URL);
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra(WebViewActivity.EXTRA_URL,
						requestToken.getAuthenticationURL());
				startActivityForResult(intent, WEBVIEW_REQUEST_CODE);
			} catch (TwitterException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies every saved profile value into the fields and the form, then picks a photo source. On
	 * first sign-up it loads the saved image URL for a Facebook or LinkedIn login; otherwise it
	 * decodes the temp file. Any exception is printed and leaves the form filled only up to that
	 * point.
	 */
	private void getAndSetUserAllInfoFromPreff() {
		try {
			CustomPreff customPreff = new CustomPreff(mContext);
			firstName = customPreff.getFirstName();
			lastName = customPreff.getLastName();
			email = customPreff.getEmail();
			gender = customPreff.getGender();
			city = customPreff.getCity();
			state = customPreff.getState();
			country = customPreff.getCountry();
			aboutMe = customPreff.getAboutMe();
			industry = customPreff.getIndustry();
			industry_name = customPreff.getIndustryName();
			interests = customPreff.getInterests();
			interestsName = customPreff.getInterestsName();
			designation = customPreff.getDesignation();
			organization = customPreff.getOrganization();
			// Organization is round-tripped through a general preference, and the field is filled
			// from that preference rather than from the variable.
			generalHelper.savePreferences("organization", organization);
			webSite = customPreff.getWebSite();
			String profilePic = customPreff.getProfileImageFB();

			etFirstName.setText(firstName);
			etLastName.setText(lastName);
			etEmail.setText(customPreff.getEmail());
			etCity.setText(city);
			etCountry.setText(country);
			etInterest.setText(interestsName);
			// Capitalises only the first letter, e.g. "likes hiking" becomes "Likes hiking". The
			// empty check avoids calling substring on an empty string, which would throw.
			String upperString = aboutMe.isEmpty() ? aboutMe
					: aboutMe.substring(0, 1).toUpperCase() + aboutMe.substring(1);
			etAboutMe.setText(upperString);
			etDesignation.setText(designation);
			etOrganization.setText(generalHelper.loadPreferences("organization"));
			etWebsite.setText(webSite);
			
			try {
				// The saved birth date is the millisecond string written by
				// saveAllUserInfoToPreff. A non-numeric value falls to the catch and resets it to
				// 0.
				if (customPreff.getDateOfBirth() != null && !customPreff.getDateOfBirth().isEmpty()) {
					dobTimeMillies = Long.parseLong(customPreff.getDateOfBirth());
				}
			} catch (Exception e) {
				e.printStackTrace();
				dobTimeMillies = 0;
			}
			
			// At 0 the three date fields are left as they are.
			if(dobTimeMillies > 0) {
				etDate.setText(getDateFromMillis(dobTimeMillies, "dd"));
				etMonth.setText(getDateFromMillis(dobTimeMillies, "MM"));
				etYear.setText(getDateFromMillis(dobTimeMillies, "yyyy"));
			}

			etIndustry.setText(industry_name);

			// For Facbook Detail
			if (usaerLoginPreferenceUtil.isFaceBookLogin()) {
				// On first sign-up the Facebook image URL is loaded remotely. Otherwise the temp
				// photo is decoded; decodeFile returns null when nothing can be decoded, and
				// setImageBitmap(null) then clears the image.
				if (isFirstTimeSignUp) {
					imageLoader.DisplayImage(profilePic, ivProfilePicture,
							false, new ProgressBar(mContext), false,
							R.drawable.default_profile_pic);
				} else {
					String state = Environment.getExternalStorageState();
					if (Environment.MEDIA_MOUNTED.equals(state)) {
						mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
					} else {
						mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
					}
					originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());
					ivProfilePicture.setImageBitmap(originalBitMap);
				}
			}

			// Runs whatever the Facebook branch above did. On first sign-up only a LinkedIn login
			// loads its saved image URL; otherwise the temp file is decoded into originalBitMap
			// and shown.
			if (isFirstTimeSignUp) {
				if (usaerLoginPreferenceUtil.isLinkedInLogin()) {
					
					imageLoader.DisplayImage(customPreff.getProfileImage1(), ivProfilePicture,
							false, new ProgressBar(mContext), false,
							R.drawable.default_profile_pic);
				}

			} else {
				String state = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(state)) {
					mFileTemp = new File(
							Environment.getExternalStorageDirectory(),
							"temp_photo.jpg");
				} else {
					mFileTemp = new File(mContext.getFilesDir(),
							"temp_photo.jpg");
				}
				originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());
				ivProfilePicture.setImageBitmap(originalBitMap);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a date picker seeded with the current birth date, or with a fixed default instant when
	 * none is set, and capped at today. Choosing a date overwrites dobTimeMillies and refreshes
	 * the three fields. Only year, month and day change, so the time of day from the seeded value
	 * stays in the stored millis.
	 */
	private void openDatePickerDialog() {
		final Calendar myCalendar = Calendar.getInstance();
		DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
								  int dayOfMonth) {
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				dobTimeMillies = myCalendar.getTimeInMillis();

				etDate.setText(getDateFromMillis(dobTimeMillies, "dd"));
				etMonth.setText(getDateFromMillis(dobTimeMillies, "MM"));
				etYear.setText(getDateFromMillis(dobTimeMillies, "yyyy"));
			}
		};

		// 0 means unset, so the picker opens at the fixed default rather than at the epoch.
		if (dobTimeMillies != 0) {
			myCalendar.setTimeInMillis(dobTimeMillies);
		} else {
			myCalendar.setTimeInMillis(631181186000L);
		}
		DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, date, myCalendar.get(Calendar.YEAR),myCalendar
				.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
		// Blocks choosing a birth date in the future.
		datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
		datePickerDialog.show();
	}

	/**
	 * Context menus normally open on long-press. Registering, opening and then unregistering lets
	 * a single tap show the menu without leaving the view registered for long-press.
	 */
	private void openContextMenuForPickImage(View v) {
		registerForContextMenu(v);
		getActivity().openContextMenu(v);
		unregisterForContextMenu(v);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		System.out.println("context menu of imageView");
		// Both items use the view's id as their item id, so onContextItemSelected tells them apart
		// by order: 1 for the camera and 2 for the gallery.
		menu.add(Menu.NONE, v.getId(), 1, "Take a Photo");
		menu.add(Menu.NONE, v.getId(), 2, "Choose From Album");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result;
		// Order 1 starts the camera flow and order 2 the gallery flow. Unknown orders return
		// false, so the event can reach other handlers.
		if (item.getOrder() == 1) {
			Toast.makeText(mContext, "Take a Photo", Toast.LENGTH_SHORT).show();
			takePicture();
		} else if (item.getOrder() == 2) {
			Toast.makeText(mContext, "Choose From Album", Toast.LENGTH_SHORT).show();
			openGallery();
		} else if (item.getOrder() == 3) {
			Toast.makeText(mContext, "Remove Photo", Toast.LENGTH_SHORT).show();
		} else {
			result = false;
			return result;
		}
		result = super.onContextItemSelected(item);
		return result;
	}

	/**
	 * Copies the trimmed text of the editable fields into the value fields, then requires a first
	 * and a last name that are non-empty and not the literal "null" in any case. On the first
	 * missing name it shows a toast and returns false. The copied values stay even when validation
	 * fails.
	 */
	private boolean isAllValidationChecked() {
		boolean flag = false;
		firstName = etFirstName.getText().toString().trim();
		lastName = etLastName.getText().toString().trim();
		// isGender is never assigned in this class, so gender keeps the loaded value.
		gender = isGender.isEmpty() ? gender : isGender;
		country = etCountry.getText().toString().trim();
		city = etCity.getText().toString().trim();
		aboutMe = etAboutMe.getText().toString().trim();
		designation = etDesignation.getText().toString().trim();
		organization = etOrganization.getText().toString().trim();
		webSite = etWebsite.getText().toString().trim();

		// e.g. "  Ann " trims to "Ann" and passes, while "NULL" fails just like an empty name.
		if (firstName != null && !firstName.isEmpty()
				&& !firstName.equalsIgnoreCase("null")) {
			if (lastName != null && !lastName.isEmpty()
					&& !lastName.equalsIgnoreCase("null")) {
                flag = true;
			} else {
				Toast.makeText(mContext,
						"Last name is compulsory fields", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(mContext,
					"First name is compulsory fields", Toast.LENGTH_SHORT)
					.show();
		}

		return flag;
	}

	/**
	 * An empty website passes and clears webSite. Text matching Patterns.WEB_URL passes and is
	 * stored. Any other text returns false and leaves webSite unchanged.
	 */
	private boolean isValidWebAddress() {
		boolean flag = true;
		String strWebSite = etWebsite.getText().toString().trim();
		if (!strWebSite.isEmpty()) {
			if (Patterns.WEB_URL.matcher(strWebSite).matches()) {
				webSite = strWebSite;
			} else {
				flag = false;
			}
		} else {
			webSite = "";
			flag = true;
		}
		return flag;
	}

	/**
	 * Puts the user id, user key and event id from preferences into a JSON object and returns the
	 * fetch URL with that JSON URI-encoded and appended. If building the JSON fails, the body
	 * stays empty and the error is printed.
	 */
	private String getRequestBodyForGetUserAllInfo() {
		String requestBody = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
			jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			requestBody = jsonObject.toString();
		} catch (Exception e) {
			System.err.println("ERROR In Building requestBody for getAll UserInfo");
			e.printStackTrace();
		}
		return UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_EVENTAPP + GeneralHelper.uriEncoding(requestBody);
	}

	/**
	 * Compresses the current bitmap to JPEG at quality 50, Base64-encodes the bytes and posts them
	 * with the user id as form pairs. iImageUploadListener handles the reply. With no bitmap it
	 * only shows a toast.
	 */
	private void uploadImageToServer(String logIn_user_id) {
		if (originalBitMap != null) {
			ByteArrayOutputStream bao = new ByteArrayOutputStream();
			originalBitMap.compress(Bitmap.CompressFormat.JPEG, 50, bao);
			byte[] ba = bao.toByteArray();
			// Base64.DEFAULT wraps the output with line breaks every 76 characters.
			String base64Str = Base64.encodeToString(ba, Base64.DEFAULT);

			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("user_id", logIn_user_id));
			nameValuePairs.add(new BasicNameValuePair("user_profile_image", base64Str));
			new UploadImageAsync(nameValuePairs, iImageUploadListener, UtilityEventApp.URL_FOR_UPLOAD_IMAGE_EVENTAPP)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			Toast.makeText(mContext, "Bitmap Getting Null For Uploading...!!!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Writes every value field into the profile preferences, including the birth date as a
	 * millisecond string that the loader parses back. The image is stored as a URL on first
	 * sign-up and as the bitmap otherwise. Exceptions are caught without being logged.
	 */
	private void saveAllUserInfoToPreff() {
		try {
			CustomPreff customPreff = new CustomPreff(mContext);
			customPreff.setUserId(generalHelper.loadPreferences("logged_in_user_id"));
			customPreff.setFirstName(firstName);
			customPreff.setLastName(lastName);
			customPreff.setEmail(email);
			customPreff.setGender(gender);
			customPreff.setPhone(phone);
			// e.g. an unset date is stored as "0", which the loader reads back as unset.
			customPreff.setDateOfBirth(dobTimeMillies + "");
			customPreff.setAboutMe(aboutMe);
			customPreff.setIndustry(industry);
			customPreff.setIndustryName(industry_name);
			customPreff.setDesignation(designation);
			customPreff.setInterests(interests);
			customPreff.setInterestsName(interestsName);
			customPreff.setWebSite(webSite);
			customPreff.setOrganization(organization);
			customPreff.setCity(city);
			customPreff.setState(state);
			customPreff.setCountry(country);

			if (isFirstTimeSignUp) {
				customPreff.setProfileImage1(profilePic);
			} else {
				customPreff.setProfileImage(originalBitMap);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Request code 5000 is matched in onActivityResult, which copies the picked image into the
	 * temp file before cropping.
	 */
	private void openGallery() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, 5000);
	}

	/**
	 * When external storage is mounted, the camera writes straight into the temp file; otherwise
	 * it writes through the internal-storage content provider. Request code 5001 then goes
	 * directly to cropping. With no camera app, the ActivityNotFoundException is caught and
	 * nothing happens.
	 */
	private void takePicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri mImageCaptureUri;
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mImageCaptureUri = Uri.fromFile(mFileTemp);
			} else {
				mImageCaptureUri = InternalStorageContentProviderEventApp.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 5001);
		} catch (ActivityNotFoundException e) {
		}
	}

	@Override
	public void onResume() {
		// Reapplies the action bar visibility and event color every time the fragment returns to
		// the foreground, not only when the view is created.
		super.onResume();
		((HomeActivity) getActivity()).getSupportActionBar().show();
		((HomeActivity) getActivity())
				.getSupportActionBar()
				.setBackgroundDrawable(
						new ColorDrawable(Color.parseColor(generalHelper
								.loadPreferences("event_color"))));
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregisters the listener added in onCreateView, so the shared CustomModel instance stops
		// calling back into this view.
		CustomModel.getInstance().removeOnSocialSyncFacebookConnetListener(onSocialSyncFacebookConnectListener);
	}

	/**
	 * Formats the instant in the default time zone with a US locale. e.g. 7 March 1991 gives "07",
	 * "03" and "1991" for "dd", "MM" and "yyyy".
	 */
	private String getDateFromMillis(long milliSeconds, String desiredDateFormat) {
		SimpleDateFormat formatter = new SimpleDateFormat(desiredDateFormat,
				Locale.US);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliSeconds);
		return formatter.format(calendar.getTime());
	}

	/**
	 * Parses with the default locale and time zone, so "1991-03-07" gives local midnight of that
	 * day. A parse failure is printed and returns 0, which callers treat as no date.
	 */
	private static long getMillisFromDate(String date, String format) {
		long millis = 0;
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		try {
			Date birthDay = formatter.parse(date);
			millis = birthDay.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millis;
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
	 * Builds the edit request from the value fields, so isAllValidationChecked must copy the form
	 * first. When no push registration id is saved, the current one is fetched and stored. dob is
	 * sent as yyyy-MM-dd, e.g. "1991-03-07", or as empty text when unset.
	 */
	private String getRequestBodyForEditUserInfo() {
		String requestBody = "";
		try {
			CustomPreff customPreff = new CustomPreff(mContext);
			String gcmTokenId = customPreff.getSavedGcmTokenId();
			if (gcmTokenId == null || gcmTokenId.isEmpty()) {
				customPreff.setGCMTokenId(GCMRegistrar.getRegistrationId(getActivity()));
			}
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put("firstname", firstName);
			jsonObject.put("lastname", lastName);
			jsonObject.put("gender", gender);
			jsonObject.put("phone", phone);
			if (dobTimeMillies > 0)
				jsonObject.put("dob", getDateFromMillis(dobTimeMillies, "yyyy-MM-dd"));
			else jsonObject.put("dob", "");
			jsonObject.put("aboutme", aboutMe);
			jsonObject.put("designation", designation);
			jsonObject.put("industry", industry);
			jsonObject.put("website", webSite);
			jsonObject.put("device", "android");
			jsonObject.put("deviceId", gcmTokenId);
			jsonObject.put("interest", interests);
			jsonObject.put("organization", organization);
			jsonObject.put("city", city);
			jsonObject.put("country", country);
			jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
			jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			requestBody = jsonObject.toString();
			Log.d("m_tag", "requestBody for editProfile built");
		} catch (Exception e) {
			System.err.println("ERROR In Building requestBody for Edit UserInfo");
			e.printStackTrace();
		}
		return UtilityEventApp.URL_FOR_EDIT_PROFILE + GeneralHelper.uriEncoding(requestBody);
	}

	@Override
	public void onClick(View v) {
		// Routes taps by view id. Date parts open the picker; country, industry and interest open
		// picker activities whose results return through onActivityResult; the photo views open
		// the image menu; the two tab buttons swap the panels and colors.
		switch (v.getId()) {
		case R.id.etUserDate:
		case R.id.etUserMonth:
		case R.id.etUserYYYY:
			openDatePickerDialog();
			break;

		case R.id.etUsercountry:
			Intent intentCountry = new Intent(mContext, SelectionActivity.class);
			intentCountry.putExtra("from_which_class_from", "COUNTRY_CLASS");
			// The pickers' request codes (country, industry, interest) are matched in
			// onActivityResult.
			startActivityForResult(intentCountry, SelectionActivity.ACTIVITY_RESULT_CODE_FOR_COUNTRY);
			break;

		case R.id.etUserIndustry:
			Intent intentIndustry = new Intent(mContext, SelectIndustryActivity.class);
			intentIndustry.putExtra("from_which_class_from", "INDUSTRY_CLASS");
			intentIndustry.putExtra("selected_industry_pref", etIndustry.getText().toString());
			startActivityForResult(intentIndustry, SelectIndustryActivity.ACTIVITY_RESULT_CODE_FOR_INDUSTRY);
			break;

		case R.id.etUserInterest:
			Intent intent = new Intent(mContext, SelectInterestActivity.class);
			intent.putExtra("from_which_class_from", "INTEREST_CLASS");
			intent.putExtra("SELECTED_INTEREST_INFO_PREF", "");
			startActivityForResult(intent, SelectInterestActivity.ACTIVITY_RESULT_CODE_FOR_INTEREST);
			break;

		case R.id.ivUserProfile:
		case R.id.ivChangeDP:
			openContextMenuForPickImage(v);
			break;

		// The chosen tab gets the selected color as background and the unselected one as text, and
		// the other tab gets the reverse.
		case R.id.btnPersonalInfo:
			relLayPersonal.setVisibility(View.VISIBLE);
			relLayProfessional.setVisibility(View.GONE);
			btnPersonal.setBackground(getResources().getDrawable(R.color.button_bottom_selected));
			btnPersonal.setTextColor(getResources().getColor(R.color.button_bottom_unselected));
			btnProfessionl.setBackground(getResources().getDrawable(R.color.button_bottom_unselected));
			btnProfessionl.setTextColor(getResources().getColor(R.color.button_bottom_selected));
			break;

		case R.id.btnProfessionalInfo:
			relLayPersonal.setVisibility(View.GONE);
			relLayProfessional.setVisibility(View.VISIBLE);
			btnProfessionl.setBackground(getResources().getDrawable(R.color.button_bottom_selected));
			btnPersonal.setBackground(getResources().getDrawable(R.color.button_bottom_unselected));
			btnProfessionl.setTextColor(getResources().getColor(R.color.button_bottom_unselected));
			btnPersonal.setTextColor(getResources().getColor(R.color.button_bottom_selected));
			break;

		default:
			break;
		}
	}

	// /////////////All interface Implemented Her//////////////////////

	/**
	 * Edit User Info Lisener
	 */
	private EditUserInfoAsync.IEditUserInfoListener iEditUserInfoListener = new EditUserInfoAsync.IEditUserInfoListener() {

		// On "Success" it stores any returned image name, saves all values locally and notifies
		// the drawer, then uses is_register to choose the flow. Otherwise it shows the server
		// message.
		@Override
		public void onEditComplete(UserInfo userInfo, LoginWithType loginWithType) {

			if (userInfo.getStatus().equals("Success")) {
				if (userInfo.getProfile_img() != null
						&& !userInfo.getProfile_img().isEmpty()) {
					generalHelper.savePreferences(
							"logged_in_ser_profile",
							userInfo.getProfile_img());
				}

				saveAllUserInfoToPreff();
				if (updateProfileInterface != null) {
					updateProfileInterface.onProfileUpdate();
				}

				// e.g. is_register "0" sets isFirstTimeSignUp to true and asks the user to fill in
				// all details. "1" or a null flag sets it to false and marks registration as
				// complete.
				if (userInfo.getIs_register() != null) {
					if (userInfo.getIs_register().toString().trim().equals("0")) {
						isFirstTimeSignUp = true;
					} else {
						isFirstTimeSignUp = false;
					}
				} else {
					isFirstTimeSignUp = false;
				}
				if (isFirstTimeSignUp == false) {
					usaerLoginPreferenceUtil.saveRegisterCompleately(true);
					saveAllUserInfoToPreff();

					HomeActivity.flag = 0;

					// With a new photo, opening HomeActivity waits for the upload reply in
					// iImageUploadListener. Without one, HomeActivity opens right away.
					if (isImageSelectedAndChanged) {
						uploadImageToServer(generalHelper.loadPreferences("logged_in_user_id"));
					} else {
						Intent i = new Intent(getActivity(), HomeActivity.class);
						getActivity().startActivity(i);
					}

					if (updateProfileInterface != null) {
						updateProfileInterface.onProfileUpdate();
					}

					Toast.makeText(mContext, "Details saved successfully !", Toast.LENGTH_SHORT).show();
				} else {
					usaerLoginPreferenceUtil.saveRegisterCompleately(false);
					Toast.makeText(mContext, "Please Fill All Detail",
							Toast.LENGTH_SHORT).show();

				}

			} else {
				Toast.makeText(mContext, userInfo.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * ImageUploadListiner
	 */
	private UploadImageAsync.IImageUploadListener iImageUploadListener = new UploadImageAsync.IImageUploadListener() {

		// On a "Success" status it stores any returned image name and notifies the drawer, then
		// opens HomeActivity and saves the email field text as the logged-in email. A null info or
		// null status is ignored, and any other status shows the server message.
		@Override
		public void getResponse(UploadImageInfo uploadImageInfo) {
			if (uploadImageInfo != null) {
				if (uploadImageInfo.getStatus() != null) {
					if (uploadImageInfo.getStatus().equals("Success")) {

						if (uploadImageInfo.getProfile_img() != null
								&& !uploadImageInfo.getProfile_img().isEmpty()) {
							generalHelper.savePreferences(
									"logged_in_ser_profile",
									uploadImageInfo.getProfile_img());

							if (updateProfileInterface != null) {
								updateProfileInterface.onProfileUpdate();
							}
						}
						Intent i = new Intent(getActivity(), HomeActivity.class);
						getActivity().startActivity(i);
						generalHelper.savePreferences("logged_in_email_id",
								etEmail.getText().toString().trim());

					} else {
						Toast.makeText(mContext, uploadImageInfo.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				}

			}
		}
	};

	

	/**
	 * GetUserAllInfoLisener
	 */
	private GetUserAllInfoAsync.IGetUserAllInfoLisener iGetUserAllInfoLisener = new GetUserAllInfoAsync.IGetUserAllInfoLisener() {

		// Overwrites the value fields and the form with the server profile, blanking empty or
		// "null" country, city and industry values. It shows the birth date or DD/MM/YYYY hints,
		// then picks between the remote photo and an initials badge. A null result leaves the
		// preference values on screen.
		@Override
		public void onGetUserALlInfoCompleted(UserInfo userInfo) {
			if (userInfo != null) {
				firstName = userInfo.getFirstname();
				lastName = userInfo.getLastname();
				gender = userInfo.getGender();
				phone = userInfo.getPhone();
				email = userInfo.getEmailid();
				generalHelper.savePreferences("logged_in_email_id", email);
				country = userInfo.getCountry();
				industry = userInfo.getIndustry();
				industry_name = userInfo.getIndustryname();
				try {
					// A null or "0000-00-00" date leaves dobTimeMillies at the value loaded from
					// preferences. An unparseable date returns 0, and the fields then show the
					// hints.
					if (userInfo.getDob() != null
							&& !userInfo.getDob().equalsIgnoreCase("0000-00-00")) {
						dobTimeMillies = getMillisFromDate(userInfo.getDob(), "yyyy-MM-dd");
					}
				} catch (Exception e) {
					e.printStackTrace();
					dobTimeMillies = 0;
				}
				if (dobTimeMillies > 0) {
					etDate.setText(getDateFromMillis(dobTimeMillies, "dd"));
					etMonth.setText(getDateFromMillis(dobTimeMillies, "MM"));
					etYear.setText(getDateFromMillis(dobTimeMillies, "yyyy"));
				} else {
					etDate.setText("DD");
					etMonth.setText("MM");
					etYear.setText("YYYY");
				}

				try {
					if (country.length() == 0
							|| country.trim().equalsIgnoreCase("null")) {
						country = "";
					}
					// Normalised "" and "null" stay empty, so the field text and the value sent on
					// save are empty too.
					if (country != null && !country.isEmpty()) {
						country = userInfo.getCountry();
					} else {
						country = "";
					}

					// An empty or "null" industry name clears the id, so the next save sends no
					// industry, and the field text turns gray. A real name is shown in black.
					if (industry_name != null && !industry_name.isEmpty()
							&& !industry_name.equalsIgnoreCase("null")) {
						etIndustry.setTextColor(mContext.getResources().getColor(R.color.black));
						etIndustry.setText(industry_name);
					} else {
						etIndustry.setTextColor(mContext.getResources().getColor(R.color.gray_font));
						industry = "";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				city = userInfo.getCity();
				// e.g. a server city of "null" becomes "", so both the field and the next save are
				// empty.
				if (city.length() == 0 || city.trim().equalsIgnoreCase("null")) {
					city = "";
				}
				aboutMe = userInfo.getAboutme();
				designation = userInfo.getDesignation();
				organization = userInfo.getOrganization();
				// Stored and read back through the "organization" preference, the same way the
				// preference loader does it.
				generalHelper.savePreferences("organization", organization);
				interests = userInfo.getInterest();
				interestsName = userInfo.getInterest_name();
				webSite = userInfo.getWebsite();

				etFirstName.setText(firstName);
				etLastName.setText(lastName);
				etEmail.setText(email);
				etCountry.setText(country);
				etCity.setText(city);
				etAboutMe.setText(aboutMe);
				etDesignation.setText(designation);
				etInterest.setText(interestsName);
				etOrganization.setText(generalHelper.loadPreferences("organization"));
				etWebsite.setText(webSite);
				etIndustry.setText(industry_name);

				// The photo or badge step runs only if a connection is still available when the
				// callback arrives.
				if (InternetReachability.hasConnection(mContext)) {

					// Badge text is the first letter of each non-empty name. e.g. "Ann" and "Lee"
					// give "AL", a blank first name with "Lee" gives "L", and two blank names give
					// an empty badge.
					if (userInfo.getFirstname().equalsIgnoreCase("") && userInfo.getLastname().equalsIgnoreCase("")) {
						drawable = TextDrawable.builder()
								.beginConfig().textColor(Color.WHITE).useFont(typeface).fontSize(50)  .toUpperCase().endConfig()
								.buildRound("", Color.parseColor("#666666"));
					} else if (userInfo.getFirstname().equalsIgnoreCase("") && !userInfo.getLastname().equalsIgnoreCase("")) {
						drawable = TextDrawable.builder()
								.beginConfig().textColor(Color.WHITE).useFont(typeface).fontSize(50)  .toUpperCase().endConfig()
								.buildRound(userInfo.getLastname().substring(0, 1), Color.parseColor("#666666"));
					} else if (!userInfo.getFirstname().equalsIgnoreCase("") && userInfo.getLastname().equalsIgnoreCase("")) {
						drawable = TextDrawable.builder()
								.beginConfig().textColor(Color.WHITE).useFont(typeface) .fontSize(50).toUpperCase().endConfig()
								.buildRound(userInfo.getFirstname().substring(0, 1), Color.parseColor("#666666"));
					} else {
						drawable = TextDrawable.builder()
								.beginConfig().textColor(Color.WHITE).useFont(typeface).fontSize(50).toUpperCase().endConfig()
								.buildRound(userInfo.getFirstname().substring(0, 1) + userInfo.getLastname().substring(0, 1), Color.parseColor("#666666"));
					}

					// An empty image name shows the badge view and hides the photo view. Otherwise
					// the name is appended to the download URL and loaded, with the default
					// picture resource passed to the loader.
					if (userInfo.getProfile_img().equalsIgnoreCase("")) {
						ivProfilePictureNA.setVisibility(View.VISIBLE);
						ivProfilePicture.setVisibility(View.GONE);
						ivProfilePictureNA.setImageDrawable(drawable);
					} else {
						// Resource 0 removes any background behind the loaded photo.
						ivProfilePicture.setBackgroundResource(0);
						imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + userInfo.getProfile_img(),ivProfilePicture, false, new ProgressBar(mContext),false, R.drawable.default_profile_pic);
					}

				} else {
					InternetReachability.showConnectionErrorMessage(mContext);
				}
			}
		}
	};


	/**
	 * Check Login to Twitter
	 */
	public class CheckLoginTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog mProgressDialog;
		private Context context;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(context != null){
			}
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			// A cancelled login task finishes the host activity.
			getActivity().finish();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs loginToTwitter on the background thread, which covers the request-token network
			// call and starting the web view.
			loginToTwitter();
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {

			// Reads the Twitter token, secret, user id and screen name from default preferences,
			// combines them through ParceTwitterQueryParamiter, Base64-encodes the result and
			// stores it, then starts a sync with a profile address built from the screen name.
			// Missing values come back as empty strings, or as "0" for the id.
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			String accessToken = sharedPreferences.getString(
					ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
			String accessTokenSecret = sharedPreferences.getString(
					ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "");
			String twiterUserUniqueId = "" + sharedPreferences.getLong(ConstantValues.PREFERENCE_TWITTER_LOGEDIN_USER_ID, 0);
			String twiterScreenName = sharedPreferences.getString(ConstantValues.PREFRENCE_TWITER_SCREEN_NAME, "");
			
			AppUtill.showLog("twiterUserUniqueId ===> "  + twiterUserUniqueId);
			AppUtill.showLog("twiterUserUniqueId ===> "  + twiterScreenName);
			
			usaerLoginPreferenceUtil.setTwitterLogin(true);
			
			/******Saving To Pref: Save Token & token secrat in Pref******/
			
			ParceTwitterQueryParamiter parceTwitterQueryParamiter = new ParceTwitterQueryParamiter("");
			String finalAccessToken = parceTwitterQueryParamiter.getQueryPqramiter(accessToken, accessTokenSecret, twiterUserUniqueId, twiterScreenName);
			
			finalAccessToken = Base64.encodeToString(finalAccessToken.getBytes(), Base64.DEFAULT);
			
			usaerLoginPreferenceUtil.setTwitterLogin(true);
			Toast.makeText(mContext, "You Have Successfully Connected With Twitter", Toast.LENGTH_SHORT).show();
			usaerLoginPreferenceUtil.saveTwitterSecretToken(finalAccessToken);
			new SocialSincAsync(mContext, finalAccessToken, twiterUserUniqueId, "", "https://twitter.com/" + twiterScreenName, true, SocialSincAsync.SyncSocialType.twitter).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
	
	/**
	 * Performs the same token encoding, storing and sync as CheckLoginTask.onPostExecute, then
	 * inserts each loaded follower through twitterDBHelper. A null list does nothing.
	 */
	private OnLoadFolloingFollowerFriendListioner onLoadFolloingFollowerFriendListioner = new OnLoadFolloingFollowerFriendListioner() {
		
		@Override
		public void onLoadUserList(PagableResponseList<User> followers) {
			if (followers != null) {
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(mContext);
				String accessToken = sharedPreferences.getString(
						ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
				String accessTokenSecret = sharedPreferences.getString(
						ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "");
				String twiterUserUniqueId = "" + sharedPreferences.getLong(ConstantValues.PREFERENCE_TWITTER_LOGEDIN_USER_ID, 0);
				String twiterScreenName = sharedPreferences.getString(ConstantValues.PREFRENCE_TWITER_SCREEN_NAME, "");
				
				AppUtill.showLog("twiterUserUniqueId ===> "  + twiterUserUniqueId);
				AppUtill.showLog("twiterUserUniqueId ===> "  + twiterScreenName);
				
				usaerLoginPreferenceUtil.setTwitterLogin(true);
				
				/******Saving To Pref: Save Token & token secrat in Pref******/
				
				ParceTwitterQueryParamiter parceTwitterQueryParamiter = new ParceTwitterQueryParamiter("");
				String finalAccessToken = parceTwitterQueryParamiter.getQueryPqramiter(accessToken, accessTokenSecret, twiterUserUniqueId, twiterScreenName);
				
				finalAccessToken = Base64.encodeToString(finalAccessToken.getBytes(), Base64.DEFAULT);
				
				usaerLoginPreferenceUtil.setTwitterLogin(true);
				Toast.makeText(mContext, "You Have Successfully Connected With Twitter", Toast.LENGTH_SHORT).show();
				usaerLoginPreferenceUtil.saveTwitterSecretToken(finalAccessToken);
				new SocialSincAsync(mContext, finalAccessToken, twiterUserUniqueId, "", "https://twitter.com/" + twiterScreenName, true, SocialSincAsync.SyncSocialType.twitter).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				
				if(followers.size()!=0){
					for(int i = 0; i<followers.size(); i++){
						twitterDBHelper.insertTwitterUserRecord(followers.get(i));
					}
				}
			}
		}
	};
	
	/*
	 * 
	 * 
	 * ##ForCamera and Gallery Taking Picture
	 * 
	 * 
	 */

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, so a cancelled picker, camera or crop changes
		// nothing. Photos take two steps: the gallery (5000) copies the picked content into the
		// temp file, the camera (5001) has already written it, and both then open the crop screen.
		// The crop result (3) decodes the temp file into originalBitMap.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			case SelectionActivity.ACTIVITY_RESULT_CODE_FOR_COUNTRY:
				if (resultCode == Activity.RESULT_OK) {
					// The country picker returns only a name, which is both shown and sent on
					// save.
					country = data.getExtras().getString("send_country_name_pref");
					System.out.println("Contry Name Selected===> " + country);
					etCountry.setText(country);
				} else if (resultCode == Activity.RESULT_CANCELED) {
					AppUtill.showErrorLog(" No Country Data Data Found/Canceled");
				}
				break;
			case SelectInterestActivity.ACTIVITY_RESULT_CODE_FOR_INTEREST:

				if (resultCode == Activity.RESULT_OK) {

					ArrayList<InterestInfo> interestInfosArray = data
							.getParcelableArrayListExtra("send_interest_list_array_pref");
					// e.g. picks with ids 4 and 9 named Art and Music give interests "4,9" and
					// interestsName "Art, Music". An empty list clears both, and a null list keeps
					// the previous selection.
					if (interestInfosArray != null) {
						interests = "";
						interestsName = "";

						for (int i = 0; i < interestInfosArray.size(); i++) {
							System.out.println("Selected ArrayName==> "
									+ interestInfosArray.get(i)
											.getInterestName());
							System.out.println("Selected ArrayId==> "
									+ interestInfosArray.get(i).getInterestId());

							// The first item gets no separator; each later one adds "," to the ids
							// and ", " to the names.
							if (i == 0) {

								interestsName = interestsName
										+ interestInfosArray.get(i).getInterestName();
								interests = interests
										+ interestInfosArray.get(i).getInterestId();
							} else {
								interestsName = interestsName + ", "
										+ interestInfosArray.get(i).getInterestName();
								interests = interests + "," + interestInfosArray.get(i).getInterestId();
							}
						}

						etInterest.setText("");
						etInterest.setText(interestsName);
						etInterest.setTextColor(mContext.getResources().getColor(
								R.color.black));

					} else {
						AppUtill.showErrorLog("No Industry found Data Found");
					}
				} else if (resultCode == Activity.RESULT_CANCELED) {
					AppUtill.showErrorLog("No Industry selected  Found/Canceled");
				}
				break;
			case SelectIndustryActivity.ACTIVITY_RESULT_CODE_FOR_INDUSTRY:
				if (requestCode == SelectIndustryActivity.ACTIVITY_RESULT_CODE_FOR_INDUSTRY) {
					if (resultCode == Activity.RESULT_OK) {
						IndustryInfo industryInfo = ((IndustryInfo) data
								.getParcelableExtra("send_industry_class_pref"));
						// The chosen industry's id goes into the request and its name into the
						// field.
						industry = industryInfo.getIndustryId();
						industry_name = industryInfo.getIndustrName();
						etIndustry.setText(industry_name);
						etIndustry.setTextColor(mContext.getResources().getColor(
								R.color.black));

					} else if (resultCode == Activity.RESULT_CANCELED) {
						AppUtill.showErrorLog(" No interestName Data Data Found/Canceled");
					}
				}
				break;

			case 5000:
				try {
					// The picked content is copied into the temp file so that the crop screen,
					// which takes a file path, can read it. Any failure is printed and cropping
					// does not start.
					InputStream inputStream = getActivity()
							.getContentResolver().openInputStream(
									data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(
							mFileTemp);
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					inputStream.close();
					startCropImage();

				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case 5001:
				startCropImage();

				break;

			case 3:
				// A crop result without "image-path" is treated as cancelled. The bitmap is read
				// from the temp file rather than from the returned path.
				final String path = data.getStringExtra("image-path");
				if (path != null) {
					originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());

					// The cropped photo goes to whichever image view is visible, so while the
					// badge is showing, the badge view gets the photo.
					if (ivProfilePicture.getVisibility() == View.VISIBLE) {
						ivProfilePicture.setImageBitmap(originalBitMap);
					} else {
						ivProfilePictureNA.setImageBitmap(originalBitMap);
					}
					isImageSelectedAndChanged = true;
				} else {
					return;
				}
				break;

			default:
				break;
			}
			// Runs after every handled case except a crop with no path. Organization is taken from
			// its preference, as elsewhere.
			etDesignation.setText(designation);
			etOrganization.setText(generalHelper.loadPreferences("organization"));
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here; the caller
	 * closes both.
	 */
	private static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Opens the crop screen on the temp file with scaling on and a 1:1 aspect ratio. Request code
	 * 3 brings the result back to onActivityResult.
	 */
	private void startCropImage() {
		Intent intent = new Intent(getActivity(), CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		startActivityForResult(intent, 3);
	}

	

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	/**
	 * Called after a successful profile save and after a successful photo upload that returns an
	 * image name.
	 */
	public interface UpdateProfileInterface {
		public void onProfileUpdate(); 
	}
	
	/**
	 *******************************LinkedIn Integration****************************
	 */
	
	// For LinkedIn
		private LinkedInAuthDialog.OnVerifyListener onVerifyListener = new LinkedInAuthDialog.OnVerifyListener() {

			@Override
			public void onVerify(String verifier, LinkedInRequestToken liToken) {

			}

			@Override
			public void onVerify(String verifier) {

			}

			@Override
			public void onLoadedURI(Uri uri) {
				// Pass uri to authintication finish method
				linkedInHelper.authenticationFinish(uri);

			}

		};

		private LinkedInHelper.OnLoadPersonInformation loadPersonInformation = new LinkedInHelper.OnLoadPersonInformation() {

			// Copies the LinkedIn profile into linkedInPreff; an exception there skips the
			// remaining copies but not the connect steps below. It then saves the person id,
			// encodes the stored token and secret through ParceLinkedInQueryParamiter and Base64,
			// stores the result, starts a LinkedIn sync with the public profile URL and marks the
			// LinkedIn login as active.
			@Override
			public void OnLoadPersonInfo(Person person) {
				mCurrentPerson = person;

				System.out.println("Get email address===> "+ person.getEmailAddress());
				
				// Saveing Data To Preff
				try {
					linkedInPreff.setFirstName(person.getFirstName());
					linkedInPreff.setLastName(person.getLastName());
					linkedInPreff.setEmail(person.getEmailAddress());
					if (person.getDateOfBirth() != null)
						linkedInPreff.setDateOfBirth(person.getDateOfBirth().toString());
					linkedInPreff.setIndustry(person.getIndustry());
					linkedInPreff.setInterests(person.getInterests());
					linkedInPreff.setLanguages(person.getLanguages().toString());
					linkedInPreff.setLocation(person.getLocation().toString());
					linkedInPreff.setMainAddress(person.getMainAddress());
					linkedInPreff.setPhoneNumber(person.getPhoneNumbers().toString());
					linkedInPreff.setSkills(person.getSkills().toString());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				// Reads the token pair from preferences again instead of using the fields set in
				// onCreateView, so a token stored since then is picked up.
				SharedPreferences pref = mContext.getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
				String token = pref.getString("token", null);
				String tokenSecret = pref.getString("tokenSecret", null);
				
				/***Save LinkedIn user id to LinkedIn Preff***/
				pref = mContext.getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
				// commit writes synchronously, so the id is saved before the sync task starts.
				pref.edit().putString("pref_user_linked_in_id", person.getId()).commit();
					
				ParceLinkedInQueryParamiter parceLinkedInQueryParamiter = new ParceLinkedInQueryParamiter("");
				String finalAccessToken = parceLinkedInQueryParamiter.getQueryPqramiter(token, tokenSecret, "", "");
				finalAccessToken = Base64.encodeToString(finalAccessToken.getBytes(), Base64.DEFAULT);
				Toast.makeText(mContext, "You Have Successfully Connected With LinkedIn", Toast.LENGTH_SHORT).show();
				usaerLoginPreferenceUtil.saveLinkedInSecretToken(finalAccessToken);
				new SocialSincAsync(mContext, finalAccessToken, person.getId(), person.getPublicProfileUrl(), "", true, SocialSincAsync.SyncSocialType.linkedIn).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				usaerLoginPreferenceUtil.setLinkedInLogin(true);	
			}
		};
		
		/**
		 * Social connect To Facebook listener
		 */
		private CustomModel.OnSocialSyncFacebookConnectListener onSocialSyncFacebookConnectListener = new CustomModel.OnSocialSyncFacebookConnectListener() {
			@Override
			public void onSocialSyncFacebookConnect(boolean isConnectedSuccessFully, String message) {
				AppUtill.showLog("in FragmentEditProfile, onSocialSyncFacebookConnect, isConnectedSuccessFully = " + isConnectedSuccessFully);
				if(isConnectedSuccessFully) {
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, "Problem occured while connecting with facebook", Toast.LENGTH_SHORT).show();
				}
			}
		};
}
