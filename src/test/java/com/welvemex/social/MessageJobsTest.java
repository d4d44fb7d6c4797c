/*
 * Robolectric tests for messaging: the conversations tab inside MessageActivityFragment, and
 * MessageChatActivity opened for one peer. Each test starts TestBackend and signs in a sample user
 * through shared preferences. It then drives the screens and checks results both in the views and
 * on the backend's recent-history service, read through conversationsOf. Live chat tests open a
 * second Socket.IO client as the peer and exchange events with the chat screen, waiting for
 * effects with TestBackend.await. Every chat opened through chat is recorded, so leave can tear it
 * down after the test.
 */
package com.welvemex.social;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torritra.social.message_and_notification.MessageFragment;
import com.zenbetra.social.been.UserChatHistoryBeen;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The conversations list with its unread badges, and chatting with a user. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Every test reaches the backend, either through the screens or through conversationsOf, so it
     * is started before each one.
     */
    @Before
    public void backend() {
        TestBackend.start();
    }

    @Before
    public void setUp() {
        // Every test starts signed in as user 1. Tests that need another user call login again
        // before building any screen, which overwrites the same preference keys.
        login("1");
    }

    /** Signs a sample user in to the sample event, as the login and the event screen leave it. */
    static void login(String userId) {
        // Writes the keys the screens read for the current user: the id, the logged-in flag, event
        // 101, a user key formed as "u" plus the id (user 2 gives "u2") and an event colour.
        // Calling it again replaces each value, since the keys are the same.
        GeneralHelper helper = new GeneralHelper(RuntimeEnvironment.getApplication());
        helper.savePreferences("logged_in_user_id", userId);
        helper.savePreferences("is_user_login_preff", "yes");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        helper.savePreferences(UtilityEventApp.USER_KEY, "u" + userId);
        helper.savePreferences("event_color", "#3F51B5");
    }

    /**
     * Controllers for every chat opened by chat(). leave() walks this list, so a test that calls
     * leave itself must clear it, or the same activities are destroyed twice.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the chat with a user, as the conversation list does. */
    private MessageChatActivity chat(String name, String id) {
        // Builds the screen with the extras the conversation list passes, marked not blocked;
        // setup runs it through create, start and resume.
        ActivityController<MessageChatActivity> controller = Robolectric.buildActivity(MessageChatActivity.class, new Intent()
                .putExtra("person_name", name).putExtra("person_id", id).putExtra("is_blocked", "0")).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Leaves the open chat screens, so that no chat counts as visible after the test. */
    @After
    public void leave() {
        // Pauses, stops and destroys each screen in lifecycle order; the list itself is not
        // cleared here.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Messages travel as UTF-8 text base64-encoded without line breaks, so the tests compare
     * socket payloads and server fields against this form.
     */
    static String base64(String text) throws Exception {
        return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    /**
     * Searches the hosted fragments for the messages tab and returns its list view; the test fails
     * if no such tab is hosted.
     */
    static ListView messageList(MessageActivityFragment activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                return (ListView) fragment.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no message tab");
    }

    /** The user's conversations as the backend now answers them. */
    static JSONArray conversationsOf(String userId) throws Exception {
        // Builds the same JSON request the app sends, URL-encodes it into the
        // Recentmessage_Request parameter and returns the recenthistorylist array. The tests treat
        // index 0 as the most recent conversation.
        String request = new JSONObject().put("user_id", userId).put("event_id", "101").toString();
        String answer = GeneralHelper.callWS(UtilityEventApp.URL_GET_MESSAGE_CHAT_HISTORY_LIST + "?Recentmessage_Request=" + GeneralHelper.uriEncoding(request));
        return new JSONObject(answer).getJSONArray("recenthistorylist");
    }

    /** The texts the chat screen shows, oldest first. */
    static List<String> chatTexts(MessageChatActivity activity) {
        // Creates and binds a fresh holder for each adapter position instead of reading laid-out
        // children, so messages off screen are read too. A missing adapter gives an empty list.
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Assumes every row layout, whatever its view type, contains txtChatMessag.
            texts.add(((TextView) holder.itemView.findViewById(R.id.txtChatMessag)).getText().toString());
        }
        return texts;
    }

    @Test
    public void conversationsShowTheUnreadBadgeAndOpeningOneMarksItRead() throws Exception {
        MessageActivityFragment activity = Robolectric.buildActivity(MessageActivityFragment.class,
                new Intent().putExtra("is_message", true)).setup().get();
        final ListView list = messageList(activity);
        // position 0 is the list's pull-to-refresh header
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // Row 1 is the first conversation after the header; a visible badge marks unread messages.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Ben Cole", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.relLayBageCount).getVisibility());

        // The click must start the chat for result with the peer's id and hide the badge at once,
        // without waiting for the server.
        row.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("person_id"));
        assertEquals(View.GONE, row.findViewById(R.id.relLayBageCount).getVisibility());
        // The server updates asynchronously, so the test waits until the first conversation's
        // unread count reaches zero.
        TestBackend.await(() -> conversationsOf("1").getJSONObject(0).getInt("unread_message_count") == 0);
    }

    @Test
    public void aUserWithoutConversationsSeesTheEmptyView() throws Exception {
        // User 9 has no conversations on the backend, so the list ends up empty.
        login("9");
        MessageActivityFragment activity = Robolectric.buildActivity(MessageActivityFragment.class,
                new Intent().putExtra("is_message", true)).setup().get();
        final View parent = (View) messageList(activity).getParent();
        // The empty view depends on the backend's answer, so the test waits for it instead of
        // checking at once.
        TestBackend.await(() -> parent.findViewById(R.id.linLayNoDataFound).getVisibility() == View.VISIBLE);
    }

    @Test
    public void offlineWithNothingStoredShowsNoConnection() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network makes the app see no connection. With nothing stored, the
        // no-connection view shows and the progress is hidden immediately after setup.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MessageActivityFragment activity = Robolectric.buildActivity(MessageActivityFragment.class,
                new Intent().putExtra("is_message", true)).setup().get();
        View parent = (View) messageList(activity).getParent();
        assertEquals(View.VISIBLE, parent.findViewById(R.id.lineaNoConnection).getVisibility());
        assertEquals(View.GONE, parent.findViewById(R.id.progressMessage).getVisibility());
    }

    @Test
    public void chatLoadsTheHistorySendsAndReceivesLiveWithTyping() throws Exception {
        login("2");
        // Copy-on-write lists, because the socket's listener threads add to them while the test
        // thread reads them.
        final List<JSONObject> toPeer = new CopyOnWriteArrayList<>();
        final List<JSONObject> typingToPeer = new CopyOnWriteArrayList<>();
        Socket peer = TestBackend.peerSocket();
        peer.on("set-panel-msg-list", args -> toPeer.add((JSONObject) args[0]));
        peer.on("typing", args -> typingToPeer.add((JSONObject) args[0]));
        peer.connect();
        // Registers the peer as user 3 in event 101, so messages and typing addressed to user 3
        // reach this socket.
        peer.emit("new user", new JSONObject().put("user_id", 3).put("event_id", 101));
        try {
            TestBackend.await(peer::connected);
            final MessageChatActivity activity = chat("Chen Li", "3");
            // Waits until the chat screen's own socket is connected before any event is exchanged.
            TestBackend.awaitChatConnected();
            TestBackend.await(() -> chatTexts(activity).contains("Ben, can we meet after lunch?"));

            EditText edit = (EditText) activity.findViewById(R.id.editTextMessge);
            edit.setText("Sure, at 2 pm");
            // Typing into the field must emit typing to the peer; the most recent event received
            // must carry is_typing 1.
            TestBackend.await(() -> !typingToPeer.isEmpty() && typingToPeer.get(typingToPeer.size() - 1).getInt("is_typing") == 1);
            // Sending clears the field at once. The peer receives the text base64-encoded with
            // sender 2, and the message also shows in the local list.
            activity.findViewById(R.id.btnSend).performClick();
            assertEquals("", edit.getText().toString());
            TestBackend.await(() -> !toPeer.isEmpty());
            assertEquals(base64("Sure, at 2 pm"), toPeer.get(0).getString("msg_data"));
            assertEquals("2", toPeer.get(0).getString("sender_id"));
            assertTrue(chatTexts(activity).contains("Sure, at 2 pm"));

            // The peer reports typing to user 2, and the action bar title switches to the typing
            // notice.
            peer.emit("is_typing", new JSONObject().put("user_id", 3).put("target_id", 2).put("is_typing", 1));
            TestBackend.await(() -> "Chen Li is typing...".contentEquals(activity.getSupportActionBar().getTitle()));
            // An incoming message shows its text and restores the title to the peer's name. The
            // server's latest conversation for user 2 then carries it.
            peer.emit("community-msg", new JSONObject().put("user_id", 3).put("target_id", 2).put("event_id", 101)
                    .put("msg_data", base64("Great, see you there")));
            TestBackend.await(() -> chatTexts(activity).contains("Great, see you there"));
            assertEquals("Chen Li", activity.getSupportActionBar().getTitle().toString());
            assertEquals(base64("Great, see you there"), conversationsOf("2").getJSONObject(0).getString("message_text"));
        } finally {
            // Disconnects even when an assertion fails, so the peer socket does not carry over
            // into later tests.
            peer.disconnect();
        }
    }

    @Test
    public void reopeningAChatWithAStoredMessageShowsEachMessageOnceInOrder() throws Exception {
        login("2");
        Socket peer = TestBackend.peerSocket();
        peer.connect();
        peer.emit("new user", new JSONObject().put("user_id", 3).put("event_id", 101));
        // Assigned inside try and compared after the first screen is gone.
        final List<String> shown;
        try {
            TestBackend.await(peer::connected);
            final MessageChatActivity first = chat("Chen Li", "3");
            TestBackend.awaitChatConnected();
            TestBackend.await(() -> chatTexts(first).contains("Ben, can we meet after lunch?"));
            ((EditText) first.findViewById(R.id.editTextMessge)).setText("Is the demo room free?");
            first.findViewById(R.id.btnSend).performClick();
            // Waits until the server records the sent message as user 2's latest before the reply
            // is emitted, so the two reach the server in a fixed order.
            TestBackend.await(() -> base64("Is the demo room free?").equals(conversationsOf("2").getJSONObject(0).getString("message_text")));
            // the answer, live, is stored on the phone as well as on the server
            peer.emit("community-msg", new JSONObject().put("user_id", 3).put("target_id", 2).put("event_id", 101)
                    .put("msg_data", base64("Yes, until noon")));
            TestBackend.await(() -> chatTexts(first).contains("Yes, until noon"));
            // Snapshot of the first screen's full list, the reference for the reopened chat.
            shown = chatTexts(first);
        } finally {
            peer.disconnect();
        }
        // Destroys the first chat and clears the list, so the @After leave does not destroy it a
        // second time.
        leave();
        opened.clear();
        // The reopened chat merges stored and server messages; equality with the snapshot shows
        // that none is doubled and the order is kept.
        final MessageChatActivity again = chat("Chen Li", "3");
        TestBackend.await(() -> chatTexts(again).contains("Ben, can we meet after lunch?"));
        assertEquals(shown, chatTexts(again));
    }

    @Test
    public void aSentMessageIsStoredWithTheChatAndAPushedReplyThenShows() throws Exception {
        login("2");
        final MessageChatActivity activity = chat("Chen Li", "3");
        TestBackend.await(() -> chatTexts(activity).contains("Ben, can we meet after lunch?"));
        ((EditText) activity.findViewById(R.id.editTextMessge)).setText("Which hall is it in?");
        activity.findViewById(R.id.btnSend).performClick();
        // The send is written to the local chat table for peer 3 before the click returns, so it
        // is checked with no wait; the last stored row is the newest.
        List<UserChatHistoryBeen> stored = new DBHelperUserChat(activity).getUserChatDetail("3");
        assertEquals(base64("Which hall is it in?"), stored.get(stored.size() - 1).getMessage_text());

        // The push arrives through PushJobsTest's helper as a GCM intent whose message extra is
        // the JSON as a string; the open chat must show its decoded text.
        PushJobsTest.deliverGcm(new Intent().putExtra("message", new JSONObject().put("id", "902").put("text", base64("Hall B"))
                .put("sender_id", "3").put("receiver_id", "2").put("time", "1765300000000").toString()));
        TestBackend.await(() -> chatTexts(activity).contains("Hall B"));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        login("2");
        // Count and newest message id are taken before the attempt, so both can be compared
        // afterwards.
        int before = conversationsOf("2").length();
        String lastBefore = conversationsOf("2").getJSONObject(0).getString("message_id");
        MessageChatActivity activity = chat("Asha Rao", "1");
        ((EditText) activity.findViewById(R.id.editTextMessge)).setText("   ");
        activity.findViewById(R.id.btnSend).performClick();
        assertEquals("Enter your message first", ShadowToast.getTextOfLatestToast());
        // Waits a fixed time, since with nothing sent there is no event to await.
        TestBackend.settle(300);
        assertEquals(before, conversationsOf("2").length());
        assertEquals(lastBefore, conversationsOf("2").getJSONObject(0).getString("message_id"));
    }

    @Test
    public void aChatWithNoHistoryShowsTheEmptyView() throws Exception {
        // User 1 has no history with peer 9, so the empty view appears and the message list is
        // hidden.
        final MessageChatActivity activity = chat("Nobody", "9");
        TestBackend.await(() -> activity.findViewById(R.id.linLayNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }
}
