package com.zenbetra.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.application.ChatApplication;
import com.quabelix.social.async.VirtualAssistantPostFirstCallAsync;
import com.wang.avi.AVLoadingIndicatorView;
import com.welvemex.social.R;
import com.welvemex.social.VirtualAssistant;
import com.zenbetra.adapter.VirtualAssistantAdapter;
import com.zenbetra.social.been.VirtualAssistantDataHelper;
import com.zenbetra.social.been.VirtualAssistantPostInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The virtual assistant chat as a fragment: the stored history of the logged-in user, a box to ask
 * the bot over the socket, and the bot's answers ("message_user"), which are stored and shown. On
 * the first open the assistant's first call is made, and the bot's greeting is asked for.
 */
public class VirtualAssitantFragment extends Fragment implements View.OnClickListener {

    /**
     * Static so that the assistant's list adapter can refresh the list through
     * scrollMyListViewToBottom; they hold the fragment whose view was created last.
     */
    private static RecyclerView recyclerView;
    /**
     * Static like recyclerView, and cleared in onDestroyView; each callback below first checks one
     * of them for null.
     */
    private static VirtualAssistantAdapter virtualAssistantAdapter;
    private static AVLoadingIndicatorView wait_indicator;
    private static Activity activity;
    private static GeneralHelper generalHelper;
    private static DataBaseHelper dataBaseHelper;

    private Socket mSocket;
    private EditText etWriteMessage;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_virtual_assistant, container, false);
        activity = getActivity();
        generalHelper = new GeneralHelper(activity);
        dataBaseHelper = new DataBaseHelper(activity);

        mSocket = ((ChatApplication) activity.getApplication()).getSocket();
        // Paired with off in onDestroyView. Without it, a recreated view would leave the old
        // listener on the shared socket, and each answer would be stored twice.
        mSocket.on("message_user", message);
        mSocket.connect();

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        etWriteMessage = (EditText) view.findViewById(R.id.etWriteMessage);
        ImageView ivSendMessage = (ImageView) view.findViewById(R.id.ivSendMessage);
        wait_indicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
        // The saved event colour must be a string parseColor accepts, such as "#RRGGBB"; otherwise
        // parseColor throws and the view is never created.
        wait_indicator.setIndicatorColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        ivSendMessage.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
        ivSendMessage.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Needs every static field above already set, since showHistory reads them.
        showHistory();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not once: the user and event are announced again with new_user
        // each time the fragment comes back.
        mSocket.connect();
        socketIntialRoom();
        // The first call is made once per install, like the activity's greeting.
        SharedPreferences preferences = activity.getSharedPreferences("SharedPrefrence", Context.MODE_PRIVATE);
        if (preferences.getBoolean("firstTimeCall", true)) {
            // The flag is cleared before the request is sent, so a failed first call is never
            // repeated on later resumes. commit writes it at once.
            preferences.edit().putBoolean("firstTimeCall", false).commit();
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("user_id", generalHelper.loadPreferences("logged_in_user_id")));
            nameValuePairs.add(new BasicNameValuePair("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM)));
            nameValuePairs.add(new BasicNameValuePair("device", "Android"));
            // The thread pool lets this run beside other tasks instead of waiting on the serial
            // executor.
            new VirtualAssistantPostFirstCallAsync(activity, UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA,
                    nameValuePairs, firstCallInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSocket.off("message_user", message);
        recyclerView = null;
        virtualAssistantAdapter = null;
        wait_indicator = null;
        activity = null;
        generalHelper = null;
        dataBaseHelper = null;
    }

    /**
     * Once the assistant is ready for this user, the bot is asked for its greeting (msg_type 1).
     */
    private VirtualAssistantPostFirstCallAsync.VirtualAssistantPostInterface firstCallInterface = new VirtualAssistantPostFirstCallAsync.VirtualAssistantPostInterface() {
        @Override
        public void getResponseVirtualAssistant(VirtualAssistantPostInfo virtualAssistantPostInfo) {
            // The view was destroyed before the reply came, so no greeting is asked for.
            if (activity == null) {
                return;
            }
            if (virtualAssistantPostInfo != null && "Success".equalsIgnoreCase(virtualAssistantPostInfo.getStatus())) {
                // The greeting request carries empty msg and last_msg.
                JSONObject jsonObject = userMessage("", "", 1);
                mSocket.emit("message_bot", jsonObject);
            } else {
                Toast.makeText(activity, "The assistant is not available now", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The bot's answers arrive on a socket thread; they are stored and the list is rebuilt on the
     * main thread. Text answers (content type 1) are stored as their text, list answers (2 and 3)
     * as the whole message, which the adapter parses again.
     */
    private Emitter.Listener message = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Socket callbacks arrive off the main thread; the database write and the list rebuild
            // are posted to the main looper.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // If the view is gone by the time this runs, the answer is dropped without
                    // being stored.
                    if (recyclerView == null) {
                        return;
                    }
                    JSONObject data = (JSONObject) args[0];
                    try {
                        int contentType = data.getInt("content_type");
                        String msg = contentType == 1 ? data.getString("msg") : data.toString();
                        dataBaseHelper.addVirtualAssistantData(new VirtualAssistantDataHelper(contentType, msg,
                                data.getString("state"), data.getString("time"), data.getString("sender"),
                                data.getString("height"), data.getString("width"),
                                generalHelper.loadPreferences("logged_in_user_id"), data.getString("is_html")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This runs even when a missing field stopped the store, so the wait indicator
                    // is still hidden.
                    showHistory();
                    wait_indicator.hide();
                }
            });
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivSendMessage) {
            String message = etWriteMessage.getText().toString().trim();
            if (message.isEmpty()) {
                Toast.makeText(activity, "Please enter some text", Toast.LENGTH_SHORT).show();
                return;
            }
            // The previous message is sent along when it was a plain text one.
            String lastMsg = "";
            // The row at the current count is taken as the latest message. On an empty table
            // moveToFirst is false and lastMsg stays "".
            Cursor cursor = dataBaseHelper.getSelectedRowDataVirtual(dataBaseHelper.getProfilesCountVirtualAssistant());
            // The content type is read from the column as a string, hence the comparison with "1".
            if (cursor.moveToFirst() && "1".equals(cursor.getString(cursor.getColumnIndex(DataBaseHelper.virtual_content_type)))) {
                lastMsg = cursor.getString(cursor.getColumnIndex(DataBaseHelper.virtual_message));
            }
            cursor.close();
            wait_indicator.show();
            mSocket.emit("message_bot", userMessage(message, lastMsg, 2));
            // Stored only after last_msg was read, so last_msg is the message before this one. The
            // user's own entry is content type 1 with the user id as sender and the time in
            // milliseconds.
            dataBaseHelper.addVirtualAssistantData(new VirtualAssistantDataHelper(1, message, "",
                    String.valueOf(System.currentTimeMillis()), generalHelper.loadPreferences("logged_in_user_id"), "", "",
                    generalHelper.loadPreferences("logged_in_user_id"), ""));
            etWriteMessage.setText("");
            showHistory();
        }
    }

    /**
     * The payload of message_bot: msg_type 1 asks for the greeting with empty texts, and msg_type
     * 2 carries the user's question.
     */
    private JSONObject userMessage(String message, String lastMsg, int msgType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sender", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("device", "Android");
            jsonObject.put("msg", message);
            jsonObject.put("last_msg", lastMsg);
            jsonObject.put("msg_type", msgType);
            jsonObject.put("user_name", generalHelper.loadPreferences("logged_in_firstname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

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

    /**
     * Builds a new adapter from the database each time, so the whole history is reloaded. Needs
     * recyclerView, activity and both helpers to be non-null.
     */
    private static void showHistory() {
        virtualAssistantAdapter = new VirtualAssistantAdapter(
                dataBaseHelper.getVirtualAssistant(generalHelper.loadPreferences("logged_in_user_id")), activity);
        recyclerView.setAdapter(virtualAssistantAdapter);
        recyclerView.scrollToPosition(virtualAssistantAdapter.getItemCount() - 1);
    }

    /**
     * Called by the assistant's list adapter after a picture of an answer was tapped (its text is
     * stored and sent as the user's question): shows the new history and waits for the answer.
     * When this fragment is not on screen, the assistant's activity is the one showing the list.
     */
    public static void scrollMyListViewToBottom() {
        if (recyclerView == null) {
            VirtualAssistant.scrollMyListViewToBottom();
            return;
        }
        wait_indicator.show();
        showHistory();
    }
}
