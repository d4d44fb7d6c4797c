/*
 * Builds the list rows for a user's meeting requests and the dialogs reached from them. getView
 * picks whose details to show by comparing the logged-in user id with the meeting's receiver id.
 * It then fills the name, time, designation, a Base64-decoded title, and either a downloaded photo
 * or a grey circle holding an initial, plus an approval icon and a cancel button. Tapping cancel
 * opens a reason dialog; submitting it sends the encoded reason in a background request. On
 * success the item is marked "3" and the list is redrawn. The detail link opens a full-screen
 * summary dialog, and tapping the row starts the attendee profile screen with the item as an
 * extra.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Rows are drawn straight from the list object the caller passed in, so a change made to an item
 * here, such as the cancelled state, also shows up in the caller's list and on the next redraw.
 */
public class MyAppointmentApprovedAdapter extends BaseAdapter {

	/**
	 * The empty list is only a placeholder; the constructor replaces it with the caller's list
	 * reference, and every method reads items from it by position.
	 */
	private ArrayList<MyAppointmentInfoBeen> arrayListMyAppointmentInfoBeens = new ArrayList<MyAppointmentInfoBeen>();
	private LayoutInflater mInflater;
	private Activity activity;
	private ImageLoader imageLoader;
	private UsaerLoginPreferenceUtil loginPreferenceUtil;
	private GeneralHelper generalHelper;
	/**
	 * Holds the most recently opened reason dialog. The submit handler and the background task's
	 * success path both act on whatever dialog this field refers to when they run.
	 */
	private Dialog dialogDeclineMeeting;
	/**
	 * Holds the most recently opened detail dialog; its close button dismisses the dialog this
	 * field refers to at that moment.
	 */
	private Dialog dialogViewDetailMeeting;
	/**
	 * Scratch slot overwritten each time a row or dialog needs an initial circle; only the latest
	 * built drawable is kept here.
	 */
	private TextDrawable drawable;
	private Bitmap letterTile;
	/**
	 * Loaded once in the constructor and reused for every newly inflated row and for the reason
	 * dialog, so the font is not looked up per row.
	 */
	private Typeface typeface;

	/**
	 * Helpers are created against the given activity, which is also used later for resources,
	 * dialogs, toasts and starting screens, so the adapter must not outlive it.
	 */
	public MyAppointmentApprovedAdapter(
			Activity mActivity,
			ArrayList<MyAppointmentInfoBeen> mArrayListMyAppointmentInfoBeens) {

		activity = mActivity;
		generalHelper = new GeneralHelper(activity);
		loginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
		mInflater = LayoutInflater.from(activity);
		imageLoader = new ImageLoader(activity);
		typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		arrayListMyAppointmentInfoBeens = mArrayListMyAppointmentInfoBeens;
	}

	@Override
	public int getCount() {
		// The count is read from the shared list on each call, so notifyDataSetChanged must follow
		// any add or remove made to that list.
		return arrayListMyAppointmentInfoBeens.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayListMyAppointmentInfoBeens.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id; ids are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new holder is made on every call, but for a recycled view it is replaced below by the
		// one stored in the view's tag.
		ViewHolder holder = new ViewHolder();
		// Inflation, view lookups and font and colour setup run only when no view can be reused;
		// the filled holder is then kept in the tag for later binds.
		if (convertView == null) {

			convertView = mInflater.inflate(
					R.layout.layout_appointment_apporved_list, parent, false);
			holder.ivAppointPersonProfile = (ImageView) convertView
					.findViewById(R.id.ivAppointPersonProfile);
			holder.ivAppointPersonProfileNA = (ImageView) convertView
					.findViewById(R.id.ivAppointPersonProfileNA);
			holder.ivApprovedAppoinment = (ImageView) convertView
					.findViewById(R.id.ivApprovedAppoinment);
			holder.ivCancelAppointment = (ImageView) convertView
					.findViewById(R.id.ivCancelAppointment);
			holder.tvAppointmentTime = (TextView) convertView
					.findViewById(R.id.tvAppointmentTime);
			holder.tvAppointPersonName = (TextView) convertView
					.findViewById(R.id.tvAppointPersonName);
			holder.tvAppointPersonDesig = (TextView) convertView
					.findViewById(R.id.tvAppointPersonDesig);
			holder.tvAppointPersonMessage = (TextView) convertView
					.findViewById(R.id.tvAppointPersonMessage);
			holder.relApprovedList = (RelativeLayout) convertView
					.findViewById(R.id.relApprovedList);
			holder.tvViewDetailMeeting = (TextView) convertView
					.findViewById(R.id.tvViewDetailMeeting);
			holder.tvAppointmentTime.setTypeface(typeface,Typeface.BOLD);
			holder.tvAppointPersonName.setTypeface(typeface,Typeface.BOLD);
			holder.tvAppointPersonDesig.setTypeface(typeface);
			holder.tvAppointPersonMessage.setTypeface(typeface);
			holder.tvViewDetailMeeting.setTypeface(typeface);
			// The stored "event_color" value must be a colour string that Color.parseColor
			// accepts, such as "#3366CC"; an unparseable string makes parseColor throw
			// IllegalArgumentException and the row cannot be built.
			holder.tvViewDetailMeeting.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
			holder.tvAppointmentTime.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
			convertView.setTag(holder);

		} else {

			// A recycled view still shows the previous item, so every field below has to be set or
			// reset explicitly for the current position.
			holder = (ViewHolder) convertView.getTag();
		}
		// Cleared first because the name branches below set text only when a first name exists;
		// without this a recycled row with an empty first name would keep the previous person's
		// name.
		holder.tvAppointPersonName.setText("");

		// Shows the other party: if the logged-in id matches the receiver id, ignoring case, the
		// sender's details are shown, otherwise the receiver's. For example, logged in as "42" on
		// a meeting whose receiver is "42", the row shows the sender.
		if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(
				arrayListMyAppointmentInfoBeens.get(position).getRecevier_id())) {

			// The name is "first last" when both parts are non-empty, or just "first" when the
			// last name is empty. With an empty first name the name stays empty.
			if (!arrayListMyAppointmentInfoBeens.get(position)
					.getSender_firstname().equalsIgnoreCase("")
					&& !arrayListMyAppointmentInfoBeens.get(position)
							.getSender_lastname().equalsIgnoreCase("")) {

				holder.tvAppointPersonName.setVisibility(View.VISIBLE);
				holder.tvAppointPersonName
				.setText(arrayListMyAppointmentInfoBeens
						.get(position).getSender_firstname()
						+ " "
						+ arrayListMyAppointmentInfoBeens
								.get(position).getSender_lastname());
			} else if (!arrayListMyAppointmentInfoBeens.get(position)
					.getSender_firstname().equalsIgnoreCase("")
					&& arrayListMyAppointmentInfoBeens.get(position)
							.getSender_lastname().equalsIgnoreCase("")) {

				holder.tvAppointPersonName.setVisibility(View.VISIBLE);
				holder.tvAppointPersonName
				.setText(arrayListMyAppointmentInfoBeens
						.get(position).getSender_firstname());

			}

			if (!arrayListMyAppointmentInfoBeens.get(position).getTime()
					.equalsIgnoreCase("")) {

				// kk is the 1-to-24 hour field, so "13:30:00" parses to 1:30 PM; text that does
				// not match the pattern raises ParseException, which is only printed.
				SimpleDateFormat format1 = new SimpleDateFormat("kk:mm:ss");
				Date dateObj;
				try {
					dateObj = format1
							.parse(arrayListMyAppointmentInfoBeens.get(position).getTime());
					String time = new SimpleDateFormat("hh:mm aa").format(dateObj);
					time.replace("am", "AM").replace( "pm", "PM" );

				} catch (ParseException e1) {
					e1.printStackTrace();
				}

			} 

			// Set on every bind, so a recycled row never keeps another item's time; the displayed
			// value is the preformatted string held in the item.
			holder.tvAppointmentTime
			.setText(arrayListMyAppointmentInfoBeens.get(position).getFormatted_time());
			
			// An empty designation uses GONE rather than INVISIBLE so the layout closes the gap
			// the line would take.
			if (!arrayListMyAppointmentInfoBeens.get(position)
					.getSender_designation().equalsIgnoreCase("")) {

				holder.tvAppointPersonDesig.setVisibility(View.VISIBLE);
				holder.tvAppointPersonDesig
						.setText(arrayListMyAppointmentInfoBeens
								.get(position).getSender_designation());

			} else {
				holder.tvAppointPersonDesig.setVisibility(View.GONE);
			}

			// The title is held as Base64 of UTF-8 bytes and decoded before display; for example
			// "SGk=" becomes "Hi".
			if (!arrayListMyAppointmentInfoBeens.get(position)
					.getMeeting_title().equalsIgnoreCase("")) {

				holder.tvAppointPersonMessage.setVisibility(View.VISIBLE);
				String message = arrayListMyAppointmentInfoBeens
						.get(position).getMeeting_title();
				// Stays empty if the charset lookup fails; UTF-8 is a standard charset every Java
				// platform must support, so in practice the decoded text is always used.
				String messageEncoded = "";

				try {

					byte[] data = Base64.decode(message, Base64.DEFAULT);
					messageEncoded = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e1) {

					e1.printStackTrace();
				}
				holder.tvAppointPersonMessage.setText(messageEncoded);

			} else {
				holder.tvAppointPersonMessage.setVisibility(View.GONE);
			}

			// Both image views are toggled in each branch because a recycled row may have the
			// other one visible from its previous item.
			if (!arrayListMyAppointmentInfoBeens.get(position)
					.getSender_profile_img().equalsIgnoreCase("")) {

				holder.ivAppointPersonProfileNA.setVisibility(View.GONE);
				holder.ivAppointPersonProfile.setVisibility(View.VISIBLE);
				
				
				// The image address is the fixed profile-image base URL followed by the stored
				// file name, and the loader places the result in the photo view.
				imageLoader.DisplayImage(
						UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
								+ arrayListMyAppointmentInfoBeens.get(position)
										.getSender_profile_img(),
										holder.ivAppointPersonProfile, false,
										new ProgressBar(activity), false,
										R.drawable.default_profile_pic);

			} else {

				holder.ivAppointPersonProfileNA.setVisibility(View.VISIBLE);
				holder.ivAppointPersonProfile.setVisibility(View.GONE);

				// Converts 20 dp to pixels: at density 2.0 that is 40 px, and at 1.5 it is 30 px;
				// the int cast drops any fraction.
				float px = 20 * (activity.getResources().getDisplayMetrics().density);
				int defaultTextSize = (int) px;

				// An empty first name gets a grey circle with no letter; this branch also keeps
				// substring(0, 1) from running on an empty string, where it would throw
				// StringIndexOutOfBoundsException.
				if (arrayListMyAppointmentInfoBeens.get(position)
						.getSender_firstname().equalsIgnoreCase("")) {

					drawable = TextDrawable.builder().beginConfig()
							.textColor(Color.WHITE).useFont(Typeface.SANS_SERIF)
							.fontSize(defaultTextSize).toUpperCase().endConfig()
							.buildRound("", Color.parseColor("#666666"));


					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);
					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfoBeens
							.get(position)
							.getSender_firstname(), "key", tileSize, tileSize);
					holder.ivAppointPersonProfileNA.setImageDrawable(drawable);

				} else {

					
					// Shows the first character of the first name, upper-cased by the builder's
					// toUpperCase option; "anna" gives a white "A" on a #666666 circle.
					drawable = TextDrawable
							.builder()
							.beginConfig()
							.textColor(Color.WHITE)
							.useFont(Typeface.SANS_SERIF)
							.fontSize(defaultTextSize)
							/* size in px */
							.toUpperCase().endConfig()
							.buildRound(arrayListMyAppointmentInfoBeens
									.get(position)
									.getSender_firstname().substring(0, 1), Color.parseColor("#666666"));
					

					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);
					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfoBeens
							.get(position)
							.getSender_firstname(), "key", tileSize, tileSize);
					holder.ivAppointPersonProfileNA.setImageDrawable(drawable);

				}


			}

			// Only "1" counts as approved and shows the cancel button; any other value, including
			// the "3" set after a cancel, shows the decline icon and hides the button, so a
			// meeting cannot be cancelled twice from this row.
			if (arrayListMyAppointmentInfoBeens.get(position).getIs_approved()
					.equalsIgnoreCase("1")) {

				holder.ivApprovedAppoinment
						.setImageDrawable(activity
								.getResources()
								.getDrawable(R.drawable.appointment_approved));
				holder.ivCancelAppointment.setVisibility(View.VISIBLE);
			} else {

				holder.ivApprovedAppoinment
				.setImageDrawable(activity
						.getResources()
						.getDrawable(R.drawable.decline_icon));
				holder.ivCancelAppointment.setVisibility(View.GONE);

			}

		} else {

			// Same layout rules as the sender branch, applied to the receiver's fields.
			if (!arrayListMyAppointmentInfoBeens.get(position)
					.getReceiver_firstname().equalsIgnoreCase("")
					&& !arrayListMyAppointmentInfoBeens.get(position)
							.getReceiver_lastname().equalsIgnoreCase("")) {

				holder.tvAppointPersonName.setVisibility(View.VISIBLE);
				holder.tvAppointPersonName
				.setText(arrayListMyAppointmentInfoBeens
						.get(position).getReceiver_firstname()
						+ " "
						+ arrayListMyAppointmentInfoBeens
								.get(position).getReceiver_lastname());
			} else if (!arrayListMyAppointmentInfoBeens.get(position)
					.getReceiver_firstname().equalsIgnoreCase("")
					&& arrayListMyAppointmentInfoBeens.get(position)
							.getReceiver_lastname().equalsIgnoreCase("")) {

				holder.tvAppointPersonName.setVisibility(View.VISIBLE);
				holder.tvAppointPersonName.setText(arrayListMyAppointmentInfoBeens
						.get(position).getReceiver_firstname());

			}

			if (!arrayListMyAppointmentInfoBeens.get(position).getTime()
					.equalsIgnoreCase("")) {

				// Uses the 12-hour pattern without seconds; SimpleDateFormat.parse reads from the
				// start of the text and ignores anything left over, so "09:15:00" still parses as
				// 09:15.
				SimpleDateFormat format1 = new SimpleDateFormat("hh:mm");
				Date dateObj;
				try {
					dateObj = format1
							.parse(arrayListMyAppointmentInfoBeens.get(position).getTime());
					String time = new SimpleDateFormat("hh:mm aa").format(dateObj);
					time.replace("am", "AM").replace( "pm", "PM" );

				} catch (ParseException e1) {
					e1.printStackTrace();
				}

			}

			// As in the sender branch, the row shows the item's preformatted time and not the
			// value parsed above.
			holder.tvAppointmentTime
			.setText(arrayListMyAppointmentInfoBeens.get(position).getFormatted_time());
			if (!arrayListMyAppointmentInfoBeens.get(position)
					.getReceiver_designation().equalsIgnoreCase("")) {

				holder.tvAppointPersonDesig.setVisibility(View.VISIBLE);
				holder.tvAppointPersonDesig
						.setText(arrayListMyAppointmentInfoBeens.get(position)
								.getReceiver_designation());

			} else {
				holder.tvAppointPersonDesig.setVisibility(View.GONE);
			}

			if (!arrayListMyAppointmentInfoBeens.get(position)
					.getMeeting_title().equalsIgnoreCase("")) {

				holder.tvAppointPersonMessage.setVisibility(View.VISIBLE);
				String message = arrayListMyAppointmentInfoBeens.get(position)
						.getMeeting_title();
				String messageEncoded = "";

				try {

					byte[] data = Base64.decode(message, Base64.DEFAULT);
					messageEncoded = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e1) {

					e1.printStackTrace();
				}
				holder.tvAppointPersonMessage.setText(messageEncoded);

			} else {
				holder.tvAppointPersonMessage.setVisibility(View.GONE);
			}

			if (!arrayListMyAppointmentInfoBeens.get(position)
					.getReceiver_profile_img().equalsIgnoreCase("")) {

				holder.ivAppointPersonProfileNA.setVisibility(View.GONE);
				holder.ivAppointPersonProfile.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(
						UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
								+ arrayListMyAppointmentInfoBeens.get(position)
										.getReceiver_profile_img(),
										holder.ivAppointPersonProfile, false,
										new ProgressBar(activity), false,
										R.drawable.default_profile_pic);

			} else {

				holder.ivAppointPersonProfileNA.setVisibility(View.VISIBLE);
				holder.ivAppointPersonProfile.setVisibility(View.GONE);


				float px = 20 * (activity.getResources().getDisplayMetrics().density);
				int defaultTextSize = (int) px;

				if (arrayListMyAppointmentInfoBeens.get(position)
						.getReceiver_firstname().equalsIgnoreCase("")) {

					
					drawable = TextDrawable
							.builder()
							.beginConfig()
							.textColor(Color.WHITE)
							.useFont(Typeface.SANS_SERIF)
							.fontSize(defaultTextSize)
							/* size in px */
							.toUpperCase().endConfig()
							.buildRound("", Color.parseColor("#666666"));
					

					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);
					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfoBeens
							.get(position)
							.getReceiver_firstname(), "key", tileSize, tileSize);
					holder.ivAppointPersonProfileNA.setImageDrawable(drawable);

				} else {

					drawable = TextDrawable
							.builder()
							.beginConfig()
							.textColor(Color.WHITE)
							.useFont(Typeface.SANS_SERIF)
							.fontSize(defaultTextSize)
							/* size in px */
							.toUpperCase().endConfig()
							.buildRound(arrayListMyAppointmentInfoBeens.get(position)
									.getReceiver_firstname().substring(0, 1), Color.parseColor("#666666"));

					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);
					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfoBeens
							.get(position)
							.getReceiver_firstname(), "key", tileSize, tileSize);
					holder.ivAppointPersonProfileNA.setImageDrawable(drawable);


				}


			}

			if (arrayListMyAppointmentInfoBeens.get(position).getIs_approved()
					.equalsIgnoreCase("1")) {

				holder.ivApprovedAppoinment
						.setImageDrawable(activity
								.getResources()
								.getDrawable(R.drawable.appointment_approved));
				holder.ivCancelAppointment.setVisibility(View.VISIBLE);
			} else {

				holder.ivApprovedAppoinment
				.setImageDrawable(activity
						.getResources()
						.getDrawable(R.drawable.decline_icon));
				holder.ivCancelAppointment.setVisibility(View.GONE);

			}

		}

		holder.ivCancelAppointment.setTag(position);
		// The anonymous listeners below can capture only final locals, so the holder is copied
		// into a final variable.
		final ViewHolder viewHolder = holder;
		// The listener is replaced on every bind so that it carries the current position rather
		// than the one the recycled view was first bound to.
		holder.ivCancelAppointment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// The row's two icon views are handed on so that a successful cancel can update
				// them directly, before the list is redrawn.
				declineReasonDialog(viewHolder.ivCancelAppointment,
						viewHolder.ivApprovedAppoinment, position,
						arrayListMyAppointmentInfoBeens);

			}
		});

		holder.tvViewDetailMeeting
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Opens the detail dialog for this row's item from the same shared list.
				viewDetail(position, arrayListMyAppointmentInfoBeens);

			}
		});

		// Tapping anywhere else on the row opens the attendee profile screen.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(activity, AttendeeProfile.class);
				// The cast requires the item class to implement Parcelable, otherwise it throws
				// ClassCastException; the receiving screen must read the extra under this same
				// key.
				intent.putExtra("attendee_approved_list_pref",
						(Parcelable) arrayListMyAppointmentInfoBeens.get(position));
				activity.startActivity(intent);

			}
		});


		return convertView;

	}

	/**
	 * Caches a row's child views in the row's tag so that recycled rows skip the findViewById
	 * lookups.
	 */
	public class ViewHolder {

		private RelativeLayout relApprovedList;
		private ImageView ivAppointPersonProfile,
		ivAppointPersonProfileNA, ivApprovedAppoinment,
		ivCancelAppointment;
		private TextView tvAppointmentTime, tvAppointPersonName,
		tvAppointPersonDesig, tvAppointPersonMessage,
		tvViewDetailMeeting ;
	}

	/**
	 * Builds a new reason dialog on each call and stores it in the shared field; submitting a
	 * non-empty reason starts the cancel request, which dismisses the dialog only once the server
	 * reports success.
	 */
	private void declineReasonDialog(final ImageView ivCancelMeeting,
			final ImageView ivApproveMeeting, final int position,
			final ArrayList<MyAppointmentInfoBeen> arrayListMyAppointmentInfo) {

		dialogDeclineMeeting = new Dialog(activity);
		// The transparent window background lets the layout's own shape show; requestWindowFeature
		// must come before setContentView, or Android throws an AndroidRuntimeException.
		dialogDeclineMeeting.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));

		dialogDeclineMeeting.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogDeclineMeeting
		.setContentView(R.layout.layout_dialog_meeting_cancel_reason);
		// The size is set after the content view so the dialog fills the screen instead of
		// wrapping its content.
		dialogDeclineMeeting.getWindow().setLayout(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Pans the window when the keyboard opens so the reason field stays visible.
		dialogDeclineMeeting.getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_ADJUST_PAN);
		ImageView ivCloseReasonDialog = (ImageView) dialogDeclineMeeting
		.findViewById(R.id.ivCloseReasonDialog);
		TextView tvEnterEmail = (TextView) dialogDeclineMeeting
		.findViewById(R.id.tvEnterEmail);
		TextView tvSumbitReason = (TextView) dialogDeclineMeeting
		.findViewById(R.id.tvSumbitReason);
		final EditText etEnterCancelReason = (EditText) dialogDeclineMeeting
		.findViewById(R.id.etEnterCancelReason);
		tvEnterEmail.setTypeface(typeface);
		etEnterCancelReason.setTypeface(typeface);

		ivCloseReasonDialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				dialogDeclineMeeting.dismiss();
			}
		});

		tvSumbitReason.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Only a completely empty field is rejected; a reason made only of spaces passes
				// and is sent.
				if (etEnterCancelReason.getText().toString()
						.equalsIgnoreCase("")) {

					Toast.makeText(activity,
							"Please enter reason for cancelling",
							Toast.LENGTH_SHORT).show();
					// The dialog is already showing, so this call just keeps it in front while the
					// toast asks for a reason.
					dialogDeclineMeeting.show();

				} else {

					String reasonEncoded = "";
					try {

						// DEFAULT flags end the output with a line break, so "Hi" is sent as
						// "SGk=\n"; the text is then URL-encoded together with the rest of the
						// request.
						reasonEncoded = Base64.encodeToString(etEnterCancelReason
								.getText().toString().getBytes("UTF-8"),
								Base64.DEFAULT);
					} catch (UnsupportedEncodingException e1) {

						e1.printStackTrace();
					}
					// The dialog stays open during the request; closing it is left to the task's
					// success path.
					declineMeetingRequest(ivCancelMeeting, ivApproveMeeting,
							position, arrayListMyAppointmentInfo, reasonEncoded);

				}

			}
		});

		dialogDeclineMeeting.show();

	}

	/**
	 * Builds a new full-screen detail dialog for one item, choosing sender or receiver details
	 * with the same receiver-id test as getView.
	 */
	private void viewDetail(final int position,
			final ArrayList<MyAppointmentInfoBeen> arrayListMyAppointmentInfo) {

		dialogViewDetailMeeting = new Dialog(activity);
		dialogViewDetailMeeting.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialogViewDetailMeeting.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogViewDetailMeeting
		.setContentView(R.layout.layout_dialog_view_detail_meeting);
		dialogViewDetailMeeting.getWindow().setLayout(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialogViewDetailMeeting.getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_ADJUST_PAN);
		TextView tvNameUserAppointment = (TextView) dialogViewDetailMeeting
		.findViewById(R.id.tvNameUserAppointment);
		TextView tvDesigUserAppointment = (TextView) dialogViewDetailMeeting
		.findViewById(R.id.tvDesigUserAppointment);
		TextView tvDateMeetingViewDetail = (TextView) dialogViewDetailMeeting
		.findViewById(R.id.tvDateMeetingViewDetail);
		TextView tvTimeMeetingViewDetail = (TextView) dialogViewDetailMeeting
		.findViewById(R.id.tvTimeMeetingViewDetail); 
		TextView  tvMeetingTitleDetail = (TextView) dialogViewDetailMeeting
		.findViewById(R.id.tvMeetingTitleDetail); 

		TextView  tvMeetingDetail = (TextView) dialogViewDetailMeeting
		.findViewById(R.id.tvMeetingDetail);

		TextView  tvStatusMeeting = (TextView) dialogViewDetailMeeting
		.findViewById(R.id.tvStatusMeeting);
		TextView  tvTableNoMeeting = (TextView) dialogViewDetailMeeting
		.findViewById(R.id.tvTableNoMeeting);


		ImageView ivCloseViewDetailDialog = (ImageView) dialogViewDetailMeeting
		.findViewById(R.id.ivCloseViewDetailDialog);
		ImageView ivProfileUserAppointment = (ImageView) dialogViewDetailMeeting
		.findViewById(R.id.ivProfileUserAppointment);
		ImageView ivProfileUserAppointmentNA = (ImageView) dialogViewDetailMeeting
		.findViewById(R.id.ivProfileUserAppointmentNA);

		// If the logged-in user is the receiver, the sender's details are shown; otherwise the
		// receiver's.
		if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(
				arrayListMyAppointmentInfo.get(position).getRecevier_id())) {

			if (!arrayListMyAppointmentInfo.get(position).getSender_firstname()
					.equalsIgnoreCase("")
					&& !arrayListMyAppointmentInfo.get(position)
					.getSender_lastname().equalsIgnoreCase("")) {

				tvNameUserAppointment.setText(arrayListMyAppointmentInfo
						.get(position).getSender_firstname()
						+ " "
						+ arrayListMyAppointmentInfo.get(position)
						.getSender_lastname());
			} else if (!arrayListMyAppointmentInfo.get(position)
					.getSender_firstname().equalsIgnoreCase("")
					&& arrayListMyAppointmentInfo.get(position)
					.getSender_lastname().equalsIgnoreCase("")) {
				tvNameUserAppointment.setText(arrayListMyAppointmentInfo
						.get(position).getSender_firstname());
			}

			// The description is Base64 of UTF-8 text, like the title; when it is empty, this
			// branch leaves the view as the layout defines it.
			if (!arrayListMyAppointmentInfo.get(position)
					.getMeeting_description().equalsIgnoreCase("")) {

				String description = arrayListMyAppointmentInfo.get(position)
						.getMeeting_description();
				String descriptionEncoded = "";

				try {

					byte[] data = Base64.decode(description, Base64.DEFAULT);
					descriptionEncoded = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e1) {

					e1.printStackTrace();
				}
				tvMeetingDetail.setText(descriptionEncoded);

			} 
			// The table name and date are shown exactly as stored in the item, with no formatting.
			tvTableNoMeeting.setText(arrayListMyAppointmentInfo.get(position).getTable_name());
			tvDateMeetingViewDetail.setText(arrayListMyAppointmentInfo.get(position).getFormatted_date());
			if (arrayListMyAppointmentInfo.get(position).getIs_approved()
					.equalsIgnoreCase("1")) {

				tvStatusMeeting.setText("Status : Accept");
			}else {

				tvStatusMeeting.setText("Status : Decline");
			}


			// This branch shows the item's preformatted time and reads it through the adapter's
			// field, which is the same list object that getView passes in.
			if (!arrayListMyAppointmentInfoBeens.get(position).getFormatted_time()
					.equalsIgnoreCase("")) {

				tvTimeMeetingViewDetail.setText(arrayListMyAppointmentInfoBeens
						.get(position).getFormatted_time());

			} 

			if (!arrayListMyAppointmentInfo.get(position)
					.getSender_designation().equalsIgnoreCase("")) {

				tvDesigUserAppointment.setText(arrayListMyAppointmentInfo
						.get(position).getSender_designation());
			}

			if (!arrayListMyAppointmentInfo.get(position).getMeeting_title()
					.equalsIgnoreCase("")) {

				String message = arrayListMyAppointmentInfo.get(position)
						.getMeeting_title();
				String messageEncoded = "";

				try {

					byte[] data = Base64.decode(message, Base64.DEFAULT);
					messageEncoded = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e1) {

					e1.printStackTrace();
				}
				tvMeetingTitleDetail.setText(messageEncoded);

			}

			// Shows either the downloaded photo or an initial circle, with the same rules as the
			// row.
			if (!arrayListMyAppointmentInfo.get(position)
					.getSender_profile_img().equalsIgnoreCase("")) {

				ivProfileUserAppointmentNA.setVisibility(View.GONE);
				ivProfileUserAppointment.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(
						UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
								+ arrayListMyAppointmentInfo.get(position)
										.getSender_profile_img(),
										ivProfileUserAppointment, false, new ProgressBar(
												activity), false,
												R.drawable.default_profile_pic);
			} else {

				ivProfileUserAppointmentNA.setVisibility(View.VISIBLE);
				ivProfileUserAppointment.setVisibility(View.GONE);

				// The same 20 dp size is used here: 40 px at density 2.0.
				float px = 20 * (activity.getResources().getDisplayMetrics().density);
				int defaultTextSize = (int) px;

				if (arrayListMyAppointmentInfo.get(position)
						.getSender_firstname().equalsIgnoreCase("")) {

					
					drawable = TextDrawable
							.builder()
							.beginConfig()
							.textColor(Color.WHITE)
							.useFont(Typeface.SANS_SERIF)
							.fontSize(defaultTextSize)
							/* size in px */
							.toUpperCase().endConfig()
							.buildRound("", Color.parseColor("#666666"));
					

					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);
					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfo
							.get(position)
							.getSender_firstname(), "key", tileSize, tileSize);
					ivProfileUserAppointmentNA.setImageDrawable(drawable);


				} else {

					

					drawable = TextDrawable
							.builder()
							.beginConfig()
							.textColor(Color.WHITE)
							.useFont(Typeface.SANS_SERIF)
							.fontSize(defaultTextSize)
							/* size in px */
							.toUpperCase().endConfig()
							.buildRound(arrayListMyAppointmentInfo.get(position)
									.getSender_firstname().substring(0, 1), Color.parseColor("#666666"));

					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);
					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfo
							.get(position)
							.getSender_firstname(), "key", tileSize, tileSize);
					ivProfileUserAppointmentNA.setImageDrawable(drawable);

				}


			}

		} else {

			// Receiver side, with the same name rules: "first last", or "first" alone when the
			// last name is empty.
			if (!arrayListMyAppointmentInfo.get(position)
					.getReceiver_firstname().equalsIgnoreCase("")
					&& !arrayListMyAppointmentInfo.get(position)
					.getReceiver_lastname().equalsIgnoreCase("")) {

				tvNameUserAppointment.setText(arrayListMyAppointmentInfo
						.get(position).getReceiver_firstname()
						+ " "
						+ arrayListMyAppointmentInfo.get(position)
						.getReceiver_lastname());
			} else if (!arrayListMyAppointmentInfo.get(position)
					.getReceiver_firstname().equalsIgnoreCase("")
					&& arrayListMyAppointmentInfo.get(position)
					.getReceiver_lastname().equalsIgnoreCase("")) {
				tvNameUserAppointment.setText(arrayListMyAppointmentInfo
						.get(position).getReceiver_firstname());
			}

			if (!arrayListMyAppointmentInfo.get(position)
					.getMeeting_description().equalsIgnoreCase("")) {

				String description = arrayListMyAppointmentInfo.get(position)
						.getMeeting_description();
				String descriptionEncoded = "";

				try {

					byte[] data = Base64.decode(description, Base64.DEFAULT);
					descriptionEncoded = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e1) {

					e1.printStackTrace();
				}
				tvMeetingDetail.setText(descriptionEncoded);

			}  else {

				// Here an empty description hides the view so that its space collapses.
				tvMeetingDetail.setVisibility(View.GONE);
			}
			
			tvTableNoMeeting.setText(arrayListMyAppointmentInfo.get(position).getTable_name());
			tvDateMeetingViewDetail.setText(arrayListMyAppointmentInfo.get(position).getFormatted_date());
			if (arrayListMyAppointmentInfo.get(position).getIs_approved()
					.equalsIgnoreCase("1")) {

				tvStatusMeeting.setText("Status : Accept");
			}else {

				tvStatusMeeting.setText("Status : Decline");
			}

			// This branch formats the raw time itself: "14:05:00" is parsed as 24-hour time,
			// output as "02:05 pm" or "02:05 PM" depending on locale, and a lower-case marker is
			// then upper-cased. If parsing fails, stringTime stays empty and the view is cleared.
			if (!arrayListMyAppointmentInfo.get(position).getTime()
					.equalsIgnoreCase("")) {

				String stringTime = "";
				SimpleDateFormat format1 = new SimpleDateFormat("kk:mm:ss");
				Date dateObj;
				try {
					dateObj = format1
							.parse(arrayListMyAppointmentInfo.get(position).getTime());
					String time = new SimpleDateFormat("hh:mm aa").format(dateObj);
					stringTime = time.replace("am", "AM").replace( "pm", "PM" );

				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				tvTimeMeetingViewDetail.setText(stringTime); 
			}

			if (!arrayListMyAppointmentInfo.get(position)
					.getReceiver_designation().equalsIgnoreCase("")) {

				tvDesigUserAppointment.setText(arrayListMyAppointmentInfo
						.get(position).getReceiver_designation());
			}

			if (!arrayListMyAppointmentInfo.get(position).getMeeting_title()
					.equalsIgnoreCase("")) {

				String message = arrayListMyAppointmentInfo.get(position)
						.getMeeting_title();
				String messageEncoded = "";

				try {

					byte[] data = Base64.decode(message, Base64.DEFAULT);
					messageEncoded = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e1) {

					e1.printStackTrace();
				}
				tvMeetingTitleDetail.setText(messageEncoded); 

			}

			// The receiver's photo, or an initial circle, chosen by whether an image name is
			// stored.
			if (!arrayListMyAppointmentInfo.get(position)
					.getReceiver_profile_img().equalsIgnoreCase("")) {

				ivProfileUserAppointmentNA.setVisibility(View.GONE);
				ivProfileUserAppointment.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(
						UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
								+ arrayListMyAppointmentInfo.get(position)
										.getReceiver_profile_img(),
										ivProfileUserAppointment, false, new ProgressBar(
												activity), false,
												R.drawable.default_profile_pic);
			} else {

				ivProfileUserAppointmentNA.setVisibility(View.VISIBLE);
				ivProfileUserAppointment.setVisibility(View.GONE);

				float px = 20 * (activity.getResources().getDisplayMetrics().density);
				int defaultTextSize = (int) px;

				// An empty first name again avoids substring and draws a circle with no letter.
				if (arrayListMyAppointmentInfo.get(position)
						.getReceiver_firstname().equalsIgnoreCase("")) {

					drawable = TextDrawable
							.builder()
							.beginConfig()
							.textColor(Color.WHITE)
							.useFont(Typeface.SANS_SERIF)
							.fontSize(defaultTextSize)
							/* size in px */
							.toUpperCase().endConfig()
							.buildRound("", Color.parseColor("#666666"));


					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);
					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfo
							.get(position)
							.getReceiver_firstname(), "key", tileSize, tileSize);
					ivProfileUserAppointmentNA.setImageDrawable(drawable);

				} else {

					drawable = TextDrawable
							.builder()
							.beginConfig()
							.textColor(Color.WHITE)
							.useFont(Typeface.SANS_SERIF)
							.fontSize(defaultTextSize)
							/* size in px */
							.toUpperCase().endConfig()
							.buildRound(arrayListMyAppointmentInfo.get(position).getReceiver_firstname().substring(0, 1), Color.parseColor("#666666"));

					Resources res = activity.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);
					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(arrayListMyAppointmentInfo
							.get(position)
							.getReceiver_firstname(), "key", tileSize, tileSize);
					ivProfileUserAppointmentNA.setImageDrawable(drawable);

				}


			}

		}

		// Close only dismisses the dialog; nothing in the item or the list changes.
		ivCloseViewDetailDialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				dialogViewDetailMeeting.dismiss();
			}
		});

		dialogViewDetailMeeting.show();
	}

	/**
	 * Sends the cancel request for one item; the payload is built on the calling thread, the
	 * network call runs in the background, and the result is handled back on the UI thread.
	 */
	private void declineMeetingRequest(final ImageView ivCancelMeeting,
			final ImageView ivApproveMeeting, final int position,
			final ArrayList<MyAppointmentInfoBeen> arrayListMyAppointmentInfo,
			final String reason) {

		// A local class, so it can read the enclosing method's final parameters: position, list,
		// reason and the two row views.
		class DeclineMeetingRequest extends AsyncTask<Void, Void, String> {

			private Activity mActivity;
			private String url;

			public DeclineMeetingRequest(Activity activity) {

				mActivity = activity;
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("user_id",
							generalHelper.loadPreferences("logged_in_user_id"));
					jsonObject.put("event",
							generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
					// target_id is always the other party: if the item's user_id is the logged-in
					// user, the target is the receiver; otherwise it is the user_id. For example,
					// logged in as "7" with user_id "7" and receiver "9", the target is "9".
					if (arrayListMyAppointmentInfo.get(position).getUser_id()
							.equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {

						jsonObject.put("target_id",
								arrayListMyAppointmentInfo.get(position).getRecevier_id());
					} else {

						jsonObject
						.put("target_id",
								arrayListMyAppointmentInfo.get(position).getUser_id());
					}
					
					jsonObject.put("meeting_id",
							arrayListMyAppointmentInfo.get(position).getId());
					// The reason arrives already Base64-encoded from the dialog.
					jsonObject.put("reason", reason);

				} catch (JSONException e) {
					// If a put fails, the request is still sent with whatever fields were added
					// before the failure.
					e.printStackTrace();
				}

				// The whole JSON text is appended to the cancel URL after passing through the
				// helper's URI encoding, so braces and quotes travel inside the address.
				url = UtilityEventApp.URL_MYAPPOINTMENT_CANCEL_MEETING
						+ GeneralHelper.uriEncoding(jsonObject.toString());

			}

			@Override
			protected String doInBackground(Void... arg0) {

				// The reply is handed to onPostExecute unchanged, null when the call fails.
				return GeneralHelper.callWS(url);
			}

			@Override
			protected void onPostExecute(String result) {

				super.onPostExecute(result);
				// A null or empty reply is ignored: no toast is shown, the item is unchanged and
				// the dialog stays open.
				if (result != null && !result.isEmpty()) {

					try {

						JSONObject jsonObject = new JSONObject(result);
						// Only a "status" of "Success", in any letter case, counts; any other
						// reply, or unparseable JSON, leaves the item and the dialog as they were.
						if (jsonObject.has("status")
								&& jsonObject.getString("status")
								.equalsIgnoreCase("Success")) {

							Toast.makeText(mActivity, "Successfully Cancelled",
									Toast.LENGTH_SHORT).show();
							// The meeting itself is marked cancelled ("3", the server's state for
							// it; anything but "1" draws as declined), so every later redraw shows
							// it so. The two row views were captured when the cancel button was
							// tapped; if the row has since been reused for another item, the
							// redraw below puts that item's own state back on them.
							arrayListMyAppointmentInfo.get(position).setIs_approved("3");
							ivCancelMeeting.setVisibility(View.GONE);
							ivApproveMeeting.setImageDrawable(activity
									.getResources().getDrawable(
											R.drawable.decline_icon));
							// Redraws the visible rows from the list, so each row reflects its
							// item's current approval state.
							notifyDataSetChanged();
							// Dismisses the dialog that the field holds now, which is the most
							// recently opened reason dialog.
							dialogDeclineMeeting.dismiss();

						} 
					} catch (JSONException e) {

						e.printStackTrace();
					}
				}
			}
		}
		// execute runs doInBackground off the UI thread and onPostExecute back on it, which is why
		// the toast and view changes are made there.
		new DeclineMeetingRequest(activity).execute();
	}

}
