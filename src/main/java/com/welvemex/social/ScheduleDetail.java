/*
 * Shows one agenda session passed in as a parcelable intent extra. It displays the name, a
 * description with a MORE/LESS toggle, the date with an ordinal day, start and end times,
 * location, like count, seats left and speakers, plus links to ask a question or open the
 * session's PDF. onCreate fills the views once from the extra, and onClick routes taps on them. A
 * tap on the like icon runs ScheduleLikeAsync, whose result flips the icon, adjusts the like and
 * seat counters in the views themselves, notifies a listener taken from ScheduleFragment, and adds
 * or removes a device calendar event through deleteEvent. The counters after a like are derived
 * from text already on screen, so onCreate must have filled those views first.
 */
package com.welvemex.social;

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
import android.provider.CalendarContract.Events;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleDetail extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set only when the launching intent carries extras; the click handlers and the like task read
     * it without a null check, so they assume it was filled.
     */
    public EventAgendaInfo agendaInfo;
    /**
     * Intent extra key under which the caller puts the parcelable EventAgendaInfo that onCreate
     * reads.
     */
    public static final String SCHEDULE_INFO_PREF = "schedule_info_pref";
    private TextView tvScheduleName, tvScheduleDetail, tvReadMore;
    private TextView tvSpeakers, tvAskQuestionSchedule, tvTimeEvent, tvDateSchedule, tvLocationSchedule, tvVoteLeft, tvScheduleLike;
    private ListView lvSpeakerSch;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private View view1;
    private ImageView ivAskQuestionSchedule, ivLocation, ivClockInfo, ivScheduleLike;
    private Context context;
    private Typeface typeFace;
    private GeneralHelper generalHelper;
    /**
     * Copied from a static field of ScheduleFragment when the screen is created; it can be null,
     * so each call site checks it first.
     */
    private UpdateScheduleLikeStatusInterface updateScheduleLikeStatusInterface;
    private CardView cardDownloadPresentation;
    private RelativeLayout relAskQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_schedule_info);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // for transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window w = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.TRANSPARENT);
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        context = this;
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
        updateScheduleLikeStatusInterface = ScheduleFragment.updateScheduleLikeStatusInterface;

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        generalHelper = new GeneralHelper(this);

        // set background color to actionbar
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        tvScheduleName = (TextView) findViewById(R.id.tvScheduleName);
        tvScheduleDetail = (TextView) findViewById(R.id.tvScheduleDetail);
        tvReadMore = (TextView) findViewById(R.id.tvScheduleReadmore);
        tvTimeEvent = (TextView) findViewById(R.id.tvTimeEvent);
        tvLocationSchedule = (TextView) findViewById(R.id.tvLocationSchedule);
        tvDateSchedule = (TextView) findViewById(R.id.tvDateSchedule);
        tvVoteLeft = (TextView) findViewById(R.id.tvVoteLeft);
        view1 = findViewById(R.id.view1);
        lvSpeakerSch = (ListView) findViewById(R.id.lvSpeakerSch);
        tvSpeakers = (TextView) findViewById(R.id.tvSpeakers);
        relAskQuestion = (RelativeLayout) findViewById(R.id.relAskQuestion);
        tvAskQuestionSchedule = (TextView) findViewById(R.id.tvAskQuestionSchedule);
        ivAskQuestionSchedule = (ImageView) findViewById(R.id.ivAskQuestionSchedule);
        tvScheduleLike = (TextView) findViewById(R.id.tvScheduleLike);
        ivLocation = (ImageView) findViewById(R.id.ivLocation);
        ivClockInfo = (ImageView) findViewById(R.id.ivClockInfo);
        ivScheduleLike = (ImageView) findViewById(R.id.ivScheduleLike);
        cardDownloadPresentation = (CardView) findViewById(R.id.cardDownloadPresentation);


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


        // The question row, its label and its icon share one case in onClick, so a tap on any of
        // the three opens the question screen.
        relAskQuestion.setOnClickListener(this);
        ivAskQuestionSchedule.setOnClickListener(this);
        tvAskQuestionSchedule.setOnClickListener(this);
        ivScheduleLike.setOnClickListener(this);
        tvReadMore.setOnClickListener(this);
        cardDownloadPresentation.setOnClickListener(this);

        // get data from intent
        if (getIntent().getExtras() != null) {
            // Without extras this whole block is skipped and every view keeps its layout defaults.
            agendaInfo = getIntent().getParcelableExtra(SCHEDULE_INFO_PREF);

            tvScheduleName.setText(agendaInfo.getAgendaName());

            // load/show pdf  material if available
            if (agendaInfo.getAgenda_file_name().equalsIgnoreCase("")) {
                // The download card appears only for a non-empty file name; its click builds the
                // URL from that same name.
                cardDownloadPresentation.setVisibility(View.GONE);
            } else {
                cardDownloadPresentation.setVisibility(View.VISIBLE);
            }


            if (agendaInfo.isDescriptionAvailable()) {
                // Paragraph tags are stripped before Html.fromHtml so the text is not padded with
                // paragraph spacing; each branch removes whichever of <p> and </p> is present.
                if (agendaInfo.getDesription().contains("<p>")) {
                    String str = agendaInfo.getDesription().replace("<p>", "");
                    if (agendaInfo.getDesription().contains("</p>")) {
                        str = str.replace("</p>", "");
                    }
                    tvScheduleDetail.setText(Html.fromHtml(str));
                } else if (agendaInfo.getDesription().contains("</p>")) {
                    String str = agendaInfo.getDesription().replace("</p>", "");

                    tvScheduleDetail.setText(Html.fromHtml(str));
                } else {
                    tvScheduleDetail.setText(Html.fromHtml(agendaInfo.getDesription()));
                }

                // Line count is known only after the TextView is laid out, so the check runs in a
                // posted Runnable; with more than five lines the text is clamped to five and MORE
                // is shown.
                tvScheduleDetail.post(new Runnable() {
                    @Override
                    public void run() {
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

            if (agendaInfo.getAgendaLikes().equalsIgnoreCase("")) {
                tvScheduleLike.setText("");
            } else {
                tvScheduleLike.setText(agendaInfo.getAgendaLikes());
            }

            // set location
            if (agendaInfo.getAgendaLocation().equalsIgnoreCase("")) {
                tvLocationSchedule.setVisibility(View.GONE);
                ivLocation.setVisibility(View.GONE);
            } else {
                tvLocationSchedule.setText(agendaInfo.getAgendaLocation());
                ivLocation.setVisibility(View.VISIBLE);
            }

            // set date
            if (!agendaInfo.getStart_time_mili().equalsIgnoreCase("")) {
                // The start value is epoch milliseconds held as a string; the "dd" format gives a
                // two-digit day such as "05", which parseInt turns into 5 for getDayNumberSuffix.
                long date = Long.parseLong(agendaInfo.getStart_time_mili());
                int dateDay = Integer.parseInt((String) DateFormat.format("dd", date));
                String dayNumberSuffix = getDayNumberSuffix(dateDay);
                // Event dates
                SimpleDateFormat formatter = new SimpleDateFormat(" d'" + dayNumberSuffix + " 'MMM, yyyy");
                // The suffix sits inside the quoted literal of the pattern, so day 22 renders as "
                // 22nd " followed by the month abbreviation, a comma and the year; the month name
                // follows the default locale.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date);
                String strDate = formatter.format(calendar.getTime());
                tvDateSchedule.setText(Html.fromHtml(strDate));
            }

            // Left quantity for vote
            if (!agendaInfo.getAllowed_likes().equalsIgnoreCase("")) {
                // Both counts must be integer strings once allowed_likes is non-empty; an empty
                // likes value counts as 0.
                int totalLikes = agendaInfo.getAgendaLikes().equalsIgnoreCase("") ? 0 : Integer.parseInt(agendaInfo.getAgendaLikes());
                int totalLikesAllowed = Integer.parseInt(agendaInfo.getAllowed_likes());

                // Example: allowed 50 and likes 48 give "2 seats left", 49 likes give "1 seat
                // left", and 52 likes give -2, which is shown as "0 seat left".
                int likeLeft = totalLikesAllowed - totalLikes;
                if (likeLeft == 1)
                    tvVoteLeft.setText(likeLeft + " seat left");
                else if (likeLeft <= 0)
                    tvVoteLeft.setText("0 seat left");
                else
                    tvVoteLeft.setText(likeLeft + " seats left");

            } else {
                tvVoteLeft.setText("");
            }

            // time
            if (!agendaInfo.getStart_time_mili().equalsIgnoreCase("")) {
                // StartTime and EndTime are parsed as times of day ("HH:mm:ss") in the default
                // zone and formatted back in that same zone, so "14:30:00" shows as "02:30 pm". If
                // either parse fails its value stays 0 and is formatted as the epoch instant
                // instead.
                long startTime = 0, endTime = 0;

                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                try {
                    startTime = sdf.parse(agendaInfo.getStartTime()).getTime();
                    endTime = sdf.parse(agendaInfo.getEndTime()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Locale.US fixes the marker text to "AM" and "PM", which the replace calls then
                // lower-case.
                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startTime);
                String timeStart = formatter.format(calendar.getTime());
                timeStart = timeStart.replace("AM", "am").replace("PM", "pm");
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(endTime);
                String timeEnd = formatter.format(calendar2.getTime());
                timeEnd = timeEnd.replace("AM", "am").replace("PM", "pm");

                tvTimeEvent.setText(timeStart + " - " + timeEnd);
            } else {
                tvTimeEvent.setVisibility(View.GONE);
                ivClockInfo.setVisibility(View.GONE);
            }

            // check schedule like status
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                // The filled heart shows only for a fully registered user whose isLike is "1";
                // everyone else sees the normal icon.
                if (agendaInfo.getIsLike().equalsIgnoreCase("1")) {
                    ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_active));
                } else {
                    ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_normal));
                }
            } else {
                ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_normal));
            }


            final ArrayList<SpeakerInfo> speakerInfosArray = agendaInfo.getSpeakerInfosArray();
            if (speakerInfosArray != null && speakerInfosArray.size() > 0) {
                tvSpeakers.setVisibility(View.VISIBLE);
                lvSpeakerSch.setAdapter(new CustomAdapterScheduleSpeaker(context, typeFace, speakerInfosArray));
                // The list height is fixed to the sum of all rows, so every speaker is shown
                // inside the outer scroll view without the list scrolling on its own.
                setListViewHeightBasedOnChildren(lvSpeakerSch);
                // Prevent listview scrolling conflict with parent scrollview
                lvSpeakerSch.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Stops the parent from intercepting this gesture, and consuming
                        // ACTION_MOVE keeps the list itself from scrolling; down and up still
                        // return false so row taps reach the list.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            return true;
                        }
                        return false;
                    }
                });
            } else
                tvSpeakers.setVisibility(View.GONE);
        }

    }

    // to set list view height as per its parent; scroll according to parent i.e. scrollview
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Adds each row's measured height plus one divider between each pair of rows: three 100px
        // rows with a 2px divider give 300 + 2*2 = 304px. The previous row is passed back to
        // getView so the adapter may reuse it; with no adapter nothing changes.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
            int totalHeight = 0;
            View view = null;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                view = listAdapter.getView(i, view, listView);
                if (i == 0) {
                    view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // With a count of zero the divider term goes negative by one divider height; onCreate
            // only calls this with at least one speaker.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

    // get that day is st, nd, rd or th for eve date ex. 1st May,2016
    private String getDayNumberSuffix(int day) {
        // 11, 12 and 13 are checked first because their last digit would otherwise give "st", "nd"
        // and "rd"; for example 21 gives "st", 12 gives "th" and 23 gives "rd".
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Receives the agenda ID, the new like state "1" or "0", and the seats-left count as a string
     * once the server has answered a like request.
     */
    public interface UpdateScheduleLikeStatusInterface {
        void updateScheduleStatus(String scheduleId, String likeStatus, String likeLeft);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.relAskQuestion:
            case R.id.tvAskQuestionSchedule:
            case R.id.ivAskQuestionSchedule:
                Intent intentQues = new Intent(context, ScheduleQuestion.class);
                intentQues.putExtra("agendaID", agendaInfo.getAgendaID());
                context.startActivity(intentQues);
                break;

            case R.id.ivScheduleLike: // to update schedule like status
                // Checks run in order: connection, then full registration, then the
                // "user_community_exist" preference equal to "1"; each failure shows its own
                // message and sends no request. The thread-pool executor lets this task run
                // alongside other AsyncTasks instead of queuing behind them.
                if (InternetReachability.hasConnection(ScheduleDetail.this)) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            new ScheduleLikeAsync(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); // update schedule like
                        } else {
                            Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(ScheduleDetail.this);
                }
                break;

            case R.id.tvScheduleReadmore:
                // Collapsed means five lines and expanded means Integer.MAX_VALUE, so a maximum
                // above five marks the expanded state and this tap collapses it.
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

            case R.id.cardDownloadPresentation:
                // The trimmed file name is appended to the fixed PDF base path and handed to
                // whatever app handles ACTION_VIEW for that URL.
                String url = UtilityEventApp.AGENDA_PDF_PATH + agendaInfo.getAgenda_file_name().trim();
                Intent browseStories = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browseStories);
                break;

            default:
                break;
        }
    }

    public interface UpdateMyScheduleInterface {
        void updateMySchedule(String isLike);
    }

    /**
     * The constructor and onPostExecute run on the UI thread and only the web call runs in the
     * background; as an inner class it reads agendaInfo and writes the activity's views directly.
     */
    class ScheduleLikeAsync extends AsyncTask<Void, Void, String> {
        private String url;
        private Context context;
        private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
        private ActivityIndicator activityIndicator;


        public ScheduleLikeAsync(Context mContext) {
            context = mContext;
            // The progress indicator is shown as soon as the task is constructed, before execution
            // starts, and is closed at the end of onPostExecute.
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();

            // The request is a JSON object with event, user, agenda and key that is URL-encoded
            // and appended to the like endpoint, so the whole request travels in the URL.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("agenda_id", agendaInfo.getAgendaID());
                jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("in async, requestBody built");
            url = UtilityEventApp.URL_FOR_SCHEDULE_LIKE + com.zenbetra.social.helper.GeneralHelper.uriEncoding(jsonObject.toString());
        }

        @Override
        protected String doInBackground(Void... voids) {

            // Returns whatever callWS yields; onPostExecute treats null or empty as no answer.
            return com.zenbetra.social.helper.GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The response is handled only when it is non-empty; the progress indicator is
            // dismissed in every case.
            if (result != null && !result.isEmpty()) {
                try {
                    // The payload must be a JSON object; malformed text lands in the JSONException
                    // catch and leaves the views unchanged.
                    JSONObject jsonObject = new JSONObject(result);
                    ScheduleLike scheduleLike = new ScheduleLike();

                    if (jsonObject.has("status")) {

                        scheduleLike.setStatus(jsonObject.getString("status"));
                    }

                    // The new state comes from the server's "isLike", not from the icon on screen,
                    // so each tap follows whatever the server holds; a response without "isLike"
                    // changes nothing.
                    if (jsonObject.has("isLike")) {
                        int likeLeft = 0;
                        if (jsonObject.getString("isLike").equalsIgnoreCase("1")) {
                            scheduleLike.setIsLike(jsonObject.getString("isLike"));
                            ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_active));

                            // The counter is read back from the TextView, so it must still hold an
                            // integer string or be empty, which counts as 0.
                            String likeText = tvScheduleLike.getText().toString();
                            int like = likeText.equalsIgnoreCase("") ? 0 : Integer.parseInt(likeText);
                            // The counter moves by exactly one from what is displayed, so "12"
                            // becomes "13".
                            int totalLike = like + 1;
                            String likes = String.valueOf(totalLike);

                            // The seat count is the first word of text such as "3 seats left", so
                            // a like leaves 2. When the view is empty the split yields "",
                            // likeLeft stays 0, and that 0 is what the listener receives.
                            String tvLike = tvVoteLeft.getText().toString().split(" ")[0];
                            if (tvLike != null && !tvLike.equalsIgnoreCase("")) {
                                int totalLikesAllowed = Integer.parseInt(tvLike);
                                likeLeft = totalLikesAllowed - 1;
                                if (likeLeft <= 1)
                                    tvVoteLeft.setText(likeLeft + " seat left");
                                else
                                    tvVoteLeft.setText(likeLeft + " seats left");
                            }

                            tvScheduleLike.setText(likes);
                            if (updateScheduleLikeStatusInterface != null)
                                updateScheduleLikeStatusInterface.updateScheduleStatus(agendaInfo.getAgendaID(), "1", likeLeft + "");

                            // send to calendar here
                            ContentValues event = new ContentValues();
                            // The agenda ID is stored as ORGANIZER, and the calendar gives the
                            // event its own ID; deleteEvent finds the event again by matching
                            // organizer to the agenda ID.
                            event.put(Events.CALENDAR_ID, 1);
                            // CALENDAR_ID 1 targets the device calendar with ID 1. DTSTART and
                            // DTEND take the agenda's millisecond strings, and EVENT_TIMEZONE,
                            // which the calendar provider requires on insert, is the device's
                            // default zone.
                            event.put(Events.ORGANIZER, agendaInfo.getAgendaID());
                            event.put(Events.TITLE, agendaInfo.getAgendaName());
                            event.put(Events.DESCRIPTION, agendaInfo.getDesription());
                            event.put(Events.EVENT_LOCATION, agendaInfo.getAgendaLocation());
                            event.put(Events.DTSTART, agendaInfo.getStart_time_mili());
                            event.put(Events.DTEND, agendaInfo.getEnd_time_mili());
                            event.put(Events.ALL_DAY, 0);
                            event.put(Events.HAS_ALARM, 1);
                            String timeZone = TimeZone.getDefault().getID();
                            event.put(Events.EVENT_TIMEZONE, timeZone);

                            Uri baseUri;
                            // Froyo and later use the com.android.calendar authority, older
                            // versions the legacy calendar authority; the removal path chooses
                            // between the same two with an equivalent version check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                                baseUri = Uri.parse("content://com.android.calendar/events");
                            } else {
                                baseUri = Uri.parse("content://calendar/events");
                            }
                            getContentResolver().insert(baseUri, event);
                            Toast.makeText(ScheduleDetail.this, "Session successfully added to your calendar", Toast.LENGTH_SHORT).show();
                        } else {
                            // Mirrors the like path: the like count goes down by one and seats go
                            // up by one, so "2 seats left" becomes "3 seats left".
                            scheduleLike.setIsLike(jsonObject.getString("isLike"));
                            ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_normal));
                            String likeText = tvScheduleLike.getText().toString();
                            int like = likeText.equalsIgnoreCase("") ? 0 : Integer.parseInt(likeText);
                            int totalLike = like - 1;
                            String likes = String.valueOf(totalLike);

                            String tvLike = tvVoteLeft.getText().toString().split(" ")[0];
                            if (tvLike != null && !tvLike.equalsIgnoreCase("")) {
                                int totalLikesAllowed = Integer.parseInt(tvLike);
                                likeLeft = totalLikesAllowed + 1;
                                if (likeLeft <= 1)
                                    tvVoteLeft.setText(likeLeft + " seat left");
                                else
                                    tvVoteLeft.setText(likeLeft + " seats left");
                            }

                            tvScheduleLike.setText(likes);
                            if (updateScheduleLikeStatusInterface != null)
                                updateScheduleLikeStatusInterface.updateScheduleStatus(agendaInfo.getAgendaID(), "0", likeLeft + "");

                            // remove from calendar
                            Uri eventsUri;
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
                                eventsUri = Uri.parse("content://calendar/events");
                            } else {
                                eventsUri = Uri.parse("content://com.android.calendar/events");
                            }
                            ContentResolver cr = getContentResolver();

                            // parseInt needs a numeric agenda ID, the same value stored as
                            // ORGANIZER when the event was added; a non-numeric ID throws
                            // NumberFormatException, which the JSONException catch does not cover.
                            deleteEvent(cr, eventsUri, Integer.parseInt(agendaInfo.getAgendaID()));
                            Toast.makeText(ScheduleDetail.this, "Session successfully removed from your calendar", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Reached whether or not the response parsed, so the indicator is closed after every
            // request that completes without throwing.
            if (activityIndicator.isShowing())
                activityIndicator.dismiss();
        }
    }

    // delete event from calendar, by its id and on basis of OS Version
    private void deleteEvent(ContentResolver cr, Uri eventsUri, int _id) {
        // Only _id is fetched. On newer versions the rows are those whose organizer equals the
        // numeric ID, so repeated likes that added several events all get removed. On Eclair MR1
        // and earlier the filter is on Calendars._id instead. Each match is deleted through the
        // events URI with its own ID appended.
        Cursor cursor;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1)
            cursor = cr.query(eventsUri, new String[]{"_id"}, "Calendars._id=" + _id, null, null);
        else
            cursor = cr.query(eventsUri, new String[]{"_id"}, "organizer=" + _id, null, null);

        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(cursor.getColumnIndex("_id"));
            Uri deleteUri = ContentUris.withAppendedId(eventsUri, eventId);
            cr.delete(deleteUri, null, null);
        }
        cursor.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clears first so items added by the superclass are not duplicated, and returning true
        // makes the menu show.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_home_shrm, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled by returning true; the toolbar's navigation arrow is
        // handled by the listener set in onCreate.
        super.onOptionsItemSelected(item);
        item.getItemId();
        return true;
    }

}
