/*
 * Shows the list of recent chat partners, taken first from a local store and, when that store has
 * no rows and a connection exists, from a background history load whose rows are then written back
 * to the store. A Socket.IO socket obtained from the application object is connected in
 * onCreateView, announces the logged-in user with a "new user" event and delivers "set-list-phone"
 * updates that move a partner's row to the top. A USER_STATUS_INFO broadcast and a result from the
 * chat screen both call displayBageCount, which re-reads the store and merges read state, last
 * message and block flag into the shown rows. All these paths share messageChatUserBeens and the
 * adapter built on it. The socket is disconnected and stripped of listeners on back press and in
 * onDestroy, where the receiver is also unregistered.
 */
package com.torritra.social.message_and_notification;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.application.ChatApplication;
import com.welvemex.social.MessageChatActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.CustomAdapterForMessageList;
import com.zenbetra.social.been.MessageChatUserBeen;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.GetMessageChatHistoryAsync;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends Fragment {
    /**
     * Host activity, set in onCreateView; every socket listener uses it to post work to the UI
     * thread, so no listener may fire before onCreateView has run.
     */
    private Activity mContext;
    private ListView listViewMessage;
    private LinearLayout linLayNoDataFound, lineaNoConnection;
    private DBHelperUserChat dbHelperUserChat;
    private ProgressBar progressMessage;
    private CustomAdapterForMessageList customAdapterForMessageList;

    private GeneralHelper generalHelper;
    private Socket mSocket;

    /**
     * Rows backing the adapter. They are replaced wholesale by the store read, the history load or
     * displayBageCount, or reordered in place by the socket listener.
     */
    private ArrayList<MessageChatUserBeen> messageChatUserBeens = new ArrayList<>();
    private String tag = "m_tag";

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            // Socket.IO calls listeners on its own thread, so anything touching the UI is posted
            // to the main thread.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("Event info", "Socket is connected");
                }
            });
        }
    };
    private Emitter.Listener onDisconnect = new Emitter.Listener() {

        @Override
        public void call(Object... args) {}
    };
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.layout_message, container, false);

        mContext = getActivity();
        dbHelperUserChat = new DBHelperUserChat(mContext);
        generalHelper = new GeneralHelper(mContext);

        // Socket connection code
        ChatApplication app = (ChatApplication) mContext.getApplication();
        // The socket comes from the application object rather than being created here, so
        // listeners added below stay on it until off() is called.
        mSocket = app.getSocket();

        // Listeners are registered before connect() so that an early connect event is not missed.
        mSocket.on("connect", onConnect);
        mSocket.on("disconnect", onDisconnect);
        mSocket.on("connect_timeout", onConnectError);

        mSocket.connect();
        // Finish socket connection code

        //for status bar coloring
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the status bar is drawn transparent over the app's own background; older
            // versions keep the default bar.
            Window window = mContext.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            //lay content out behind the status bar
            View decor = window.getDecorView();
            // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE
            // keeps insets fixed when bars show or hide.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        listViewMessage = (ListView) view.findViewById(R.id.listView);
        linLayNoDataFound = (LinearLayout) view.findViewById(R.id.linLayNoDataFound);
        lineaNoConnection = (LinearLayout) view.findViewById(R.id.lineaNoConnection);
        progressMessage = (ProgressBar) view.findViewById(R.id.progressMessage);

        // Must stay paired with the unregisterReceiver call in onDestroy; each creation registers
        // a fresh registration on the activity.
        mContext.registerReceiver(mHandleChatObjectReceiver, new IntentFilter("com.torritra.social.USER_STATUS_INFO"));

        // A null or empty result sends the screen down the network path below.
        messageChatUserBeens = dbHelperUserChat.getRecentChatUserRecentList();

        if (messageChatUserBeens != null && messageChatUserBeens.size() > 0) {

            Log.d(tag, "after getting from database, size = "+messageChatUserBeens.size());
            for(int i = 0; i<messageChatUserBeens.size(); i++){
                Log.d(tag, "name = "+messageChatUserBeens.get(i).getUserFirstName()+" "+messageChatUserBeens.get(i).getUserLastName());
                Log.d(tag, "isBlocked = "+messageChatUserBeens.get(i).getIsBlocked());
            }

            progressMessage.setVisibility(View.GONE);
            customAdapterForMessageList = new CustomAdapterForMessageList(getActivity(), messageChatUserBeens);
            listViewMessage.setAdapter(customAdapterForMessageList);
            // Cached rows are shown even offline; only a connection message is added.
            if(!InternetReachability.hasConnection(getActivity())){
                InternetReachability.showConnectionErrorMessage(mContext);
            }
        } else {
            // The spinner stays until onChatHistoryLoadListener reports success or failure.
            progressMessage.setVisibility(View.VISIBLE);
            if (InternetReachability.hasConnection(getActivity())) {
                // The history is fetched off the UI thread, and its result arrives through
                // onChatHistoryLoadListener.
                new GetMessageChatHistoryAsync(mContext, onChatHistoryLoadListener, true).execute();
            } else {
                InternetReachability.showConnectionErrorMessage(mContext);
                progressMessage.setVisibility(View.GONE);
                // With no cache and no connection, the no-connection layout replaces the spinner.
                lineaNoConnection.setVisibility(View.VISIBLE);
            }
        }

        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new android.view.View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so the down and up events of one press close the
                // screen once; other keys return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // The socket is disconnected and cleared of all listeners before the host
                    // activity finishes.
                    mSocket.disconnect();
                    mSocket.off();
                    mContext.finish();
                    return true;
                }
                return false;
            }
        });

        // Socket code for completely initializing the user
        socketIntitalUser();

        // Socket code to listen to recently changed event
        mSocket.on("set-list-phone", recentMessageReceived);

        return view;
    }

    /**
     * Both ids are read from preferences and must be stored as decimal integers; Integer.parseInt
     * throws NumberFormatException otherwise, which the JSONException catch does not handle.
     */
    private void socketIntitalUser() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", Integer.parseInt(generalHelper.loadPreferences("logged_in_user_id")));
            jsonObject.put("event_id", Integer.parseInt(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM)));
            jsonObject.put("device", "ANDROID");
            jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Emitted with whatever fields were put before any JSONException, so the payload may lack
        // later fields.
        mSocket.emit("new user", jsonObject);
    }

    @Override
    public void onResume() {
        super.onResume();
        // connect() is called again on every resume; the first resume comes just after the connect
        // in onCreateView.
        mSocket.connect();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listener removal and receiver unregistration happen here because onCreateView registered
        // both on objects that outlive the fragment.
        mSocket.disconnect();
        mSocket.off();
        mContext.unregisterReceiver(mHandleChatObjectReceiver);
    }

    /**
     * Re-reads the store and brings the shown rows up to date. When rows are shown, each stored
     * row is compared by user id with each shown row; matches get read state, last chat id, last
     * message and block flag copied over. For a single shown row A and a single stored row A, the
     * ids match, isAnyAvailable stays true and the adapter just redraws. A comparison with
     * differing ids sets it false, and then the stored list becomes the shown list with a new
     * adapter.
     */
    private void displayBageCount() {
        ArrayList<MessageChatUserBeen> messageChatUserBeenArray = dbHelperUserChat.getRecentChatUserRecentList();

        // A null or empty store result leaves the screen as it is.
        if (messageChatUserBeenArray != null && messageChatUserBeenArray.size() != 0) {
            if (messageChatUserBeens != null && messageChatUserBeens.size() > 0) {
                boolean isAnyAvailable = true;
                for (int i = 0; i < messageChatUserBeenArray.size(); i++) {
                    for (int j = 0; j < messageChatUserBeens.size(); j++) {
                        if (messageChatUserBeens.get(j).getUserId().equals(messageChatUserBeenArray.get(i).getUserId())) {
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
                    customAdapterForMessageList = new CustomAdapterForMessageList(getActivity(), messageChatUserBeens);
                    listViewMessage.setAdapter(customAdapterForMessageList);
                } else{
                    customAdapterForMessageList.notifyDataSetChanged();
                }
            } else {
                // The first rows to appear: they are copied into a new list, and the empty layout
                // and spinner are hidden.
                messageChatUserBeens = new ArrayList<>();
                messageChatUserBeens.addAll(messageChatUserBeenArray);
                customAdapterForMessageList = new CustomAdapterForMessageList(getActivity(), messageChatUserBeens);
                listViewMessage.setAdapter(customAdapterForMessageList);
                linLayNoDataFound.setVisibility(View.GONE);
                listViewMessage.setVisibility(View.VISIBLE);
                progressMessage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fires for the USER_STATUS_INFO action registered in onCreateView, on the main thread, so
     * displayBageCount can touch views directly.
     */
    private final BroadcastReceiver mHandleChatObjectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            displayBageCount();
        }
    };

    //Socket listener
    private Emitter.Listener recentMessageReceived = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // The list and adapter are changed on the UI thread, the same thread as every other
            // writer of messageChatUserBeens.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The first argument must be a JSONObject; any other type makes this cast
                    // throw.
                    JSONObject jsonObject = (JSONObject) args[0];
                    System.out.println("Came Hererereere");
                    System.out.println("Recent Message -- " + jsonObject);
                    try {
                        // Payloads whose status is not "success" are ignored. A missing key throws
                        // JSONException, caught below, which drops the whole update.
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");

                            // Compares the data's user_id with the logged-in id. Equal means the
                            // current user sent the message, so the partner is target_id;
                            // otherwise the sender, user_id, is the partner.
                            for (int i = 0; i < messageChatUserBeens.size(); i++) {
                                //check whether data is outgoing
                                if (jsonData.getString("user_id").equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    //check for user exist or not
                                    if (messageChatUserBeens.get(i).getUserId().
                                            equalsIgnoreCase(jsonData.getString("target_id"))) {
                                        // Outgoing case: the partner row is rebuilt, keeping names
                                        // and image from the existing row, with the new message,
                                        // the device's current time and state "1".
                                        MessageChatUserBeen messageChatUserBeen = new MessageChatUserBeen();
                                        messageChatUserBeen.setUserId(jsonData.getString("target_id"));
                                        messageChatUserBeen.setUserLastMsg(jsonData.getString("message"));
                                        messageChatUserBeen.setTime(String.valueOf(System.currentTimeMillis()));
                                        messageChatUserBeen.setUserFirstName(messageChatUserBeens.get(i).getUserFirstName());
                                        messageChatUserBeen.setUserLastName(messageChatUserBeens.get(i).getUserLastName());
                                        messageChatUserBeen.setTarget_user_img("");
                                        messageChatUserBeen.setState("1");
                                        messageChatUserBeen.setUserImg(messageChatUserBeens.get(i).getUserImg());
                                        // Removing at i and inserting at 0 moves the row to the
                                        // top; for rows A, B, C with C matched at i = 2, the list
                                        // becomes C, A, B.
                                        messageChatUserBeens.remove(i);
                                        messageChatUserBeens.add(0, messageChatUserBeen);
                                    }
                                } else {

                                    //check for user exist or not
                                    if (messageChatUserBeens.get(i).getUserId().
                                            equalsIgnoreCase(jsonData.getString("user_id"))) {
                                        // Incoming case: names, state and image come from the
                                        // payload instead of the old row, and the new row goes to
                                        // the top.
                                        messageChatUserBeens.remove(i);
                                        MessageChatUserBeen messageChatUserBeen = new MessageChatUserBeen();
                                        messageChatUserBeen.setUserId(jsonData.getString("user_id"));
                                        messageChatUserBeen.setUserLastMsg(jsonData.getString("message"));
                                        messageChatUserBeen.setTime(String.valueOf(System.currentTimeMillis()));
                                        messageChatUserBeen.setUserFirstName(jsonData.getString("firstname"));
                                        messageChatUserBeen.setUserLastName(jsonData.getString("lastname"));
                                        messageChatUserBeen.setTarget_user_img("");
                                        // State is the data object's own "status", not the outer
                                        // success status checked above.
                                        messageChatUserBeen.setState(jsonData.getString("status"));
                                        messageChatUserBeen.setUserImg(jsonData.getString("profile_img"));
                                        messageChatUserBeens.add(0, messageChatUserBeen);
                                    }

                                }
                            }
                            // the adapter is not set yet while the history is still loading
                            if (customAdapterForMessageList != null) {
                                // The adapter is null until a list has been shown, and rows
                                // changed before then appear once an adapter is built.
                                customAdapterForMessageList.notifyDataSetChanged();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    private Emitter.Listener messageReceive = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject object = (JSONObject) args[0];
                    MessageChatUserBeen messageChatUserBeen = new MessageChatUserBeen();
                }
            });
        }
    };

    /**
     * Receives the background history load. Success stores every row and shows the list; failure
     * shows the empty layout only if nothing is already shown.
     */
    private GetMessageChatHistoryAsync.OnMessageChatHistoryLoadListener onChatHistoryLoadListener = new GetMessageChatHistoryAsync.OnMessageChatHistoryLoadListener() {
        @Override
        public void onMessageChatHistoryLoad(ArrayList<MessageChatUserBeen> arrayListMessageChatUserBeen, boolean isProgress) {
            UsaerLoginPreferenceUtil usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
            // The first-time flag is cleared on both success and failure, so it only records that
            // one load attempt finished.
            usaerLoginPreferenceUtil.setFirstTimeDisplayBageCount(false);
            Log.d(tag, "onMessageChatHistoryLoad While Loading MessageChatUserListHistory, size = "+arrayListMessageChatUserBeen.size());
            for (int i = 0; i < arrayListMessageChatUserBeen.size(); i++) {
                // Each row is inserted into the store, so the next onCreateView finds cached rows
                // and skips the network load.
                dbHelperUserChat.insertChatHistoryUser(arrayListMessageChatUserBeen.get(i));
                Log.d(tag, "first name" +arrayListMessageChatUserBeen.get(i).getUserFirstName());
                Log.d(tag, "last name" +arrayListMessageChatUserBeen.get(i).getUserLastName());
                Log.d(tag, "user id" +arrayListMessageChatUserBeen.get(i).getUserId());
                Log.d(tag, "last message" +arrayListMessageChatUserBeen.get(i).getUserLastMsg());
                Log.d(tag, "user image = " +arrayListMessageChatUserBeen.get(i).getUserImg());
                Log.d(tag, "user isBlocked = " +arrayListMessageChatUserBeen.get(i).getIsBlocked());
            }

            // The adapter is built on the loader's own list object, not a copy, so later edits
            // change that same list.
            messageChatUserBeens = arrayListMessageChatUserBeen;
            customAdapterForMessageList = new CustomAdapterForMessageList(getActivity(), messageChatUserBeens);
            listViewMessage.setAdapter(customAdapterForMessageList);
            linLayNoDataFound.setVisibility(View.GONE);
            listViewMessage.setVisibility(View.VISIBLE);
            progressMessage.setVisibility(View.GONE);


            for(int j = 0; j<messageChatUserBeens.size(); j++){
                System.out.println("isBlocked after loading = "+messageChatUserBeens.get(j).getIsBlocked()+ " position = "+j);
            }


        }

        @Override
        public void onFail(boolean isProgress) {
            UsaerLoginPreferenceUtil usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
            usaerLoginPreferenceUtil.setFirstTimeDisplayBageCount(false);
            Log.d(tag, "onFail While Loading MessageChatUserListHistory");
            // With rows already shown, a failure changes nothing. With none shown, isProgress
            // decides whether the empty layout replaces the list and spinner; if it is false the
            // spinner is left as it was.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtill.showLog("Message Activity Result===> " + resultCode);
        // Only a return from the chat screen re-reads the store; the result code is just logged,
        // so any result code triggers the refresh.
        if (requestCode == MessageChatActivity.MESSAGE_ACTIVITY_RESULT) {
            displayBageCount();
        }
    }
}
