/*
 * Shows the event and festival notification list held in the local database and keeps it in step
 * with the server and with unread badges. onCreateView shows cached rows at once or, when the
 * database returns none, fetches from the server. Both paths end in the same load listener, which
 * sorts the rows, binds a new adapter and switches between the list and the no-data panel. A
 * broadcast receiver and the return from the message screen re-read the database, and each load
 * asks the hosting activity, through OnMessageBageRefresh, to refresh its counts.
 */
package com.torritra.social.message_and_notification;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.welvemex.social.EventFestivalNotificationActivity;
import com.welvemex.social.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbetra.adapter.NotificationBaseAdapter;
import com.zenbetra.social.async.apibeen.OnLoadNotificationFestivalEventListioner;
import com.zenbetra.social.async.apibeen.OnMessageBageRefresh;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.ws_helper.EventHelper;
import com.zenbetra.social.ws_helper.FestivalHelper;
import com.quabelix.social.async.GetNotificationEventFestivalListAsync;

import java.util.ArrayList;
import java.util.Collections;

public class NotificationFragment extends Fragment {

    private Context mContext;

    private Activity mActivity;

    private PullToRefreshListView listViewEFNotification;

    private NotificationBaseAdapter notificationBaseAdapter;

    /**
     * Rows currently bound to the list, in sorted order; item clicks index into this list, so it
     * must be replaced together with the adapter.
     */
    private ArrayList<ResuiltInfoItem> resuiltInfoItemsArrayMain = new ArrayList<>();

    private DBHelperEventFestivalNotificationMessage dbHelperEventFestival;

    private OnMessageBageRefresh onMessageBageRefreshListioner;

    private LinearLayout linLayNoDataFound;

    private ProgressBar progressMessage;

    /**
     * Any broadcast with the notification-status action re-reads the database; registration in
     * onCreateView is paired with removal in onDestroy.
     */
    private final BroadcastReceiver mHandleNotificationStatusObjectReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            displayBageCount();
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.notification_fragment, container, false);

        mContext = getActivity();

        mActivity = getActivity();

        // The hosting screen (MessageActivityFragment) refreshes the unread counts.
        onMessageBageRefreshListioner = (OnMessageBageRefresh) mActivity;

        dbHelperEventFestival = new DBHelperEventFestivalNotificationMessage(mContext);

        listViewEFNotification = (PullToRefreshListView) view.findViewById(R.id.listView);

        progressMessage = (ProgressBar) view.findViewById(R.id.progressMessage);

        linLayNoDataFound = (LinearLayout) view.findViewById(R.id.linLayNoDataFound);

        // Registered on the activity context, which is why onDestroy unregisters through the same
        // mContext.
        mContext.registerReceiver(mHandleNotificationStatusObjectReceiver, new IntentFilter("com.torritra.social.NOTIFICATION_STATUS_INFO"));


        listViewEFNotification.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (InternetReachability.hasConnection(getActivity())) {
                    // The true flag marks this as a user-started refresh; the listener clears the
                    // pull indicator on success, empty results and failure.
                    new GetNotificationEventFestivalListAsync(mContext, onLoadNotificationFestivalEventListioner, true).execute();
                } else {
                    // Without a connection no task runs to clear the pull indicator, so it is
                    // stopped here.
                    InternetReachability.showConnectionErrorMessage(getActivity());
                    listViewEFNotification.onRefreshComplete();
                }
            }
        });

        // A tapped event or festival opens its notification messages; the header row is position 0.
        listViewEFNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 maps to index 0, so tapping position 3 opens the third item, index 2.
                ResuiltInfoItem resuiltInfoItem = resuiltInfoItemsArrayMain.get(position - 1);
                Intent intent = new Intent(mContext, EventFestivalNotificationActivity.class);
                // Festivals carry their festival info under the festival key and events their
                // event info under the event key, and the flag tells the next screen which one to
                // read.
                if (resuiltInfoItem.isFastival()) {
                    intent.putExtra(EventFestivalNotificationActivity.IS_EVENT_FESTIVAL_PREF, EventFestivalNotificationActivity.IS_FESTIVAL);
                    intent.putExtra(FestivalHelper.FESTIVAL_INFO_CLASS_PREF, resuiltInfoItem.getFestivalInfo());
                } else {
                    intent.putExtra(EventFestivalNotificationActivity.IS_EVENT_FESTIVAL_PREF, EventFestivalNotificationActivity.IS_EVENT);
                    intent.putExtra(EventHelper.EVENT_INFO_CLASS_PREF, resuiltInfoItem.getEventInfo());
                }
                // Started for a result so that onActivityResult can reload the list and badge
                // counts when the user comes back.
                startActivityForResult(intent, EventFestivalNotificationActivity.E_F_NOTIFICATION_MESSAGE_ACTIVITY_RESULT);
            }
        });

        dbHelperEventFestival = new DBHelperEventFestivalNotificationMessage(mContext);

        // Cached rows come first; the server is contacted here only when the cache is empty, and
        // after that new data arrives by pull-to-refresh or broadcast.
        resuiltInfoItemsArrayMain = dbHelperEventFestival.getEventFestivalListNotification();

        if (resuiltInfoItemsArrayMain == null || resuiltInfoItemsArrayMain.size() == 0) {
            progressMessage.setVisibility(View.GONE);
            AppUtill.showLog("No Value in Database");
            // Empty cache: fetch from the server, with the result or the failure coming back
            // through the load listener.
            new GetNotificationEventFestivalListAsync(mContext, onLoadNotificationFestivalEventListioner, false).execute();
        } else {
            progressMessage.setVisibility(View.GONE);
            // The cached list goes through the success callback so it gets the same sorting,
            // adapter binding and badge refresh as a fetched list.
            onLoadNotificationFestivalEventListioner.OnLoadFestivalEvent(resuiltInfoItemsArrayMain, true);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must match the registration in onCreateView; Android throws IllegalArgumentException
        // when unregistering a receiver that is not registered.
        mContext.unregisterReceiver(mHandleNotificationStatusObjectReceiver);
    }

    // Reloads the list when a result with the notification screen's request code comes back
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EventFestivalNotificationActivity.E_F_NOTIFICATION_MESSAGE_ACTIVITY_RESULT) {
            // Re-reads the database first so rows changed on the message screen show, then lets
            // the host refresh its unread counts.
            displayBageCount();
            onMessageBageRefreshListioner.onNotificationRefreshStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the notifications from the database and shows them, if there are any
     */
    private void displayBageCount() {
        // A null or empty result leaves the current rows, adapter and panel visibility as they
        // are, so a broadcast never blanks a list already shown.
        ArrayList<ResuiltInfoItem> resuiltInfoItems = dbHelperEventFestival.getEventFestivalListNotification();
        if (resuiltInfoItems != null && resuiltInfoItems.size() != 0) {
            resuiltInfoItemsArrayMain = resuiltInfoItems;
            // Sorting uses ResuiltInfoItem's natural ordering; the field and the adapter share
            // this one sorted list, which keeps click positions aligned with rows.
            Collections.sort(resuiltInfoItemsArrayMain);
            notificationBaseAdapter = new NotificationBaseAdapter(resuiltInfoItemsArrayMain, getActivity());
            listViewEFNotification.setAdapter(notificationBaseAdapter);
            notificationBaseAdapter.notifyDataSetChanged();
            linLayNoDataFound.setVisibility(View.GONE);
            listViewEFNotification.setVisibility(View.VISIBLE);
            progressMessage.setVisibility(View.GONE);
        }
    }

    /**
     * One listener serves server loads and the cached-list path; both callbacks stop the pull
     * indicator and clear the first-time badge flag.
     */
    private OnLoadNotificationFestivalEventListioner onLoadNotificationFestivalEventListioner = new OnLoadNotificationFestivalEventListioner() {

        @Override
        public void onLoadFail(boolean showProgressDialog) {

            UsaerLoginPreferenceUtil loginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
            loginPreferenceUtil.setFirstTimeDisplayBageCount(false);

            listViewEFNotification.onRefreshComplete();
            // The no-data panel appears only when nothing has been shown yet, so after a failed
            // refresh an existing list stays visible.
            if (resuiltInfoItemsArrayMain == null || resuiltInfoItemsArrayMain.size() <= 0) {
                onMessageBageRefreshListioner.onNotificationRefreshStart();
                listViewEFNotification.setVisibility(View.GONE);
                linLayNoDataFound.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void OnLoadFestivalEvent(ArrayList<ResuiltInfoItem> arrayMessage, boolean showProgressDialog) {

            progressMessage.setVisibility(View.GONE);
            listViewEFNotification.onRefreshComplete();
            // Host counts are refreshed on every successful load, even an empty one.
            onMessageBageRefreshListioner.onNotificationRefreshStart();
            UsaerLoginPreferenceUtil loginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
            loginPreferenceUtil.setFirstTimeDisplayBageCount(false);

            if (arrayMessage!=null) {
                if (arrayMessage.size() != 0) {
                    // The field is replaced before sorting so clicks read the same list the new
                    // adapter shows.
                    resuiltInfoItemsArrayMain = arrayMessage;
                    Collections.sort(arrayMessage);
                    notificationBaseAdapter = new NotificationBaseAdapter(arrayMessage, getActivity());
                    listViewEFNotification.setAdapter(notificationBaseAdapter);
                    listViewEFNotification.setVisibility(View.VISIBLE);
                    linLayNoDataFound.setVisibility(View.GONE);

                } else {
                    // Empty and null results both hide the list and show the no-data panel.
                    listViewEFNotification.setVisibility(View.GONE);
                    linLayNoDataFound.setVisibility(View.VISIBLE);
                }
            }else {
                listViewEFNotification.setVisibility(View.GONE);
                linLayNoDataFound.setVisibility(View.VISIBLE);
            }
        }
    };

}
