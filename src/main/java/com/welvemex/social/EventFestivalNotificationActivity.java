/*
 * Shows notification messages for one event or one festival. onCreate reads the type from the
 * extras and records it, together with the id, in static fields. It then shows any messages
 * already stored in the database and clears their badges. For either type it always starts
 * GetNotificationMessageListAsync, whose listener replaces the list or shows a no-data view. The
 * static visibility flag, set by the lifecycle methods, lets isNotificationMessageIsVisible report
 * whether this screen is currently showing a given event or festival. A broadcast receiver is
 * registered in onCreate and removed in onDestroy.
 */
package com.welvemex.social;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableRow;

import com.zenbetra.adapter.CustomAdapterForMessageChat;
import com.zenbetra.adapter.EvFesNotificationMessageBaseAdapter;
import com.zenbetra.social.async.apibeen.OnLoadGetNotificationMessageListioner;
import com.zenbetra.social.been.EventInfo;
import com.zenbetra.social.been.FestivalInfo;
import com.zenbetra.social.been.NotificationMessageBeen;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.GetNotificationMessageListAsync;

import java.util.ArrayList;

public class EventFestivalNotificationActivity extends Activity {
    private CustomAdapterForMessageChat customAdapterForMessageChat;
    private TableRow trEditMessage;
    private GeneralHelper generalHelper;
    /**
     * Static, so it reflects whichever instance changed it last; isNotificationMessageIsVisible
     * reads it.
     */
    public static boolean NOTI_MESSAGE_ACTIVITY_IS_VISIBLE = false;
    private DBHelperEventFestivalNotificationMessage dbHelperEventFesNotificationMessage;
    public static final int E_F_NOTIFICATION_MESSAGE_ACTIVITY_RESULT = 65535; // Activity for get Result
    private Typeface mTypeface;
    private Context mContext;

    /**
     * The extra holds IS_FESTIVAL or IS_EVENT. A missing key reads as 0 through getInt and matches
     * neither branch, so nothing loads and the progress bar stays visible.
     */
    public static final String IS_EVENT_FESTIVAL_PREF = "is_event_festival_pref";
    public static final int IS_FESTIVAL = 1;
    public static final int IS_EVENT = 2;
    private ListView listView;
    private LinearLayout linLayNoDataFound;
    private EvFesNotificationMessageBaseAdapter notificationMessageBaseAdapter;
    private ArrayList<NotificationMessageBeen> mNotificationMessageBeenArray = new ArrayList<NotificationMessageBeen>();
    private ProgressBar progressMessage;
    /**
     * These two statics record the last opened target. The listener and
     * isNotificationMessageIsVisible read them after onCreate has set them.
     */
    private static boolean mIsFestival = false;

    private static String EVENT_FESTIVAL_ID = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.message_chat);
        NOTI_MESSAGE_ACTIVITY_IS_VISIBLE = true;
        mContext = EventFestivalNotificationActivity.this;
        generalHelper = new GeneralHelper(mContext);
        mTypeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(mContext.getResources().getColor(R.color.bg_main));
        }
        // This registration is paired with the unregister in onDestroy; the receiver stays active
        // for the whole life of the activity.
        registerReceiver(mHandleEventFestivalMessageStatusObjectReceiver, new IntentFilter("com.torritra.social.NOTIFICATION_MESSAGE_INFO"));
        dbHelperEventFesNotificationMessage = new DBHelperEventFestivalNotificationMessage(mContext);
        trEditMessage = (TableRow) findViewById(R.id.trEditMessage);
        progressMessage = (ProgressBar) findViewById(R.id.progressMessage);
        listView = (ListView) findViewById(R.id.listView);
        linLayNoDataFound = (LinearLayout) findViewById(R.id.linLayNoDataFound);
        // INVISIBLE rather than GONE keeps the edit row's space in the layout while hiding it.
        trEditMessage.setVisibility(View.INVISIBLE);

        // The bar stays up until cached rows are drawn or the network listener reports back.
        progressMessage.setVisibility(View.VISIBLE);
        NotificationManager nMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the notification posted with id 0 and no tag.
        nMgr.cancel(0);
        if (getIntent().getExtras() != null) {
            AppUtill.showLog("getIntent().getExtras().getInt(IS_EVENT_FESTIVAL_PREF)==> " + getIntent().getExtras().getInt(IS_EVENT_FESTIVAL_PREF));
            if (getIntent().getExtras().getInt(IS_EVENT_FESTIVAL_PREF) == IS_EVENT) {
                mIsFestival = false;
                EventInfo eventInfo = (EventInfo) getIntent().getExtras().getSerializable("event_info_class_pref");
                // getEventId feeds both the static id and the network call, while the database
                // lookup below takes both ids.
                EVENT_FESTIVAL_ID = eventInfo.getEventId();
                AppUtill.showLog("eventInfo.getEvent_festival_id()===> " + eventInfo.getEvent_festival_id());
                AppUtill.showLog("eventInfo.getEventId()===> " + eventInfo.getEventId());
                mNotificationMessageBeenArray = dbHelperEventFesNotificationMessage.getNotificationMessageBeenArray(eventInfo.getEvent_festival_id(), eventInfo.getEventId());
                if (mNotificationMessageBeenArray != null) {
                    if (mNotificationMessageBeenArray.size() != 0) {
                        linLayNoDataFound.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // Clears event-scoped badges (false) before the stored rows are drawn.
                        dbHelperEventFesNotificationMessage.updateAllBageFromTheDataBase(eventInfo.getEventId(), false);
                        notificationMessageBaseAdapter = new EvFesNotificationMessageBaseAdapter(mContext, mNotificationMessageBeenArray);
                        listView.setAdapter(notificationMessageBaseAdapter);
                        // Moves the selection toward the end of the list so the last rows are in
                        // view.
                        listView.setSelection(mNotificationMessageBeenArray.size());
                        progressMessage.setVisibility(View.GONE);
                        // The network refresh still runs after stored rows are shown, and its
                        // listener replaces them.
                        GetNotificationMessageListAsync getNotificationMessageListAsync = new GetNotificationMessageListAsync(this, eventInfo.getEventId(), false, getNotificationMessageListioner);
                        getNotificationMessageListAsync.execute();
                    } else {
                        // When nothing is stored, the progress bar stays visible until the
                        // listener runs.
                        GetNotificationMessageListAsync getNotificationMessageListAsync = new GetNotificationMessageListAsync(this, eventInfo.getEventId(), false, getNotificationMessageListioner);
                        getNotificationMessageListAsync.execute();
                    }
                } else {
                    GetNotificationMessageListAsync getNotificationMessageListAsync = new GetNotificationMessageListAsync(this, eventInfo.getEventId(), false, getNotificationMessageListioner);
                    getNotificationMessageListAsync.execute();
                }
            } else if (getIntent().getExtras().getInt(IS_EVENT_FESTIVAL_PREF) == IS_FESTIVAL) {
                mIsFestival = true;
                FestivalInfo festivalInfo = (FestivalInfo) getIntent().getExtras().getSerializable("festival_info_class_pref");
                EVENT_FESTIVAL_ID = festivalInfo.getFastival_Id();
                AppUtill.showLog("eventInfo.getEvent_festival_id()===> " + festivalInfo.getFastival_Id());
                // Festival lookups pass the festival id with a fixed "0" second argument where
                // events pass the event id.
                mNotificationMessageBeenArray = dbHelperEventFesNotificationMessage.getNotificationMessageBeenArray(festivalInfo.getFastival_Id(), "0");
                if (mNotificationMessageBeenArray != null) {
                    if (mNotificationMessageBeenArray.size() != 0) {
                        linLayNoDataFound.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        progressMessage.setVisibility(View.GONE);
                        // true selects festival-scoped badges, matching the mIsFestival flag set
                        // above.
                        dbHelperEventFesNotificationMessage.updateAllBageFromTheDataBase(festivalInfo.getFastival_Id(), true);
                        notificationMessageBaseAdapter = new EvFesNotificationMessageBaseAdapter(mContext, mNotificationMessageBeenArray);
                        listView.setAdapter(notificationMessageBaseAdapter);
                        listView.setSelection(mNotificationMessageBeenArray.size());
                        GetNotificationMessageListAsync getNotificationMessageListAsync = new GetNotificationMessageListAsync(this, festivalInfo.getFastival_Id(), true, getNotificationMessageListioner);
                        getNotificationMessageListAsync.execute();
                    } else {
                        GetNotificationMessageListAsync getNotificationMessageListAsync = new GetNotificationMessageListAsync(this, festivalInfo.getFastival_Id(), true, getNotificationMessageListioner);
                        getNotificationMessageListAsync.execute();
                    }
                } else {
                    GetNotificationMessageListAsync getNotificationMessageListAsync = new GetNotificationMessageListAsync(this, festivalInfo.getFastival_Id(), true, getNotificationMessageListioner);
                    getNotificationMessageListAsync.execute();
                }
            }
        }
    }

    /**
     * Clears badges using the static id and type as they are when the result arrives, not as they
     * were when the load started. A null or empty result shows the no-data view; otherwise it
     * rebuilds the adapter.
     */
    private OnLoadGetNotificationMessageListioner getNotificationMessageListioner = new OnLoadGetNotificationMessageListioner() {
        @Override
        public void onLoadMessageList(ArrayList<NotificationMessageBeen> notificationMessageBeenArray) {
            if (!mIsFestival) {
                dbHelperEventFesNotificationMessage.updateAllBageFromTheDataBase(EVENT_FESTIVAL_ID, false);
            } else {
                dbHelperEventFesNotificationMessage.updateAllBageFromTheDataBase(EVENT_FESTIVAL_ID, true);
            }
            progressMessage.setVisibility(View.GONE);
            // The field is replaced even when the result is null.
            mNotificationMessageBeenArray = notificationMessageBeenArray;
            if (notificationMessageBeenArray != null) {
                if (notificationMessageBeenArray.size() != 0) {
                    linLayNoDataFound.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    notificationMessageBaseAdapter = new EvFesNotificationMessageBaseAdapter(mContext, mNotificationMessageBeenArray);
                    listView.setAdapter(notificationMessageBaseAdapter);
                    listView.setSelection(mNotificationMessageBeenArray.size());
                } else {
                    linLayNoDataFound.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else {
                listView.setVisibility(View.GONE);
                linLayNoDataFound.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadFail() {
            progressMessage.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            linLayNoDataFound.setVisibility(View.VISIBLE);
        }
    };
    private final BroadcastReceiver mHandleEventFestivalMessageStatusObjectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationMessageBeen notificationMessage = (NotificationMessageBeen) intent
                    .getParcelableExtra("notificationMessageinfoobjbadasdfsfsdfssd");
        }
    };

    /**
     * Returns true only when the stored type matches isFestival, the stored id equals
     * eventFestivalId, and the screen is visible. For example, after a festival with id "12" is
     * opened and resumed, ("12", true) gives true, ("12", false) gives false, and after onPause
     * both give false. Before any open, the stored id is empty, so a non-empty id gives false. A
     * null stored id makes equals throw, and the catch returns false.
     */
    public static boolean isNotificationMessageIsVisible(String eventFestivalId, boolean isFestival) {
        boolean isVisible = false;
        try {
            AppUtill.showLog("eventFestivalId Is Cheting ===> " + eventFestivalId);
            if (mIsFestival && isFestival) {
                if (EVENT_FESTIVAL_ID.equals(eventFestivalId)) {
                    if (NOTI_MESSAGE_ACTIVITY_IS_VISIBLE) {
                        isVisible = true;
                    } else {
                        isVisible = false;
                    }
                } else {
                    isVisible = false;
                }
            } else if (!mIsFestival && !isFestival) {
                if (EVENT_FESTIVAL_ID.equals(eventFestivalId)) {
                    if (NOTI_MESSAGE_ACTIVITY_IS_VISIBLE) {
                        isVisible = true;
                    } else {
                        isVisible = false;
                    }
                } else {
                    isVisible = false;
                }
            } else {
                isVisible = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Error in UI cheting is User on Chat");
            isVisible = false;
        }
        return isVisible;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with onStart, this keeps the flag true from onStart until onPause clears it.
        NOTI_MESSAGE_ACTIVITY_IS_VISIBLE = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        NOTI_MESSAGE_ACTIVITY_IS_VISIBLE = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate; the flag is then cleared for checks that run
        // after destruction.
        unregisterReceiver(mHandleEventFestivalMessageStatusObjectReceiver);
        NOTI_MESSAGE_ACTIVITY_IS_VISIBLE = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        NOTI_MESSAGE_ACTIVITY_IS_VISIBLE = false;
    }

    @Override
    public void onBackPressed() {
        // If MessageActivityFragment reports through its static flag that it is alive, this
        // returns RESULT_OK to it. Otherwise it starts that screen afresh with a boolean extra.
        if (MessageActivityFragment.NOTI_MESSAGE_BOATH_ALIVE) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
        } else {
            startActivity(new Intent(mContext, MessageActivityFragment.class).putExtra("is_messageasddfsa", true));
        }
        // The result is set first: finishing hands the caller the result set so far.
        super.onBackPressed();
    }
}
