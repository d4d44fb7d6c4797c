/*
 * Binds a list of EventAgendaInfo items into schedule rows showing a favourite icon, name,
 * location, a start-time header, a start–end time range and a strip of speaker thumbnails. getView
 * inflates the row layout only when no recycled view is supplied and caches the child lookups in a
 * ViewHolder kept as the view's tag. A tap on the favourite icon passes the row position to the
 * BtnClickListener given to the constructor, and a tap on the row content opens ScheduleDetail2
 * with the item as an extra. The fields holder, i and timeValue are shared across calls and
 * overwritten on each bind.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.welvemex.social.R;
import com.welvemex.social.ScheduleDetail2;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CustomAdapterForScheduleListMySch extends BaseAdapter{

	/**
	 * Log tag used by the speaker-section debug messages in getView.
	 */
	private String tag="m_tag";
	private Context mContext;
	private LayoutInflater mInflater;
	private Typeface mTypeFace1;
	/**
	 * Reassigned at the top of every getView, either to a new holder or to the recycled view's
	 * tag, so it carries nothing from one row to the next.
	 */
	ViewHolder holder = new ViewHolder();
	private ImageLoader imageLoader;
	private ArrayList<EventAgendaInfo> arrayListEventAgendaInfo;
	private GeneralHelper generalHelper;
	/**
	 * May stay null; the favourite click handler checks for null before calling it.
	 */
	private BtnClickListener mClickListener = null;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	/**
	 * Loop counter for the speaker thumbnails, kept as a field rather than a local.
	 */
	int i;
	/**
	 * timeValue ends up holding the start_time_mili of the most recently bound row that has a
	 * non-empty one.
	 */
	long firstValue, timeValue;
	/**
	 * The list is kept by reference, so the adapter reads whatever the caller's list holds at bind
	 * time; the image loader, helper and preference util are each built once per adapter.
	 */
	public CustomAdapterForScheduleListMySch(Context context, ArrayList<EventAgendaInfo> marrayListEventAgendaInfo, Typeface typeFace1, BtnClickListener listener) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(mContext);
		generalHelper = new GeneralHelper(mContext);
		mTypeFace1=typeFace1;
		this.arrayListEventAgendaInfo = marrayListEventAgendaInfo;
		mClickListener = listener;
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
	}

	/**
	 * Callback taking a row position, registered through setCustomButtonListner.
	 */
	public interface customButtonListener {
		public void onButtonClickListner(int position);
	}

	customButtonListener customListner;
	public void setCustomButtonListner(customButtonListener listener) {
		this.customListner = listener;
	}

	@Override
	public int getCount() {
		// The list must be non-null; a null list fails here on the first count.
		return arrayListEventAgendaInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayListEventAgendaInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list is reordered.
		return position;
	}

	/**
	 * Receives the position of the row whose favourite icon was tapped.
	 */
	public interface BtnClickListener 
	{
		public void onBtnClick(int position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Only freshly inflated rows get the lookups, colour and typefaces; recycled rows reuse
		// them through the tag.
		if(convertView==null)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.layout_schedule_list, parent,false);
			holder.tvScheduleName = (TextView)convertView.findViewById(R.id.tvScheduleName);
			holder.tvShceduleTime = (TextView)convertView.findViewById(R.id.tvShceduleTime);			
			holder.tvScheduleTimeSlot = (TextView)convertView.findViewById(R.id.tvTimeEvent);
			holder.tvScheduleLocation= (TextView)convertView.findViewById(R.id.tvLocationSchedule);
			holder.relViewDate = (RelativeLayout)convertView.findViewById(R.id.relViewDate);
			holder.trSpeakersImages = (TableRow)convertView.findViewById(R.id.trSpeakersImages);
			holder.liearSpeakerContainer = (LinearLayout)convertView.findViewById(R.id.liearSpeakerContainer);
			holder.ivFavouriteSch = (ImageView)convertView.findViewById(R.id.ivFavouriteSch);
			holder.relScheduleContent = (RelativeLayout)convertView.findViewById(R.id.relScheduleContent);
			holder.relSch = (RelativeLayout)convertView.findViewById(R.id.relSch);
			holder.cardSchedule= (CardView)convertView.findViewById(R.id.cardSpeakerSch);
			// Color.parseColor throws IllegalArgumentException if the stored "event_color"
			// preference is not a valid colour string.
			holder.tvShceduleTime.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

			holder.tvScheduleName.setTypeface(mTypeFace1,Typeface.BOLD);
			holder.tvShceduleTime.setTypeface(mTypeFace1);
			holder.tvScheduleTimeSlot.setTypeface(mTypeFace1);
			holder.tvScheduleLocation.setTypeface(mTypeFace1);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		// Every branch sets a drawable because a recycled view still shows the previous row's
		// icon; the active icon appears only when registration is complete and the item is liked.
		if(usaerLoginPreferenceUtil.isRegisterCompleately())
		{
			if(arrayListEventAgendaInfo.get(position).isLiked())
			{
				holder.ivFavouriteSch.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favorite_icon_active));
			}
			else
			{
				holder.ivFavouriteSch.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favorite_icon_normal));
			}
		}
		else
		{
			holder.ivFavouriteSch.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favorite_icon_normal));
		}

		// The agenda name must be non-null, since equalsIgnoreCase is called on it; an empty name
		// hides the view.
		if(!arrayListEventAgendaInfo.get(position).getAgendaName().equalsIgnoreCase(""))
		{
			holder.tvScheduleName.setVisibility(View.VISIBLE);
			holder.tvScheduleName.setText(arrayListEventAgendaInfo.get(position).getAgendaName());
		}
		else
		{
			holder.tvScheduleName.setVisibility(View.GONE);
		}

		if(!arrayListEventAgendaInfo.get(position).getAgendaLocation().equalsIgnoreCase(""))
		{
			holder.tvScheduleLocation.setVisibility(View.VISIBLE);
			holder.tvScheduleLocation.setText(arrayListEventAgendaInfo.get(position).getAgendaLocation());
		}
		else
		{
			holder.tvScheduleLocation.setVisibility(View.GONE);
		}

		//:::::::::::::::::::::: Code for date separator
		if(arrayListEventAgendaInfo.get(position).getParallel().equalsIgnoreCase("0")){ 
			holder.tvShceduleTime.setVisibility(View.VISIBLE);
			// With parallel "0" but an empty start time, the header stays visible with its text
			// cleared.
			if(!arrayListEventAgendaInfo.get(position).getStart_time_mili().equalsIgnoreCase("")){

				// Stays 0 if parsing fails, so the header then shows the time for epoch 0 in the
				// default time zone.
				long startTime = 0;

				// The check above is on start_time_mili, but the text shown comes from parsing
				// getStartTime as HH:mm:ss; parse and format both use the default time zone, so
				// "14:30:00" comes out as "02:30 pm".
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
				Date d;
				try {
					d = sdf.parse(arrayListEventAgendaInfo.get(position).getStartTime());
					startTime = d.getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}

				SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(startTime);
				String time = formatter.format(calendar.getTime());
				// Locale.US makes the marker "AM"/"PM", which the replace calls lower-case.
				String timeStart = time.replace("AM", "am").replace("PM", "pm");

				holder.tvShceduleTime.setText(timeStart);
				holder.cardSchedule.setMaxCardElevation(0);
				holder.cardSchedule.setUseCompatPadding(true);
				// Padding values are raw pixels: 12 on top and 5 at the bottom.
				holder.relViewDate.setPadding(0, 12, 0, 5);
			}		
			else
			{
				holder.tvShceduleTime.setText("");
			}
		}
		else
		{			
			// A parallel value other than "0" hides the header entirely.
			holder.tvShceduleTime.setVisibility(View.GONE);
			holder.cardSchedule.setMaxCardElevation(0);
			holder.cardSchedule.setUseCompatPadding(true);
		}
		//::::::::::::::::::::::::Code for end date separator	

		//:::::::::::::::::::::: Code for start time and end time
		if((!arrayListEventAgendaInfo.get(position).getStart_time_mili().equalsIgnoreCase("")) && (!arrayListEventAgendaInfo.get(position).getEnd_time_mili().equalsIgnoreCase("")))
		{
			// Both values are parsed in one try block, so a bad start time also leaves endTime at
			// 0.
			long startTime = 0, endTime = 0;

			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
			Date d = null, d1 = null;
			try {
				d = sdf.parse(arrayListEventAgendaInfo.get(position).getStartTime());
				startTime = d.getTime();

				d1 = sdf.parse(arrayListEventAgendaInfo.get(position).getEndTime());
				endTime = d1.getTime();

			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Time Start
			SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
			Calendar calendarStart = Calendar.getInstance();
			calendarStart.setTimeInMillis(startTime);
			String timeStart = formatter.format(calendarStart.getTime());

			// Time End
			Calendar calendarEnd = Calendar.getInstance();
			calendarEnd.setTimeInMillis(endTime);
			String timeEnd = formatter.format(calendarEnd.getTime());

			// For start "09:00:00" and end "10:30:00" this shows "09:00 am - 10:30 am".
			holder.tvScheduleTimeSlot.setText((timeStart.replace("AM", "am").replace("PM", "pm"))+" - "+(timeEnd.replace("AM", "am").replace("PM", "pm")));

		}
		else
		{
			// Cleared so a recycled row does not keep another item's range.
			holder.tvScheduleTimeSlot.setText("");
		}

		//::::::::::::::::::::::::::::: Code fos speaker images :::::::::::::::::::::::::::::
		if(arrayListEventAgendaInfo.get(position).getSpeakerInfosArray()!=null && arrayListEventAgendaInfo.get(position).getSpeakerInfosArray().size()>0)
		{

			Log.d(tag, "speaker array not null, size = "+arrayListEventAgendaInfo.get(position).getSpeakerInfosArray().size());
			holder.trSpeakersImages.setVisibility(View.VISIBLE);
			// A recycled row may still hold another item's thumbnails; clearing first prevents
			// them from piling up.
			holder.liearSpeakerContainer.removeAllViews();
			ArrayList<SpeakerInfo> arryListSpeakerInfo = arrayListEventAgendaInfo.get(position).getSpeakerInfosArray();
			for(i=0 ; i<arryListSpeakerInfo.size(); i++)
			{
				CircularImageView imgView = new CircularImageView(mContext);
				// Thumbnails are 75×75 pixels with 10-pixel margins on the left and right.
				LinearLayout.LayoutParams paramsForImageView = new LinearLayout.LayoutParams(75, 75);
				paramsForImageView.setMargins(10, 0, 10, 0);
				// Speakers with an image load the thumbnail URL plus file name through
				// ImageLoader, with default_profile_pic as the fallback; the others get that
				// drawable as a background.
				if(arryListSpeakerInfo.get(i).isProfileImageAvailable()){
					imageLoader.DisplayImage(UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_THUMB
							+ arryListSpeakerInfo.get(i).getProfileImage(), imgView, false,
							new ProgressBar(mContext),false,R.drawable.default_profile_pic);

				}else{
					imgView.setBackgroundResource(R.drawable.default_profile_pic);
				}



				Log.d(tag,"profile image = "+ UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+arryListSpeakerInfo.get(i).getProfileImage());
				// Each thumbnail is wrapped in its own LinearLayout before it is added to the
				// shared container.
				LinearLayout linearLayout = new LinearLayout(mContext);
				LinearLayout.LayoutParams paramsForLinearLayouts = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The SpeakerInfo is kept on the image view as its tag.
				imgView.setTag(arryListSpeakerInfo.get(i));
				linearLayout.addView(imgView, paramsForImageView);

				holder.liearSpeakerContainer.addView(linearLayout, paramsForLinearLayouts);
			}
		}
		else
		{
			Log.d(tag, "speaker array null");
			// Covers both a null and an empty speaker list.
			holder.trSpeakersImages.setVisibility(View.GONE);
		}

		//::::::::::::::::::::::::::::end:::::::::::::::::::::::


		holder.ivFavouriteSch.setTag(Integer.valueOf(position));
		// The position is read back from the tag at click time, so a recycled icon reports the row
		// it is currently bound to.
		holder.ivFavouriteSch.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(final View v) 
			{
				if (mClickListener != null) 
				{
					mClickListener.onBtnClick((Integer)v.getTag());
				}



			}
		});

		holder.relScheduleContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The listener captures the final position and hands that list item to
				// ScheduleDetail2 under the key "schedule_info_pref".
				Intent intent = new Intent(mContext,ScheduleDetail2.class);
				intent.putExtra("schedule_info_pref", (Parcelable) arrayListEventAgendaInfo.get(position));
				mContext.startActivity(intent);
			}
		});

		// Parsed on every bind, after the view is filled. An empty start_time_mili is skipped
		// here, as the sections above treat an empty value as "no
		// time". Only the last bound row's value is left in timeValue.
		if(!arrayListEventAgendaInfo.get(position).getStart_time_mili().equalsIgnoreCase(""))
			timeValue = Long.parseLong(arrayListEventAgendaInfo.get(position).getStart_time_mili());
		// An empty start_time_mili leaves timeValue unchanged from an earlier bind.
		return convertView;
	}

	/**
	 * Inner holder caching the row's child views so that findViewById runs only once per inflated
	 * view.
	 */
	public class ViewHolder
	{
		TextView tvScheduleName, tvShceduleTime, tvScheduleTimeSlot,tvScheduleLocation;
		RelativeLayout relViewDate, relScheduleContent, relSch;
		TableRow trSpeakersImages;
		LinearLayout liearSpeakerContainer;
		ImageView ivFavouriteSch;
		CardView cardSchedule;

	}

}
