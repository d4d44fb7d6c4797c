/*
 * Shows the detail screen for one agenda session that arrives as a Parcelable intent extra,
 * filling in its name, description, date, time, location, like count, seats left and speakers in
 * onCreate. Tapping the like icon builds a request in ScheduleLikeAsync and runs it off the UI
 * thread. When the reply comes back, the favorite icon flips, the like and seat counters are
 * adjusted from the text on screen, and two callbacks taken from static fields of ScheduleFragment
 * are notified. The same reply adds a device calendar event, or removes the ones tagged with the
 * session's agenda ID. The ask-question controls open ScheduleQuestion, and the read-more label
 * toggles the description between five lines and its full length.
 */
package com.welvemex.social;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.adapter.CustomAdapterScheduleSpeaker;
import com.zenbetra.fragments.ScheduleFragment;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.ScheduleLike;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so every clickable view registered in onCreate is
 * dispatched through the single onClick switch below.
 */
public class ScheduleDetail2 extends AppCompatActivity implements
        OnClickListener {
    /**
     * Intent extra key under which the caller must put the EventAgendaInfo Parcelable; onCreate
     * reads it back under the same key.
     */
    public static final String SCHEDULE_INFO_PREF = "schedule_info_pref";
    private ListView lvSpeakerSch;
    private ImageView  ivAskQuestionSchedule,ivClockInfo,ivLocation,ivScheduleLike;
    private TextView tvScheduleName, tvDateSchedule, tvLocationSchedule,
            tvTimeEvent, tvScheduleDetail, tvReadMore, tvSpeakers,
            tvAskQuestionSchedule,tvScheduleLike,tvVoteLeft;

    private RelativeLayout  relAskQuestion;

    /**
     * Set only in onCreate, and only when the intent has extras. onClick and ScheduleLikeAsync
     * read it on the assumption that it has been filled.
     */
    public EventAgendaInfo agendaInfo;

    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

    private View view1;
    private GeneralHelper generalHelper;

    private Typeface typeFace;

    private Context context;

    /**
     * Copied from static fields of ScheduleFragment, so either can be null; every call site below
     * checks for null before use.
     */
    private UpdateScheduleLikeStatusInterface updateScheduleLikeStatusInterface;
    private UpdateMyScheduleInterface updateMyScheduleInterface;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_schedule_info);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On Lollipop and later the status bar is made transparent and its background is drawn by
        // the window. From Jelly Bean on, the layout also extends under the status bar while
        // keeping stable insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            // finally change the color
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);

            }
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }
        context = ScheduleDetail2.this;
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
        // Both callbacks are read once here, so a later change to the static fields in
        // ScheduleFragment is not seen by this screen.
        updateScheduleLikeStatusInterface = ScheduleFragment.updateScheduleLikeStatusInterface2;
        updateMyScheduleInterface = ScheduleFragment.updateMyScheduleInterface;
        // The toolbar's up arrow just finishes this activity, returning to whatever screen started
        // it.
        mToolbar.setNavigationOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
        generalHelper = new GeneralHelper(this);
        // The "event_color" preference is parsed with Color.parseColor, which throws
        // IllegalArgumentException if the stored text is not a color string; the read-more label
        // below uses the same value.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        

        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        tvScheduleName = (TextView) findViewById(R.id.tvScheduleName);
        tvScheduleDetail = (TextView) findViewById(R.id.tvScheduleDetail);
        tvReadMore = (TextView) findViewById(R.id.tvScheduleReadmore);

        tvTimeEvent = (TextView) findViewById(R.id.tvTimeEvent);

        tvLocationSchedule = (TextView) findViewById(R.id.tvLocationSchedule);
        tvDateSchedule = (TextView) findViewById(R.id.tvDateSchedule);
        tvVoteLeft=(TextView)findViewById(R.id.tvVoteLeft);
        view1 = (View) findViewById(R.id.view1);

        lvSpeakerSch = (ListView) findViewById(R.id.lvSpeakerSch);

        tvSpeakers = (TextView) findViewById(R.id.tvSpeakers);

        relAskQuestion = (RelativeLayout) findViewById(R.id.relAskQuestion);
        tvAskQuestionSchedule = (TextView) findViewById(R.id.tvAskQuestionSchedule);
        ivAskQuestionSchedule = (ImageView) findViewById(R.id.ivAskQuestionSchedule);
        tvScheduleLike=(TextView)findViewById(R.id.tvScheduleLike);
        ivLocation=(ImageView)findViewById(R.id.ivLocation);
        ivClockInfo=(ImageView)findViewById(R.id.ivClockInfo);
        ivScheduleLike=(ImageView)findViewById(R.id.ivScheduleLike);
        tvReadMore.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        tvScheduleName.setTypeface(typeFace, Typeface.BOLD);
        tvScheduleDetail.setTypeface(typeFace);
        tvReadMore.setTypeface(typeFace);
        tvTimeEvent.setTypeface(typeFace);
        tvLocationSchedule.setTypeface(typeFace);
        tvDateSchedule.setTypeface(typeFace);
        tvVoteLeft.setTypeface(typeFace);
        tvSpeakers.setTypeface(typeFace, Typeface.BOLD);
        tvScheduleLike.setTypeface(typeFace);

        relAskQuestion.setOnClickListener(this);

        ivAskQuestionSchedule.setOnClickListener(this);
        tvAskQuestionSchedule.setOnClickListener(this);
        ivScheduleLike.setOnClickListener(this);
        tvReadMore.setOnClickListener(this);

        // The whole population step depends on the intent having extras; without them every view
        // keeps its layout defaults.
        if (getIntent().getExtras() != null) {

            agendaInfo = getIntent().getParcelableExtra(SCHEDULE_INFO_PREF);

            tvScheduleName.setText(agendaInfo.getAgendaName());

            // Across the branches below, "<p>" and "</p>" are removed wherever present before
            // Html.fromHtml runs, so paragraph tags add no block spacing while other HTML in the
            // description is still rendered.
            if (agendaInfo.isDescriptionAvailable()) {
                if (agendaInfo.getDesription().contains("<p>")) {

                    String descriptionString = agendaInfo.getDesription()
                            .replace("<p>", "");

                    if (agendaInfo.getDesription().contains("</p>")) {
                        descriptionString = descriptionString.replace("</p>",
                                "");
                    }

                    tvScheduleDetail.setText(Html.fromHtml(descriptionString));
                } else {

                    if (agendaInfo.getDesription().contains("</p>")) {

                        String descriptionString = agendaInfo.getDesription()
                                .replace("</p>", "");

                        tvScheduleDetail
                                .setText(Html.fromHtml(descriptionString));
                    } else {
                        tvScheduleDetail.setText(Html.fromHtml(agendaInfo
                                .getDesription()));
                    }
                }

                // The check is posted so that it runs after the TextView has been laid out; before
                // layout, getLineCount reports 0 and the read-more label would always be hidden.
                tvScheduleDetail.post(new Runnable() {

                    @Override
                    public void run() {
                        // For example, a description that wraps to 8 lines is clamped to 5 and the
                        // read-more label appears; one that wraps to 4 lines shows in full with no
                        // label.
                        if (tvScheduleDetail.getLineCount() > 5) {
                            tvScheduleDetail.setMaxLines(5);
                            tvReadMore.setVisibility(View.VISIBLE);
                        } else {
                            tvReadMore.setVisibility(View.GONE);
                        }
                    }
                });

            } else {
                tvScheduleDetail.setVisibility(View.GONE);
                tvReadMore.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
            }

            

            // An empty likes value leaves the counter blank, and the like handler later reads a
            // blank counter as 0.
            if(agendaInfo.getAgendaLikes().equalsIgnoreCase("")){
            	
            	tvScheduleLike.setText("");
            	
            }
            
            else{
            	tvScheduleLike.setText(agendaInfo.getAgendaLikes());
            }


            if(agendaInfo.getAgendaLocation().equalsIgnoreCase("")){
            	tvLocationSchedule.setVisibility(View.GONE);
            	ivLocation.setVisibility(View.GONE);
            	
            }
            else{
            
            	tvLocationSchedule.setText(agendaInfo.getAgendaLocation());
            	ivLocation.setVisibility(View.VISIBLE);
            }
            
            // The day of the month picks its ordinal suffix. A start time that falls on the 22nd
            // gives "22", which parses to 22 and gets "nd"; the quoted literal then yields a label
            // like " 22nd" followed by the short month name and year in the default locale.
            if(!agendaInfo.getStart_time_mili().equalsIgnoreCase("")){
            	long feedTime = Long.parseLong(agendaInfo.getStart_time_mili());
                String dayNumberSuffix;
                
            	CharSequence dayNumber;
            	
            	    dayNumber = DateFormat.format("dd", feedTime);
                // The "dd" pattern gives two digits, so the 5th comes back as "05" and parses to 5
                // before the suffix lookup.
                int num=Integer.parseInt((String) dayNumber);
            	dayNumberSuffix = getDayNumberSuffix(num);
            	
                SimpleDateFormat dateformatDate2 = new SimpleDateFormat(" d'"+dayNumberSuffix+" 'MMM, yyyy");
    			
                Calendar calendar2 = Calendar.getInstance();
    			calendar2.setTimeInMillis(feedTime);
    			String dateTime2 = dateformatDate2.format(calendar2
    					.getTime());

    			tvDateSchedule.setText(Html.fromHtml(dateTime2));
            }
            
            

            // Seats left is the allowed likes minus the current likes, floored at "0 seat left".
            // For example, 10 allowed and 7 liked gives "3 seats left". An empty likes value
            // counts as 0; otherwise both values must be numeric when the allowed value is set.
            if(!agendaInfo.getAllowed_likes().equalsIgnoreCase("")){
                int likeCount = agendaInfo.getAgendaLikes().equalsIgnoreCase("") ? 0 : Integer.parseInt(agendaInfo.getAgendaLikes());
                int likeAllowed = Integer.parseInt(agendaInfo.getAllowed_likes());
                int finalValueLikes = likeAllowed - likeCount;//seat left
                if (finalValueLikes == 1) {
                    tvVoteLeft.setText(finalValueLikes+ " seat left");
                } else if (finalValueLikes <=0) {
                    tvVoteLeft.setText("0 seat left");
                } else {
                    tvVoteLeft.setText(finalValueLikes+" seats left");
                }
            }else{
                tvVoteLeft.setText("");
            }
            // The time range prints start and end as "hh:mm a" in the US locale with AM/PM
            // lowercased, e.g. "09:30 am - 11:00 am". Only the start is checked for empty, so the
            // end value must be numeric whenever the start is present.
            if(!agendaInfo.getStart_time_mili().equalsIgnoreCase("")){
                long feedTime = Long.parseLong(agendaInfo.getStart_time_mili());
                SimpleDateFormat dateformatDate = new SimpleDateFormat("hh:mm a",
                        Locale.US);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(feedTime);
                String dateTimeForRedesign = dateformatDate.format(calendar
                        .getTime());
                String modifyStrStart = dateTimeForRedesign.replace("AM", "am").replace("PM","pm");


                long feedTime2 = Long.parseLong(agendaInfo.getEnd_time_mili());
                SimpleDateFormat dateformatDate2 = new SimpleDateFormat("hh:mm a",
                        Locale.US);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(feedTime2);
                String dateTimeForRedesign2 = dateformatDate2.format(calendar2
                        .getTime());
                String modifyStrEnd2 = dateTimeForRedesign2.replace("AM", "am").replace("PM","pm");
                tvTimeEvent.setText(modifyStrStart+" - "+modifyStrEnd2);
            }else{
                tvTimeEvent.setVisibility(View.GONE);
                ivClockInfo.setVisibility(View.GONE);
            }

            // The active icon is shown only when the user has completed registration and the
            // session's isLike flag is "1"; in every other case the normal icon is used.
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {

                if (agendaInfo.getIsLike().equalsIgnoreCase("1")) {
                    ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_active));
                } else {
                    ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_normal));
                }
            } else {
                ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_normal));
            }

            ArrayList<SpeakerInfo> speakerInfosArray = agendaInfo
                    .getSpeakerInfosArray();

            // The speakers header and list appear only when at least one speaker exists; otherwise
            // only the header is hidden.
            if (speakerInfosArray != null && speakerInfosArray.size() > 0) {

                tvSpeakers.setVisibility(View.VISIBLE);
                lvSpeakerSch.setAdapter(new CustomAdapterScheduleSpeaker(
                        ScheduleDetail2.this, typeFace, speakerInfosArray));
                // The list gets a fixed height equal to all its rows, so it can sit inside the
                // scrolling page without needing its own scroll area.
                setListViewHeightBasedOnChildren(lvSpeakerSch);
                lvSpeakerSch.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The parent is told not to intercept this gesture, and every move event
                        // is consumed here. A drag that starts on the list therefore scrolls
                        // nothing, while taps and other actions still return false and reach the
                        // list.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                tvSpeakers.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Measures every adapter row and sets the list height to their sum plus the dividers between
     * them. For example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px. A list
     * with no adapter is left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // Width is capped at the list's current width so rows wrap text as they would on screen;
        // the height is measured unconstrained.
        int desiredWidth = MeasureSpec.makeMeasureSpec(listView.getWidth(),
                MeasureSpec.AT_MOST);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as the convert view, so a single view is
            // re-bound and re-measured for every position.
            listItem = listAdapter.getView(i, listItem, listView);
            // Layout params are set only on the first row. That same view object is reused for the
            // later rows and keeps them, and measure needs params to be present.
            if (i == 0) {

                listItem.setLayoutParams(new LayoutParams(desiredWidth,
                        LayoutParams.MATCH_PARENT));
            }
            listItem.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();

        }

        LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Returns the English ordinal suffix. 11, 12 and 13 always take "th"; any other day goes by
     * its last digit, so 21 → "st", 22 → "nd", 23 → "rd" and 24 → "th".
     */
    private String getDayNumberSuffix(int day) {
        String stringDay;
        if (day >= 11 && day <= 13) {
            stringDay = "th";
        } else {
            switch (day % 10) {
            case 1:
                stringDay = "st";
                break;
            case 2:
                stringDay = "nd";
                break;
            case 3:
                stringDay = "rd";
                break;
            default:
                stringDay = "th";
                break;
            }
        }
        return stringDay;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public void onClick(View view) {
        // The three ask-question views share a single case, so tapping the row, its icon or its
        // label all open the question screen for this agenda ID.
        switch (view.getId()) {
        case R.id.relAskQuestion:
        case R.id.ivAskQuestionSchedule:
        case R.id.tvAskQuestionSchedule:

            Intent intentQues = new Intent(context,
                    ScheduleQuestion.class);
            intentQues.putExtra("agendaID", agendaInfo.getAgendaID());
            context.startActivity(intentQues);

            break;
        case R.id.ivScheduleLike:
        	// Liking needs, in this order, a network connection, completed registration and the
        	// "user_community_exist" preference equal to "1"; each failed check shows its own
        	// message instead.
        	if (InternetReachability.hasConnection(ScheduleDetail2.this)) {
				if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
				
				if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {

					// The constructor runs on the UI thread, showing the progress indicator and
					// building the request URL before execute hands the network call to the
					// background.
					new ScheduleLikeAsync(context).execute();
				} else {
					Toast.makeText(ScheduleDetail2.this, "Please Join the community", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast toast = Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT);
				toast.show();
			}
			} else {
				InternetReachability.showConnectionErrorMessage(ScheduleDetail2.this);

			}
                    break;
        case R.id.tvScheduleReadmore:
            // Max lines above 5 means the text is currently expanded, e.g. Integer.MAX_VALUE after
            // an earlier tap, so this tap collapses it back to 5 lines and shows "MORE"; otherwise
            // it expands and shows "LESS".
            if (tvScheduleDetail.getMaxLines() > 5) {
                tvScheduleDetail.setMaxLines(5);

                tvReadMore.setText("MORE");
                tvReadMore.setTypeface(typeFace);
            } else {
                tvScheduleDetail.setMaxLines(Integer.MAX_VALUE);
                tvReadMore.setText("LESS");
                tvReadMore.setFocusableInTouchMode(true);
                tvScheduleDetail.setFocusableInTouchMode(true);
                tvReadMore.setTypeface(typeFace);
            }

            break;
        }
    }

    /**
     * Called with "1" after a like and "0" after an unlike. The third argument carries the
     * seats-left number, as a string, computed from the on-screen label.
     */
    public interface UpdateScheduleLikeStatusInterface {
        public void updateScheduleStatus(String agendaID, String doString,String likeAllowed);
    }
    public interface UpdateMyScheduleInterface {
        public void updateMySchedule(String agendaID);
    }

    /**
     * Inner task that shares the activity's views, agendaInfo, generalHelper and callbacks. Its
     * constructor prepares the request, doInBackground fetches it, and onPostExecute applies the
     * reply on the UI thread.
     */
    class ScheduleLikeAsync extends AsyncTask<Void, Void, String> {

        private Context context;
        private ActivityIndicator activityIndicator;
        private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
        private String url;

        /**
         * The JSON body carries the event ID, the logged-in user ID, the agenda ID and the user
         * key. A JSONException only logs, leaving whatever fields were already added.
         */
        public ScheduleLikeAsync(Context mContext) {
            this.context = mContext;
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id",  generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));

                jsonObject.put("user_id",
                        generalHelper.loadPreferences("logged_in_user_id"));

                jsonObject.put("agenda_id", agendaInfo
                        .getAgendaID());

                jsonObject.put(
                        "userKey", generalHelper
                                .loadPreferences(UtilityEventApp.USER_KEY));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The JSON text is URI-encoded and appended directly to the like endpoint, so the
            // whole request travels in the URL.
            url = UtilityEventApp.URL_FOR_SCHEDULE_LIKE
                    + GeneralHelper.uriEncoding(jsonObject
                            .toString());

        }

        @Override
        protected String doInBackground(Void... params) {
            // The blocking web call runs here on the worker thread, and its raw response text is
            // handed to onPostExecute.
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null or empty result skips the parsing. The loading indicator is dismissed after
            // this block in every case.
            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    ScheduleLike scheduleLike = new ScheduleLike();
                    if (jsonObject.has("status")) {

                        scheduleLike.setStatus(jsonObject.getString("status"));

                    }

                    // Only the isLike field changes the screen. A reply without it touches no view
                    // apart from dismissing the indicator.
                    if (jsonObject.has("isLike")) {

                        if (jsonObject.getString("isLike")
                                .equalsIgnoreCase("1")) {

                            scheduleLike.setIsLike(jsonObject
                                    .getString("isLike"));
                            ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_active));
                            // The like counter and the seats-left label are updated from the text
                            // on screen, not from server data. The counter must hold a plain
                            // integer or be empty, which counts as 0.
                            String likeText=tvScheduleLike.getText().toString();
                            int like=likeText.equalsIgnoreCase("") ? 0 : Integer.parseInt(likeText);
                            like++;
                            String tobeSet=String.valueOf(like);
                            // The seat count is the first word of the label, e.g. "3 seats left"
                            // gives "3", which drops to 2 and shows "2 seats left". A blank label
                            // splits to an empty word, so the label stays untouched and the
                            // callback receives "0".
                            String seatLeftS=tvVoteLeft.getText().toString().split(" ")[0];
                            int seatLeftI=0;
                            if(seatLeftS!=null && !seatLeftS.equalsIgnoreCase("")){
                                seatLeftI=Integer.parseInt(seatLeftS);
                                seatLeftI--;
                                if (seatLeftI <=1) {
                                    tvVoteLeft.setText(seatLeftI + " seat left");
                                } else {
                                    tvVoteLeft.setText(seatLeftI + " seats left");

                                }
                            }
                            tvScheduleLike.setText(tobeSet);
                            if (updateScheduleLikeStatusInterface != null) {
                                updateScheduleLikeStatusInterface.updateScheduleStatus(
                                        agendaInfo.getAgendaID(),"1",seatLeftI+"");
                            }
                            if (updateMyScheduleInterface != null) {
                                updateMyScheduleInterface.updateMySchedule(
                                        agendaInfo.getAgendaID());
                            }

                            // add the session to the device calendar
                            ContentValues event = new ContentValues();
                            // The agenda ID is written as ORGANIZER, and the calendar gives the row
                            // its own _ID. The removal path looks rows up by ORGANIZER, so the two
                            // branches only pair up while this stays the same.
                            // Calendar ID 1 is fixed, so the event always goes into that calendar
                            // on the device.
                            event.put(CalendarContract.Events.CALENDAR_ID, 1);
                            event.put(CalendarContract.Events.ORGANIZER, agendaInfo.getAgendaID());
                            event.put(CalendarContract.Events.TITLE, agendaInfo.getAgendaName());
                            event.put(CalendarContract.Events.DESCRIPTION, agendaInfo.getDesription());
                            event.put(CalendarContract.Events.EVENT_LOCATION, agendaInfo.getAgendaLocation());


                            // Start and end are passed as the millisecond strings stored in
                            // agendaInfo; the calendar provider reads them as epoch milliseconds.
                            event.put(CalendarContract.Events.DTSTART, agendaInfo.getStart_time_mili());
                            event.put(CalendarContract.Events.DTEND, agendaInfo.getEnd_time_mili());
                            event.put(CalendarContract.Events.ALL_DAY, 0);   // 0 for false, 1 for true
                            event.put(CalendarContract.Events.HAS_ALARM, 1); // 0 for false, 1 for true
                            // The event is stamped with the device's current default time zone ID.
                            String timeZone = TimeZone.getDefault().getID();
                            event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone);
                            Uri baseUri;
                            // The authority "com.android.calendar" is used from Froyo on, and the
                            // older "calendar" authority is used below that.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                                baseUri = Uri.parse("content://com.android.calendar/events");
                            } else {
                                baseUri = Uri.parse("content://calendar/events");
                            }

                            // Inserting into the calendar provider needs the WRITE_CALENDAR
                            // permission at runtime; the returned row URI is not kept, since
                            // removal finds rows by ORGANIZER instead.
                            getContentResolver().insert(baseUri, event);

                            Toast.makeText(ScheduleDetail2.this, "Session successfully added to your calendar",Toast.LENGTH_SHORT) .show();

                        } else {

                            scheduleLike.setIsLike(jsonObject
                                    .getString("isLike"));
                            ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_normal));
                            // This mirrors the branch above: here the counter goes down and the
                            // seat count rises by one, e.g. "2 seats left" becomes "3 seats left".
                            String likeText=tvScheduleLike.getText().toString();
                            int like=likeText.equalsIgnoreCase("") ? 0 : Integer.parseInt(likeText);

                            like--;
                            String tobeSet=String.valueOf(like);
                            String seatLeftS=tvVoteLeft.getText().toString().split(" ")[0];
                            int seatLeftI=0;
                            if(seatLeftS!=null && !seatLeftS.equalsIgnoreCase("")){
                                // For example, "0 seat left" becomes 1 and shows "1 seat left",
                                // because any count of 1 or less uses the singular form.
                                seatLeftI=Integer.parseInt(seatLeftS);
                                seatLeftI++;
                                if (seatLeftI <=1) {
                                    tvVoteLeft.setText(seatLeftI + " seat left");
                                } else {
                                    tvVoteLeft.setText(seatLeftI + " seats left");

                                }
                            }
                            tvScheduleLike.setText(tobeSet);
                            if (updateScheduleLikeStatusInterface != null) {
                                // An unlike also triggers the schedule callback, so the caller
                                // updates the same agenda ID whether it was liked or unliked.
                                updateScheduleLikeStatusInterface.updateScheduleStatus(
                                        agendaInfo.getAgendaID(),"0",seatLeftI+"");
                            }
                            if (updateMyScheduleInterface != null) {
                                updateMyScheduleInterface.updateMySchedule(
                                        agendaInfo.getAgendaID());
                            }

                            // remove the session from the device calendar
                            ContentResolver resolver = getContentResolver();
                            Uri EVENTS_URI;
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
                                EVENTS_URI = Uri.parse("content://calendar/events");
                            } else {
                                EVENTS_URI = Uri.parse("content://com.android.calendar/events");
                            }
                            // The agenda ID must be a plain integer here, because parseInt throws
                            // NumberFormatException otherwise.
                            int eventId = Integer.parseInt(agendaInfo.getAgendaID());
                            deleteEvent(resolver,EVENTS_URI,eventId);
                            Toast.makeText(ScheduleDetail2.this, "Session successfully removed from your calendar",Toast.LENGTH_SHORT) .show();

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }

        }

    }

    /**
     * Queries the _ID of every matching event row, deletes each row by appending that ID to the
     * events URI, then closes the cursor.
     */
    private void deleteEvent(ContentResolver resolver, Uri EVENTS_URI, int eventId) {
        Cursor cursor = null;
         if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            cursor = resolver.query(EVENTS_URI,
                    new String[] { CalendarContract.Events._ID }, "Calendars._id=" + eventId, null, null);
        }else{
             // The ORGANIZER selection matches every row the like branch inserted for this agenda
             // ID. Liking several times without unliking leaves several rows, and all of them are
             // removed here.
             cursor = resolver.query(EVENTS_URI,
                     new String[] { Events._ID }, Events.ORGANIZER + "=" + eventId, null, null);
        }



            // Each matching ID is deleted in its own call while the cursor advances through the
            // results.
            while (cursor.moveToNext())
            {
                final long currentId = cursor.getLong(cursor.getColumnIndex(Events._ID));
                resolver.delete(ContentUris.withAppendedId(EVENTS_URI, currentId), null, null);

            }
            cursor.close();


    }

	   /**
	    * The menu is cleared before inflating, so repeated calls do not stack duplicate items from
	    * menu_home_shrm.
	    */
	   @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        super.onCreateOptionsMenu(menu);
	        menu.clear();
	        getMenuInflater().inflate(R.menu.menu_home_shrm, menu);
	        return true;
	    }
	   /**
	    * Every item is reported as handled and no item triggers an action here; the up arrow is
	    * handled by the toolbar listener set in onCreate.
	    */
	   @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        super.onOptionsItemSelected(item);
	        item.getItemId();
	        return true;
	    }
}
