/*
 * Runs a chat screen with a bot over the application's shared socket.io socket, backed by a local
 * database table of messages for the logged-in user. Typed text is stored locally and emitted as
 * "message_bot" after a one-second delay. Incoming "message_user" events are parsed, stored, and
 * the whole list is reloaded from the database into a new adapter. The database and general
 * helpers, the list, the adapter and the wait indicator are static fields set in onCreate, so the
 * static scrollMyListViewToBottom can refresh the screen from elsewhere. These fields are usable
 * only while that activity is alive.
 */
package com.welvemex.social;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.application.ChatApplication;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zenbetra.adapter.VirtualAssistantAdapter;
import com.zenbetra.social.been.AssitantDataInfo;
import com.zenbetra.social.been.HTMLVirtualAssistantInfo;
import com.zenbetra.social.been.MessageDataInfo;
import com.zenbetra.social.been.VirtualAssistantDataHelper;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.wang.avi.AVLoadingIndicatorView;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VirtualAssistant extends AppCompatActivity implements View.OnClickListener {

    /**
     * Obtained from ChatApplication in onCreate; its listeners are registered there and are all
     * removed with off() on back, on toolbar navigation and in onDestroy.
     */
    private Socket mSocket;

    private ImageView ivSendMessage;

    /**
     * The "message_user" listener posts to this main-looper handler. onDestroy clears its queue so
     * no posted parse runs after the static fields are nulled.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    private EditText etWriteMessage;
    private static final int TYPING_TIMER_LENGTH = 600;
    private static final int REQUEST_LOGIN = 0;
    private String mUsername;
    private Boolean isConnected = true;
    /**
     * Gains one parsed entry for each incoming message that parses fully, and is not cleared while
     * the activity lives.
     */
    private ArrayList<AssitantDataInfo> assitantDataInfoArrayList = new ArrayList<>();
    private GoogleApiClient client;
    private ActivityIndicator activityIndicator;
    /**
     * Static so scrollMyListViewToBottom can be called without an instance; these hold the last
     * created activity, are replaced on each onCreate and released when that activity is destroyed.
     */
    private static VirtualAssistantAdapter virtualAssistantAdapter;
    private static AVLoadingIndicatorView wait_indicator;
    private static Activity activity;
    /**
     * Replaced, not appended to, by a fresh database query on each refresh, so it always mirrors
     * the stored rows for the user.
     */
    static ArrayList<VirtualAssistantDataHelper> virtualAssistantDataHelper = new ArrayList<>();
    private static GeneralHelper generalHelper;
    private static DataBaseHelper dataBaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_virtual_assistant);
        // The helpers are created first because loadPreferences and the database are used by
        // everything below, starting with the toolbar colour.
        generalHelper = new GeneralHelper(this);
        dataBaseHelper = new DataBaseHelper(this);
        activityIndicator = new ActivityIndicator(this);
        // Must be set before any listener or click runs, since the send toast and onConnectError
        // go through this static reference.
        activity = VirtualAssistant.this;
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // The "event_color" preference is parsed with Color.parseColor, which throws
        // IllegalArgumentException for a string that is not a valid colour.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        // Drops every socket listener and finishes before opening HomeActivity. The socket itself
        // is disconnected later, in onDestroy.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSocket.off();
                finish();
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
                startActivity(new Intent(VirtualAssistant.this, HomeActivity.class));
            }
        });

        ChatApplication app = (ChatApplication) getApplication();
        mSocket = app.getSocket();
        // Listeners are attached before connect() so the connect, disconnect and timeout events of
        // this connection reach them.
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        mSocket.connect();
        //initializing views
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        etWriteMessage = (EditText) findViewById(R.id.etWriteMessage);
        ivSendMessage = (ImageView) findViewById(R.id.ivSendMessage);
        wait_indicator = (AVLoadingIndicatorView) findViewById(R.id.waitIndicator);
        wait_indicator.setIndicatorColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        ivSendMessage.setOnClickListener(this);
        etWriteMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input jumps to the newest message so it stays visible above the
                // keyboard.
                recyclerView.scrollToPosition(virtualAssistantAdapter.getItemCount() - 1);
            }
        });
        ivSendMessage.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
        if (mSocket.connected()) {
        }
        mSocket.on("message_user", message);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A limit of 0 keeps no recycled views of view type 2 in the pool, so each one is created
        // afresh rather than reused.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(2, 0);
        // Views scrolled off screen stay bound in the item cache, so they are not rebound when
        // scrolled back.
        recyclerView.setItemViewCacheSize(1000000); // pre-cached all content
        virtualAssistantDataHelper = dataBaseHelper.getVirtualAssistant(generalHelper.loadPreferences("logged_in_user_id"));
        virtualAssistantAdapter = new VirtualAssistantAdapter(virtualAssistantDataHelper, this);
        recyclerView.setAdapter(virtualAssistantAdapter);
        recyclerView.scrollToPosition(virtualAssistantAdapter.getItemCount() - 1);
    }
    static RecyclerView recyclerView;
    /**
     * Written by each incoming message before it is branched on; only the main thread touches it,
     * because the listener posts its work.
     */
    private int contentType;
    /**
     * socket.io calls this off the main thread. Posting to mHandler moves parsing, database writes
     * and view updates onto the main thread, which the views require.
     */
    private Emitter.Listener message = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    System.out.println(data);
                    try {
                        AssitantDataInfo assitantDataInfo = new AssitantDataInfo();
                        contentType = data.getInt("content_type");
                        assitantDataInfo.setContent_type(contentType);
                        assitantDataInfo.setSender(data.getString("sender"));
                        // getString throws JSONException when a key is absent. The message is then
                        // neither stored nor appended, but the code after the catch still rebuilds
                        // the list and stops the indicator.
                        assitantDataInfo.setHeight(data.getString("height"));
                        assitantDataInfo.setWidth(data.getString("width"));
                        assitantDataInfo.setState(data.getString("state"));
                        assitantDataInfo.setTime(data.getString("time"));
                        assitantDataInfo.setIs_html(data.getString("is_html"));
                        // Parses the text of "msg" only to learn its shape. For example,
                        // [{"id":"1","text":"a"}] gives a JSONArray, while hello gives a String.
                        Object json = new JSONTokener(data.getString("msg")).nextValue();
                        // Type 3 stores the row only when "msg" parsed as an array, and each
                        // element is read for "id" and "text". A non-array msg stores nothing.
                        if (contentType == 3) {
                            JSONObject dataImage;
                            if (json instanceof JSONArray) {
                                JSONArray jsonArray = data.getJSONArray("msg");
                                // The whole event JSON, not just "msg", is saved as the row's
                                // message text.
                                dataBaseHelper.addVirtualAssistantData(new VirtualAssistantDataHelper(assitantDataInfo.getContent_type(), data.toString(), assitantDataInfo.getState(), assitantDataInfo.getTime(), assitantDataInfo.getSender(), assitantDataInfo.getHeight(), assitantDataInfo.getWidth(), generalHelper.loadPreferences("logged_in_user_id"), assitantDataInfo.getIs_html()));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    dataImage = jsonArray.getJSONObject(i);
                                    // Each pass appends one entry to assitantDataInfo's list.
                                    assitantDataInfo.setMessageDataInfos(parcemessageData(dataImage));
                                }
                            }
                        } else if (contentType == 2) {
                            // Type 2 follows the same array-only rule, reading "html" from each
                            // element. parceHtmlData may return null, and that null is passed on
                            // as is.
                            JSONObject dataHtml;
                            if (json instanceof JSONArray) {
                                JSONArray jsonArray = data.getJSONArray("msg");
                                dataBaseHelper.addVirtualAssistantData(new VirtualAssistantDataHelper(assitantDataInfo.getContent_type(), data.toString(), assitantDataInfo.getState(), assitantDataInfo.getTime(), assitantDataInfo.getSender(), assitantDataInfo.getHeight(), assitantDataInfo.getWidth(), generalHelper.loadPreferences("logged_in_user_id"), assitantDataInfo.getIs_html()));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    dataHtml = jsonArray.getJSONObject(i);
                                    assitantDataInfo.setHtmlDataInfos(parceHtmlData(dataHtml));
                                }
                            }
                        } else {
                            // Every other content type stores the "msg" string itself as the
                            // message.
                            assitantDataInfo.setMsg(data.getString("msg"));
                            dataBaseHelper.addVirtualAssistantData(new VirtualAssistantDataHelper(assitantDataInfo.getContent_type(), assitantDataInfo.getMsg(), assitantDataInfo.getState(), assitantDataInfo.getTime(), assitantDataInfo.getSender(), assitantDataInfo.getHeight(), assitantDataInfo.getWidth(), generalHelper.loadPreferences("logged_in_user_id"), assitantDataInfo.getIs_html()));
                        }

                        // The full list is reloaded after the insert so the display shows exactly
                        // what the database holds, including this message.
                        virtualAssistantDataHelper = dataBaseHelper.getVirtualAssistant(generalHelper.loadPreferences("logged_in_user_id"));
                        for (VirtualAssistantDataHelper virtualAssistantDataHelper1 : virtualAssistantDataHelper) {
                            String log = "Id: " + virtualAssistantDataHelper1.getId() + " ,CONTet: " + virtualAssistantDataHelper1.getContent_type() + " ,MSG: " + virtualAssistantDataHelper1.getMsg()
                                    + " ,Sender: " + virtualAssistantDataHelper1.getSender() + " ,Time: " + virtualAssistantDataHelper1.getTime() + " ,State: " + virtualAssistantDataHelper1.getState();
                            Log.d("Name: ", log);
                        }

                        assitantDataInfoArrayList.add(assitantDataInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Placed after the catch so a malformed event still refreshes the list,
                    // scrolls to the end and hides the indicator that socketSendMessage showed.
                    virtualAssistantAdapter = new VirtualAssistantAdapter(virtualAssistantDataHelper, VirtualAssistant.this);
                    recyclerView.setAdapter(virtualAssistantAdapter);
                    recyclerView.scrollToPosition(virtualAssistantAdapter.getItemCount() - 1);
                    stopAnim();
                    if (activityIndicator.isShowing()) {
                        activityIndicator.dismiss();
                    }
                }
            });

        }
    };

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity; the socket teardown then runs before
        // HomeActivity is started.
        super.onBackPressed();
        activityIndicator.show();
        // Listeners are removed before the local "disconnect" emit and the real disconnect.
        // onDestroy repeats all three calls later.
        mSocket.off();
        socketDisconnect();
        mSocket.disconnect();
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
        startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects and re-announces the user as "new_user" on every resume, not only the first.
        mSocket.connect();
        socketIntialRoom();
        //For Preference
        SharedPreferences preferences = getSharedPreferences("SharedPrefrence", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        boolean firstTime = preferences.getBoolean("firstTimeCall", true);
        if (firstTime) {
            editor.putBoolean("firstTimeCall", false);
            editor.commit();
            socketFirstTimeMessage();
            Toast.makeText(activity, "First", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSocket.off();
        socketDisconnect();
        mSocket.disconnect();
        // Pending runnables from the message listener are dropped, because they use the static
        // fields cleared just below.
        mHandler.removeCallbacksAndMessages(null);
        // Statics are cleared only if they still belong to this instance. A newer VirtualAssistant
        // created before this one is destroyed keeps the fields it set in onCreate.
        if (activity == this) {
            virtualAssistantAdapter = null;
            wait_indicator = null;
            activity = null;
            generalHelper = null;
            dataBaseHelper = null;
            recyclerView = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sets isConnected back to true only when it was false and mUsername is non-null.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isConnected) {
                        if (null != mUsername) {
                            isConnected = true;
                        }
                    }
                }
            });
        }
    };

    /**
     * On each disconnect the "new_user" payload is emitted again from the UI thread. This stops
     * once off() has removed the listener.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    socketIntialRoom();
                }
            });
        }
    };

    /**
     * Registered for EVENT_CONNECT_TIMEOUT; it only posts an empty runnable through the static
     * activity.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    /**
     * Announces the user to the server with the user id, the event id from
     * UtilityEventApp.EVENT_ID_CUSTOM, and device "Android". If a put fails, the partly filled
     * object is still emitted.
     */
    private void socketIntialRoom() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("device", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("new_user", jsonObject);
    }

    private void socketDisconnect() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("device", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // "disconnect" is socket.io's own event: emitted here it goes only to this socket's own
        // listeners, which the callers drop first, and not to the server. The server drops this
        // user when the socket disconnects, right after.
        mSocket.emit("disconnect", jsonObject);
    }

    /**
     * The greeting sends an empty "msg" with msg_type 1, while typed text goes out through
     * socketSendMessage with msg_type 2. It also carries "logged_in_firstname" as user_name.
     */
    private void socketFirstTimeMessage() {
        JSONObject json2 = new JSONObject();
        try {
            json2.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            json2.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            json2.put("device", "Android");
            json2.put("msg", "");
            json2.put("msg_type", 1);
            json2.put("user_name", generalHelper.loadPreferences("logged_in_firstname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("message_bot", json2);
    }

    /**
     * Copies "id" and "text" only when present, so a missing key leaves that setter uncalled. Any
     * exception turns the whole result into null.
     */
    private MessageDataInfo parcemessageData(JSONObject jsonMessageData) {
        MessageDataInfo eventDataInfo;
        try {
            eventDataInfo = new MessageDataInfo();
            if (!jsonMessageData.has("id"))
                ;
            else
                eventDataInfo.setIdImage(jsonMessageData.getString("id"));

            if (!jsonMessageData.has("text"))
                ;
            else
                eventDataInfo.setTextImage(jsonMessageData.getString("text"));

        } catch (Exception e) {
            eventDataInfo = null;
        }
        return eventDataInfo;
    }

    /**
     * Same pattern as parcemessageData for the single "html" key, returning null on any exception.
     */
    private HTMLVirtualAssistantInfo parceHtmlData(JSONObject jsonMessageData) {
        HTMLVirtualAssistantInfo eventDataInfo;
        try {
            eventDataInfo = new HTMLVirtualAssistantInfo();
            if (!jsonMessageData.has("html"))
                ;
            else
                eventDataInfo.setHtml(jsonMessageData.getString("html"));

        } catch (Exception e) {
            eventDataInfo = null;
        }
        return eventDataInfo;
    }

    @Override
    public void onClick(View v) {
        // Only the send button is handled; any other view id falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.ivSendMessage:
                String content_type = "";
                String msg = "";
                String message = etWriteMessage.getText().toString().trim();
                // The row count is passed to getSelectedRowDataVirtual as the selector for the row
                // treated as the last one. With 5 rows, 5 is requested.
                int totalRowDB = dataBaseHelper.getProfilesCountVirtualAssistant();
                //to get last row
                System.out.println(totalRowDB);
                Cursor cursorMAX = dataBaseHelper.getSelectedRowDataVirtual(totalRowDB);
                // When the cursor is empty, msg and content_type stay "", so last_msg below also
                // stays "".
                cursorMAX.moveToFirst();
                if (cursorMAX.getCount() != 0) {
                    msg = cursorMAX.getString(cursorMAX.getColumnIndex(DataBaseHelper.virtual_message));
                    content_type = cursorMAX.getString(cursorMAX.getColumnIndex(DataBaseHelper.virtual_content_type));
                }
                String last_msg = "";
                // The last stored message is sent as context only when that row's content type
                // reads "1". For a last row of type 3, last_msg is "".
                if (content_type.equalsIgnoreCase("1")) {
                    last_msg = msg;
                }
                // The text is trimmed first, so input of only spaces becomes "" and shows the
                // toast; nothing is sent or stored.
                if (message.isEmpty()) {
                    Toast.makeText(activity, "Please enter some text", Toast.LENGTH_SHORT).show();
                } else {
                    // The emit happens on another thread after a one-second pause, while the local
                    // insert below runs at once.
                    socketSendMessage(message,last_msg);
                    recyclerView.scrollToPosition(virtualAssistantAdapter.getItemCount() - 1);
                    long millis = System.currentTimeMillis();
                    String string = String.valueOf(millis);
                    // The user's own row has content type 1, the trimmed text, an empty state, the
                    // current epoch milliseconds as time (for example "1700000000000"), the user
                    // id as both sender and owner, and empty height, width and is_html.
                    dataBaseHelper.addVirtualAssistantData(new VirtualAssistantDataHelper(1, message.toString().trim(), "", string, generalHelper.loadPreferences("logged_in_user_id"), "", "", generalHelper.loadPreferences("logged_in_user_id"), ""));
                    virtualAssistantDataHelper = dataBaseHelper.getVirtualAssistant(generalHelper.loadPreferences("logged_in_user_id"));
                    virtualAssistantAdapter = new VirtualAssistantAdapter(virtualAssistantDataHelper, activity);
                    recyclerView.setAdapter(virtualAssistantAdapter);
                    recyclerView.scrollToPosition(virtualAssistantAdapter.getItemCount() - 1);
                    // The input is cleared only after a successful send-and-store path, so
                    // rejected empty input is left in the field.
                    etWriteMessage.setText("");
                }

                break;
        }
    }

    /**
     * Static so scrollMyListViewToBottom can call it. It needs wait_indicator, which is set in
     * onCreate and nulled in onDestroy.
     */
    static void startAnim() {
        wait_indicator.show();
    }

    void stopAnim() {
        wait_indicator.hide();
    }

    /**
     * Callable only between onCreate and onDestroy of the current instance, since it reads the
     * static fields set there. It shows the wait indicator, which stays visible until the next
     * incoming message calls stopAnim, then reloads the rows and swaps in a new adapter scrolled
     * to the end.
     */
    public static void scrollMyListViewToBottom() {
        recyclerView.scrollToPosition(virtualAssistantAdapter.getItemCount() - 1);
        startAnim();
        virtualAssistantDataHelper = dataBaseHelper.getVirtualAssistant(generalHelper.loadPreferences("logged_in_user_id"));
        virtualAssistantAdapter = new VirtualAssistantAdapter(virtualAssistantDataHelper, activity);
        recyclerView.setAdapter(virtualAssistantAdapter);
        virtualAssistantAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(virtualAssistantAdapter.getItemCount() - 1);
    }

    /**
     * Shows the wait indicator, then builds a msg_type 2 payload that uses "sender" rather than
     * "user_id" for the user id and adds last_msg.
     */
    private void socketSendMessage(String messg, String last_msg) {
        startAnim();
        // Declared final so the background thread below can read it.
        final JSONObject jsonTextMessage = new JSONObject();
        try {
            jsonTextMessage.put("sender", generalHelper.loadPreferences("logged_in_user_id"));
            jsonTextMessage.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonTextMessage.put("device", "Android");
            jsonTextMessage.put("msg", messg);
            jsonTextMessage.put("last_msg", last_msg);
            jsonTextMessage.put("msg_type", 2);
            jsonTextMessage.put("user_name", generalHelper.loadPreferences("logged_in_firstname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The emit runs after a 1000 ms sleep on a new thread. Any exception, including an
        // interrupt during the sleep, ends the thread quietly with nothing emitted.
        Thread background = new Thread() {
            public void run() {

                try {
                    // Thread will sleep for 1 second before sending
                    sleep(1000);

                    mSocket.emit("message_bot", jsonTextMessage);
                } catch (Exception e) {
                }
            }
        };

// start thread
        background.start();
    }
}
