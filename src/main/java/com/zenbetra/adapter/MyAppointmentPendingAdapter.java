/*
 * Shows pending meeting requests as list rows and lets the logged-in user answer them. For each
 * row, getView compares the stored logged-in id with the meeting's receiver id. A receiver sees
 * the sender with approve and decline buttons; a sender sees the receiver with a pending marker.
 * Approve calls approveMeetingRequest at once, while decline opens declineReasonDialog, whose
 * submit passes a Base64 reason to declineMeetingRequest. Each request runs on an AsyncTask and,
 * on a Success status, removes the meeting from the list shared with the caller and calls
 * notifyDataSetChanged. viewDetail shows a full-screen dialog with date, time, table and decoded
 * texts.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.LetterTileProvider;
import com.welvemex.social.R;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.been.MyAppointmentInfoBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row count and items come straight from the list reference given to the constructor. Any change
 * to that list, including the removals made here after a server success, shows on screen only
 * after notifyDataSetChanged.
 */
public class MyAppointmentPendingAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list object itself, not a copy; the constructor replaces this initial
	 * empty list. The async success handlers remove meetings from this same object, so the caller
	 * sees those removals.
	 */
	private ArrayList<MyAppointmentInfoBeen> arrayListMyAppointmentInfoBeens = new ArrayList<MyAppointmentInfoBeen>();

	private LayoutInflater mInflater;
	private GeneralHelper generalHelper;
	private Activity activity;
	private UsaerLoginPreferenceUtil loginPreferenceUtil;
	private ImageLoader imageLoader;

	/**
	 * Set each time the decline dialog opens. The decline task's success handler reads it later to
	 * dismiss the dialog.
	 */
	private Dialog dialogDeclineMeeting;
	private Typeface typeface;

	/**
	 * Scratch field reassigned for every letter-tile avatar built in getView and viewDetail; its
	 * value only matters right after it is set.
	 */
	private TextDrawable drawable;
	private Bitmap letterTile;
	/**
	 * Replaced on each viewDetail call; that dialog's close button dismisses whatever this field
	 * holds.
	 */
	private Dialog dialogViewDetailMeeting;

	/**
	 * Loads the Roboto typeface once through GeneralHelper, so every row and the decline dialog
	 * reuse the same instance.
	 */
	public MyAppointmentPendingAdapter(Activity mActivity, ArrayList<MyAppointmentInfoBeen> mArrayListMyAppointmentInfoBeens) {
		activity = mActivity;
		generalHelper = new GeneralHelper(activity);
		loginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
		mInflater = LayoutInflater.from(activity);
		imageLoader = new ImageLoader(activity);
		typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		arrayListMyAppointmentInfoBeens = mArrayListMyAppointmentInfoBeens;
	}

	/**
	 * Follows the shared list's size; after a removal, notifyDataSetChanged makes the list view
	 * ask again.
	 */
	@Override
	public int getCount() {
		return arrayListMyAppointmentInfoBeens.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayListMyAppointmentInfoBeens.get(position);
	}

	/**
	 * The position doubles as the id, so ids shift whenever a meeting above is removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// Only a freshly inflated row has its child views looked up, its fonts set and its time
		// color applied. Recycled rows keep these from their first inflation and are found again
		// through the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_appointment_pending_list, parent, false);
			holder.ivAppointPersonProfile = (ImageView) convertView.findViewById(R.id.ivAppointPersonProfile);
			holder.ivAppointPersonProfileNA = (ImageView) convertView.findViewById(R.id.ivAppointPersonProfileNA);
			holder.ivCancelAppointment = (ImageView) convertView.findViewById(R.id.ivCancelAppointment);
			holder.ivApprovedAppointment = (ImageView) convertView.findViewById(R.id.ivApprovedAppointment);
			holder.tvAppointmentTime = (TextView) convertView.findViewById(R.id.tvAppointmentTime);
			holder.tvAppointPersonName = (TextView) convertView.findViewById(R.id.tvAppointPersonName);
			holder.tvAppointPersonDesig = (TextView) convertView.findViewById(R.id.tvAppointPersonDesig);
			holder.tvAppointPersonMessage = (TextView) convertView.findViewById(R.id.tvAppointPersonMessage);
			holder.relPendingList = (RelativeLayout) convertView.findViewById(R.id.relPendingList);
			holder.tvViewDetailMeeting = (TextView) convertView.findViewById(R.id.tvViewDetailMeeting);
			holder.ivPendingAppointment = (ImageView) convertView.findViewById(R.id.ivPendingAppointment);

			holder.tvAppointmentTime.setTypeface(typeface, Typeface.BOLD);
			holder.tvAppointPersonName.setTypeface(typeface, Typeface.BOLD);
			holder.tvAppointPersonDesig.setTypeface(typeface);
			holder.tvAppointPersonMessage.setTypeface(typeface);

			// The time color comes from the event_color preference as a color string such as
			// #RRGGBB. Color.parseColor throws IllegalArgumentException on a string it cannot
			// parse.
			holder.tvAppointmentTime.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled row still shows the previous meeting's text, and the branches below set a
		// field only when its value is non-empty, so the texts are cleared first.
		holder.tvAppointPersonName.setText("");
		holder.tvAppointPersonDesig.setText("");
		holder.tvAppointPersonMessage.setText("");

		// Compares ids ignoring case. When the logged-in user is the receiver, the row shows the
		// sender and offers approve and decline. Otherwise the user sent the request, and the row
		// shows the receiver with only a pending marker.
		if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(arrayListMyAppointmentInfoBeens.get(position).getRecevier_id())) {

			// Both names present gives "First Last". A first name alone is shown by itself. With
			// no first name the name stays empty.
			if (!arrayListMyAppointmentInfoBeens.get(position).getSender_firstname().equalsIgnoreCase("") && !arrayListMyAppointmentInfoBeens.get(position).getSender_lastname().equalsIgnoreCase("")) {
				holder.tvAppointPersonName.setVisibility(View.VISIBLE);
				holder.tvAppointPersonName.setText(arrayListMyAppointmentInfoBeens.get(position).getSender_firstname() + " "
						+ arrayListMyAppointmentInfoBeens.get(position).getSender_lastname());
			} else if (!arrayListMyAppointmentInfoBeens.get(position).getSender_firstname().equalsIgnoreCase("") && arrayListMyAppointmentInfoBeens.get(position).getSender_lastname().equalsIgnoreCase("")) {
				holder.tvAppointPersonName.setVisibility(View.VISIBLE);
				holder.tvAppointPersonName.setText(arrayListMyAppointmentInfoBeens.get(position).getSender_firstname());
			}

			if (!arrayListMyAppointmentInfoBeens.get(position).getTime().equalsIgnoreCase("")) {
				SimpleDateFormat format1 = new SimpleDateFormat("kk:mm:ss");
				try {
					Date dateObj = format1.parse(arrayListMyAppointmentInfoBeens.get(position).getTime());
					new SimpleDateFormat("hh:mm aa").format(dateObj);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
			}

			// The row shows the meeting's formatted_time value exactly as stored.
			holder.tvAppointmentTime.setText(arrayListMyAppointmentInfoBeens.get(position).getFormatted_time());

			// Designation and title views are made visible only when their value is non-empty. An
			// empty value leaves the view's earlier visibility, which on a recycled row comes from
			// a previous meeting.
			if (!arrayListMyAppointmentInfoBeens.get(position).getSender_designation().equalsIgnoreCase("")) {
				holder.tvAppointPersonDesig.setVisibility(View.VISIBLE);
				holder.tvAppointPersonDesig.setText(arrayListMyAppointmentInfoBeens.get(position).getSender_designation());
			}

			// Titles are stored Base64-encoded and decoded to UTF-8 for display. If the UTF-8
			// conversion throws, the message is set to an empty string.
			if (!arrayListMyAppointmentInfoBeens.get(position).getMeeting_title().equalsIgnoreCase("")) {
				holder.tvAppointPersonMessage.setVisibility(View.VISIBLE);
				String message = arrayListMyAppointmentInfoBeens.get(position).getMeeting_title();
				byte[] data;
				String messageEncoded = "";
				try {
					data = Base64.decode(message, Base64.DEFAULT);
					messageEncoded = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

				holder.tvAppointPersonMessage.setText(messageEncoded);
			}

			// A non-empty image name is appended to the profile-image URL prefix and loaded into
			// the photo view, with default_profile_pic as the fallback. The letter-tile view is
			// hidden so that only one avatar shows.
			if (!arrayListMyAppointmentInfoBeens.get(position).getSender_profile_img().equalsIgnoreCase("")) {
				holder.ivAppointPersonProfileNA.setVisibility(View.GONE);
				holder.ivAppointPersonProfile.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + arrayListMyAppointmentInfoBeens.get(position).getSender_profile_img(), holder.ivAppointPersonProfile, false, new ProgressBar(activity),
						false, R.drawable.default_profile_pic);
			} else {
				// Without a photo, a round tile in #666666 with white text replaces it.
				holder.ivAppointPersonProfileNA.setVisibility(View.VISIBLE);
				holder.ivAppointPersonProfile.setVisibility(View.GONE);
				// The font size is 20 density-independent pixels converted to pixels. Density 2.0
				// gives 40 and density 1.5 gives 30; the cast truncates, so 2.625 gives 52.
				final float scale = activity.getResources().getDisplayMetrics().density;
				int pixels = (int) (20 * scale);

				// An empty first name gives a tile with no letter. The other branch's substring(0,
				// 1) needs at least one character, which this check guarantees.
				if (arrayListMyAppointmentInfoBeens.get(position).getSender_firstname().equalsIgnoreCase("")) {
					drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(pixels).toUpperCase().endConfig().buildRound("", Color.parseColor("#666666"));

					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfoBeens.get(position).getSender_firstname(), "key", tileSize, tileSize);

					holder.ivAppointPersonProfileNA.setImageDrawable(drawable);
				} else {
					// toUpperCase in the builder config upper-cases the letter, so a first name of
					// sam shows S.
					drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(pixels).toUpperCase().endConfig()
							.buildRound(arrayListMyAppointmentInfoBeens.get(position).getSender_firstname().substring(0, 1), Color.parseColor("#666666"));

					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfoBeens.get(position).getSender_firstname(), "key", tileSize, tileSize);

					holder.ivAppointPersonProfileNA.setImageDrawable(drawable);
				}
			}

			// Only the receiver may answer a request, so approve and decline appear and the
			// pending marker is hidden. All three are set on every call because a recycled row may
			// come from the other branch.
			holder.ivCancelAppointment.setVisibility(View.VISIBLE);
			holder.ivApprovedAppointment.setVisibility(View.VISIBLE);
			holder.ivPendingAppointment.setVisibility(View.GONE);
		} else {
			if (!arrayListMyAppointmentInfoBeens.get(position).getReceiver_firstname().equalsIgnoreCase("") && !arrayListMyAppointmentInfoBeens.get(position).getReceiver_lastname().equalsIgnoreCase("")) {
				holder.tvAppointPersonName.setVisibility(View.VISIBLE);
				holder.tvAppointPersonName.setText(arrayListMyAppointmentInfoBeens.get(position).getReceiver_firstname() + " "
						+ arrayListMyAppointmentInfoBeens.get(position).getReceiver_lastname());
			} else if (!arrayListMyAppointmentInfoBeens.get(position).getReceiver_firstname().equalsIgnoreCase("") && arrayListMyAppointmentInfoBeens.get(position).getReceiver_lastname().equalsIgnoreCase("")) {
				holder.tvAppointPersonName.setVisibility(View.VISIBLE);
				holder.tvAppointPersonName.setText(arrayListMyAppointmentInfoBeens.get(position).getReceiver_firstname());
			}

			if (!arrayListMyAppointmentInfoBeens.get(position).getTime().equalsIgnoreCase("")) {
				SimpleDateFormat format1 = new SimpleDateFormat("hh:mm");
				try {
					Date dateObj = format1.parse(arrayListMyAppointmentInfoBeens.get(position).getTime());
					String time = new SimpleDateFormat("hh:mm aa").format(dateObj);
					time.replace("am", "AM").replace("pm", "PM");
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
			}

			holder.tvAppointmentTime.setText(arrayListMyAppointmentInfoBeens.get(position).getFormatted_time());

			if (!arrayListMyAppointmentInfoBeens.get(position).getReceiver_designation().equalsIgnoreCase("")) {
				holder.tvAppointPersonDesig.setVisibility(View.VISIBLE);
				holder.tvAppointPersonDesig.setText(arrayListMyAppointmentInfoBeens.get(position).getReceiver_designation());
			}

			if (!arrayListMyAppointmentInfoBeens.get(position).getMeeting_title().equalsIgnoreCase("")) {
				holder.tvAppointPersonMessage.setVisibility(View.VISIBLE);
				String message = arrayListMyAppointmentInfoBeens.get(position).getMeeting_title();
				byte[] data;
				String messageEncoded = "";
				try {
					data = Base64.decode(message, Base64.DEFAULT);
					messageEncoded = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

				holder.tvAppointPersonMessage.setText(messageEncoded);
			}

			// Picks the receiver's photo or letter tile by the same rules used for the sender
			// above.
			if (!arrayListMyAppointmentInfoBeens.get(position).getReceiver_profile_img().equalsIgnoreCase("")) {
				holder.ivAppointPersonProfileNA.setVisibility(View.GONE);
				holder.ivAppointPersonProfile.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + arrayListMyAppointmentInfoBeens.get(position).getReceiver_profile_img(), holder.ivAppointPersonProfile, false, new ProgressBar(activity),
						false, R.drawable.default_profile_pic);
			} else {
				holder.ivAppointPersonProfileNA.setVisibility(View.VISIBLE);
				holder.ivAppointPersonProfile.setVisibility(View.GONE);
				final float scale = activity.getResources().getDisplayMetrics().density;
				int pixels = (int) (20 * scale);

				if (arrayListMyAppointmentInfoBeens.get(position).getReceiver_firstname().equalsIgnoreCase("")) {
					drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(pixels).toUpperCase().endConfig().buildRound("", Color.parseColor("#666666"));

					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfoBeens.get(position).getReceiver_firstname(), "key", tileSize, tileSize);

					holder.ivAppointPersonProfileNA.setImageDrawable(drawable);
				} else {
					drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(pixels).toUpperCase().endConfig()
							.buildRound(arrayListMyAppointmentInfoBeens.get(position).getReceiver_firstname().substring(0, 1), Color.parseColor("#666666"));

					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfoBeens.get(position).getReceiver_firstname(), "key", tileSize, tileSize);

					holder.ivAppointPersonProfileNA.setImageDrawable(drawable);
				}
			}

			// The sender is waiting on the other party, so the action buttons are hidden and the
			// pending marker is shown.
			holder.ivCancelAppointment.setVisibility(View.GONE);
			holder.ivApprovedAppointment.setVisibility(View.GONE);
			holder.ivPendingAppointment.setVisibility(View.VISIBLE);
		}

		// Opens the full-screen details dialog for this row's meeting.
		holder.tvViewDetailMeeting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewDetail(position, arrayListMyAppointmentInfoBeens);
			}
		});

		// Tapping the row or either avatar opens AttendeeProfile with the whole meeting object as
		// a Parcelable extra under attendee_approved_list_pref. The cast throws ClassCastException
		// if the bean is not Parcelable.
		holder.relPendingList.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity, AttendeeProfile.class);
				intent.putExtra("attendee_approved_list_pref", (Parcelable) arrayListMyAppointmentInfoBeens.get(position));
				activity.startActivity(intent);
			}
		});

		holder.ivAppointPersonProfile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, AttendeeProfile.class);
				intent.putExtra("attendee_approved_list_pref", (Parcelable) arrayListMyAppointmentInfoBeens.get(position));
				activity.startActivity(intent);
			}
		});

		holder.ivAppointPersonProfileNA.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, AttendeeProfile.class);
				intent.putExtra("attendee_approved_list_pref", (Parcelable) arrayListMyAppointmentInfoBeens.get(position));
				activity.startActivity(intent);
			}
		});
		// A final copy of the holder lets the anonymous listeners below reach its views.
		final ViewHolder viewFinal = holder;
		// The tags carry the row index. The async handlers remove the meeting captured when the
		// request was sent.
		holder.ivApprovedAppointment.setTag(position);
		holder.ivCancelAppointment.setTag(position);

		// Approve sends the request at once, with no confirmation step.
		holder.ivApprovedAppointment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				approveMeetingRequest(viewFinal.ivApprovedAppointment, position, arrayListMyAppointmentInfoBeens);
			}
		});

		// Decline first asks for a reason; the request is sent only from that dialog's submit
		// button.
		holder.ivCancelAppointment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				declineReasonDialog(viewFinal.ivCancelAppointment, position, arrayListMyAppointmentInfoBeens);
			}
		});

		return convertView;
	}

	/**
	 * Builds and shows a full-screen dialog that collects a decline reason. Submit Base64-encodes
	 * the reason and hands it to declineMeetingRequest. That task dismisses this dialog only after
	 * the server reports success, so on any other outcome the dialog stays open with the typed
	 * reason.
	 */
	private void declineReasonDialog(final ImageView ivCancelMeeting, final int position, final ArrayList<MyAppointmentInfoBeen> arrayListMyAppointmentInfo) {
		dialogDeclineMeeting = new Dialog(activity);
		dialogDeclineMeeting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// requestWindowFeature must run before setContentView, or Android throws because a feature
		// was requested after content was added.
		dialogDeclineMeeting.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogDeclineMeeting.setContentView(R.layout.layout_dialog_meeting_cancel_reason);
		// Stretches the dialog window to fill the screen in both directions.
		dialogDeclineMeeting.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// When the keyboard opens, the window pans instead of resizing, which keeps the focused
		// reason field visible.
		dialogDeclineMeeting.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		ImageView ivCloseReasonDialog = (ImageView) dialogDeclineMeeting.findViewById(R.id.ivCloseReasonDialog);

		TextView tvEnterEmail = (TextView) dialogDeclineMeeting.findViewById(R.id.tvEnterEmail);
		TextView tvSumbitReason = (TextView) dialogDeclineMeeting.findViewById(R.id.tvSumbitReason);

		final EditText etEnterCancelReason = (EditText) dialogDeclineMeeting.findViewById(R.id.etEnterCancelReason);

		tvEnterEmail.setTypeface(typeface);
		etEnterCancelReason.setTypeface(typeface);

		// Closing discards the typed reason and sends nothing.
		ivCloseReasonDialog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogDeclineMeeting.dismiss();
			}
		});

		tvSumbitReason.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty reason only shows a toast; the dialog stays open and no request is
				// made. Whitespace-only text passes this check.
				if (etEnterCancelReason.getText().toString().equalsIgnoreCase("")) {
					Toast.makeText(activity, "Please enter reason for cancelling", Toast.LENGTH_SHORT).show();
					dialogDeclineMeeting.show();
				} else {
					String reasonEncoded = "";
					try {
						// The reason is sent as Base64 of its UTF-8 bytes. With Base64.DEFAULT the
						// output wraps every 76 characters and ends in a newline, so No time
						// becomes Tm8gdGltZQ== followed by a newline.
						reasonEncoded = Base64.encodeToString(etEnterCancelReason.getText().toString().getBytes("UTF-8"), Base64.DEFAULT);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					// Passes the adapter's own list field, which is the same list object that
					// getView handed to this dialog.
					declineMeetingRequest(ivCancelMeeting, position, arrayListMyAppointmentInfoBeens, reasonEncoded);
				}
			}
		});

		dialogDeclineMeeting.show();
	}

	/**
	 * Sends an approval for the meeting at position and removes it locally on success. The meeting
	 * object is taken now, before the request runs, because the list may change while the reply is
	 * pending.
	 */
	private void approveMeetingRequest(final ImageView ivApproved, final int position, final ArrayList<MyAppointmentInfoBeen> arrayListMyAppointmentInfo) {
		final MyAppointmentInfoBeen meeting = arrayListMyAppointmentInfo.get(position);

		// Local AsyncTask: the constructor builds the request URL on the calling thread,
		// doInBackground performs the call, and onPostExecute handles the reply on the main
		// thread.
		class ApprovedMeetingRequestAsync extends AsyncTask<Void, Void, String> {
			private Activity mActivity;
			private String url;

			public ApprovedMeetingRequestAsync(Activity activity) {
				mActivity = activity;

				// The body is JSON with the logged-in user, the event id, the meeting's user_id as
				// target, the meeting id and the stored user key. A JSONException is only printed,
				// and the keys added before it remain in the request.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
					jsonObject.put("event", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
					jsonObject.put("target_id", arrayListMyAppointmentInfo.get(position).getUser_id());
					jsonObject.put("meeting_id", arrayListMyAppointmentInfo.get(position).getId());
					jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The JSON text is URI-encoded by GeneralHelper.uriEncoding and appended to the
				// approve endpoint, so all request data travels in the URL.
				url = UtilityEventApp.URL_MYAPPOINTMENT_APPROVE_MEETING + GeneralHelper.uriEncoding(jsonObject.toString());
			}

			@Override
			protected String doInBackground(Void... params) {
				// GeneralHelper.callWS runs off the main thread; the string it returns becomes
				// onPostExecute's argument.
				return GeneralHelper.callWS(url);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// A null or empty reply is ignored, with no message to the user.
				if (result != null && !result.isEmpty()) {
					try {
						JSONObject jsonObject = new JSONObject(result);

						// Only a status of Success, in any letter case, counts. Any other status
						// leaves the list and the row unchanged.
						if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Success")) {
							Toast.makeText(mActivity, "Successfully accepted", Toast.LENGTH_SHORT).show();

							// The meeting was captured when the request was sent, so the removal
							// does not depend on the view's current tag.
							arrayListMyAppointmentInfo.remove(meeting);
							// Makes the list view rebind its rows, which also refreshes the
							// position each row's listeners captured.
							notifyDataSetChanged();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Each tap starts its own task, so repeated taps send repeated requests.
		new ApprovedMeetingRequestAsync(activity).execute();
	}

	/**
	 * Fills and shows a full-screen details dialog for the meeting at position. It picks the
	 * sender or the receiver as the other person by the same id test that getView uses.
	 */
	private void viewDetail(final int position, final ArrayList<MyAppointmentInfoBeen> arrayListMyAppointmentInfo) {
		dialogViewDetailMeeting = new Dialog(activity);
		dialogViewDetailMeeting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogViewDetailMeeting.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogViewDetailMeeting.setContentView(R.layout.layout_dialog_view_detail_meeting);
		dialogViewDetailMeeting.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		dialogViewDetailMeeting.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		TextView tvNameUserAppointment = (TextView) dialogViewDetailMeeting.findViewById(R.id.tvNameUserAppointment);
		TextView tvDesigUserAppointment = (TextView) dialogViewDetailMeeting.findViewById(R.id.tvDesigUserAppointment);
		TextView tvDateMeetingViewDetail = (TextView) dialogViewDetailMeeting.findViewById(R.id.tvDateMeetingViewDetail);
		TextView tvTimeMeetingViewDetail = (TextView) dialogViewDetailMeeting.findViewById(R.id.tvTimeMeetingViewDetail);
		TextView tvMeetingTitleDetail = (TextView) dialogViewDetailMeeting.findViewById(R.id.tvMeetingTitleDetail);
		TextView tvMeetingDetail = (TextView) dialogViewDetailMeeting.findViewById(R.id.tvMeetingDetail);
		TextView tvStatusMeeting = (TextView) dialogViewDetailMeeting.findViewById(R.id.tvStatusMeeting);
		TextView tvTableNoMeeting = (TextView) dialogViewDetailMeeting.findViewById(R.id.tvTableNoMeeting);
		ImageView ivCloseViewDetailDialog = (ImageView) dialogViewDetailMeeting.findViewById(R.id.ivCloseViewDetailDialog);
		ImageView ivProfileUserAppointment = (ImageView) dialogViewDetailMeeting.findViewById(R.id.ivProfileUserAppointment);
		ImageView ivProfileUserAppointmentNA = (ImageView) dialogViewDetailMeeting.findViewById(R.id.ivProfileUserAppointmentNA);

		if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(arrayListMyAppointmentInfo.get(position).getRecevier_id())) {
			if (!arrayListMyAppointmentInfo.get(position).getSender_firstname().equalsIgnoreCase("") && !arrayListMyAppointmentInfo.get(position).getSender_lastname().equalsIgnoreCase("")) {
				tvNameUserAppointment.setText(arrayListMyAppointmentInfo.get(position).getSender_firstname() + " " + arrayListMyAppointmentInfo.get(position).getSender_lastname());
			} else if (!arrayListMyAppointmentInfo.get(position).getSender_firstname().equalsIgnoreCase("") && arrayListMyAppointmentInfo.get(position).getSender_lastname().equalsIgnoreCase("")) {
				tvNameUserAppointment.setText(arrayListMyAppointmentInfo.get(position).getSender_firstname());
			}

			// The description is Base64 like the title and is decoded to UTF-8. When it is empty,
			// this side leaves the layout's view as it is, while the receiver-side branch hides
			// it.
			if (!arrayListMyAppointmentInfo.get(position).getMeeting_description().equalsIgnoreCase("")) {
				String description = arrayListMyAppointmentInfo.get(position).getMeeting_description();
				byte[] data;
				String descriptionEncoded = "";
				try {
					data = Base64.decode(description, Base64.DEFAULT);
					descriptionEncoded = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

				tvMeetingDetail.setText(descriptionEncoded);
			}

			// Table name and formatted date are shown as stored.
			tvTableNoMeeting.setText(arrayListMyAppointmentInfo.get(position).getTable_name());

			tvDateMeetingViewDetail.setText(arrayListMyAppointmentInfo.get(position).getFormatted_date());

			// Only an is_approved value of 0 sets a status text; any other value leaves the
			// layout's default.
			if (arrayListMyAppointmentInfo.get(position).getIs_approved().equalsIgnoreCase("0")) {
				tvStatusMeeting.setText("Status : Pending");
			}

			// The time is parsed as a 24-hour kk:mm:ss string and shown in 12-hour form with the
			// am/pm marker upper-cased, so 14:30:00 becomes 02:30 PM. On a parse error the field
			// is set to an empty string.
			if (!arrayListMyAppointmentInfo.get(position).getTime().equalsIgnoreCase("")) {
				String stringTime = "";
				SimpleDateFormat format1 = new SimpleDateFormat("kk:mm:ss");
				try {
					Date dateObj = format1.parse(arrayListMyAppointmentInfo.get(position).getTime());
					String time = new SimpleDateFormat("hh:mm aa").format(dateObj);
					stringTime = time.replace("am", "AM").replace("pm", "PM");
				} catch (ParseException e1) {
					e1.printStackTrace();
				}

				tvTimeMeetingViewDetail.setText(stringTime);
			}

			if (!arrayListMyAppointmentInfo.get(position).getSender_designation().equalsIgnoreCase("")) {
				tvDesigUserAppointment.setText(arrayListMyAppointmentInfo.get(position).getSender_designation());
			}

			if (!arrayListMyAppointmentInfo.get(position).getMeeting_title().equalsIgnoreCase("")) {
				String message = arrayListMyAppointmentInfo.get(position).getMeeting_title();
				byte[] data;
				String messageEncoded = "";
				try {
					data = Base64.decode(message, Base64.DEFAULT);
					messageEncoded = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

				tvMeetingTitleDetail.setText(messageEncoded);
			}

			// Chooses the photo or the letter tile by the same rules as getView.
			if (!arrayListMyAppointmentInfo.get(position).getSender_profile_img().equalsIgnoreCase("")) {
				ivProfileUserAppointmentNA.setVisibility(View.GONE);
				ivProfileUserAppointment.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + arrayListMyAppointmentInfo.get(position).getSender_profile_img(), ivProfileUserAppointment, false, new ProgressBar(activity), false,
						R.drawable.default_profile_pic);
			} else {
				ivProfileUserAppointmentNA.setVisibility(View.VISIBLE);
				ivProfileUserAppointment.setVisibility(View.GONE);
				final float scale = activity.getResources().getDisplayMetrics().density;
				int pixels = (int) (20 * scale);

				if (arrayListMyAppointmentInfo.get(position).getSender_firstname().equalsIgnoreCase("")) {
					drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(pixels).toUpperCase().endConfig().buildRound("", Color.parseColor("#666666"));

					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfo.get(position).getSender_firstname(), "key", tileSize, tileSize);

					ivProfileUserAppointmentNA.setImageDrawable(drawable);
				} else {
					drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(pixels).toUpperCase().endConfig()
							.buildRound(arrayListMyAppointmentInfo.get(position).getSender_firstname().substring(0, 1), Color.parseColor("#666666"));

					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfo.get(position).getSender_firstname(), "key", tileSize, tileSize);

					ivProfileUserAppointmentNA.setImageDrawable(drawable);
				}
			}

		} else {
			if (!arrayListMyAppointmentInfo.get(position).getReceiver_firstname().equalsIgnoreCase("") && !arrayListMyAppointmentInfo.get(position).getReceiver_lastname().equalsIgnoreCase("")) {
				tvNameUserAppointment.setText(arrayListMyAppointmentInfo.get(position).getReceiver_firstname() + " " + arrayListMyAppointmentInfo.get(position).getReceiver_lastname());
			} else if (!arrayListMyAppointmentInfo.get(position).getReceiver_firstname().equalsIgnoreCase("") && arrayListMyAppointmentInfo.get(position).getReceiver_lastname().equalsIgnoreCase("")) {
				tvNameUserAppointment.setText(arrayListMyAppointmentInfo.get(position).getReceiver_firstname());
			}

			if (!arrayListMyAppointmentInfo.get(position).getMeeting_description().equalsIgnoreCase("")) {
				String description = arrayListMyAppointmentInfo.get(position).getMeeting_description();
				byte[] data;
				String descriptionEncoded = "";
				try {
					data = Base64.decode(description, Base64.DEFAULT);
					descriptionEncoded = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

				tvMeetingDetail.setText(descriptionEncoded);
			} else {
				// Unlike the sender-side branch, this side hides the description view when the
				// description is empty.
				tvMeetingDetail.setVisibility(View.GONE);
			}

			tvTableNoMeeting.setText(arrayListMyAppointmentInfo.get(position).getTable_name());

			tvDateMeetingViewDetail.setText(arrayListMyAppointmentInfo.get(position).getFormatted_date());

			if (arrayListMyAppointmentInfo.get(position).getIs_approved().equalsIgnoreCase("0")) {
				tvStatusMeeting.setText("Status : Pending");
			}

			if (!arrayListMyAppointmentInfo.get(position).getTime().equalsIgnoreCase("")) {
				String stringTime = "";
				SimpleDateFormat format1 = new SimpleDateFormat("kk:mm:ss");
				try {
					Date dateObj = format1.parse(arrayListMyAppointmentInfo.get(position).getTime());
					String time = new SimpleDateFormat("hh:mm aa").format(dateObj);
					stringTime = time.replace("am", "AM").replace("pm", "PM");
				} catch (ParseException e1) {
					e1.printStackTrace();
				}

				tvTimeMeetingViewDetail.setText(stringTime);
			}

			if (!arrayListMyAppointmentInfo.get(position).getReceiver_designation().equalsIgnoreCase("")) {
				tvDesigUserAppointment.setText(arrayListMyAppointmentInfo.get(position).getReceiver_designation());
			}

			if (!arrayListMyAppointmentInfo.get(position).getMeeting_title().equalsIgnoreCase("")) {
				String message = arrayListMyAppointmentInfo.get(position).getMeeting_title();
				byte[] data;
				String messageEncoded = "";
				try {
					data = Base64.decode(message, Base64.DEFAULT);
					messageEncoded = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

				tvMeetingTitleDetail.setText(messageEncoded);
			}

			if (!arrayListMyAppointmentInfo.get(position).getReceiver_profile_img().equalsIgnoreCase("")) {
				ivProfileUserAppointmentNA.setVisibility(View.GONE);
				ivProfileUserAppointment.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + arrayListMyAppointmentInfo.get(position).getReceiver_profile_img(), ivProfileUserAppointment, false, new ProgressBar(activity), false,
						R.drawable.default_profile_pic);
			} else {
				ivProfileUserAppointmentNA.setVisibility(View.VISIBLE);
				ivProfileUserAppointment.setVisibility(View.GONE);
				final float scale = activity.getResources().getDisplayMetrics().density;
				int pixels = (int) (20 * scale);

				if (arrayListMyAppointmentInfo.get(position).getReceiver_firstname().equalsIgnoreCase("")) {
					drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(pixels).toUpperCase().endConfig().buildRound("", Color.parseColor("#666666"));

					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfo.get(position).getReceiver_firstname(), "key", tileSize, tileSize);

					ivProfileUserAppointmentNA.setImageDrawable(drawable);
				} else {
					drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(pixels).toUpperCase().endConfig()
							.buildRound(arrayListMyAppointmentInfo.get(position).getReceiver_firstname().substring(0, 1), Color.parseColor("#666666"));

					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfo.get(position).getReceiver_firstname(), "key", tileSize, tileSize);

					ivProfileUserAppointmentNA.setImageDrawable(drawable);
				}
			}
		}

		// Dismisses through the field, which holds this dialog until the next viewDetail call.
		ivCloseViewDetailDialog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogViewDetailMeeting.dismiss();
			}
		});

		dialogViewDetailMeeting.show();
	}

	/**
	 * Sends a decline carrying the encoded reason. On success it removes the meeting captured at
	 * submit time, refreshes the list and closes the reason dialog.
	 */
	private void declineMeetingRequest(final ImageView ivApproved, final int position, final ArrayList<MyAppointmentInfoBeen> arrayListMyAppointmentInfo, final String reasonEncoded) {
		final MyAppointmentInfoBeen meeting = arrayListMyAppointmentInfo.get(position);

		class DeclineMeetingRequest extends AsyncTask<Void, Void, String> {
			private Activity mActivity;
			private String url;

			public DeclineMeetingRequest(Activity activity) {
				mActivity = activity;

				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
					jsonObject.put("event", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
					jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));

					// target_id is the other party. If the logged-in user is the meeting's
					// user_id, the target is the receiver; otherwise it is that user_id.
					if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(arrayListMyAppointmentInfo.get(position).getUser_id())) {
						jsonObject.put("target_id", arrayListMyAppointmentInfo.get(position).getRecevier_id());
					} else {
						jsonObject.put("target_id", arrayListMyAppointmentInfo.get(position).getUser_id());
					}

					// The reason is already Base64 text and goes into the JSON unchanged; the
					// whole JSON is URI-encoded afterwards.
					jsonObject.put("meeting_id", arrayListMyAppointmentInfo.get(position).getId());
					jsonObject.put("reason", reasonEncoded);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Built the same way as the approve URL, but against the decline endpoint.
				url = UtilityEventApp.URL_MYAPPOINTMENT_DECLINE_MEETING + GeneralHelper.uriEncoding(jsonObject.toString());
			}

			@Override
			protected String doInBackground(Void... params) {
				return GeneralHelper.callWS(url);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// A null or empty reply, a JSON error or a status other than Success leaves the
				// dialog open and the list untouched.
				if (result != null && !result.isEmpty()) {
					try {
						JSONObject jsonObject = new JSONObject(result);

						if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Success")) {
							Toast.makeText(mActivity, "Successfully declined", Toast.LENGTH_SHORT).show();

							// The meeting was captured when the decline was submitted.
							arrayListMyAppointmentInfo.remove(meeting);
							notifyDataSetChanged();
							// The reason dialog closes only here, after a confirmed decline.
							dialogDeclineMeeting.dismiss();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Each submit with a non-empty reason starts a new request.
		new DeclineMeetingRequest(activity).execute();
	}

	/**
	 * Caches one row's child views. It is stored as the row's tag when the row is first inflated
	 * and read back for recycled rows, so the view lookups run once per row view.
	 */
	public class ViewHolder {
		private ImageView ivAppointPersonProfile, ivCancelAppointment, ivApprovedAppointment, ivAppointPersonProfileNA, ivPendingAppointment;

		private TextView tvAppointmentTime, tvAppointPersonName, tvAppointPersonDesig, tvAppointPersonMessage, tvViewDetailMeeting;
		private RelativeLayout relPendingList;
	}
}
