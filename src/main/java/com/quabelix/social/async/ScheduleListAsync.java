/*
 * Fetches the event's agenda from the server, replaces the locally cached schedule with it, and
 * turns it into two lists for an OnLoadEventFestivalAgendaListioner: one entry per day, and one
 * flat list of every agenda item. The constructor can show a non-cancelable "Loading" indicator
 * and builds the request URL once. doInBackground only makes the call. Parsing, database writes
 * and Button creation all happen in onPostExecute on the UI thread. The listener gets onLoadAgenda
 * once, or onFailed when the reply is null, is not valid JSON, lacks daylist, or has an empty
 * daylist. An exception thrown while parsing is only printed, and neither callback then runs.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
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

public class ScheduleListAsync extends AsyncTask<Void, Void, String>
{

    private Context mContext;
    /**
     * Decides whether an indicator is created at all; when this is false, activityIndicator stays
     * null for the life of the task.
     */
    private boolean mIsProgressVisible = false;
    private String mUrl;
    private OnLoadEventFestivalAgendaListioner mOnLoadEventFestivalAgendaListioner;
    private ActivityIndicator activityIndicator;
    private GeneralHelper generalHelper;
    private AgendaHelper agendaHelper;
    private DataBaseHelper dataBaseHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;


    private final String DAY_LIST = "daylist";
    private final String AGENDA_LIST = "agendaList";
    private final String DATE_ = "date";


    public ScheduleListAsync(Context context, OnLoadEventFestivalAgendaListioner onLoadEventFestivalAgendaListioner, boolean isProgressVisible) {
        this.mContext = context;
        dataBaseHelper=new DataBaseHelper(mContext);
        this.mIsProgressVisible = isProgressVisible;
        if (mIsProgressVisible) {
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.setCancelable(false);
            activityIndicator.show();
            activityIndicator.setMessageOnProgress("Loading");
        }
        agendaHelper = new AgendaHelper(mContext);
        generalHelper = new GeneralHelper(mContext);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
        this.mOnLoadEventFestivalAgendaListioner = onLoadEventFestivalAgendaListioner;

        JSONObject requestBody = new JSONObject();
        try {
            // Users who have not completed registration still send the stored event id, but with
            // empty user_id and userKey values.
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

            // Any exception from the call is swallowed and leaves result null, which onPostExecute
            // reports through onFailed.
            result = GeneralHelper.callWS(mUrl);

        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        System.out.println("Result of Agenda===> " + s);

        // When progress was requested, the indicator exists and cancel runs. Otherwise
        // activityIndicator is null, so the second test is false and nothing is touched.
        if (mIsProgressVisible || activityIndicator != null && activityIndicator.isShowing()) {
            activityIndicator.cancel();
        }

        // Both lists are new on each run, so the listener never receives items from an earlier
        // task.
        ArrayList<EventDaysInfo> mArrayListEventDaysInfo = new ArrayList<EventDaysInfo>();
        ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfo = new ArrayList<EventAgendaInfo>();
        try {

            if (s != null) {
                if (GeneralHelper.isJSONValid(s)) {
                    JSONObject jobj = new JSONObject(s);
                    if (jobj != null) {
                        if (jobj.has(DAY_LIST)) {


                            // The cache is cleared and rewritten with the whole reply as soon as
                            // the daylist key exists, before the array is checked. An empty
                            // daylist therefore still replaces the cache and is then reported
                            // through onFailed.
                            dataBaseHelper.deleteSchedule();
                            dataBaseHelper.insertScheduleDataJson(jobj);
                            JSONArray dayListJsonArray = jobj.getJSONArray(DAY_LIST);

                            if (dayListJsonArray != null) {
                                if (dayListJsonArray.length() != 0) {

                                    // For example, a daylist of two days holding 3 and 2 agenda
                                    // items yields 2 EventDaysInfo entries and a flat list of 5
                                    // items, kept in reply order.
                                    for (int i = 0; i < dayListJsonArray.length(); i++) {
                                        JSONObject dayinfo = dayListJsonArray.getJSONObject(i);

                                        EventDaysInfo _EventDaysInfo = new EventDaysInfo();
                                        if (dayinfo.has(AGENDA_LIST)) {

                                            JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);

                                            for (int j = 0; j < agendaListJsonArray.length(); j++) {

                                                JSONObject agendaJsonObject = agendaListJsonArray.getJSONObject(j);
                                                // Each parsed item goes to both its day and the flat
                                                // list; seteventAgendaInfo is called once per item.
                                                EventAgendaInfo _EventAgedaInfo = agendaHelper.parceEventAgendaInfo(agendaJsonObject);
                                                _EventDaysInfo.seteventAgendaInfo(_EventAgedaInfo);
                                                mArrayListTotalEventAgedaInfo.add(_EventAgedaInfo);
                                            }
                                        }
                                        // A day without a date is still added to the list, but
                                        // with no button and no current date.
                                        if (dayinfo.has(DATE_)) {
                                            // The Button is built with the task's context here, on
                                            // the UI thread, because onPostExecute runs there.
                                            Button btn1 = new Button(mContext);
                                            btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                                            _EventDaysInfo.setBtnDate(btn1);
                                            _EventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));
                                        }
                                        mArrayListEventDaysInfo.add(_EventDaysInfo);
                                    }
                                    mOnLoadEventFestivalAgendaListioner.onLoadAgenda(mArrayListEventDaysInfo, mArrayListTotalEventAgedaInfo);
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
            } else {
                mOnLoadEventFestivalAgendaListioner.onFailed();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses a yyyy-MM-dd string and reformats it as the abbreviated weekday name, a blank line,
     * and the two-digit day of the month, for use as a button label. On a parse failure it returns
     * an empty string, so the button shows no text.
     */
    private String convertDateToShortDate(String mDate) {

        String mReturningDate = "";

        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // This initial value is overwritten by a successful parse and otherwise never read.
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
