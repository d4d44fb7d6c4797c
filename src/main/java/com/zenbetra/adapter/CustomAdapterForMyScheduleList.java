/*
 * Fills each row of a schedule list from one EventAgendaInfo entry, reusing inflated rows through
 * a ViewHolder stored as the row's tag. getView shows or hides the name, location, start time and
 * time slot depending on which fields are empty. It rebuilds a strip of speaker thumbnails per row
 * and sets the favourite icon, which is active only when registration is complete and the item is
 * liked. Tapping the favourite icon reports the row position to the BtnClickListener given to the
 * constructor; tapping the content opens ScheduleDetail with the item attached.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.text.Html;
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

public class CustomAdapterForMyScheduleList extends BaseAdapter {

    /**
     * The context inflates rows, builds speaker image views, loads drawables and starts the detail
     * activity.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private ImageLoader imageLoader;
    private String tag = "m_tag";
    private Typeface mTypeFace1;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private BtnClickListener mClickListener = null;
    /**
     * Receives the list position of a tapped favourite icon, read back from the icon's tag.
     */
    public interface BtnClickListener {
        public abstract void onBtnClick(int position);
    }

    /**
     * timeValue keeps the start time of the most recently bound row that had one; a row with an
     * empty start time leaves it unchanged.
     */
    long firstValue;
    long timeValue;


    /**
     * Held by reference, not copied, so changes to the caller's list show up once the adapter is
     * notified.
     */
    private ArrayList<EventAgendaInfo> arrayListEventAgendaInfo;
    customButtonListener customListner;
    /**
     * Shared across calls and reassigned at the start of each getView, so it always points at the
     * holder of the row being bound.
     */
    ViewHolder holder = new ViewHolder();

    public interface customButtonListener {
        public void onButtonClickListner(int position);
    }

    /**
     * Stores a second listener type next to the BtnClickListener passed to the constructor.
     */
    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    /**
     * Each adapter gets its own ImageLoader and preference helper; the listener may be null, in
     * which case favourite taps are ignored.
     */
    public CustomAdapterForMyScheduleList(Context context, ArrayList<EventAgendaInfo> marrayListEventAgendaInfo, Typeface mTypeFace1,BtnClickListener onClickListener) {
        mContext = context;

        mInflater = LayoutInflater.from(mContext);
        imageLoader = new ImageLoader(mContext);
        this.mTypeFace1 = mTypeFace1;
        this.arrayListEventAgendaInfo = marrayListEventAgendaInfo;
        this.mClickListener = onClickListener;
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

    /**
     * The id is the position itself, so ids shift whenever items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Loop index for the speaker strip, kept as a field rather than a local.
     */
    int i;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A new row is inflated and its views looked up only once; recycled rows reuse the holder
        // kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_schedule_list, parent, false);

            holder.tvScheduleName = (TextView) convertView.findViewById(R.id.tvScheduleName);
            holder.tvShceduleTime = (TextView) convertView.findViewById(R.id.tvShceduleTime);
            holder.tvScheduleTimeSlot = (TextView) convertView.findViewById(R.id.tvTimeEvent);
            holder.tvScheduleLocation = (TextView) convertView.findViewById(R.id.tvLocationSchedule);
            holder.relViewDate = (RelativeLayout) convertView.findViewById(R.id.relViewDate);
            holder.trSpeakersImages = (TableRow) convertView.findViewById(R.id.trSpeakersImages);
            holder.liearSpeakerContainer = (LinearLayout) convertView.findViewById(R.id.liearSpeakerContainer);
            holder.ivFavouriteSch = (ImageView) convertView.findViewById(R.id.ivFavouriteSch);
            holder.relScheduleContent = (RelativeLayout) convertView.findViewById(R.id.relScheduleContent);
            holder.relSch = (RelativeLayout) convertView.findViewById(R.id.relSch);

            holder.cardSchedule = (CardView) convertView.findViewById(R.id.cardSpeakerSch);

            holder.tvScheduleName.setTypeface(mTypeFace1, Typeface.BOLD);
            holder.tvShceduleTime.setTypeface(mTypeFace1);
            holder.tvScheduleTimeSlot.setTypeface(mTypeFace1);
            holder.tvScheduleLocation.setTypeface(mTypeFace1);
            convertView.setTag(holder);
        } else {
            // A recycled row still shows its previous item's text, visibility and speaker images
            // until the steps below overwrite them.
            holder = (ViewHolder) convertView.getTag();
        }

        // The liked flag is only honoured for completely registered users; everyone else always
        // sees the normal icon.
        if(usaerLoginPreferenceUtil.isRegisterCompleately()){
            if(arrayListEventAgendaInfo.get(position).isLiked()){
                holder.ivFavouriteSch.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favorite_icon_active));
            }else{
                holder.ivFavouriteSch.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favorite_icon_normal));
            }
        }else{
            holder.ivFavouriteSch.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favorite_icon_normal));
        }
        // The name is parsed as HTML, so markup in it is rendered as styled text rather than shown
        // literally.
        if (!arrayListEventAgendaInfo.get(position).getAgendaName().equalsIgnoreCase("")) {
            holder.tvScheduleName.setVisibility(View.VISIBLE);
            holder.tvScheduleName.setText(Html.fromHtml(arrayListEventAgendaInfo.get(position).getAgendaName()));
        } else {
            holder.tvScheduleName.setVisibility(View.GONE);
        }


        if (!arrayListEventAgendaInfo.get(position).getAgendaLocation().equalsIgnoreCase("")) {
            holder.tvScheduleLocation.setVisibility(View.VISIBLE);
            holder.tvScheduleLocation.setText(arrayListEventAgendaInfo.get(position).getAgendaLocation());
        } else {
            holder.tvScheduleLocation.setVisibility(View.GONE);
        }


        // Only items whose parallel value is exactly "0" show the start time above the card; any
        // other value hides it.
        if (arrayListEventAgendaInfo.get(position).getParallel().equalsIgnoreCase("0")) {
            holder.tvShceduleTime.setVisibility(View.VISIBLE);
            // An empty start time clears the time text and leaves the card settings as a recycled
            // row last had them; a non-empty value that is not a plain number makes Long.parseLong
            // throw and breaks this row.
            if (!arrayListEventAgendaInfo.get(position).getStart_time_mili().equalsIgnoreCase("")) {
                long startTime = Long.parseLong(arrayListEventAgendaInfo.get(position).getStart_time_mili());

                // Formats the start time in the device's default time zone with a 12-hour clock,
                // e.g. 13:05 becomes "01:05 PM" and then "01:05 pm".
                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startTime);
                String time = formatter.format(calendar.getTime());
                String timeStart = time.replace("AM", "am").replace("PM", "pm");
                holder.tvShceduleTime.setText(timeStart);

                // Elevation and padding values are in pixels; the date padding is only set here,
                // so rows bound in the other branch keep whatever padding the view last had.
                holder.cardSchedule.setMaxCardElevation(0);
                holder.cardSchedule.setUseCompatPadding(true);
                holder.relViewDate.setPadding(0, 12, 0, 5);
            } else {
                holder.tvShceduleTime.setText("");
            }

        } else {
            holder.tvShceduleTime.setVisibility(View.GONE);
            holder.cardSchedule.setMaxCardElevation(0);
            holder.cardSchedule.setUseCompatPadding(true);
        }

        // Both ends must be non-empty to show a slot; a single missing time clears the whole slot
        // text.
        if (!arrayListEventAgendaInfo.get(position).getStart_time_mili().equalsIgnoreCase("") && !arrayListEventAgendaInfo.get(position).getEnd_time_mili().equalsIgnoreCase("")) {
            long startTime = Long.parseLong(arrayListEventAgendaInfo.get(position).getStart_time_mili());
            long endTime = Long.parseLong(arrayListEventAgendaInfo.get(position).getEnd_time_mili());


            // This pattern has no am/pm marker, so 13:30 to 14:15 shows as "01:30 - 02:15".
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm", Locale.US);
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTimeInMillis(startTime);
            String timeStart = formatter.format(calendarStart.getTime());

            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTimeInMillis(endTime);
            String timeEnd = formatter.format(calendarEnd.getTime());

            holder.tvScheduleTimeSlot.setText(timeStart + " - " + timeEnd);
        } else {
            holder.tvScheduleTimeSlot.setText("");
        }

        // A null or empty speaker list hides the whole image row.
        if (arrayListEventAgendaInfo.get(position).getSpeakerInfosArray() != null && arrayListEventAgendaInfo.get(position).getSpeakerInfosArray().size() > 0) {
            Log.d(tag, "speaker array not null, size = " + arrayListEventAgendaInfo.get(position).getSpeakerInfosArray().size());
            holder.trSpeakersImages.setVisibility(View.VISIBLE);
            // Clearing first is needed because recycled rows would otherwise keep the previous
            // item's thumbnails and add new ones after them.
            holder.liearSpeakerContainer.removeAllViews();
            ArrayList<SpeakerInfo> arryListSpeakerInfo = arrayListEventAgendaInfo.get(position).getSpeakerInfosArray();

            for (i = 0; i < arryListSpeakerInfo.size(); i++) {
                CircularImageView imgView = new CircularImageView(mContext);
                // Each thumbnail is 75 by 75 pixels with 10 pixels on each side, so three speakers
                // take 285 pixels of width.
                LinearLayout.LayoutParams paramsForImageView = new LinearLayout.LayoutParams(75, 75);
                paramsForImageView.setMargins(10, 0, 10, 0);
                // Speakers with a profile image have the thumbnail URL loaded into the view with
                // the default picture passed as fallback; others show the default picture
                // directly.
                if (arryListSpeakerInfo.get(i).isProfileImageAvailable()) {
                    imageLoader.DisplayImage(UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_THUMB + arryListSpeakerInfo.get(i).getProfileImage(), imgView, false, new ProgressBar(mContext),false,R.drawable.default_profile_pic);

                } else {
                    imgView.setBackgroundResource(R.drawable.default_profile_pic);
                }

                Log.d(tag, "profile image = " + UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + arryListSpeakerInfo.get(i).getProfileImage());

                // Each thumbnail gets its own wrapping layout that sizes to its content.
                LinearLayout linearLayout = new LinearLayout(mContext);
                LinearLayout.LayoutParams paramsForLinearLayouts = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The SpeakerInfo rides on the image view as its tag so a handler can tell which
                // speaker a view belongs to.
                imgView.setTag(arryListSpeakerInfo.get(i));
                linearLayout.addView(imgView, paramsForImageView);
                holder.liearSpeakerContainer.addView(linearLayout, paramsForLinearLayouts);

            }


        } else {
            Log.d(tag, "speaker array null");
            holder.trSpeakersImages.setVisibility(View.GONE);
        }
        // The position is stored on the icon so the click handler reads the row it belongs to at
        // click time rather than at bind time.
        holder.ivFavouriteSch.setTag(position);

        holder.ivFavouriteSch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null)
                    mClickListener.onBtnClick((Integer) v.getTag());
            }
        });
        // The intent carries the item under "schedule_info_pref", which needs EventAgendaInfo to
        // be Parcelable for the cast to succeed.
        holder.relScheduleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ScheduleDetail.class);
                intent.putExtra("schedule_info_pref", (android.os.Parcelable) arrayListEventAgendaInfo.get(position));
                mContext.startActivity(intent);
            }
        });
        // Parsed again on every bind so timeValue follows the last row drawn, which depends on
        // scroll order, not list order.
        if (!arrayListEventAgendaInfo.get(position).getStart_time_mili().equalsIgnoreCase("")) {
            timeValue = Long.parseLong(arrayListEventAgendaInfo.get(position).getStart_time_mili());
        }
        return convertView;
    }


    /**
     * Caches the looked-up child views of one row so later binds skip findViewById.
     */
    public class ViewHolder {
        TextView tvScheduleName, tvShceduleTime, tvScheduleTimeSlot, tvScheduleLocation;
        RelativeLayout relViewDate;
        TableRow trSpeakersImages;
        ImageView ivFavouriteSch;
        LinearLayout liearSpeakerContainer;
        RelativeLayout relScheduleContent;
        RelativeLayout relSch;
        CardView cardSchedule;

    }
}
