/*
 * Loads the event schedule from the server, rewrites the local cache and reports it day by day to
 * an OnLoadEventFestivalAgendaListioner. The two list fields are filled on the background thread
 * while each day's button is set on the main thread. All posts go to the main looper in the order
 * they are made, so the listener sees a growing series of snapshots followed by the complete
 * lists. onPostExecute only prints the raw reply and cancels the indicator, if one was created.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.async.apibeen.OnLoadEventFestivalAgendaListioner;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.EventDaysInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.AgendaHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same request and caching as ScheduleListAsync, but parsing and onFailed run inside
 * doInBackground, off the UI thread; onLoadAgenda is posted to the UI thread.
 */
public class ScheduleListAsyncOffline extends AsyncTask<Void, Void, String>
{

    private boolean mIsProgressVisible = false;
    private ActivityIndicator activityIndicator;
    private AgendaHelper agendaHelper;
    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;
    private String mUrl;
    private boolean goInside = false;
    private Context mContext;
    private OnLoadEventFestivalAgendaListioner mOnLoadEventFestivalAgendaListioner;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

    /**
     * These accumulate across the loop in doInBackground. The final report hands these same list
     * objects to the listener rather than copies.
     */
    ArrayList<EventDaysInfo> mArrayListEventDaysInfo = new ArrayList<EventDaysInfo>();
    ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfo = new ArrayList<EventAgendaInfo>();


    private final String DAY_LIST = "daylist";
    private final String AGENDA_LIST = "agendaList";
    private final String DATE_ = "date";


    /**
     * Unlike ScheduleListAsync, the indicator is only created here when requested; it is not shown
     * and gets no message.
     */
    public ScheduleListAsyncOffline(Context context, OnLoadEventFestivalAgendaListioner onLoadEventFestivalAgendaListioner, boolean isProgressVisible) {
        this.mContext = context;
        this.mIsProgressVisible = isProgressVisible;
        if (mIsProgressVisible)
            activityIndicator = new ActivityIndicator(context);


        dataBaseHelper = new DataBaseHelper(mContext);

        agendaHelper = new AgendaHelper(mContext);
        generalHelper = new GeneralHelper(mContext);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
        this.mOnLoadEventFestivalAgendaListioner = onLoadEventFestivalAgendaListioner;

        JSONObject requestBody = new JSONObject();
        try {
            if (!usaerLoginPreferenceUtil.isRegisterCompleately()) {
                requestBody.put("user_id", "");
                requestBody.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                requestBody.put("userKey","");
            } else {
                requestBody.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                requestBody.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                requestBody.put("userKey",generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mUrl = UtilityEventApp.URL_FOR_SCHEDULE_LIST + GeneralHelper.uriEncoding(requestBody.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = null;
        try {

            // An exception here is printed and leaves result null, which leads to onFailed further
            // down, still on the background thread.
            result = GeneralHelper.callWS(mUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            if (result != null) {
                if (GeneralHelper.isJSONValid(result)) {

                    JSONObject jobj = new JSONObject(result);
                    if (jobj != null) {
                        if (jobj.has(DAY_LIST)) {

                            // The cached schedule is replaced only when the reply has a daylist.
                            dataBaseHelper.deleteSchedule();
                            dataBaseHelper.insertScheduleDataJson(jobj);

                            JSONArray dayListJsonArray = jobj.getJSONArray(DAY_LIST);

                            if (dayListJsonArray != null) {
                                if (dayListJsonArray.length() != 0) {


                                    for (int i = 0; i < dayListJsonArray.length(); i++) {
                                        // Declared final so the posted Runnable can capture them;
                                        // each loop pass captures its own day object and JSON.
                                        final JSONObject dayinfo = dayListJsonArray.getJSONObject(i);

                                        final EventDaysInfo _EventDaysInfo = new EventDaysInfo();
                                        if (dayinfo.has(AGENDA_LIST)) {

                                            JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);

                                            for (int j = 0; j < agendaListJsonArray.length(); j++) {

                                                JSONObject agendaJsonObject = agendaListJsonArray.getJSONObject(j);
                                                EventAgendaInfo _EventAgedaInfo = agendaHelper.parceEventAgendaInfo(agendaJsonObject);
                                                _EventDaysInfo.seteventAgendaInfo(_EventAgedaInfo);
                                                mArrayListTotalEventAgedaInfo.add(_EventAgedaInfo);
                                            }
                                        }

                                        // Buttons must be created on the UI thread
                                        Handler mo=new Handler(Looper.getMainLooper());
                                        // Each day gets a new Handler, but all of them use the
                                        // main looper. Posts to one looper run in the order made,
                                        // so this day's button is set before the report posted
                                        // just below runs.
                                        mo.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try{
                                                    // Exceptions are caught inside the Runnable, so a
                                                    // bad date on one day does not stop the reports
                                                    // posted after it.
                                                    if (dayinfo.has(DATE_)) {
                                                        Button btn1 = new Button(mContext);
                                                        btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                                                        _EventDaysInfo.setBtnDate(btn1);
                                                        _EventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));
                                                    }
                                                }
                                                catch (Exception e)
                                                {
                                                    e.printStackTrace();
                                                }

                                            }
                                        });



                                        // The day is added at once, while its button and date are
                                        // still to be filled in. Every report posted from here on
                                        // runs only after that fill-in.
                                        mArrayListEventDaysInfo.add(_EventDaysInfo);

                                        // Called once per day on the UI thread with copies of the
                                        // lists so far, and again after the loop, so the listener
                                        // sees partial lists several times.
                                        final ArrayList<EventDaysInfo> daysSoFar = new ArrayList<EventDaysInfo>(mArrayListEventDaysInfo);
                                        // These copies fix which days and items are listed, but
                                        // they hold the same EventDaysInfo and EventAgendaInfo
                                        // objects. For three days with 3, 2 and 4 items, the
                                        // listener gets 1, 2 and 3 days with 3, 5 and 9 items, and
                                        // then the full 3 days and 9 items once more: four calls
                                        // in all.
                                        final ArrayList<EventAgendaInfo> agendaSoFar = new ArrayList<EventAgendaInfo>(mArrayListTotalEventAgedaInfo);
                                        mo.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mOnLoadEventFestivalAgendaListioner.onLoadAgenda(daysSoFar, agendaSoFar);
                                            }
                                        });

                                    }
                                    // Final report with all days; posted to the UI thread after
                                    // every button block.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // By the time this runs the loop has ended, so these
                                            // lists are no longer added to.
                                            mOnLoadEventFestivalAgendaListioner.onLoadAgenda(mArrayListEventDaysInfo, mArrayListTotalEventAgedaInfo);
                                        }
                                    });


                                } else {
                                    // This branch runs after the cache was already replaced, since
                                    // the delete and insert happen before the length check.
                                    mOnLoadEventFestivalAgendaListioner.onFailed();
                                }
                            } else {
                                mOnLoadEventFestivalAgendaListioner.onFailed();
                            }

                        } else {
                            mOnLoadEventFestivalAgendaListioner.onFailed();
                        }
                    } else {
                        mOnLoadEventFestivalAgendaListioner.onFailed();

                    }
                } else {
                    mOnLoadEventFestivalAgendaListioner.onFailed();
                }
            } else {
                mOnLoadEventFestivalAgendaListioner.onFailed();
            }


        } catch (Exception e) {
            // If parsing fails partway, the reports already posted still run, but the final full
            // report is never posted and onFailed is not called.
            e.printStackTrace();
        }
        // The raw reply is returned unchanged; onPostExecute only prints it.
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        System.out.println("Result of Agenda===> " + s);

        // The indicator exists only when progress was requested in the constructor.
        if (mIsProgressVisible) {
            activityIndicator.cancel();
        }


    }


    /**
     * Same conversion as in ScheduleListAsync. It is called only from the main-thread Runnables,
     * and each call builds its own SimpleDateFormat, so no formatter is shared between threads.
     */
    private String convertDateToShortDate(String mDate) {

        String mReturningDate = "";

        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = mSimpleDateFormat.parse(mDate);
            AppUtill.showLog("returning, millis = " + date.getTime() + "\n date = " + date);

            mSimpleDateFormat = new SimpleDateFormat("EEE\n\ndd");
            mReturningDate = mSimpleDateFormat.format(date);

            AppUtill.showLog("returing date for setting button = " + mReturningDate);

        } catch (ParseException e) {
            e.printStackTrace();
            AppUtill.showLog("ERROR WHILE CONVERING DATE IN TO MILLIS,");
            e.printStackTrace();
            mReturningDate = "";
        }

        return mReturningDate;
    }
}
