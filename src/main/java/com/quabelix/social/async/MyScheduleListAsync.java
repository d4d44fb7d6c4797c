/*
 * Fetches the user's schedule for the current event, caches the raw reply, and converts it into
 * per-day objects plus a flat list of all agenda items. The constructor can show a non-cancelable
 * progress indicator. It builds the request from the stored event id and, once registration is
 * complete, the logged-in user id, then appends the encoded JSON to the schedule URL.
 * onPostExecute closes the indicator, stores the reply through the database helper, walks daylist
 * and agendaList, builds a date Button for each day, and calls onLoadAgenda or onFailed. The
 * Buttons are created in onPostExecute, which AsyncTask runs on the UI thread.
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

public class MyScheduleListAsync extends AsyncTask<Void, Void, String>
{
    private Context mContext = null;
    private boolean mIsProgressVisible = false;
    /**
     * These are the JSON keys of the schedule reply: daylist at the top level, and agendaList and
     * date inside each day.
     */
    final private String DAY_LIST = "daylist";
    final private String AGENDA_LIST = "agendaList";
    final private String DATE_ = "date";
    private ActivityIndicator activityIndicator = null;
    private String mUrl = null;
    private DataBaseHelper dataBaseHelper = null;
    private AgendaHelper agendaHelper = null;
    private GeneralHelper generalHelper = null;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil = null;

    private OnLoadEventFestivalAgendaListioner mOnLoadEventFestivalAgendaListioner = null;

    /**
     * isProgressVisible decides whether the indicator exists at all; when it is false the field
     * stays null.
     */
    public MyScheduleListAsync(Context context, OnLoadEventFestivalAgendaListioner onLoadEventFestivalAgendaListioner, boolean isProgressVisible)
    {
        mContext = context;
        mIsProgressVisible = isProgressVisible;

        if (mIsProgressVisible)
        {
            activityIndicator = new ActivityIndicator(mContext);
            activityIndicator.setCancelable(false);
            activityIndicator.show();
            activityIndicator.setMessageOnProgress("Loading");
        }

        dataBaseHelper = new DataBaseHelper(mContext);
        agendaHelper = new AgendaHelper(mContext);
        generalHelper = new GeneralHelper(mContext);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
        mOnLoadEventFestivalAgendaListioner = onLoadEventFestivalAgendaListioner;

        JSONObject jsonObject = new JSONObject();
        try
        {
            // An unregistered user still sends the event id, and user_id is sent as an empty
            // string rather than omitted.
            if (!usaerLoginPreferenceUtil.isRegisterCompleately())
            {
                jsonObject.put("user_id", "");
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            }
            else
            {
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        System.out.println("in async, requestBody = " + jsonObject.toString());

        mUrl = UtilityEventApp.URL_FOR_MY_SCHEDULE_LIST + GeneralHelper.uriEncoding(jsonObject.toString());
        System.out.println("Final  Url===> " + mUrl);
    }

    @Override
    protected String doInBackground(Void... params)
    {
        String responceString = null;
        try
        {
            // Any exception leaves the response null, which ends in onFailed.
            responceString = GeneralHelper.callWS(mUrl);
        }
        catch (Exception e)
        {
        }
        return responceString;
    }

    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);

        System.out.println("Result of Agenda===> " + result);
        // When isProgressVisible is true the indicator was created in the constructor, so cancel
        // runs on a non-null object. When it is false the field is null and the null check
        // short-circuits.
        if (mIsProgressVisible || (activityIndicator != null && activityIndicator.isShowing()))
        {
            activityIndicator.cancel();
        }

        try
        {
            if (result != null)
            {
                if (GeneralHelper.isJSONValid(result))
                {
                    ArrayList<EventDaysInfo> mArrayListEventDaysInfo = new ArrayList<EventDaysInfo>();
                    ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfo = new ArrayList<EventAgendaInfo>();

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject != null)
                    {
                        if (jsonObject.has(DAY_LIST))
                        {
                            // The whole reply is stored as soon as it has daylist and before the
                            // days are parsed, so the cached copy is written even if a later step
                            // throws.
                            dataBaseHelper.insertMyScheduleDataJson(jsonObject);
                            JSONArray dayListJsonArray = jsonObject.getJSONArray(DAY_LIST);
                            if (dayListJsonArray != null)
                            {
                                // A present but empty daylist counts as a failure, although the
                                // cache write above has already happened.
                                if (dayListJsonArray.length() != 0)
                                {
                                    for (int i = 0; i < dayListJsonArray.length(); i++)
                                    {
                                        JSONObject dayinfo = dayListJsonArray.getJSONObject(i);
                                        EventDaysInfo eventDaysInfo = new EventDaysInfo();

                                        if (dayinfo.has(AGENDA_LIST))
                                        {
                                            JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);
                                            for (int j = 0; j < agendaListJsonArray.length(); j++)
                                            {
                                                // Each agenda item is parsed once, and the same
                                                // object goes into both its day and the flat list,
                                                // so a change made through a day is visible through
                                                // the flat list.
                                                JSONObject agendaJsonObject = agendaListJsonArray.getJSONObject(j);
                                                EventAgendaInfo agendaInfo = agendaHelper.parceEventAgendaInfo(agendaJsonObject);
                                                eventDaysInfo.seteventAgendaInfo(agendaInfo);
                                                mArrayListTotalEventAgedaInfo.add(agendaInfo);
                                            }
                                        }
                                        if (dayinfo.has(DATE_))
                                        {
                                            // The Button gets the short label, and the full
                                            // yyyy-MM-dd string is kept separately as the current
                                            // date. A day without a date is still added, with no
                                            // button.
                                            Button btn1 = new Button(mContext);
                                            btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                                            eventDaysInfo.setBtnDate(btn1);
                                            eventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));
                                        }
                                        // Days are added in reply order, and onLoadAgenda fires
                                        // once after all days, with the flat list in the same
                                        // day-then-item order.
                                        mArrayListEventDaysInfo.add(eventDaysInfo);
                                    }
                                    // call success listioner
                                    mOnLoadEventFestivalAgendaListioner.onLoadAgenda(mArrayListEventDaysInfo, mArrayListTotalEventAgedaInfo);
                                }
                                else
                                {
                                    mOnLoadEventFestivalAgendaListioner.onFailed();
                                }
                            }
                            else
                            {
                                mOnLoadEventFestivalAgendaListioner.onFailed();
                            }
                        }
                        else
                        {
                            // A reply that parses but lacks daylist clears the stored schedule
                            // after reporting failure.
                            mOnLoadEventFestivalAgendaListioner.onFailed();
                            dataBaseHelper.deleteMySchedule();
                        }
                    }
                    else
                    {
                        dataBaseHelper.insertMyScheduleDataJson(null);
                        dataBaseHelper.deleteMySchedule();
                    }
                }
                else
                {
                    mOnLoadEventFestivalAgendaListioner.onFailed();
                }
            }
            else
            {
                mOnLoadEventFestivalAgendaListioner.onFailed();
            }
        }
        catch (Exception e)
        {
            // Exceptions here, including one thrown by a listener, are only printed, so a parse
            // error partway through the days calls neither onLoadAgenda nor onFailed.
            e.printStackTrace();
        }
    }

    /**
     * Turns a yyyy-MM-dd string into a three-line label: the abbreviated weekday, an empty line,
     * then the two-digit day of month, so day 5 ends in 05. Unparseable input returns an empty
     * string. Both formats use the default locale, so the weekday name follows the device
     * language.
     */
    private String convertDateToShortDate(String dateString)
    {
        String date = "";
        SimpleDateFormat parserSDF = new SimpleDateFormat("yyyy-MM-dd");
        Date convertedDate = new Date();
        try
        {
            convertedDate = parserSDF.parse(dateString);
            AppUtill.showLog("returning, millis = " + convertedDate.getTime() + "\n date = " + convertedDate);
            SimpleDateFormat sdf = new SimpleDateFormat("EEE\n\ndd");
            date = sdf.format(convertedDate);
            AppUtill.showLog("returing date for setting button = " + date);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            AppUtill.showLog("ERROR WHILE CONVERING DATE IN TO MILLIS,");
            e.printStackTrace();
        }
        return date;
    }

}
