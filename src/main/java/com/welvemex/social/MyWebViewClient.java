/*
 * Intercepts each link the hosted WebView tries to open, turning links on one app host into native
 * screens and sending links on other hosts to an outside viewer. shouldOverrideUrlLoading splits
 * the URL into screen, action and id segments and stores them in fields. For a profile action, a
 * requestData builder reads those fields into a JSON query and starts a matching async fetch. The
 * fetch reports back through one of the listener fields, which opens a detail activity. The
 * progress indicator is shown before most fetches and is closed by a listener or by
 * onPageFinished, while contact, dial, meeting, question and QR image links start their intents or
 * download directly.
 */
package com.welvemex.social;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.VirtualAssitantAttendeeGetDataAsync;
import com.quabelix.social.async.VirtualAssitantDiscussionGetDataAsync;
import com.quabelix.social.async.VirtualAssitantExhibitorGetDataAsync;
import com.quabelix.social.async.VirtualAssitantPollGetDataAsync;
import com.quabelix.social.async.VirtualAssitantSessionGetDataAsync;
import com.quabelix.social.async.VirtualAssitantSpeakerGetDataAsync;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWebViewClient extends WebViewClient {
	private Activity activity;
	private String viewToLoad;
	private GeneralHelper generalHelper;

	/**
	 * Parsed link segments, written by shouldOverrideUrlLoading and read later by its branches and
	 * the request builders. They are not cleared between calls.
	 */
	private String screen = "";
	private String action = "";
	private String user_id = "";
	private String contactEncode = "";
	private String contactName = "";
	/**
	 * Shared progress dialog: link branches show it, and the fetch listeners or onPageFinished
	 * close it.
	 */
	private ActivityIndicator activityIndicator;

	/**
	 * Every intent, toast and preference read below uses the hosting activity kept here, so the
	 * client must be built with a live activity.
	 */
	public MyWebViewClient(Activity act, String ViewToLoad) {
		this.activity = act;
		generalHelper = new GeneralHelper(activity);
		activityIndicator = new ActivityIndicator(activity);
		this.viewToLoad = ViewToLoad;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Reveals the WebView once a page has loaded and closes the indicator if a link action
		// left it open.
		view.setVisibility(View.VISIBLE);
		if (activityIndicator.isShowing()) {

			activityIndicator.dismiss();
		}
	}

	/**
	 * On Lollipop and later the framework calls this request-based overload, which here defers to
	 * the default implementation.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			WebResourceRequest url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, String url) {
		System.out.println(url);
		// App links look like scheme://host/screen/action/id[/name]
		String split[] = url.split("/");
		Intent intent;
		if (split.length > 2 && split[2].equalsIgnoreCase("eventportal.example")) {

			// Each segment is read only when the split is long enough, so a short link such as
			// ".../attendee" does not index past the array.
			if (split.length > 3) {
				screen = split[3];
			}
			if (split.length > 4) {
				action = split[4];
			}
			if (split.length > 5) {
				user_id = split[5];
			}
			if (screen.equalsIgnoreCase("contact")
					&& action.equalsIgnoreCase("save")) {
				// A save link with seven or more segments takes its name from index 6 and turns
				// each "%20" into a space, so "Front%20Desk" becomes "Front Desk". Other percent
				// escapes are left as they are.
				if (split.length <= 6) {
					contactName = "";
				} else {
					contactEncode = split[6];
					contactName = contactEncode.replaceAll("%20", " ");
				}
			}

			System.out.println("Screen -- " + screen);
			System.out.println("Action -- " + action);
			System.out.println("User-id -- " + user_id);
			System.out.println("Name-- " + contactName);

			if (url.equals("www.fallback.example")) {
				Toast.makeText(activity,
						"Error occurred. Try again later.. ",
						Toast.LENGTH_SHORT).show();
			} else {
				// Profile actions show the indicator, then pass a request URL built from the
				// current fields to the async fetch. The matching listener field opens the detail
				// screen when data returns.
				if (screen.equalsIgnoreCase("attendee")) {
					if (action.equalsIgnoreCase("profile")) {
						activityIndicator.show();
						new VirtualAssitantAttendeeGetDataAsync(activity,
								requestDataAttendeeProfile(),
								virtualAssistantAttendeeDataInterface).execute();

					} else if (action.equalsIgnoreCase("chat")) {

					} else if (action.equalsIgnoreCase("meeting")) {
						// The id segment is handed to SetMeeting unchanged as its extra.
						intent = new Intent(activity, SetMeeting.class);
						intent.putExtra(
								"virtual_assistant_meeting",
								user_id);
						activity.startActivity(intent);
					}

				} else if (screen.equalsIgnoreCase("exhibitor")) {
					if (action.equalsIgnoreCase("profile")) {
						activityIndicator.show();
						new VirtualAssitantExhibitorGetDataAsync(activity,
								requestDataExhibitorProfile(),
								virtualAssistantExhibitorDataInterface)
								.execute();

					}
				} else if (screen.equalsIgnoreCase("session")) {
					if (action.equalsIgnoreCase("profile")) {
						activityIndicator.show();
						new VirtualAssitantSessionGetDataAsync(activity,
								requestDataSessionProfile(),
								virtualAssistantSessionDataInterface).execute();

					} else if (action.equalsIgnoreCase("ask")) {
						// No fetch runs here, so the indicator is closed again as soon as
						// ScheduleQuestion has been started with the id as agendaID.
						activityIndicator.show();
						Intent intentQues = new Intent(activity,
								ScheduleQuestion.class);
						intentQues.putExtra("agendaID", user_id);
						activity.startActivity(intentQues);
						activityIndicator.dismiss();
					}
				} else if (screen.equalsIgnoreCase("speaker")) {
					if (action.equalsIgnoreCase("profile")) {
						activityIndicator.show();
						new VirtualAssitantSpeakerGetDataAsync(activity,
								requestDataSpeakerProfile(),
								virtualAssistantSpeakerDataInterface).execute();

					}
				} else if (screen.equalsIgnoreCase("discussion")) {
					if (action.equalsIgnoreCase("profile")) {
						// Discussion and poll fetches start without showing the indicator first.
						new VirtualAssitantDiscussionGetDataAsync(activity,
								requestDataDiscussionProfile(),
								virtualAssistantDiscussionDataInterface)
								.execute();
					}
				} else if (screen.equalsIgnoreCase("poll")) {
					if (action.equalsIgnoreCase("profile")) {
						new VirtualAssitantPollGetDataAsync(activity,
								requestDataPollProfile(),
								virtualAssistantPollDataInterface).execute();
					}
				} else if (screen.equalsIgnoreCase("contact")) {
					if (action.equalsIgnoreCase("save")) {
						// Opens the system insert-contact screen prefilled with the id segment as
						// the phone number and the trimmed, space-decoded name.
						Intent intentC = new Intent(Intent.ACTION_INSERT,
								ContactsContract.Contacts.CONTENT_URI);
						intentC.putExtra(ContactsContract.Intents.Insert.PHONE,
								user_id);
						intentC.putExtra(ContactsContract.Intents.Insert.NAME,
								contactName.trim());
						activity.startActivity(intentC);
					} else if (action.equalsIgnoreCase("call")) {
						// ACTION_DIAL only opens the dialer with the number filled in; it does not
						// place the call.
						Intent call = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + user_id));
						activity.startActivity(call);
					}
				}

				else if (screen.equalsIgnoreCase("image")
						&& action.equalsIgnoreCase("save")
						&& (user_id.equalsIgnoreCase("url=http:")
								|| user_id.equalsIgnoreCase("url=https:"))) {

					String urlQRCode = url.substring(url.indexOf("=") + 1);
					System.out.println("Url QR --- >" + urlQRCode);
					file_download(urlQRCode);
				}
			}
		} else {

			// Links to any other host go to whichever app handles ACTION_VIEW. If none does, the
			// exception is only printed.
			try {
				view.getContext().startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}

		// Returning true for every link stops the WebView from loading it itself, so the current
		// page stays in place for both handled and external links.
		return true;

	}

	/***
	 * VIRTUAL ASSISTANT ATTENDEE PROFILE
	 */
	private VirtualAssitantAttendeeGetDataAsync.VirtualAssistantAttendeeDataInterface virtualAssistantAttendeeDataInterface = new VirtualAssitantAttendeeGetDataAsync.VirtualAssistantAttendeeDataInterface() {

		@Override
		public void getVirtualAssistantAttendeeData(AttendeeInfo attendeeInfo) {
			// Opens AttendeeProfile only for a non-null result whose status matches "Success"
			// ignoring case. The indicator is closed either way, so a failed fetch does not leave
			// it showing.
			if (attendeeInfo != null && attendeeInfo.getStatus().equalsIgnoreCase("Success")) {
				Intent intent = new Intent(activity, AttendeeProfile.class);
				intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo);
				activity.startActivity(intent);

			}
			activityIndicator.dismiss();
		}
	};

	/***
	 * VIRTUAL ASSISTANT EXHIBITOR PROFILE
	 */
	private VirtualAssitantExhibitorGetDataAsync.VirtualAssistantExhibitorDataInterface virtualAssistantExhibitorDataInterface = new VirtualAssitantExhibitorGetDataAsync.VirtualAssistantExhibitorDataInterface() {

		@Override
		public void getVirtualExhibitorAttendeeData(ExhibitorInfo exhibitorInfo) {
			// Comparing from the literal means a null status counts as failure instead of
			// throwing.
			if (exhibitorInfo != null && "Success".equalsIgnoreCase(exhibitorInfo.getStatus())) {
				Intent intent = new Intent(activity, ExhibitorDetails.class);
				intent.putExtra("exhibitor_activity_class_pref", (Parcelable) exhibitorInfo);
				activity.startActivity(intent);

			}
			activityIndicator.dismiss();

		}
	};

	/***
	 * VIRTUAL ASSISTANT SESSION PROFILE
	 */
	private VirtualAssitantSessionGetDataAsync.VirtualAssistantSessionDataInterface virtualAssistantSessionDataInterface = new VirtualAssitantSessionGetDataAsync.VirtualAssistantSessionDataInterface() {

		@Override
		public void getVirtualAssistantSessionData(
				EventAgendaInfo eventAgendaInfo) {

			// The indicator is closed before the status check, so it goes away whether or not
			// ScheduleDetail opens.
			if (activityIndicator.isShowing())
				activityIndicator.dismiss();
			if (eventAgendaInfo != null && "Success".equalsIgnoreCase(eventAgendaInfo.getStatus())) {

				Intent intent = new Intent(activity, ScheduleDetail.class);
				intent.putExtra("schedule_info_pref", (Parcelable) eventAgendaInfo);
				activity.startActivity(intent);

			}
		}
	};

	/***
	 * VIRTUAL ASSISTANT SPEAKER PROFILE
	 */
	private VirtualAssitantSpeakerGetDataAsync.VirtualAssistantSpeakerDataInterface virtualAssistantSpeakerDataInterface = new VirtualAssitantSpeakerGetDataAsync.VirtualAssistantSpeakerDataInterface() {

		@Override
		public void getVirtualSpeakerData(SpeakerInfo speakerInfo) {
			// Same pattern for speakers: SpeakerDetail opens only on a "Success" status, and the
			// indicator is closed afterwards in every case.
			if (speakerInfo != null && speakerInfo.getStatus().equalsIgnoreCase("Success")) {
				Intent intent = new Intent(activity, SpeakerDetail.class);
				intent.putExtra("speaker_activity_class_pref", (Parcelable) speakerInfo);
				activity.startActivity(intent);

			}
			activityIndicator.dismiss();
		}
	};

	/***
	 * VIRTUAL ASSISTANT DISCUSSION PROFILE
	 */
	private VirtualAssitantDiscussionGetDataAsync.VirtualAssistantDiscussionDataInterface virtualAssistantDiscussionDataInterface = new VirtualAssitantDiscussionGetDataAsync.VirtualAssistantDiscussionDataInterface() {

		@Override
		public void getVirtualDiscussionData(
				DiscussionForumInfo discussionForumInfo) {

			// DiscussionForumDetail receives the result as a Parcelable extra. The indicator is
			// dismissed even though the discussion branch never showed it.
			if (discussionForumInfo != null && discussionForumInfo.getStatus().equalsIgnoreCase("Success")) {
				Intent intent = new Intent(activity,
						DiscussionForumDetail.class);
				intent.putExtra("discussion_forum_activity_class_pref",
						(Parcelable) discussionForumInfo);
				activity.startActivity(intent);

			}
			activityIndicator.dismiss();
		}
	};

	/***
	 * VIRTUAL ASSISTANT POLL PROFILE
	 */
	private VirtualAssitantPollGetDataAsync.VirtualAssistantPollDataInterface virtualAssistantPollDataInterface = new VirtualAssitantPollGetDataAsync.VirtualAssistantPollDataInterface() {

		@Override
		public void getVirtualPollData(PollInfo pollInfo) {
			// Unlike the other listeners, this one never touches the indicator, which matches the
			// poll branch that never shows it.
			if (pollInfo != null && pollInfo.getStatus().equalsIgnoreCase("Success")) {

				Toast.makeText(activity, "Poll ", Toast.LENGTH_SHORT);
				Intent intent = new Intent(activity, PollInformation.class);
				intent.putExtra("polls_activity_class_pref", (Parcelable) pollInfo);
				activity.startActivity(intent);
			}

		}
	};

	/***
	 * VIRTUAL ASSISTANT ATTENDEE
	 */
	private String requestDataAttendeeProfile() {
		// Builds the attendee query. The logged-in user and event come from saved preferences,
		// entity_id is the link's id segment, and the JSON text is URI-encoded and appended to the
		// fixed endpoint.
		String uri = "";
		JSONObject jObjectVirtualAssitant = new JSONObject();
		try {

			jObjectVirtualAssitant.put("user_id",
					generalHelper.loadPreferences("logged_in_user_id"));
			jObjectVirtualAssitant.put("event_id", generalHelper
					.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			jObjectVirtualAssitant.put("entity_id", user_id);
			// Attendee links send entity_type "1". The six builders differ only in this code, and
			// all of them send action "1".
			jObjectVirtualAssitant.put("entity_type", "1");
			jObjectVirtualAssitant.put("action", "1");
			uri = jObjectVirtualAssitant.toString();

		} catch (JSONException e) {
			// On a JSON error the trace is printed and uri keeps its initial value, so a URL is
			// still returned.
			e.printStackTrace();
		}
		return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA
				+ GeneralHelper.uriEncoding(uri);
	}

	/***
	 * VIRTUAL ASSISTANT EXHIBITOR PROFILE
	 */
	private String requestDataExhibitorProfile() {
		String uri = "";
		JSONObject jObjectVirtualAssitant = new JSONObject();
		try {

			jObjectVirtualAssitant.put("user_id",
					generalHelper.loadPreferences("logged_in_user_id"));
			jObjectVirtualAssitant.put("event_id", generalHelper
					.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			jObjectVirtualAssitant.put("entity_id", user_id);
			// Exhibitor links send entity_type "3"; every other field matches the attendee query.
			jObjectVirtualAssitant.put("entity_type", "3");
			jObjectVirtualAssitant.put("action", "1");
			uri = jObjectVirtualAssitant.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA
				+ GeneralHelper.uriEncoding(uri);
	}

	/***
	 * VIRTUAL ASSISTANT SESSION PROFILE
	 */
	private String requestDataSessionProfile() {
		String uri = "";
		JSONObject jObjectVirtualAssitant = new JSONObject();
		try {

			jObjectVirtualAssitant.put("user_id",
					generalHelper.loadPreferences("logged_in_user_id"));
			jObjectVirtualAssitant.put("event_id", generalHelper
					.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			jObjectVirtualAssitant.put("entity_id", user_id);
			// Session links send entity_type "4", with entity_id carrying the session id from the
			// link.
			jObjectVirtualAssitant.put("entity_type", "4");
			jObjectVirtualAssitant.put("action", "1");
			uri = jObjectVirtualAssitant.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA
				+ GeneralHelper.uriEncoding(uri);
	}

	/***
	 * VIRTUAL ASSISTANT SPEAKER PROFILE
	 */
	private String requestDataSpeakerProfile() {
		String uri = "";
		JSONObject jObjectVirtualAssitant = new JSONObject();
		try {

			jObjectVirtualAssitant.put("user_id",
					generalHelper.loadPreferences("logged_in_user_id"));
			jObjectVirtualAssitant.put("event_id", generalHelper
					.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			jObjectVirtualAssitant.put("entity_id", user_id);
			// Speaker links send entity_type "2".
			jObjectVirtualAssitant.put("entity_type", "2");
			jObjectVirtualAssitant.put("action", "1");
			uri = jObjectVirtualAssitant.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA
				+ GeneralHelper.uriEncoding(uri);
	}

	/***
	 * VIRTUAL ASSISTANT DISCUSSION PROFILE
	 */
	private String requestDataDiscussionProfile() {
		String uri = "";
		JSONObject jObjectVirtualAssitant = new JSONObject();
		try {

			jObjectVirtualAssitant.put("user_id",
					generalHelper.loadPreferences("logged_in_user_id"));
			jObjectVirtualAssitant.put("event_id", generalHelper
					.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			jObjectVirtualAssitant.put("entity_id", user_id);
			// Discussion links send entity_type "5".
			jObjectVirtualAssitant.put("entity_type", "5");
			jObjectVirtualAssitant.put("action", "1");
			uri = jObjectVirtualAssitant.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA
				+ GeneralHelper.uriEncoding(uri);
	}

	/***
	 * VIRTUAL ASSISTANT Poll PROFILE
	 */
	private String requestDataPollProfile() {
		String uri = "";
		JSONObject jObjectVirtualAssitant = new JSONObject();
		try {

			jObjectVirtualAssitant.put("user_id",
					generalHelper.loadPreferences("logged_in_user_id"));
			jObjectVirtualAssitant.put("event_id", generalHelper
					.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			jObjectVirtualAssitant.put("entity_id", user_id);
			// Poll links send entity_type "6".
			jObjectVirtualAssitant.put("entity_type", "6");
			jObjectVirtualAssitant.put("action", "1");
			uri = jObjectVirtualAssitant.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA
				+ GeneralHelper.uriEncoding(uri);
	}

	public void file_download(String uRl) {
		// Makes sure the "QR Code" folder exists under external storage before the download
		// manager writes into it. mkdirs also creates any missing parents.
		File direct = new File(Environment.getExternalStorageDirectory()
				+ "/QR Code");

		if (!direct.exists()) {
			direct.mkdirs();
		}

		DownloadManager mgr = (DownloadManager) activity
				.getSystemService(Context.DOWNLOAD_SERVICE);

		Uri downloadUri = Uri.parse(uRl);
		DownloadManager.Request request = new DownloadManager.Request(downloadUri);

		// Allows either Wi-Fi or mobile data and names the target QRCode.png in the public "QR
		// Code" folder.
		request.setAllowedNetworkTypes(
				DownloadManager.Request.NETWORK_WIFI
						| DownloadManager.Request.NETWORK_MOBILE)
				.setDestinationInExternalPublicDir("/QR Code", "QRCode.png");
		// The toast appears when the request is built, before the download has run, so it does not
		// reflect whether the file actually arrives.
		Toast.makeText(activity, "Your QRCode is saved successfully",
				Toast.LENGTH_SHORT).show();
		// Enqueueing hands the transfer to the system service, which carries it on after this
		// method returns.
		mgr.enqueue(request);

	}
}
