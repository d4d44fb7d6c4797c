/*
 * Binds a list of agenda sessions to list rows and lets a registered user like or unlike a session
 * through a web call. getView fills each recycled row from the EventAgendaInfo at that position:
 * name, location, start time and time slot, a seats-left count (allowed likes minus likes), the
 * favourite icon, and a row of tappable speaker images. Tapping the heart runs scheduleFavourite,
 * whose background task posts the like and, on success, updates the list item and the row's views
 * in place. It then adds a device calendar event on a like, or removes one through deleteEvent on
 * an unlike. The adapter and its click handlers share the list passed to the constructor, so
 * changes made after a like show on later redraws.
 */
package com.zenbetra.adapter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.R;
import com.welvemex.social.ScheduleDetail;
import com.welvemex.social.SpeakerDetail;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.ScheduleLike;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Custom class to show schedule listing
 * 
 */
public class CustomAdapterForScheduleList extends BaseAdapter {

	private String tag = "m_tag";
	private Context mContext;
	private LayoutInflater mInflater;
	private Typeface mTypeFace1;
	private ImageLoader imageLoader;
	private GeneralHelper generalHelper;
	private ArrayList<EventAgendaInfo> arrayListEventAgendaInfo;
	long timeValue, firstValue;

	/**
	 * Set only through setCustomButtonListner; stays null until a caller supplies one.
	 */
	customButtonListener customListner;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	/**
	 * Reassigned on every getView call, so a click handler must capture its own copy rather than
	 * read this field later.
	 */
	ViewHolder holder = new ViewHolder();
	/**
	 * Used as the loop counter for the speaker images in getView.
	 */
	int i;

	/**
	 * Callback type that is stored by setCustomButtonListner and receives a row position.
	 */
	public interface customButtonListener {
		public void onButtonClickListner(int position);
	}

	public void setCustomButtonListner(customButtonListener listener) {
		this.customListner = listener;
	}

	/**
	 * The list is kept by reference, not copied, so the caller and the like handler both see the
	 * same items and their changes.
	 */
	public CustomAdapterForScheduleList(Context context,
			ArrayList<EventAgendaInfo> marrayListEventAgendaInfo,
			Typeface typeFace1) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(mContext);
		generalHelper = new GeneralHelper(mContext);
		mTypeFace1 = typeFace1;
		this.arrayListEventAgendaInfo = marrayListEventAgendaInfo;
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
	}

	@Override
	public int getCount() {
		return arrayListEventAgendaInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayListEventAgendaInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as its id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated only when there is no recycled view; otherwise the holder stored
		// in the view's tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.layout_schedule_list,
					parent, false);
			holder.tvScheduleName = (TextView) convertView
					.findViewById(R.id.tvScheduleName);

			holder.tvShceduleTime = (TextView) convertView
					.findViewById(R.id.tvShceduleTime);
			holder.tvScheduleTimeSlot = (TextView) convertView
					.findViewById(R.id.tvTimeEvent);
			holder.tvScheduleLocation = (TextView) convertView
					.findViewById(R.id.tvLocationSchedule);
			holder.relViewDate = (RelativeLayout) convertView
					.findViewById(R.id.relViewDate);
			holder.trSpeakersImages = (TableRow) convertView
					.findViewById(R.id.trSpeakersImages);
			holder.liearSpeakerContainer = (LinearLayout) convertView
					.findViewById(R.id.liearSpeakerContainer);
			holder.ivFavouriteSch = (ImageView) convertView
					.findViewById(R.id.ivFavouriteSch);
			holder.relScheduleContent = (RelativeLayout) convertView
					.findViewById(R.id.relScheduleContent);
			holder.relSch = (RelativeLayout) convertView
					.findViewById(R.id.relSch);
			holder.cardSchedule = (CardView) convertView
					.findViewById(R.id.cardSpeakerSch);
			holder.tvVoteLeftSchedule = (TextView) convertView
					.findViewById(R.id.tvVoteLeftSchedule);

			// Colour and typefaces are set only when the row is inflated, because a recycled view
			// keeps them.
			holder.tvShceduleTime.setTextColor(Color.parseColor(generalHelper
					.loadPreferences("event_color")));

			holder.tvScheduleName.setTypeface(mTypeFace1, Typeface.BOLD);
			holder.tvShceduleTime.setTypeface(mTypeFace1);
			holder.tvScheduleTimeSlot.setTypeface(mTypeFace1);
			holder.tvScheduleLocation.setTypeface(mTypeFace1);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An empty allowed_likes means no seat limit, so the label is cleared. Otherwise seats
		// left is allowed minus likes: allowed 10 and likes 9 give "1 seat left", likes 7 give "3
		// seats left", and likes 12 give -2, shown as "0 seat left".
		if (!arrayListEventAgendaInfo.get(position).getAllowed_likes()
				.equalsIgnoreCase("")) {
			int totalLikes = Integer.parseInt(arrayListEventAgendaInfo.get(
					position).getAgendaLikes());
			int totalLikesAllowed = Integer.parseInt(arrayListEventAgendaInfo
					.get(position).getAllowed_likes());
			int likeLeft = totalLikesAllowed - totalLikes;
			if (likeLeft == 1)
				holder.tvVoteLeftSchedule.setText(likeLeft + " seat left");
			else if (likeLeft <= 0)
				holder.tvVoteLeftSchedule.setText("0 seat left");
			else
				holder.tvVoteLeftSchedule.setText(likeLeft + " seats left");

		} else {
			holder.tvVoteLeftSchedule.setText("");
		}

		// The active heart is shown only for a fully registered user whose item is marked liked;
		// every other case resets to the normal icon, which a recycled row needs.
		if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
			if (arrayListEventAgendaInfo.get(position).isLiked()) {
				holder.ivFavouriteSch.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favorite_icon_active));
			} else {
				holder.ivFavouriteSch.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favorite_icon_normal));
			}
		} else {
			holder.ivFavouriteSch.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favorite_icon_normal));
		}

		if (!arrayListEventAgendaInfo.get(position).getAgendaName()
				.equalsIgnoreCase("")) {
			holder.tvScheduleName.setText(arrayListEventAgendaInfo
					.get(position).getAgendaName());
			holder.tvScheduleName.setVisibility(View.VISIBLE);
		} else {
			holder.tvScheduleName.setVisibility(View.GONE);
		}

		if (!arrayListEventAgendaInfo.get(position).getAgendaLocation()
				.equalsIgnoreCase("")) {
			holder.tvScheduleLocation.setText(arrayListEventAgendaInfo.get(
					position).getAgendaLocation());
			holder.tvScheduleLocation.setVisibility(View.VISIBLE);
		} else {
			holder.tvScheduleLocation.setVisibility(View.GONE);
		}

		// A parallel value of "0" shows the start-time label above the card; any other value hides
		// it.
		if (arrayListEventAgendaInfo.get(position).getParallel()
				.equalsIgnoreCase("0")) {
			// Time Show Time Relative layout
			holder.tvShceduleTime.setVisibility(View.VISIBLE);

			// The label is filled only when start millis exist, but the shown time is parsed from
			// the start time string. For example, "15:00:00" formats as "03:00 pm". A parse
			// failure is only printed, leaving 0 to be formatted.
			if (!arrayListEventAgendaInfo.get(position).getStart_time_mili()
					.equalsIgnoreCase("")) {
				long startTime = 0;
				// Date Format 15:00:00
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss",
						Locale.getDefault());
				try {
					// String to Date convert
					startTime = sdf.parse(
							arrayListEventAgendaInfo.get(position)
									.getStartTime()).getTime();
				} catch (ParseException e1) {
					e1.printStackTrace();
				}

				// Date to time
				SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a",
						Locale.US);
				// Parsing and formatting both use the default time zone, so the clock time read in
				// comes back unchanged.
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(startTime);
				String time = formatter.format(cal.getTime());
				String timeStart = time.replace("AM", "am");
				timeStart = timeStart.replace("PM", "pm");
				holder.tvShceduleTime.setText(timeStart);
				holder.cardSchedule.setMaxCardElevation(0);
				holder.cardSchedule.setUseCompatPadding(true);
				// Padding is in pixels. It is set only in this branch, so a recycled row keeps
				// whatever padding it had before.
				holder.relViewDate.setPadding(0, 12, 0, 5);
			} else {
				holder.tvShceduleTime.setText("");
			}

		} else {
			holder.tvShceduleTime.setVisibility(View.GONE);
			holder.cardSchedule.setMaxCardElevation(0);
			holder.cardSchedule.setUseCompatPadding(true);
		}

		// The slot needs both start and end millis to be present. The text is built from the two
		// time strings, so "09:30:00" and "11:00:00" give "09:30 am - 11:00 am". Locale.US ensures
		// the markers are AM and PM before they are lowercased.
		if (!arrayListEventAgendaInfo.get(position).getStart_time_mili()
				.equalsIgnoreCase("")
				&& !arrayListEventAgendaInfo.get(position).getEnd_time_mili()
						.equalsIgnoreCase("")) {

			long startTime = 0;
			long endTime = 0;
			SimpleDateFormat sdf;
			sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
			try {
				startTime = sdf.parse(
						arrayListEventAgendaInfo.get(position).getStartTime())
						.getTime();
				endTime = sdf.parse(
						arrayListEventAgendaInfo.get(position).getEndTime())
						.getTime();
			} catch (ParseException e1) {
				e1.printStackTrace();
			}

			SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a",
					Locale.US);
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(startTime);
			String timeStart = formatter.format(cal.getTime());

			Calendar cal1 = Calendar.getInstance();
			cal1.setTimeInMillis(endTime);
			String timeEnd = formatter.format(cal1.getTime());

			holder.tvScheduleTimeSlot.setText(timeStart.replace("AM", "am")
					.replace("PM", "pm")
					+ " - "
					+ timeEnd.replace("AM", "am").replace("PM", "pm"));
		} else {
			holder.tvScheduleTimeSlot.setText("");
		}

		if (arrayListEventAgendaInfo.get(position).getSpeakerInfosArray() != null
				&& arrayListEventAgendaInfo.get(position)
						.getSpeakerInfosArray().size() > 0) {
			Log.d(tag, "speaker array not null, size = "
					+ arrayListEventAgendaInfo.get(position)
							.getSpeakerInfosArray().size());
			holder.trSpeakersImages.setVisibility(View.VISIBLE);
			// A recycled row still holds the previous item's speaker images, so the container is
			// cleared before new ones are added.
			holder.liearSpeakerContainer.removeAllViews();
			ArrayList<SpeakerInfo> arryListSpeakerInfo = arrayListEventAgendaInfo
					.get(position).getSpeakerInfosArray();
			for (i = 0; i < arryListSpeakerInfo.size(); i++) {
				CircularImageView imgView = null;
				imgView = new CircularImageView(mContext);
				// Each image is 45 dp square, with 5 pixel side margins.
				LinearLayout.LayoutParams paramsForImageView = new LinearLayout.LayoutParams(
						convertDipToPixels(mContext, 45),
						convertDipToPixels(mContext, 45));
				paramsForImageView.setMargins(5, 0, 5, 0);

				if (arryListSpeakerInfo.get(i).isProfileImageAvailable()) {
					imageLoader.DisplayImage(UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_THUMB
							+ arryListSpeakerInfo.get(i).getProfileImage(),
							imgView, false, new ProgressBar(mContext), false,
							R.drawable.default_profile_pic);
				} else {
					imgView.setBackgroundResource(R.drawable.default_profile_pic);
				}
				Log.d(tag, "profile image = "
						+ UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
						+ arryListSpeakerInfo.get(i).getProfileImage());
				LinearLayout linearLayout = new LinearLayout(mContext);
				LinearLayout.LayoutParams paramsForLinearLayouts = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				// The SpeakerInfo is kept in the view's tag so the shared-style click handler can
				// find which speaker was tapped.
				imgView.setTag(arryListSpeakerInfo.get(i));

				linearLayout.addView(imgView, paramsForImageView);
				holder.liearSpeakerContainer.addView(linearLayout,
						paramsForLinearLayouts);

				imgView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								SpeakerDetail.class);
						// The detail screen opens even when the tag is missing, just without the
						// speaker extra.
						CircularImageView imgView = (CircularImageView) v;
						if (imgView != null && imgView.getTag() != null) {
							SpeakerInfo speakerInfo = (SpeakerInfo) imgView
									.getTag();
							intent.putExtra("speaker_activity_class_pref",
									(Parcelable) speakerInfo);
						}
						mContext.startActivity(intent);
					}
				});
			}
		} else {
			Log.d(tag, "speaker array null");
			holder.trSpeakersImages.setVisibility(View.GONE);
		}

		// Captured because the holder field changes with each later getView call, while this row's
		// views must stay fixed for its click handler.
		final ViewHolder viewFinal = holder;

		holder.ivFavouriteSch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A like is sent only with a connection, a completed registration, and a
				// "user_community_exist" preference of "1". Each failed check shows its own
				// message instead.
				if (InternetReachability.hasConnection(mContext)) {
					if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
						if (generalHelper
								.loadPreferences("user_community_exist")
								.equalsIgnoreCase("1"))
							scheduleFavourite(position,
									arrayListEventAgendaInfo,
									viewFinal.ivFavouriteSch,
									viewFinal.tvVoteLeftSchedule);
						else
							Toast.makeText(mContext, "Please Join the community",
									Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(mContext, "You need to login first",Toast.LENGTH_SHORT).show();
					}
				} else {
					InternetReachability.showConnectionErrorMessage(mContext);
				}

			}
		});

		holder.relScheduleContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ScheduleDetail.class);
				// The clicked EventAgendaInfo is passed to the detail screen as a Parcelable
				// extra.
				intent.putExtra("schedule_info_pref",(Parcelable) arrayListEventAgendaInfo.get(position));
				mContext.startActivity(intent);
			}
		});

		// The field is overwritten on every call that has a start time, so it holds the start
		// millis of the most recently bound row that has one.
		if (!arrayListEventAgendaInfo.get(position).getStart_time_mili().equalsIgnoreCase(""))
			timeValue = Long.parseLong(arrayListEventAgendaInfo.get(position).getStart_time_mili());
		return convertView;
	}

	/**
	 * Runs the like request for one list item and applies the result to the item and to the given
	 * heart and seats-left views. The position and views come from the row that was tapped.
	 */
	private void scheduleFavourite(final int position,
			final ArrayList<EventAgendaInfo> arrayListEventAgendaInfo,
			final ImageView ivFavouriteSch, final TextView tvVoteLeftSchedule) {
		// Declared locally so its methods can use the position, list and views captured from
		// scheduleFavourite.
		class ScheduleLikeAsync extends AsyncTask<Void, Void, String> {
			private Context context;
			private ActivityIndicator activityIndicator;
			private String url;
			private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

			/**
			 * Runs on the calling thread. It shows the progress indicator and builds the request
			 * URL by URI-encoding a JSON body of event, user, agenda and user key.
			 */
			public ScheduleLikeAsync(Context mContext) {
				super();
				context = mContext;
				activityIndicator = new ActivityIndicator(context);
				activityIndicator.show();
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
					jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
					jsonObject.put("agenda_id", arrayListEventAgendaInfo.get(position).getAgendaID());
					jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				url = UtilityEventApp.URL_FOR_SCHEDULE_LIKE+ GeneralHelper.uriEncoding(jsonObject.toString());
			}

			@Override
			protected String doInBackground(Void... params) {
				// Only this network call runs off the main thread; the result goes to
				// onPostExecute.
				return GeneralHelper.callWS(url);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result != null && !result.isEmpty()) {

					try {
						JSONObject jsonObject = new JSONObject(result);
						ScheduleLike scheduleLike = new ScheduleLike();
						if (jsonObject.has("status")){
							scheduleLike.setStatus(jsonObject.getString("status"));
						}

						// If "status" is absent, getString throws and the catch below ends the
						// handling. A non-success status shows the server's "msg" when one is
						// present.
						if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
							if (jsonObject.has("isLike")) {
								if (jsonObject.getString("isLike").equalsIgnoreCase("1")) {
									scheduleLike.setIsLike(jsonObject.getString("isLike"));
									ivFavouriteSch.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favorite_icon_active));

									arrayListEventAgendaInfo.get(position).setLiked(true);
									arrayListEventAgendaInfo.get(position).setIsLike("1");
									scheduleLike.setLiked(true);

									// The seat count is read back from the displayed text's first
									// word. For example, "3 seats left" gives 3, and the count
									// becomes 2 after a like. Empty text skips the update.
									// allowed_likes is set so a redraw shows the remaining count.
									String tvLike = tvVoteLeftSchedule.getText().toString().split(" ")[0];
									if (tvLike != null && !tvLike.equalsIgnoreCase("")) {
										int totalLikesAllowed = Integer.parseInt(tvLike);
										int likeLeft = totalLikesAllowed - 1;
										// allowed_likes is set to remaining plus current likes.
										// With "3 seats left" and 7 likes, it becomes 2 + 7 = 9,
										// so a redraw computes 9 - 7 = 2.
										arrayListEventAgendaInfo.get(position).setAllowed_likes("" + (likeLeft + Integer.parseInt(arrayListEventAgendaInfo.get(position).getAgendaLikes())));
										// Here any count of 1 or less, including 0, uses the
										// singular "seat left".
										if (likeLeft <= 1)
											tvVoteLeftSchedule.setText(likeLeft+ " seat left");
										else
											tvVoteLeftSchedule.setText(likeLeft+ " seats left");
									}

									ContentValues event = new ContentValues();
									// The agenda id is stored as organizer; the calendar gives
									// the event its own _id. deleteEvent later finds the event by
									// its organizer value.
									event.put("calendar_id", 1);
									event.put("organizer",arrayListEventAgendaInfo.get(position).getAgendaID());
									event.put("title",arrayListEventAgendaInfo.get(position).getAgendaName());
									event.put("description",arrayListEventAgendaInfo.get(position).getDesription());
									event.put("eventLocation",arrayListEventAgendaInfo.get(position).getAgendaLocation());
									event.put("dtstart",arrayListEventAgendaInfo.get(position).getStart_time_mili());
									event.put("dtend",arrayListEventAgendaInfo.get(position).getEnd_time_mili());
									event.put("allDay", 0); // 0 for false, 1 for true
									event.put("hasAlarm", 1); // 0 for false, 1 for true

									String timeZone = TimeZone.getDefault().getID();
									event.put("eventTimezone", timeZone);
									Uri baseUri;
									// FROYO and later use the com.android.calendar authority,
									// which is the same split the removal branch makes with its
									// ECLAIR_MR1 check.
									if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
										baseUri = Uri.parse("content://com.android.calendar/events");
									} else {
										baseUri = Uri.parse("content://calendar/events");
									}
									// Inserted into calendar 1 with the local time zone; the start
									// and end come from the item's millis strings.
									mContext.getContentResolver().insert(baseUri, event);

									Toast.makeText(mContext, "Session successfully added to your calendar", Toast.LENGTH_LONG).show();
								} else {
									scheduleLike.setIsLike(jsonObject.getString("isLike"));
									ivFavouriteSch.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favorite_icon_normal));
									arrayListEventAgendaInfo.get(position).setLiked(false);
									scheduleLike.setLiked(false);
									
									arrayListEventAgendaInfo.get(position).setIsLike("0");
									
									String tvLike = tvVoteLeftSchedule.getText().toString().split(" ")[0];
									if (tvLike != null && !tvLike.equalsIgnoreCase("")) {
										int totalLikesAllowed = Integer.parseInt(tvLike);
										// An unlike frees one seat. With "2 seats left" and 7
										// likes, likeLeft is 3 and allowed_likes becomes 10.
										int likeLeft = totalLikesAllowed + 1;
										arrayListEventAgendaInfo.get(position).setAllowed_likes("" + (likeLeft + Integer.parseInt(arrayListEventAgendaInfo.get(position).getAgendaLikes())));
										if (likeLeft <= 1)
											tvVoteLeftSchedule.setText(likeLeft+ " seat left");
										else
											tvVoteLeftSchedule.setText(likeLeft+ " seats left");
									}
									
									Uri eventsUri;
									if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.ECLAIR_MR1) {
										eventsUri = Uri.parse("content://calendar/events");
									} else {
										eventsUri = Uri.parse("content://com.android.calendar/events");
									}

									ContentResolver resolver = mContext.getContentResolver();
									// The agenda id is parsed as an int and used to match the
									// event stored when the session was liked.
									deleteEvent(resolver, eventsUri, Integer.parseInt(arrayListEventAgendaInfo.get(position).getAgendaID()));

									Toast.makeText(mContext, "Session successfully removed from your calendar", Toast.LENGTH_LONG).show();
								}
							}

						} else {
							if (jsonObject.has("msg"))
								Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
						}

					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}

				// The indicator is dismissed after any response, empty or not, and also after a
				// caught JSON error.
				if (activityIndicator.isShowing()) {
					activityIndicator.dismiss();
				}
			}
		}

		// The task uses the thread pool executor instead of the default serial one, so several
		// like requests can run at the same time.
		new ScheduleLikeAsync(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private int convertDipToPixels(Context c, float dips) {
		// Converting dimensions in dp to pixels
		float scale = c.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel. For example, 45 dp at density 1.5 gives 67.5 +
		// 0.5 = 68, and at density 2.0 gives 90.5, which truncates to 90.
		return (int) (dips * scale + 0.5f);
	}

	/**
	 * Deletes every event under eventsUri whose row matches the given id. Each match is deleted
	 * one at a time through a URI with its _id appended.
	 */
	private void deleteEvent(ContentResolver resolver, Uri eventsUri,
			int calendarId) {

		Cursor cursor = null;
		// On ECLAIR_MR1 and earlier the id is matched against Calendars._id; on later versions it
		// is matched against the organizer column, which the like handler filled with the agenda
		// id.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
			cursor = resolver.query(eventsUri, new String[] { "_id" },
					"Calendars._id=" + calendarId, null, null);
		} else {
			cursor = resolver.query(eventsUri, new String[] { "_id" },
					"organizer=" + calendarId, null, null);
		}

		while (cursor.moveToNext()) {
			long eventId = cursor.getLong(cursor.getColumnIndex("_id"));
			Uri deleteUri = ContentUris.withAppendedId(eventsUri, eventId);
			resolver.delete(deleteUri, null, null);
		}
		// The cursor is closed after every matching row has been deleted.
		cursor.close();
	}

	/**
	 * Holds the views found in one inflated row, stored in that row's tag, so a recycled row can
	 * be rebound without calling findViewById again.
	 */
	public class ViewHolder {
		ImageView ivFavouriteSch;
		TextView tvScheduleName;
		TextView tvShceduleTime;
		TextView tvScheduleTimeSlot;
		TextView tvScheduleLocation;
		RelativeLayout relViewDate, relScheduleContent, relSch;
		TableRow trSpeakersImages;
		LinearLayout liearSpeakerContainer;
		CardView cardSchedule;
		TextView tvVoteLeftSchedule;
	}
}
