/*
 * Shows a notification page in a ViewPager and keeps the launcher icon badge equal to the unread
 * total read from two local stores: chat users and event or festival notifications. onCreate sets
 * up the toolbar and status bar, reads the is_message extra, computes the badge once, registers
 * two broadcast receivers that recompute it, and then builds the pager. finalBageCount is the
 * single place that writes the badge, and it relies on displayBageCount and
 * displayBageCountForNotification for the two partial sums. The public static flag
 * NOTI_MESSAGE_BOATH_ALIVE is set to true from onCreate onward and back to false only in
 * onDestroy, which also unregisters both receivers.
 */
package com.welvemex.social;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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
import com.torritra.social.message_and_notification.NotificationFragment2;
import com.zenbetra.social.async.apibeen.OnMessageBageRefresh;
import com.zenbetra.social.been.MessageChatUserBeen;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.Badge;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivityFragment extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this activity. It is used as the Context for the helpers, the badge calls and
     * unregistering one of the receivers.
     */
    private Context mContext;
    private Typeface typeFace1;
    private ViewPager viewPagerMsg;
    private ArrayList<MessageChatUserBeen> messageChatUserBeenArray;
    /**
     * Chat unread total. displayBageCount resets and recomputes it, and finalBageCount later logs
     * it.
     */
    private int messageBageCount = 0;
    /**
     * Holds the value of the is_message extra read in onCreate.
     */
    private boolean isMessage;
    private MessageFragment messageFragment;
    /**
     * Static, so other classes can check it without a reference to this activity. Every lifecycle
     * callback shown sets it to true except onDestroy, which clears it.
     */
    public static boolean NOTI_MESSAGE_BOATH_ALIVE = false;
    private GeneralHelper generalHelper;

    /**
     * Re-runs one of the two count queries when a chat or notification refresh starts. The
     * returned totals are discarded, but displayBageCount still refreshes messageBageCount as a
     * side effect.
     */
    private OnMessageBageRefresh messageBageRefresh = new OnMessageBageRefresh() {
        @Override
        public void onMessageRefreshStart() {

            displayBageCount();
        }

        @Override
        public void onNotificationRefreshStart() {

            displayBageCountForNotification();
        }
    };
    private DBHelperUserChat dbHelperUserChat;
    private DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage;

    // Refreshes the badge count on notification status updates
    private final BroadcastReceiver mHandleNotificationStatusObjectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finalBageCount();
        }
    };
    // Refreshes the badge count on chat status updates
    private final BroadcastReceiver mHandleChatObjectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finalBageCount();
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
        // The window draws under a transparent status bar from Lollipop on. The layout-fullscreen
        // flags also apply on Jelly Bean and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }

        NOTI_MESSAGE_BOATH_ALIVE = true;

        mContext = this;
        generalHelper = new GeneralHelper(mContext);

        // The saved event_color preference must be a string that Color.parseColor accepts, such as
        // #RRGGBB. Otherwise this line throws and onCreate stops.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both database helpers must exist before finalBageCount runs below, because it queries
        // each of them.
        dbHelperUserChat = new DBHelperUserChat(mContext);
        dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(mContext);
        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);


        // The launching intent must carry extras, or getExtras() is null here. A bundle without
        // the is_message key reads as false.
        if (getIntent().getExtras().getBoolean("is_message")) {
            isMessage = true;
        } else {
            isMessage = false;
        }


        // The badge is computed once before the receivers exist, so it is correct even if no
        // broadcast ever arrives.
        finalBageCount();

        // Each matching broadcast triggers a full recount of both stores rather than an
        // incremental change.
        registerReceiver(mHandleChatObjectReceiver, new IntentFilter("com.torritra.social.USER_STATUS_INFO"));

        registerReceiver(mHandleNotificationStatusObjectReceiver, new IntentFilter("com.torritra.social.NOTIFICATION_STATUS_INFO"));

        viewPagerMsg = (ViewPager) findViewById(R.id.viewPagerMsg);
        setupViewPager(viewPagerMsg);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting it again here keeps it true when the activity returns from the background.
        NOTI_MESSAGE_BOATH_ALIVE = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        NOTI_MESSAGE_BOATH_ALIVE = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        NOTI_MESSAGE_BOATH_ALIVE = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        NOTI_MESSAGE_BOATH_ALIVE = true;
    }


    /**
     * Only the Notification page is added, so the pager has exactly one item. The MessageFragment
     * field is never placed in it.
     */
    private void setupViewPager(ViewPager viewpager) {
        ViewPagerAdapterMsg adapter = new ViewPagerAdapterMsg(getSupportFragmentManager());
        adapter.addFragment(new NotificationFragment2(), "Notification");
        viewpager.setAdapter(adapter);
    }

    /**
     * Sums getTotalUnreadMessage over all rows, skipping the values -1 and 0. Other values are
     * added as they are. For example, [3, -1, 0, 2] gives 5. A null or empty list gives 0.
     */
    private int displayBageCountForNotification() {
        ArrayList<ResuiltInfoItem> resuiltInfoItemsArray = dbHelperEventFestivalNotificationMessage.getEventFestivalListNotification();
        int totalBage = 0;
        if (resuiltInfoItemsArray != null && resuiltInfoItemsArray.size() > 0) {
            for (int i = 0; i < resuiltInfoItemsArray.size(); i++) {
                if (resuiltInfoItemsArray.get(i).getTotalUnreadMessage() != -1 && resuiltInfoItemsArray.get(i).getTotalUnreadMessage() != 0)
                    totalBage = totalBage + resuiltInfoItemsArray.get(i).getTotalUnreadMessage();
            }
        }
        return totalBage;
    }

    /**
     * Resets messageBageCount, then adds each row's getReadUnRead that is above zero. For example,
     * [2, 0, 4] gives 6. Each row's chat id and read value are logged along the way.
     */
    private int displayBageCount() {
        messageBageCount = 0;
        messageChatUserBeenArray = dbHelperUserChat.getRecentChatUserRecentList();
        if (messageChatUserBeenArray != null && messageChatUserBeenArray.size() != 0) {
            for (int i = 0; i < messageChatUserBeenArray.size(); i++) {
                AppUtill.showLog("Last Chat ID===> " + messageChatUserBeenArray.get(i).getLastChatId());
                AppUtill.showLog("" + messageChatUserBeenArray.get(i).getReadUnRead());

                if (messageChatUserBeenArray.get(i).getReadUnRead() > 0) {
                    AppUtill.showLog("" + messageChatUserBeenArray.get(i).getReadUnRead());
                    messageBageCount = messageBageCount + messageChatUserBeenArray.get(i).getReadUnRead();
                }
            }
        }
        return messageBageCount;
    }

    /**
     * Keeps the fragments and their titles in two parallel lists. Index i in one list matches
     * index i in the other because addFragment appends to both together.
     */
    class ViewPagerAdapterMsg extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapterMsg(FragmentManager manager) {
            super(manager);
        }

        /**
         * position must be below getCount, or List.get throws IndexOutOfBoundsException.
         */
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

    @Override
    public void onClick(View v) {

    }

    /**
     * Adds the chat and notification totals. When the sum is 0 or -1, nothing is written to the
     * badge and any existing badge stays as it is. For example, 2 chat plus 3 notifications gives
     * a badge of 5.
     */
    private void finalBageCount() {
        int massageBage = displayBageCount();
        int notificationBage = displayBageCountForNotification();
        try {
            int totalBage = massageBage + notificationBage;
            if (totalBage != -1 && totalBage != 0) {
                if (Badge.isBadgingSupported(mContext)) {
                    Badge badge = new Badge();
                    badge.mPackage = mContext.getPackageName();
                    AppUtill.showLog("getClass().getName()" + getClass().getName());
                    // The badge is tied to this fixed activity class name, not to getClass(),
                    // whose name is only logged.
                    badge.mClass = "com.torritra.social.SplashScreenActivity";
                    // A positive total replaces the old entry with the new count. A negative total
                    // other than -1 removes this entry and every other badge, then saves a badge
                    // without a count set here.
                    if (totalBage > 0) {
                        badge.delete(mContext);
                        badge.mBadgeCount = totalBage;
                    } else {
                        badge.delete(mContext);
                        Badge.deleteAllBadges(mContext);
                    }
                    // The badge is saved first and then pushed to the launcher with update.
                    badge.save(mContext);
                    badge.update(mContext);
                    // Only the chat portion is logged, not the combined total.
                    AppUtill.showLog("Bage Count Update===> " + messageBageCount);
                } else {
                    AppUtill.showLog("Bage Count Note Update===> ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtill.showLog("Message Activity Result===> " + requestCode);
        // Request code 65535 triggers a recount of both stores.
        if (requestCode == 65535) {
            finalBageCount();
        } else if (requestCode == 65535) {
            finalBageCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NOTI_MESSAGE_BOATH_ALIVE = false;

        // Unregisters the two receivers registered in onCreate. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        mContext.unregisterReceiver(mHandleNotificationStatusObjectReceiver);
        unregisterReceiver(mHandleChatObjectReceiver);
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling.
        super.onBackPressed();
        finish();
    }
}
