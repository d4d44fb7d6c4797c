/*
 * Binds a speaker's sessions to rows that show the session name, a date with an ordinal day, a
 * start–end time range, an optional location and a strip of tappable speaker avatars. Each getView
 * call parses the stored date and time strings, reformats them for display and rebuilds the avatar
 * strip from the session's speaker list. Tapping an avatar opens that speaker's detail screen
 * using the SpeakerInfo held in the avatar's tag. Tapping elsewhere on the row opens the session
 * detail screen.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.welvemex.social.R;
import com.welvemex.social.SpeakerDetail;
import com.welvemex.social.SpeakerScheduleDetail;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.been.SpeakerScheduleInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomAdapterForSpeakerSchedule extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private List<SpeakerScheduleInfo> speakerScheduleInfo = new ArrayList<SpeakerScheduleInfo>();
	private ArrayList<String> speakerList = new ArrayList<String>();
	private ImageLoader imageLoader;
	private GeneralHelper generalHelper;
	private Typeface typeFace;

	public CustomAdapterForSpeakerSchedule(Activity mActivity, List<SpeakerScheduleInfo> mSpeakerScheduleInfo,
			ArrayList<String> mSpeakerList) {
		activity = mActivity;
		speakerScheduleInfo = mSpeakerScheduleInfo;
		generalHelper = new GeneralHelper(mActivity);
		imageLoader = new ImageLoader(mActivity);
		speakerList = mSpeakerList;
		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
	}

	@Override
	public int getCount() {
		return speakerScheduleInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return speakerScheduleInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = activity.getLayoutInflater();
		ViewHolder holder = new ViewHolder();

		// Views are looked up only when first inflated; a recycled convertView reuses its holder
		// and is rebound to the session at this position.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.layout_speaker_attending_schedule, null);

			holder.tvScheduleNameSpeaker = (TextView) convertView.findViewById(R.id.tvScheduleNameSpeaker);
			holder.tvScheduleDateSpeaker = (TextView) convertView.findViewById(R.id.tvScheduleDateSpeaker);
			holder.tvTimeEvent = (TextView) convertView.findViewById(R.id.tvTimeEvent);
			holder.tvLocationScheduleSpekear = (TextView) convertView.findViewById(R.id.tvLocationScheduleSpekear);
			holder.liearSpeakerContainer = (LinearLayout) convertView.findViewById(R.id.liearSpeakerContainer);
			holder.relSpeakerSch = (RelativeLayout) convertView.findViewById(R.id.relSpeakerSch);
			holder.trSpeakersImages = (TableRow) convertView.findViewById(R.id.trSpeakersImages);

			holder.tvScheduleNameSpeaker.setTypeface(typeFace);
			holder.tvScheduleDateSpeaker.setTypeface(typeFace);
			holder.tvTimeEvent.setTypeface(typeFace);
			holder.tvLocationScheduleSpekear.setTypeface(typeFace);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

			if (!speakerScheduleInfo.get(position).getAgenda_name().equalsIgnoreCase("")) {
				String agenda_name = speakerScheduleInfo.get(position).getAgenda_name();
				// Html.fromHtml renders markup in the agenda name as styled text rather than
				// showing the tags.
				holder.tvScheduleNameSpeaker.setText(Html.fromHtml(agenda_name));
			} else {
				// Cleared explicitly so that a recycled row does not keep the previous session's
				// name.
				holder.tvScheduleNameSpeaker.setText("");
			}

			long date = 0;

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

			// If the date string does not match yyyy-MM-dd, date stays 0 and the row shows the day
			// of that epoch value.
			try {
				Date mDate = sdf.parse(speakerScheduleInfo.get(position).getAgenda_date());
				date = mDate.getTime();

			} catch (ParseException e) {
				e.printStackTrace();
			}
			// DateFormat.format yields a two-digit day such as "05", which parses to 5 for the
			// suffix lookup.
			int dateDay = Integer.parseInt((String) DateFormat.format("dd", date));
			String dayNumberSuffix = getDayNumberSuffix(dateDay);
			// The suffix is quoted so that its letters are taken literally rather than as pattern
			// letters; for day 22 the pattern becomes " d'nd' MMM, yyyy", and the leading space
			// carries into the shown text.
			SimpleDateFormat formatter = new SimpleDateFormat(" d'" + dayNumberSuffix + "' MMM, yyyy");
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(date);
			String strDate = formatter.format(calendar.getTime());
			holder.tvScheduleDateSpeaker.setText(Html.fromHtml(strDate));

			long startTime = 0;
			long endTime = 0;

			// Times arrive as 24-hour HH:mm:ss and are reformatted to 12-hour with AM/PM in the US
			// locale, so "14:30:00" becomes "02:30 PM". Parsing and formatting both use the
			// default time zone, so the clock time is kept.
			SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

			// Both times share one try block, so a bad start time also skips the end time, and
			// both values stay 0.
			try {
				Date mStartTime = sdf2.parse(speakerScheduleInfo.get(position).getAgenda_start_time());
				startTime = mStartTime.getTime();

				Date mEndTime = sdf2.parse(speakerScheduleInfo.get(position).getAgenda_end_time());
				endTime = mEndTime.getTime();

			} catch (ParseException e) {
				e.printStackTrace();
			}

			SimpleDateFormat formatter2 = new SimpleDateFormat("hh:mm a", Locale.US);
			Calendar calendar2 = Calendar.getInstance();
			calendar2.setTimeInMillis(startTime);
			String timeStart = formatter2.format(calendar2.getTime());

			SimpleDateFormat formatter3 = new SimpleDateFormat("hh:mm a", Locale.US);
			Calendar calendar3 = Calendar.getInstance();
			calendar3.setTimeInMillis(endTime);
			String timeEnd = formatter3.format(calendar3.getTime());

			holder.tvTimeEvent.setText(timeStart + " - " + timeEnd);

			// Only the last row gets 10 pixels of bottom padding.
			if (speakerScheduleInfo.size() == position + 1) {
				holder.relSpeakerSch.setPadding(0, 0, 0, 10);
			}
			if (speakerScheduleInfo.get(position).getAgendaLocation().equalsIgnoreCase("")) {
				holder.tvLocationScheduleSpekear.setVisibility(View.GONE);
			} else {
				holder.tvLocationScheduleSpekear.setVisibility(View.VISIBLE);
				holder.tvLocationScheduleSpekear.setText(speakerScheduleInfo.get(position).getAgendaLocation());
			}
			if (speakerScheduleInfo.get(position).getSpeakerInfosArray() != null
					&& speakerScheduleInfo.get(position).getSpeakerInfosArray().size() > 0) {
				holder.trSpeakersImages.setVisibility(View.VISIBLE);
				// Clears avatars left over from a recycled row before this session's speakers are
				// added.
				holder.liearSpeakerContainer.removeAllViews();
				ArrayList<SpeakerInfo> arryListSpeakerInfo = speakerScheduleInfo.get(position)
						.getSpeakerInfosArray();
				for (int i = 0; i < arryListSpeakerInfo.size(); i++) {
					final CircularImageView imgView = new CircularImageView(activity);
					// Each avatar is 45 dp square; the margins are raw pixels because setMargins
					// takes pixels.
					LinearLayout.LayoutParams paramsForImageView = new LinearLayout.LayoutParams(convertDipToPixels(activity, 45),
							convertDipToPixels(activity, 45));
					paramsForImageView.setMargins(5, 0, 5, 0);
					if (arryListSpeakerInfo.get(i).isProfileImageAvailable()) {
						imageLoader.DisplayImage(UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_THUMB
								+ arryListSpeakerInfo.get(i).getProfileImage(), imgView, false, new ProgressBar(
								activity), false, R.drawable.default_profile_pic);
					} else {
						imgView.setBackgroundResource(R.drawable.default_profile_pic);
					}
					LinearLayout linearLayout = new LinearLayout(activity);
					LinearLayout.LayoutParams paramsForLinearLayouts = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					
					// The speaker is stored in the tag so that the click handler reads it back
					// from the clicked view instead of relying on the loop index.
					imgView.setTag(arryListSpeakerInfo.get(i));
					linearLayout.addView(imgView, paramsForImageView);
					holder.liearSpeakerContainer.addView(linearLayout, paramsForLinearLayouts);

					imgView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(activity, SpeakerDetail.class);
							SpeakerInfo speakerInfo = null;
							CircularImageView imgView = (CircularImageView) v;
							if (imgView != null && imgView.getTag() != null) {
								speakerInfo = (SpeakerInfo) imgView.getTag();
								intent.putExtra("speaker_activity_class_pref", (Parcelable) speakerInfo);
							}
							activity.startActivity(intent);

						}
					});
				}

			} else {
				holder.trSpeakersImages.setVisibility(View.GONE);
			}

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, SpeakerScheduleDetail.class);
					// The same session object is sent under two extra keys.
					intent.putExtra("schedule_detail_activity_class_pref", (Parcelable) speakerScheduleInfo.get(position));
					intent.putExtra("schedule_info_pref", (Parcelable) speakerScheduleInfo.get(position));
					activity.startActivity(intent);
				}
			});
		return convertView;
	}

	class ViewHolder {
		private TextView tvScheduleNameSpeaker;
		private TextView tvScheduleDateSpeaker;
		private TextView tvTimeEvent;
		private TextView tvLocationScheduleSpekear;
		private LinearLayout liearSpeakerContainer;
		private RelativeLayout relSpeakerSch;
		TableRow trSpeakersImages;

	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: at density 1.5, 45 dp gives
	 * 67.5 + 0.5 = 68.
	 */
	private int convertDipToPixels(Context context, float dips) {
		return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Days 11 to 13 are checked first because they take "th" even though they end in 1 to 3.
	 * Otherwise the last digit decides, so 21 gives "st", 22 gives "nd", 23 gives "rd" and 30
	 * gives "th".
	 */
	private String getDayNumberSuffix(int day) {
		if (day >= 11 && day <= 13) {
			return "th";
		}
		switch (day % 10) {
		case 1:
			return "st";
		case 2:
			return "nd";
		case 3:
			return "rd";
		default:
			return "th";
		}
	}
}
