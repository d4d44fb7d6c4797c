/*
 * Runs a one-to-one chat screen with one other user. It draws on three sources: history stored
 * locally, history fetched page by page through async tasks, and live messages over a Socket.IO
 * connection held by the application object. onCreate reads the partner's id, name and block flag
 * from the intent extras, fills the list from the local chat database, then requests page 0 from
 * the server; that page replaces the list, and a load-more button later prepends older pages. Sent
 * messages are Base64-encoded, emitted as "community-msg", stored and appended, while incoming
 * "set-panel-msg-list" events and a chat broadcast for the same partner are appended too. The
 * static partner id and visibility flag let isChatForThisUser answer without an instance.
 */
package com.welvemex.social;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.application.ChatApplication;
import com.zenbetra.adapter.CustomAdapterForMessageChatRecycler;
import com.zenbetra.social.been.MessageChatUserBeen;
import com.zenbetra.social.been.UserChatHistoryBeen;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader2;
import com.zenbetra.social.notification.TorritraNotification;
import com.quabelix.social.async.GetUserChatHistoryAsync;
import com.quabelix.social.async.MessageChatMessageSendAsync;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every path that changes mArrayListUserChatHistoryBeens must then call notifyDataSetChanged, or
 * build a new adapter, before it scrolls, because the adapter and the scroll code both read that
 * one list.
 */
public class MessageChatActivity extends AppCompatActivity {

    private Context mContext;
    private RecyclerView recyclerView;
    private CustomAdapterForMessageChatRecycler customAdapterForMessageChat;
    private TextView btnLoadMore;
    private EditText editTextMessge;
    private ImageView btnSend;
    private RelativeLayout relMessageSend;
    private LinearLayout linLayNoDataFound;
    private GeneralHelper generalHelper;
    private TextDrawable drawable;
    private ImageLoader2 imageLoader;
    private Bitmap letterTile;
    private String tag = "m_tag";
    private Bundle bundle;
    private String personImage;
    static final int SocketServerPORT = 6000;
    /**
     * These extra keys match the string literals that onCreate reads, so a change to a key's value
     * must also be made at those literals; IS_BLOCKED counts as blocked only when its value is
     * exactly "1".
     */
    public static final String IS_BLOCKED = "is_blocked";
    public static final String PEROSN_IMAGE = "person_image";
    public static final String PERSON_ID = "person_id";
    public static final String PERSON_NAME = "person_name";
    public static final int MESSAGE_ACTIVITY_RESULT = 0xffff;
    private boolean isBlocked;
    private Typeface typeFace1;
    private DBHelperUserChat dbHelperUserChat;
    /**
     * The field is static so isChatForThisUser can compare ids without an instance; it holds the
     * partner of the chat screen created most recently and stays set after that screen closes.
     */
    private static String personIdTemp = "";
    /**
     * Holds the index of the next history page to request. Both history listeners increment it on
     * success, so after the first load it is 1 and load-more asks for page 1, then page 2; the
     * scroll listener compares it with the total_pages_message preference.
     */
    private int pageNumber = 0;
    private int currentPageCall = 0;
    /**
     * Backs the adapter. The database result replaces it in onCreate, the first history listener
     * clears and refills it, load-more prepends to it, and sending, receiving and the broadcast
     * receiver append to it.
     */
    ArrayList<UserChatHistoryBeen> mArrayListUserChatHistoryBeens = new ArrayList<UserChatHistoryBeen>();
    private LinearLayoutManager layoutManager;
    private int visibleItemCount, pastVisiblesItems, totalItemCount;
    private LinearLayout linMain;
    /**
     * Set true in onCreate and onResume and false in onPause and onStop, so it is true only while
     * this screen is in the foreground.
     */
    public static boolean CHAT_ACTIVITY_IS_VISIBLE = false;

    Handler updateConverstionHandler;
    private Socket mSocket;
    private ServerSocket serverSocket;
    private String msgLog = "";
    Thread serverThread = null;

    /**
     * Bound to the main looper, so the typing listener can move its work off the socket callback
     * thread and onto the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Grows by 20 with each load-more page so the list keeps its place after prepending. With 20
     * messages shown and 20 more prepended, the count is 40 and scrollPos is 20, so the view
     * scrolls to position 20, which is the message that was oldest before the load.
     */
    private int scrollPos = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The socket belongs to the application object, so the connection outlives this screen;
        // onDestroy removes these exact listener instances from it.
        ChatApplication app = (ChatApplication) getApplication();
        mSocket = app.getSocket();
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);

        setContentView(R.layout.message_chat);
        mContext = MessageChatActivity.this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Calling off with only the event name drops every listener on that event, not
                // just this screen's, before the screen closes.
                mSocket.off("set-panel-msg-list");
                finish();
            }
        });

        // Transparent status bar with content laid out behind it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = MessageChatActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets the content draw under the now transparent status bar, and
            // LAYOUT_STABLE keeps the insets steady while system bars change.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        CHAT_ACTIVITY_IS_VISIBLE = true;
        dbHelperUserChat = new DBHelperUserChat(mContext);
        generalHelper = new GeneralHelper(mContext);
        // Color.parseColor throws if the stored event_color preference is not a valid color
        // string, so that preference must be set before this screen opens.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        imageLoader = new ImageLoader2(mContext);
        Log.d(tag, "in MessageChatActivity, getting logged Ind user Id = " + generalHelper.loadPreferences("logged_in_user_id"));
        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        btnLoadMore = (TextView) findViewById(R.id.btnLoadMore);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Stacking from the end keeps a short conversation pinned to the bottom, next to the input
        // field, the way a chat reads.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        editTextMessge = (EditText) findViewById(R.id.editTextMessge);
        btnSend = (ImageView) findViewById(R.id.btnSend);
        relMessageSend = (RelativeLayout) findViewById(R.id.relMessageSend);
        linLayNoDataFound = (LinearLayout) findViewById(R.id.linLayNoDataFound);
        linMain = (LinearLayout) findViewById(R.id.linMain);

        // This registration is paired with unregisterReceiver in onDestroy; the receiver can fire
        // before any adapter exists, because the adapter is created only once history is
        // available.
        registerReceiver(mHandleChatStatusObjectReceiver, new IntentFilter("com.torritra.social.DISPLAY_CHAT_INFO"));

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessge();
            }
        });

        relMessageSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessge();
            }
        });

        // Sends on Enter key-down only, so a single press does not send twice; returning false
        // lets the EditText still handle the key itself.
        editTextMessge.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    sendMessge();
                }
                return false;
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The empty check only guards against an empty preference; Integer.parseInt still
                // throws if the stored total is not numeric.
                if (!generalHelper.loadPreferences("total_pages_message").equalsIgnoreCase("")) {
                    if (Integer.parseInt(generalHelper.loadPreferences("total_pages_message")) > pageNumber) {
                        // The load-more button can appear only while the user scrolls upward (dy
                        // below zero) and pages remain; scrolling down, or having no pages left,
                        // hides it.
                        if (dy < 0) {

                            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                            visibleItemCount = layoutManager.getChildCount();
                            int itemCount = recyclerView.getAdapter().getItemCount();
                            pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                            // Handle your RecyclerView Pagination
                            System.out.println("lastVisibleItem == " + lastVisibleItem);
                            System.out.println("itemCount == " + itemCount);
                            System.out.println("visible == " + visibleItemCount);
                            System.out.println("pastVisiblesItems == " + pastVisiblesItems);

                            // Shows the button when the last fully visible row is exactly 15 from
                            // the end, or when the first visible row is the top item. With 40
                            // items, a last fully visible row of 25 qualifies, and so does
                            // reaching position 0.
                            if ((itemCount - 15 == lastVisibleItem) || (pastVisiblesItems == 0)) {
                                btnLoadMore.setVisibility(View.VISIBLE);
                            } else {
                                btnLoadMore.setVisibility(View.GONE);
                            }
                        } else {
                            btnLoadMore.setVisibility(View.GONE);
                        }

                    } else {
                        btnLoadMore.setVisibility(View.GONE);
                    }

                } else {
                    btnLoadMore.setVisibility(View.GONE);
                }


            }

        });

        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the page at the current pageNumber through the second listener with
                // fromLoadMore true, so the result is prepended and the view is not reset to the
                // bottom.
                new GetUserChatHistoryAsync(mContext, personIdTemp, pageNumber, onLoadUserChatHistoryListener2, true).execute();
            }
        });

        bundle = getIntent().getExtras();
        if (bundle != null) {
            getSupportActionBar().setTitle(bundle.getString("person_name"));
            personIdTemp = bundle.getString("person_id");
            personImage = bundle.getString("person_image");

            try {
                // If the extra is missing, equals on null throws and the catch leaves isBlocked at
                // its default of false; only the string "1" marks the partner as blocked.
                if (bundle.getString("is_blocked").equals("1")) {
                    isBlocked = true;
                } else {
                    isBlocked = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(tag, "person name from bundle = " + bundle.getString("person_name"));
            Log.d(tag, "perfon id from bundle = " + personIdTemp);
            Log.d(tag, "person is blocked from bundle = " + isBlocked);

            dbHelperUserChat.userBageCountReaded(personIdTemp);
            // Local history is shown first so the screen is not empty while the server request
            // runs; all three branches then request page 0. Only the non-empty branch creates the
            // adapter here, so in the other cases customAdapterForMessageChat stays null until the
            // first history result arrives.
            mArrayListUserChatHistoryBeens = dbHelperUserChat.getUserChatDetail(personIdTemp);

            if (mArrayListUserChatHistoryBeens != null) {
                if (mArrayListUserChatHistoryBeens.size() != 0) {
                    customAdapterForMessageChat = new CustomAdapterForMessageChatRecycler(mContext, mArrayListUserChatHistoryBeens);
                    linLayNoDataFound.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(customAdapterForMessageChat);
                    recyclerView.scrollToPosition(customAdapterForMessageChat.getItemCount() - 1);
                    new GetUserChatHistoryAsync(mContext, personIdTemp, pageNumber, onLoadUserChatHistoryListener, false).execute();
                } else {
                    mArrayListUserChatHistoryBeens = new ArrayList<UserChatHistoryBeen>();
                    new GetUserChatHistoryAsync(mContext, personIdTemp, pageNumber, onLoadUserChatHistoryListener, false).execute();
                }

            } else {
                mArrayListUserChatHistoryBeens = new ArrayList<UserChatHistoryBeen>();
                new GetUserChatHistoryAsync(mContext, personIdTemp, pageNumber, onLoadUserChatHistoryListener, false).execute();
            }

            dbHelperUserChat.updateAllBageRelatedToUnreadCheat(personIdTemp, generalHelper.loadPreferences("logged_in_user_id"));
        }

        // Each text change emits a typing state: 1 when text is present and 0 when it is empty.
        // When the field is cleared, both onTextChanged and afterTextChanged emit 0, so the server
        // receives two stop events.
        editTextMessge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("Char -- " + s);
                if (s.length() == 0) {
                    isTyping(0);
                } else {
                    isTyping(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("Editable -- " + s);
                if (s.length() == 0) {
                    isTyping(0);
                }
            }
        });


        editTextMessge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Handler handler = new Handler();
                // The 200 ms delay runs the scroll after the click has been handled and the layout
                // may have changed; it then jumps to the newest message, and does nothing while
                // the adapter is still null.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (customAdapterForMessageChat != null) {
                            recyclerView.scrollToPosition(customAdapterForMessageChat.getItemCount() - 1);
                        }
                    }
                }, 200);

            }
        });

        // These listener instances are the same ones removed in onDestroy; they are registered
        // after the history request has started, so a live message can arrive before page 0 does.
        mSocket.on("set-panel-msg-list", messageReceive);
        mSocket.on("typing", typing);
        getSupportActionBar().setTitle(bundle.getString("person_name"));
        updateTheNotificationBageCount();
    }

    /**
     * Adds up the unread counts of recent chat users and keeps notification id 0 in step with the
     * total. For example, counts of 2, 0 and 3 give 5, and the notification is reposted showing 5.
     * A total of zero cancels it.
     */
    public void updateTheNotificationBageCount() {
        ArrayList<MessageChatUserBeen> messageChatUserBeenArray = dbHelperUserChat.getRecentChatUserRecentList();

        // If the first query returns nothing, nothing is done, so any notification already showing
        // is left as it is.
        if (messageChatUserBeenArray != null && messageChatUserBeenArray.size() != 0) {
            int messageBageCount = 0;

            messageChatUserBeenArray = dbHelperUserChat.getRecentChatUserRecentList();

            if (messageChatUserBeenArray != null && messageChatUserBeenArray.size() != 0) {
                for (int i = 0; i < messageChatUserBeenArray.size(); i++) {
                    AppUtill.showLog("Last Chat ID===> " + messageChatUserBeenArray.get(i).getLastChatId());
                    AppUtill.showLog("" + messageChatUserBeenArray.get(i).getReadUnRead());
                    // Only positive counts are added, so zero or negative values cannot lower the
                    // total.
                    if (messageChatUserBeenArray.get(i).getReadUnRead() > 0) {
                        AppUtill.showLog("" + messageChatUserBeenArray.get(i).getReadUnRead());
                        messageBageCount = messageBageCount + messageChatUserBeenArray.get(i).getReadUnRead();
                    }
                }

                if (messageBageCount == 0) {
                    String ns = Context.NOTIFICATION_SERVICE;
                    NotificationManager nMgr = (NotificationManager) mContext.getSystemService(ns);
                    // Uses id 0, the same id as notify below, so cancelling removes exactly the
                    // notification that notify posts.
                    nMgr.cancel(0);
                } else {
                    String ns = Context.NOTIFICATION_SERVICE;
                    NotificationManager nMgr = (NotificationManager) mContext.getSystemService(ns);
                    nMgr.notify(0, TorritraNotification.genereteNotificationBuildUpdate(mContext, messageBageCount));
                }
            } else {
                String ns = Context.NOTIFICATION_SERVICE;
                NotificationManager nMgr = (NotificationManager) mContext.getSystemService(ns);
                nMgr.cancel(0);
            }
        }
    }

    private Timer timer = new Timer();
    private TimerTask mTimerTask;
    /**
     * Created while the activity is built on the main thread, so handleMessage runs there; it
     * ignores msg.what and scrolls to the newest message when the list is non-empty, which needs
     * the adapter to exist.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (mArrayListUserChatHistoryBeens != null && mArrayListUserChatHistoryBeens.size() > 0) {
                recyclerView.scrollToPosition(customAdapterForMessageChat.getItemCount() - 1);
            }
        }
    };



    /**
     * Schedules a single run one second later. The Timer thread posts to handler, which then sends
     * itself a message with what set to 100, so the scroll in handleMessage runs on the main
     * thread.
     */
    public void doTimerTask() {


        mTimerTask = new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        Message message = new Message();
                        message.what = 100;
                        handler.sendMessage(message);
                        Log.d("TIMER", "TimerTask run");
                    }
                });
            }
        };
        timer.schedule(mTimerTask, 1000);

    }

    /**
     * Cancels only the pending task; the timer itself stays usable, so a later doTimerTask call
     * can schedule again.
     */
    public void stopTask() {
        if (mTimerTask != null) {
            Log.d("TIMER", "timer canceled");
            mTimerTask.cancel();


        }
    }


    /**
     * Returns true only when userId equals the partner of the latest chat screen and that screen
     * is in the foreground. A null userId throws inside the try and ends up as false.
     */
    public static boolean isChatForThisUser(String userId) {
        boolean isForThisUser = false;
        try {
            AppUtill.showLog("User Is Cheting ===> " + userId);
            if (userId.equals(personIdTemp) && CHAT_ACTIVITY_IS_VISIBLE) {
                isForThisUser = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Error in UI cheting is User on Chat");
            isForThisUser = false;
        }
        return isForThisUser;
    }



    /**
     * onComplete stores the returned record, appends it to the list, refreshes the adapter,
     * scrolls to the bottom and clears the input; onFail shows a toast.
     */
    private MessageChatMessageSendAsync.OnMessageChatMessageSendListener onMessageChatMessageSendListener = new MessageChatMessageSendAsync.OnMessageChatMessageSendListener() {
        @Override
        public void onFail() {
            Log.d(tag, "onFail Called");
            Toast.makeText(mContext, "Error While Sending Message", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(UserChatHistoryBeen userChatHistoryBeen) {

            dbHelperUserChat.insertUserChat(userChatHistoryBeen);

            boolean isAvailable = false;

            for (int i = 0; i < mArrayListUserChatHistoryBeens.size(); i++) {

                if (mArrayListUserChatHistoryBeens.get(i).getMessage_id().equalsIgnoreCase(userChatHistoryBeen.getMessage_id())) {
                    isAvailable = true;
                    break;
                } else {
                    isAvailable = false;
                }
            }

            if (!isAvailable) {
                mArrayListUserChatHistoryBeens.add(userChatHistoryBeen);
                customAdapterForMessageChat.notifyDataSetChanged();
                recyclerView.scrollToPosition(customAdapterForMessageChat.getItemCount() - 1);
            } else {
                mArrayListUserChatHistoryBeens.add(userChatHistoryBeen);
                customAdapterForMessageChat.notifyDataSetChanged();
                recyclerView.scrollToPosition(customAdapterForMessageChat.getItemCount() - 1);
            }

            // Clearing the input fires the text watcher, which emits is_typing 0 to the partner.
            editTextMessge.setText("");

        }

        @Override
        public void onFailMessagefromTheServer(String message) {


        }
    };


    /**
     * Replaces the whole list with the returned page reversed, so [a, b, c] becomes [c, b, a] and
     * the first element returned ends up at the bottom. It builds a new adapter, which drops any
     * local database entries shown earlier, then scrolls to the top for load-more or to the bottom
     * otherwise.
     */
    private GetUserChatHistoryAsync.OnLoadUserChatHistoryListener onLoadUserChatHistoryListener = new GetUserChatHistoryAsync.OnLoadUserChatHistoryListener() {
        @Override
        public void onLoadUserChatHistory(ArrayList<UserChatHistoryBeen> arrayListUserChatHistoryBeens, int conversation, boolean fromLoadMore) {
            System.out.println("Total Message Pages === " + generalHelper.loadPreferences("total_pages_message"));

            pageNumber++;

            linLayNoDataFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            System.out.println("" + pageNumber + mArrayListUserChatHistoryBeens);
            // The list is cleared in place rather than replaced, so code that holds this same list
            // object keeps seeing current contents.
            mArrayListUserChatHistoryBeens.clear();
            for (int i = 0; i < arrayListUserChatHistoryBeens.size(); i++) {
                mArrayListUserChatHistoryBeens.add(arrayListUserChatHistoryBeens.get(i));
            }

            System.out.println("mArrayListUserChatHistoryBeens size == = " + mArrayListUserChatHistoryBeens.size());


            Collections.reverse(mArrayListUserChatHistoryBeens);

            Log.d(tag, "onLoadUserChatHistory, arraysize = " + mArrayListUserChatHistoryBeens.size() + " conversation = " + conversation);
            customAdapterForMessageChat = new CustomAdapterForMessageChatRecycler(mContext, mArrayListUserChatHistoryBeens);
            recyclerView.setAdapter(customAdapterForMessageChat);

            if (fromLoadMore) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(customAdapterForMessageChat.getItemCount() - 1);
            }


        }

        @Override
        public void onFail() {
            // The empty state is shown only when nothing is displayed yet; if local history is
            // present, a failed request leaves it on screen.
            if (mArrayListUserChatHistoryBeens == null || mArrayListUserChatHistoryBeens.size() == 0) {
                Log.d(tag, "onFail");
                linLayNoDataFound.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            }
        }

        @Override
        public void onNotGettingConversetionTag() {
            Log.d(tag, "Not Getting Tag For Conversation");

        }
    };

    /**
     * Prepends the page in the order the task returned it, with no reversal, reuses the existing
     * adapter and hides the load-more button until scrolling shows it again.
     */
    private GetUserChatHistoryAsync.OnLoadUserChatHistoryListener onLoadUserChatHistoryListener2 = new GetUserChatHistoryAsync.OnLoadUserChatHistoryListener() {
        @Override
        public void onLoadUserChatHistory(ArrayList<UserChatHistoryBeen> arrayListUserChatHistoryBeens, int conversation, boolean fromLoadMore) {
            System.out.println("Total Message Pages === " + generalHelper.loadPreferences("total_pages_message"));

            pageNumber++;

            scrollPos = scrollPos + 20;
            System.out.println("current page === " + pageNumber);
            linLayNoDataFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            System.out.println("" + pageNumber + mArrayListUserChatHistoryBeens);

            mArrayListUserChatHistoryBeens.addAll(0, arrayListUserChatHistoryBeens);

            btnLoadMore.setVisibility(View.GONE);

            System.out.println("mArrayListUserChatHistoryBeens size == = " + mArrayListUserChatHistoryBeens.size());
            System.out.println("mArrayListUserChatHistoryBeens firstname == = " + mArrayListUserChatHistoryBeens.get(mArrayListUserChatHistoryBeens.size() - 1).getMessage_text());

            customAdapterForMessageChat.notifyDataSetChanged();

            System.out.println("mArrayListUserChatHistoryBeens" + mArrayListUserChatHistoryBeens.size());
            System.out.println("mArrayListUserChatHistoryBeens 20 " + (mArrayListUserChatHistoryBeens.size() - 20));

            // Scrolls to the item count minus scrollPos, which is the message that was oldest
            // before this load, as worked through at scrollPos.
            recyclerView.scrollToPosition(customAdapterForMessageChat.getItemCount() - scrollPos);
        }

        @Override
        public void onFail() {
            if (mArrayListUserChatHistoryBeens == null || mArrayListUserChatHistoryBeens.size() == 0) {
                Log.d(tag, "onFail");
                linLayNoDataFound.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            }
        }

        @Override
        public void onNotGettingConversetionTag() {
            Log.d(tag, "Not Getting Tag For Conversation");

        }
    };



    /**
     * Sends the trimmed input; empty or whitespace-only text shows a toast instead. The emit does
     * not depend on mSocket.connected(), which is only logged, and the message is added to the
     * local list straight away with no server acknowledgement.
     */
    private void sendMessge() {
        if (editTextMessge.getText().toString().trim().length() != 0) {
            System.out.println("Socket connected - " + mSocket.connected());
            String message = "";
            try {
                // The Base64 text is both the socket payload and the stored message_text, so the
                // database and adapter hold encoded text for sent messages. UTF-8 is a required
                // charset on every Java platform, so the catch does not run in practice.
                message = Base64.encodeToString(editTextMessge.getText().toString().trim().getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            System.out.println("personIdTemp" + personIdTemp);

            JSONObject jsonObject = new JSONObject();
            try {
                // Integer.parseInt throws NumberFormatException, which the JSONException catch
                // does not handle, so the logged-in user id, partner id and event id preferences
                // must all be numeric.
                jsonObject.put("user_id", Integer.parseInt(generalHelper.loadPreferences("logged_in_user_id")));
                jsonObject.put("target_id", Integer.parseInt(personIdTemp));
                jsonObject.put("msg_data", message);
                jsonObject.put("event_id", Integer.parseInt(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM)));
                jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("community-msg", jsonObject);

            UserChatHistoryBeen userChatHistoryBeen = new UserChatHistoryBeen();
            userChatHistoryBeen.setMessage_text(message);
            userChatHistoryBeen.setMessage_send_time_mili(String.valueOf(System.currentTimeMillis()));
            userChatHistoryBeen.setUser_sender_id(generalHelper.loadPreferences("logged_in_user_id"));
            userChatHistoryBeen.setUser_receiver_id(personIdTemp);

            // No message id is set on this record here, so the id passed to the recent-history
            // update is whatever default the record holds.
            dbHelperUserChat.updateSelfChatRecentHistory("" + userChatHistoryBeen.getMessage_id(), userChatHistoryBeen.getUser_receiver_id(), "");
            dbHelperUserChat.insertUserChat(userChatHistoryBeen);

            mArrayListUserChatHistoryBeens.add(userChatHistoryBeen);

            if (customAdapterForMessageChat != null) {
                customAdapterForMessageChat.notifyDataSetChanged();
                recyclerView.scrollToPosition(customAdapterForMessageChat.getItemCount() - 1);
            }
            editTextMessge.setText("");
        } else {
            Toast.makeText(mContext, "Enter your message first", Toast.LENGTH_SHORT).show();
        }

    }

    private final BroadcastReceiver mHandleChatStatusObjectReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the chat record from the intent extra; only records sent by the current
            // partner are considered below.
            UserChatHistoryBeen userStatus = intent.getParcelableExtra("chatDetailObjectbadasdfsfsdfssd");

            if (personIdTemp.equals(userStatus.getUser_sender_id())) {
                boolean isAvailable = false;

                for (int i = 0; i < mArrayListUserChatHistoryBeens.size(); i++) {

                    if (userStatus.getMessage_id().equals(mArrayListUserChatHistoryBeens.get(i).getMessage_id())) {
                        isAvailable = true;
                        break;
                    } else {
                        isAvailable = false;
                    }
                }

                // The record is appended only if no item already in the list has the same message
                // id.
                if (!isAvailable) {
                    mArrayListUserChatHistoryBeens.add(userStatus);
                    customAdapterForMessageChat.notifyDataSetChanged();
                    recyclerView.scrollToPosition(customAdapterForMessageChat.getItemCount() - 1);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Calls connect on the shared socket each time the screen comes to the foreground and
        // marks the screen visible for isChatForThisUser.
        mSocket.connect();
        CHAT_ACTIVITY_IS_VISIBLE = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        CHAT_ACTIVITY_IS_VISIBLE = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed has already started finishing the screen; removing every
        // set-panel-msg-list listener here stops live messages from reaching it.
        mSocket.off("set-panel-msg-list");
        finish();
    }


    @Override
    protected void onStop() {
        super.onStop();
        CHAT_ACTIVITY_IS_VISIBLE = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and removes the exact listener instances that onCreate
        // registered.
        unregisterReceiver(mHandleChatStatusObjectReceiver);
        mSocket.off(Socket.EVENT_CONNECT, onConnect);
        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        mSocket.off("set-panel-msg-list", messageReceive);
        mSocket.off("typing", typing);
    }

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("Event info", "Socket is connected");

                }
            });
        }
    };

    /**
     * The payload in args[0] must be a JSONObject. With is_typing 1 from the partner, the title
     * becomes the name plus "is typing..."; any other case restores the plain name. getString also
     * accepts a numeric user_id, so matching uses its text form.
     */
    private Emitter.Listener typing = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // The work is posted to the main thread, so the runOnUiThread calls inside run at once
            // rather than being queued again.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = (JSONObject) args[0];

                    if (jsonObject != null) {
                        try {

                            if (jsonObject.getInt("is_typing") == 1) {
                                if (jsonObject.getString("user_id").equalsIgnoreCase(personIdTemp)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            System.out.println("Typing true");
                                            getSupportActionBar().setTitle(bundle.getString(PERSON_NAME) + " is typing...");
                                        }
                                    });

                                } else {
                                    getSupportActionBar().setTitle(bundle.getString(PERSON_NAME));
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        System.out.println("Typing false");
                                        getSupportActionBar().setTitle(bundle.getString(PERSON_NAME));
                                    }
                                });
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                }
            });

        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    /**
     * Every incoming event restores the plain title, which clears a typing indicator even when the
     * message is from someone else. Only messages whose sender_id matches the partner are stored
     * and appended, using the msg_data text as received and this device's current time. A missing
     * key throws JSONException, and the message is dropped.
     */
    private Emitter.Listener messageReceive = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = (JSONObject) args[0];
                    System.out.println("Message Chat Activity Receiving json -- " + jsonObject);

                    System.out.println("Came here");


                    UserChatHistoryBeen userChatHistoryBeen;
                    userChatHistoryBeen = new UserChatHistoryBeen();

                    getSupportActionBar().setTitle(bundle.getString(PERSON_NAME));

                    try {
                        if (jsonObject.getString("sender_id").equalsIgnoreCase(personIdTemp)) {

                            userChatHistoryBeen.setMessage_text(jsonObject.getString("msg_data"));
                            userChatHistoryBeen.setMessage_send_time_mili(String.valueOf(System.currentTimeMillis()));

                            userChatHistoryBeen.setUser_sender_id(jsonObject.getString("sender_id"));
                            userChatHistoryBeen.setUser_receiver_id(jsonObject.getString("receiver_id"));

                            dbHelperUserChat.insertUserChat(userChatHistoryBeen);
                            mArrayListUserChatHistoryBeens.add(userChatHistoryBeen);
                            customAdapterForMessageChat.notifyDataSetChanged();
                            recyclerView.scrollToPosition(customAdapterForMessageChat.getItemCount() - 1);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });

        }
    };

    /**
     * Builds the same ids as sendMessge but with is_typing instead of msg_data, and emits it as
     * "is_typing", while incoming typing states arrive on the separate "typing" event. The numeric
     * preferences are needed here as well.
     */
    private void isTyping(int typing) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", Integer.parseInt(generalHelper.loadPreferences("logged_in_user_id")));
            jsonObject.put("target_id", Integer.parseInt(personIdTemp));
            jsonObject.put("event_id", Integer.parseInt(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM)));
            jsonObject.put("is_typing", typing);
            jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("is_typing", jsonObject);

    }

}
