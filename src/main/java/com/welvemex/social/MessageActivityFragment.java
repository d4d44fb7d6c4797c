/*
 * Sets up a toolbar screen with a ViewPager of two fragments and a TabLayout bound to it. The two
 * count methods read unread totals from the two local databases and write them into the tab titles
 * and the launcher badge. Counts are computed in onCreate, on each status broadcast from
 * TorritraNotification, through the OnMessageBageRefresh callbacks, and after the chat screen
 * returns. The receiver registered in onCreate is removed in onDestroy, and the static alive flag
 * follows the same lifecycle.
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
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torritra.social.message_and_notification.MessageFragment;
import com.torritra.social.message_and_notification.NotificationFragment;
import com.zenbetra.social.async.apibeen.OnMessageBageRefresh;
import com.zenbetra.social.been.MessageChatUserBeen;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.Badge;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.notification.TorritraNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with two tabs, the user's chats (MessageFragment) and the event and festival
 * notifications (NotificationFragment); "is_message" picks the tab it opens on. The tab titles
 * and the launcher badge show the unread counts, refreshed when either list reloads.
 */
public class MessageActivityFragment extends AppCompatActivity implements OnMessageBageRefresh {

    /**
     * True while an instance exists, so other screens can return to it instead of starting a new
     * one.
     */
    public static boolean NOTI_MESSAGE_BOATH_ALIVE = false;

    /**
     * These indices must match the order in which onCreate adds the fragments; reordering the tabs
     * means changing both.
     */
    private static final int MESSAGE_TAB = 0;
    private static final int NOTIFICATION_TAB = 1;
    /**
     * Base titles; showCount appends the unread count to them.
     */
    private static final String MESSAGE_TITLE = "Message";
    private static final String NOTIFICATION_TITLE = "Notification";

    private Context mContext;
    private ViewPager viewPagerMsg;
    private TabLayout tabLayoutMsg;
    private ViewPagerAdapterMsg adapter;
    private DBHelperUserChat dbHelperUserChat;
    private DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage;

    /**
     * Registered without a handler, so it runs on the main thread. Either status action recounts
     * both tabs.
     */
    private final BroadcastReceiver mHandleStatusObjectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onMessageRefreshStart();
            onNotificationRefreshStart();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_and_message);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbarMessage);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setStatusBarColor needs API 21, so only Lollipop and later get a transparent status bar
        // with the layout drawn behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // Set to true here and to false in onDestroy.
        NOTI_MESSAGE_BOATH_ALIVE = true;
        mContext = this;
        GeneralHelper generalHelper = new GeneralHelper(mContext);
        // The stored event_color must be a colour string that parseColor accepts, such as #RRGGBB;
        // otherwise parseColor throws and onCreate fails.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both helpers must exist before the first count, since each count method reads from one
        // of them.
        dbHelperUserChat = new DBHelperUserChat(mContext);
        dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(mContext);

        viewPagerMsg = (ViewPager) findViewById(R.id.viewPagerMsg);
        tabLayoutMsg = (TabLayout) findViewById(R.id.tabLayoutMsg);
        // The adapter must be set before the counts, because showCount writes into its title list.
        adapter = new ViewPagerAdapterMsg(getSupportFragmentManager());
        adapter.addFragment(new MessageFragment(), MESSAGE_TITLE);
        adapter.addFragment(new NotificationFragment(), NOTIFICATION_TITLE);
        viewPagerMsg.setAdapter(adapter);
        tabLayoutMsg.setupWithViewPager(viewPagerMsg);
        // The extra defaults to true, so an intent without it opens on the message tab.
        viewPagerMsg.setCurrentItem(getIntent().getBooleanExtra("is_message", true) ? MESSAGE_TAB : NOTIFICATION_TAB);

        // The first counts run before the receiver is registered, so the titles are filled even if
        // no broadcast ever comes.
        onMessageRefreshStart();
        onNotificationRefreshStart();

        IntentFilter statusFilter = new IntentFilter(TorritraNotification.DISPLAY_STATUS_INFO);
        statusFilter.addAction(TorritraNotification.DISPLAY_NOTIFICATION_STATUS_INFO);
        registerReceiver(mHandleStatusObjectReceiver, statusFilter);
    }

    /**
     * The unread chat messages over all conversations: the message tab shows them.
     */
    @Override
    public void onMessageRefreshStart() {
        // Sums the positive unread values of each conversation: for conversations with 2, 0 and 3
        // unread, the total is 5. Zero and negative values add nothing.
        int unread = 0;
        ArrayList<MessageChatUserBeen> messageChatUserBeens = dbHelperUserChat.getRecentChatUserRecentList();
        for (int i = 0; i < messageChatUserBeens.size(); i++) {
            if (messageChatUserBeens.get(i).getReadUnRead() > 0) {
                unread = unread + messageChatUserBeens.get(i).getReadUnRead();
            }
        }
        showCount(MESSAGE_TAB, MESSAGE_TITLE, unread);
    }

    /**
     * The unread notifications over all events and festivals: the notification tab shows them.
     */
    @Override
    public void onNotificationRefreshStart() {
        int unread = 0;
        // Same summing as for messages, over each event or festival entry's unread total.
        ArrayList<ResuiltInfoItem> resuiltInfoItems = dbHelperEventFestivalNotificationMessage.getEventFestivalListNotification();
        for (int i = 0; i < resuiltInfoItems.size(); i++) {
            if (resuiltInfoItems.get(i).getTotalUnreadMessage() > 0) {
                unread = unread + resuiltInfoItems.get(i).getTotalUnreadMessage();
            }
        }
        showCount(NOTIFICATION_TAB, NOTIFICATION_TITLE, unread);
    }

    private void showCount(int tab, String name, int unread) {
        // For example, 5 unread gives "Message (5)", while 0 gives just "Message".
        String title = unread > 0 ? name + " (" + unread + ")" : name;
        // The adapter's title is updated too, so if the tabs are rebuilt from the adapter they
        // keep the count.
        adapter.mFragmentTitleList.set(tab, title);
        // getTabAt returns null when no tab exists at that index.
        if (tabLayoutMsg.getTabAt(tab) != null) {
            tabLayoutMsg.getTabAt(tab).setText(title);
        }
        // The badge is recomputed on every count, so a refresh of both tabs writes it twice.
        updateLauncherBadge();
    }

    /**
     * Writes the unread chat messages plus the unread notifications on the launcher icon.
     */
    private void updateLauncherBadge() {
        // The badge total comes from each helper's displayBageCountOnAppIcon, not from the tab
        // sums.
        int total = dbHelperUserChat.displayBageCountOnAppIcon() + dbHelperEventFestivalNotificationMessage.displayBageCountOnAppIcon();
        try {
            // Any exception is only logged, so a badge failure, such as a null launch intent, does
            // not stop the screen.
            if (Badge.isBadgingSupported(mContext)) {
                Badge badge = new Badge();
                badge.mPackage = mContext.getPackageName();
                badge.mClass = getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent().getClassName();
                badge.delete(mContext);
                badge.mBadgeCount = total;
                badge.save(mContext);
                AppUtill.showLog("Bage Count Update===> " + total);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The chat screen is started from the message list for MESSAGE_ACTIVITY_RESULT: the fragments
     * refresh their lists and the counts are read again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes go only to super.
        if (requestCode == MessageChatActivity.MESSAGE_ACTIVITY_RESULT) {
            // The result is passed on to each fragment the manager holds before the counts are
            // read again, so the counts see the refreshed lists.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            onMessageRefreshStart();
            onNotificationRefreshStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NOTI_MESSAGE_BOATH_ALIVE = false;
        // Must pair with the registration in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mHandleStatusObjectReceiver);
    }

    /**
     * Keeps the fragments and titles in two parallel lists; addFragment appends to both, so the
     * same index refers to a fragment and its title.
     */
    class ViewPagerAdapterMsg extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        /**
         * showCount replaces entries here by tab index, so addFragment must have run for that
         * index first.
         */
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapterMsg(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
