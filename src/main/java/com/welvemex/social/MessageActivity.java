/*
 * Lists the user's chat conversations in a pull-to-refresh list and opens a chat screen for the
 * row that is tapped. When onCreate finds no conversations in memory, it shows a progress bar and
 * runs GetMessageChatHistoryAsync. Its listener saves each user to DBHelperUserChat, sorts the
 * list and binds a new adapter. A broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, and the return from the chat screen both call displayBageCount. That method merges
 * the recent-chat rows from the local database into the displayed list. The optional
 * mOnMessageBageRefresh callback is notified after loads and after returning from a chat.
 */
package com.welvemex.social;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbetra.adapter.CustomAdapterForMessageList;
import com.zenbetra.social.async.apibeen.OnMessageBageRefresh;
import com.zenbetra.social.been.MessageChatUserBeen;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.quabelix.social.async.GetMessageChatHistoryAsync;

import java.util.ArrayList;
import java.util.Collections;

public class MessageActivity extends AppCompatActivity {
    private PullToRefreshListView listViewMessage;
    /**
     * Backs the adapter. The load listener and displayBageCount both replace this reference, so
     * they must also build a new adapter for the change to show.
     */
    private ArrayList<MessageChatUserBeen> messageChatUserBeens = new ArrayList<MessageChatUserBeen>();
    private DBHelperUserChat dbHelperUserChat;
    private LinearLayout linLayNoDataFound;
    private ProgressBar progressMessage;
    private Context context;
    private GeneralHelper generalHelper;
    private CustomAdapterForMessageList customAdapterForMessageList;
    private OnMessageBageRefresh mOnMessageBageRefresh;
    /**
     * Each broadcast on the action registered in onCreate reloads read state and last messages
     * from the local database through displayBageCount.
     */
    private final BroadcastReceiver mHandleChatObjectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            displayBageCount();
        }
    };
    /**
     * isProgress is the flag passed to GetMessageChatHistoryAsync: true for the first load started
     * from onCreate, false for a pull-to-refresh.
     */
    private GetMessageChatHistoryAsync.OnMessageChatHistoryLoadListener onChatHistoryLoadListener = new GetMessageChatHistoryAsync.OnMessageChatHistoryLoadListener() {
        @Override
        public void onMessageChatHistoryLoad(ArrayList<MessageChatUserBeen> arrayListMessageChatUserBeen, boolean isProgress) {
            // mOnMessageBageRefresh is never assigned here, so it is only called when something
            // else has set it.
            if (mOnMessageBageRefresh != null) {
                mOnMessageBageRefresh.onNotificationRefreshStart();
            }
            // On success and on failure alike, the first-time badge flag is cleared and the
            // pull-to-refresh spinner is stopped.
            UsaerLoginPreferenceUtil loginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
            loginPreferenceUtil.setFirstTimeDisplayBageCount(false);
            listViewMessage.onRefreshComplete();

            // Each fetched user is written to the local chat database, which is where
            // displayBageCount later reads recent rows from.
            for (int i = 0; i < arrayListMessageChatUserBeen.size(); i++) {
                dbHelperUserChat.insertChatHistoryUser(arrayListMessageChatUserBeen.get(i));
            }
            messageChatUserBeens = arrayListMessageChatUserBeen;
            // The fetched list becomes the displayed list. Collections.sort applies the natural
            // ordering of MessageChatUserBeen, so it must implement Comparable.
            Collections.sort(messageChatUserBeens);
            customAdapterForMessageList = new CustomAdapterForMessageList(context, messageChatUserBeens);
            listViewMessage.setAdapter(customAdapterForMessageList);
            linLayNoDataFound.setVisibility(View.GONE);
            listViewMessage.setVisibility(View.VISIBLE);
            progressMessage.setVisibility(View.GONE);

            for (int i = 0; i < messageChatUserBeens.size(); i++) {
                System.out.println("isBlocked after loading = " + messageChatUserBeens.get(i).getIsBlocked() + " position = " + i);
            }
        }

        @Override
        public void onFail(boolean isProgress) {
            UsaerLoginPreferenceUtil loginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
            loginPreferenceUtil.setFirstTimeDisplayBageCount(false);
            if (mOnMessageBageRefresh != null) {
                mOnMessageBageRefresh.onNotificationRefreshStart();
            }
            listViewMessage.onRefreshComplete();
            // The no-data panel appears only when nothing is displayed and the failed request was
            // the first load (isProgress true). A failed pull-to-refresh leaves the current view
            // as it is.
            if (messageChatUserBeens == null || messageChatUserBeens.size() <= 0) {
                if (isProgress) {
                    linLayNoDataFound.setVisibility(View.VISIBLE);
                    listViewMessage.setVisibility(View.GONE);
                    progressMessage.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_message);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        dbHelperUserChat = new DBHelperUserChat(context);

        generalHelper = new GeneralHelper(context);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        listViewMessage = (PullToRefreshListView) findViewById(R.id.listView);
        linLayNoDataFound = (LinearLayout) findViewById(R.id.linLayNoDataFound);
        progressMessage = (ProgressBar) findViewById(R.id.progressMessage);

        // When offline, onRefreshComplete must be called here, because no async task will run to
        // stop the spinner.
        listViewMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (InternetReachability.hasConnection(context)) {
                    new GetMessageChatHistoryAsync(context, onChatHistoryLoadListener, false).execute();
                } else {
                    InternetReachability.showConnectionErrorMessage(context);
                    listViewMessage.onRefreshComplete();
                }
            }
        });

        listViewMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppUtill.showLog("listViewMessage clicked, position = " + position);
                for (int i = 0; i < messageChatUserBeens.size(); i++) {
                    System.out.println("position = " + i + " isBlocked = " + messageChatUserBeens.get(i).getIsBlocked());
                    AppUtill.showLog("position = " + i + " isBlocked = " + messageChatUserBeens.get(i).getIsBlocked());
                }
                // the pull-to-refresh list has a header row, so item positions start at 1
                Intent intent = new Intent(context, MessageChatActivity.class);
                // The name extra joins first and last name with one space. For example, tapping
                // position 3 reads index 2 of messageChatUserBeens.
                intent.putExtra("person_name", messageChatUserBeens.get(position - 1).getUserFirstName() + " " + messageChatUserBeens.get(position - 1).getUserLastName());
                intent.putExtra("person_id", messageChatUserBeens.get(position - 1).getUserId());
                intent.putExtra("person_image", messageChatUserBeens.get(position - 1).getUserImg());
                AppUtill.showLog("before sending, isBlocked = " + messageChatUserBeens.get(position - 1).getIsBlocked());
                intent.putExtra("is_blocked", messageChatUserBeens.get(position - 1).getIsBlocked());
                // The same request code is matched in onActivityResult, so coming back from the
                // chat refreshes this list.
                startActivityForResult(intent, MessageChatActivity.MESSAGE_ACTIVITY_RESULT);
            }
        });

        // This registration is undone in onDestroy, so the receiver lives for exactly the
        // activity's lifetime.
        context.registerReceiver(mHandleChatObjectReceiver, new IntentFilter("com.torritra.social.USER_STATUS_INFO"));

        if (messageChatUserBeens != null && messageChatUserBeens.size() > 0) {
            for (int i = 0; i < messageChatUserBeens.size(); i++) {
            }
            progressMessage.setVisibility(View.GONE);
            Collections.sort(messageChatUserBeens);

            customAdapterForMessageList = new CustomAdapterForMessageList(context, messageChatUserBeens);
            listViewMessage.setAdapter(customAdapterForMessageList);

            if (!InternetReachability.hasConnection(context)) {
                InternetReachability.showConnectionErrorMessage(context);
            }
        } else {
            // The progress bar is shown before the first fetch, which runs with isProgress true.
            // When offline, an error message is shown and no fetch is started.
            progressMessage.setVisibility(View.VISIBLE);
            if (InternetReachability.hasConnection(context)) {
                new GetMessageChatHistoryAsync(context, onChatHistoryLoadListener, true).execute();
            } else {
                InternetReachability.showConnectionErrorMessage(context);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        context.unregisterReceiver(mHandleChatObjectReceiver);
    }

    /**
     * Reads the recent-chat list from the database and merges it into the displayed list.
     * isAnyAvailable stays true only when every displayed id equals every database id. With
     * displayed [A] and database [A], row A is updated in place, re-sorted, and the existing
     * adapter is notified. With displayed [A, B] and database [A], comparing A with B sets the
     * flag false, and the displayed list is replaced by the database list under a new adapter.
     */
    private void displayBageCount() {
        // dbHelperUserChat is assigned in onCreate.
        final ArrayList<MessageChatUserBeen> messageChatUserBeenArray = dbHelperUserChat.getRecentChatUserRecentList();

        // When the database returns null or no rows, the screen is left unchanged.
        if (null == messageChatUserBeenArray || messageChatUserBeenArray.size() == 0) {

        } else {
            if (messageChatUserBeens != null && messageChatUserBeens.size() > 0) {
                boolean isAnyAvailable = true;

                for (int i = 0; i < messageChatUserBeenArray.size(); i++) {
                    for (int j = 0; j < messageChatUserBeens.size(); j++) {
                        if (messageChatUserBeens.get(j).getUserId().equals(messageChatUserBeenArray.get(i).getUserId())) {
                            // Only read state, last chat id, last message and block flag are
                            // copied from the matching database row; the rest of the displayed row
                            // is kept.
                            messageChatUserBeens.get(j).setReadUnRead(messageChatUserBeenArray.get(i).getReadUnRead());
                            messageChatUserBeens.get(j).setLastChatId(messageChatUserBeenArray.get(i).getLastChatId());
                            messageChatUserBeens.get(j).setUserLastMsg(messageChatUserBeenArray.get(i).getUserLastMsg());
                            messageChatUserBeens.get(j).setIsBlocked(messageChatUserBeenArray.get(i).getIsBlocked());
                        } else {
                            isAnyAvailable = false;
                        }
                    }
                }

                if (!isAnyAvailable) {
                    messageChatUserBeens = messageChatUserBeenArray;
                    Collections.sort(messageChatUserBeens);
                    customAdapterForMessageList = new CustomAdapterForMessageList(context, messageChatUserBeens);
                    listViewMessage.setAdapter(customAdapterForMessageList);
                } else {
                    Collections.sort(messageChatUserBeens);
                    // The adapter already holds this same list object, so sorting it in place and
                    // notifying the adapter is enough to redraw it.
                    customAdapterForMessageList.notifyDataSetChanged();
                }
            } else {
                // With nothing displayed, the database rows are copied into a new list and shown.
                // The no-data panel and progress bar are hidden the same way as after a successful
                // load.
                messageChatUserBeens = new ArrayList<MessageChatUserBeen>();
                messageChatUserBeens.addAll(messageChatUserBeenArray);

                Collections.sort(messageChatUserBeens);
                customAdapterForMessageList = new CustomAdapterForMessageList(context, messageChatUserBeens);
                listViewMessage.setAdapter(customAdapterForMessageList);

                linLayNoDataFound.setVisibility(View.GONE);
                listViewMessage.setVisibility(View.VISIBLE);
                progressMessage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtill.showLog("Message Activity Result===> " + resultCode);
        // Any result code from the chat screen triggers a refresh from the database, because
        // reading or blocking there can change read state and block flags.
        if (requestCode == MessageChatActivity.MESSAGE_ACTIVITY_RESULT) {
            displayBageCount();
            if (mOnMessageBageRefresh != null) {
                mOnMessageBageRefresh.onMessageRefreshStart();
            }
        }
    }
}
