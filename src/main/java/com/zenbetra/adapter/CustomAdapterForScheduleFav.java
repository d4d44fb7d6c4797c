/*
 * Binds a list of EventAgendaInfo items to list rows, one agenda item per row. Each row shows the
 * agenda name, a start time such as "01:05 pm", a "start - end" time slot, and one circular
 * thumbnail per speaker, built fresh on every bind. Tapping the favourite icon shows a toast whose
 * text depends on the stored login preference. Tapping the row content opens ScheduleDetail with
 * the item passed as a Parcelable extra. The adapter keeps the caller's list by reference, and
 * getCount, getItem and getView read it on every call.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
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

import com.welvemex.social.R;
import com.welvemex.social.ScheduleDetail;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CustomAdapterForScheduleFav extends BaseAdapter {

	/**
	 * Kept as given, not copied, so it must not be null; a null list makes getCount throw.
	 */
	private ArrayList<EventAgendaInfo> mArrayListEventAgendaInfoInfo;
	private Context mContext;
	private LayoutInflater mInflater;
	private Typeface mTypeFace1;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	/**
	 * Loop counter for the speaker loop in getView, kept as a field rather than a local.
	 */
	int speakerIndex;
	/**
	 * Created once per adapter and shared by every row for loading speaker thumbnails.
	 */
	private ImageLoader imageLoader;
	private String tag="m_tag";

	public CustomAdapterForScheduleFav(Context context,
			ArrayList<EventAgendaInfo> arrayListEventAgendaInfo,
			Typeface typeFace1) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(mContext);
		this.mTypeFace1 = typeFace1;
		this.mArrayListEventAgendaInfoInfo = arrayListEventAgendaInfo;
		// Read by the favourite click handler to choose which toast to show.
		usaerLoginPreferenceUtil=new UsaerLoginPreferenceUtil(mContext);
	}

	@Override
	public int getCount() {
		return mArrayListEventAgendaInfoInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayListEventAgendaInfoInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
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
			// The tag holds the same holder object that the lines below fill in, so later recycled
			// views still find every field.
			convertView.setTag(holder);

			holder.trSpeakersImages = (TableRow) convertView
					.findViewById(R.id.trSpeakersImages);
			holder.liearSpeakerContainer = (LinearLayout) convertView
					.findViewById(R.id.liearSpeakerContainer);

			holder.ivFavouriteSch = (ImageView) convertView
					.findViewById(R.id.ivFavouriteSch);

			holder.relScheduleContent = (RelativeLayout) convertView
					.findViewById(R.id.relScheduleContent);

			/************* set typeface ***************/
			holder.tvScheduleName.setTypeface(mTypeFace1, Typeface.BOLD);
			// The name uses the bold style of the given typeface and the other texts use it plain.
			// These are set only on inflation because a recycled view keeps them.
			holder.tvShceduleTime.setTypeface(mTypeFace1);
			holder.tvScheduleTimeSlot.setTypeface(mTypeFace1);
			holder.tvScheduleLocation.setTypeface(mTypeFace1);

		} else {
			// A recycled view still shows the previous row's data, so each bind below must set or
			// clear every view it touches.
			holder = (ViewHolder) convertView.getTag();
		}

		// bind agenda name
		if (!mArrayListEventAgendaInfoInfo.get(position).getAgendaName()
				.equalsIgnoreCase("")) {
			// An empty name hides the view rather than leaving a blank line; a null name would
			// throw on equalsIgnoreCase.
			holder.tvScheduleName.setVisibility(View.VISIBLE);
			holder.tvScheduleName.setText(mArrayListEventAgendaInfoInfo.get(
					position).getAgendaName());
		} else {
			holder.tvScheduleName.setVisibility(View.GONE);
		}

		// bind start time as "hh:mm am/pm"
		if (!mArrayListEventAgendaInfoInfo.get(position).getStart_time_mili()
				.equalsIgnoreCase("")) {
			// The start time is stored as a millisecond string; a non-numeric value throws
			// NumberFormatException. It is formatted in the device's default time zone, so 13:05
			// local becomes "01:05 PM".
			long l = Long.parseLong(mArrayListEventAgendaInfoInfo.get(position)
					.getStart_time_mili());
			SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a",
					Locale.US);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(l);
			String value = formatter.format((calendar.getTime()));
			// Lowercases the marker, turning "01:05 PM" into "01:05 pm".
			String s = value.replace("AM", "am").replace("PM", "pm");
			holder.tvShceduleTime.setText(s);
		} else {
			holder.tvShceduleTime.setText("");
		}

		// bind time slot as "start - end"
		if (!mArrayListEventAgendaInfoInfo.get(position).getStart_time_mili()
				.equalsIgnoreCase("")
				&& !mArrayListEventAgendaInfoInfo.get(position)
						.getEnd_time_mili().equalsIgnoreCase("")) {

			// Both times must be present. The 12-hour pattern has no am/pm marker here, so 09:00
			// to 13:30 shows as "09:00 - 01:30".
			long lStartTime = Long
					.parseLong(mArrayListEventAgendaInfoInfo.get(position)
							.getStart_time_mili());
			long lEndTime = Long.parseLong(mArrayListEventAgendaInfoInfo.get(
					position).getEnd_time_mili());
			SimpleDateFormat formatter = new SimpleDateFormat("hh:mm",
					Locale.US);

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(lStartTime);
			String value = formatter.format((calendar.getTime()));

			Calendar calendar2 = Calendar.getInstance();
			calendar2.setTimeInMillis(lEndTime);
			String value2 = formatter.format((calendar2.getTime()));

			String s = value + " - " + value2;
			holder.tvScheduleTimeSlot.setText(s);
		} else {
			holder.tvScheduleTimeSlot.setText("");
		}

		if (mArrayListEventAgendaInfoInfo.get(position).getSpeakerInfosArray() != null
				&& mArrayListEventAgendaInfoInfo.get(position)
						.getSpeakerInfosArray().size() > 0) {

			Log.d(tag,"speaker array not null, size = "+mArrayListEventAgendaInfoInfo.get(position)
					.getSpeakerInfosArray()
					.size());
			holder.trSpeakersImages.setVisibility(View.VISIBLE);
			// The container is reused with the row, so without clearing it thumbnails from earlier
			// rows would pile up.
			holder.liearSpeakerContainer.removeAllViews();

			final ArrayList<SpeakerInfo> arryListSpeakerInfo = mArrayListEventAgendaInfoInfo
					.get(position).getSpeakerInfosArray();
			for (speakerIndex = 0; speakerIndex < arryListSpeakerInfo.size(); speakerIndex++) {
				CircularImageView imgView = new CircularImageView(mContext);
				// Sizes and margins are raw pixels: each thumbnail is 75 by 75 with 10 pixels on
				// the left and right.
				LinearLayout.LayoutParams paramsForImageView = new LinearLayout.LayoutParams(
						75, 75);
				paramsForImageView.setMargins(10, 0, 10, 0);

				if (arryListSpeakerInfo.get(speakerIndex)
						.isProfileImageAvailable()) {
					// The thumbnail URL is the thumb base constant followed by the speaker's
					// profile image name, with default_profile_pic given to the loader.
					imageLoader
							.DisplayImage(
									UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_THUMB
											+ arryListSpeakerInfo.get(
													speakerIndex)
													.getProfileImage(),
									imgView, false, new ProgressBar(mContext),
									false, R.drawable.default_profile_pic);
				} else {
					imgView.setBackgroundResource(R.drawable.default_profile_pic);
				}
				Log.d(tag,"profile image = "+UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
						+ arryListSpeakerInfo.get(speakerIndex)
								.getProfileImage());
				LinearLayout llShape = new LinearLayout(mContext);
				LinearLayout.LayoutParams paramsForLinearLayouts = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

				// Stores the speaker on its image view so it can be read back from that view.
				imgView.setTag(arryListSpeakerInfo.get(speakerIndex));
				llShape.addView(imgView, paramsForImageView);
				holder.liearSpeakerContainer.addView(llShape,
						paramsForLinearLayouts);
			}
		} else {
			Log.d(tag,"speaker array null");
			// Applies when the list is null or empty. Old thumbnails stay in the container but are
			// hidden with the row.
			holder.trSpeakersImages.setVisibility(View.GONE);
		}

		// A new listener replaces the old one on every bind. The click only shows a toast and
		// changes no favourite state.
		holder.ivFavouriteSch.setOnClickListener(new View.OnClickListener() {
	          @Override
	          public void onClick(View v) {
	            if(usaerLoginPreferenceUtil.isRegisterCompleately())
	            {
	              Toast.makeText(mContext, "Fav", Toast.LENGTH_LONG).show();
	            } else{
	              Toast.makeText(mContext, "Please Login", Toast.LENGTH_LONG).show();
	            }
	          }
		      });
		
		holder.relScheduleContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent=new Intent(mContext, ScheduleDetail.class);
				// The item is cast to Parcelable, so the extra works only if EventAgendaInfo
				// implements it; otherwise this throws ClassCastException. The final position
				// means the click opens the item bound at that moment.
				mIntent.putExtra("schedule_info_pref", (Parcelable) mArrayListEventAgendaInfoInfo.get(position));
				mContext.startActivity(mIntent);
			}
		});

		return convertView;

	}

	/**
	 * Caches each row's child views so that findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		private TextView tvScheduleName;
		private TextView tvShceduleTime;
		private TextView tvScheduleTimeSlot;
		private TextView tvScheduleLocation;
		private TableRow trSpeakersImages;

		private ImageView ivFavouriteSch;

		private LinearLayout liearSpeakerContainer;

		private RelativeLayout relScheduleContent;
	}

}
