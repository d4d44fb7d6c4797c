/*
 * Feeds push messages to FcmListenerService and GCMIntentService under Robolectric and checks the
 * notifications posted and the screen each one opens. For GCM pushes it also checks what was
 * stored in the local chat and notification databases. push builds an FCM RemoteMessage,
 * deliverGcm runs the intent service's start command with the receive action, and opens reads the
 * screen a notification leads to. Setup starts TestBackend, logs in user 1 and keeps a shadow of
 * the notification manager. Each test counts the notifications posted through that shadow.
 */
package com.welvemex.social;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.zenbetra.social.been.UserChatHistoryBeen;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages, handed to the services as the push service would, show notifications that open the right screen. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * The application context, used for system services, preferences and the database helpers.
     */
    private Context app;
    /**
     * Shadow of the system notification manager; its size and getAllNotifications show what the
     * services posted.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void backend() {
        TestBackend.start();
    }

    @Before
    public void setUp() {
        // Logs in user 1 through MessageJobsTest's helper, so pushes are handled as arriving for a
        // logged-in user.
        MessageJobsTest.login("1");
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * The type key is left out entirely when type is null, which is how the no-type case is built.
     * The screen and event id 101 are always put in the data. The title, body and click action go
     * into the notification part of the message.
     */
    private static RemoteMessage push(String type, String screen, String body, String clickAction) {
        Map<String, String> data = new HashMap<>();
        if (type != null) {
            data.put("type", type);
        }
        data.put("screen", screen);
        data.put("event_id", "101");
        return new RemoteMessage(data, new RemoteMessage.Notification("Open Source Summit 2026", body, clickAction));
    }

    /** The screen a notification opens: the last intent of its back stack. */
    static Intent opens(Notification notification) {
        // The saved intents are the back stack the PendingIntent would start. For example, a stack
        // of the home screen followed by a target gives the target. This assumes the stack is not
        // empty.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }

    /** Delivers a GCM message intent to GCMIntentService through its start command, as the push service would. */
    static void deliverGcm(Intent intent) {
        // Sets the receive action that the intent service checks for before handling the extras as
        // a message or notification.
        intent.setAction(GCMBaseIntentService.ACTION_RECEIVE);
        // Runs onCreate and then one start command with start id 1, which hands the intent to the
        // service's handling on the service's own terms.
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void anFcmPollPushShowsANotificationThatOpensThePolls() throws Exception {
        FcmListenerService service = Robolectric.setupService(FcmListenerService.class);
        service.onMessageReceived(push("notification", "poll", "A new poll is open", "ACTIVITY_POLL"));

        assertEquals(1, notifications.size());
        Intent opened = opens(notifications.getAllNotifications().get(0));
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.hasExtra("notification_poll"));
        // Receiving a message also leaves the current instance token stored as the fcm_token
        // preference.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), new GeneralHelper(app).loadPreferences("fcm_token"));
    }

    @Test
    public void twoFcmPushesEachOpenTheirOwnScreen() throws Exception {
        FcmListenerService service = Robolectric.setupService(FcmListenerService.class);
        service.onMessageReceived(push("notification", "meeting", "Chen accepted your meeting", null));
        // The two pushes are delivered a few milliseconds apart. Each must then produce its own
        // notification with its own target screen.
        Thread.sleep(5);
        service.onMessageReceived(push("notification", "agenda", "The keynote moved to hall A", null));

        assertEquals(2, notifications.size());
        Intent one = opens(notifications.getAllNotifications().get(0));
        Intent other = opens(notifications.getAllNotifications().get(1));
        // Comparing the two booleans with != holds only when exactly one of the two intents
        // carries the extra. So one notification opens the meeting screen and the other the agenda
        // screen.
        assertTrue(one.hasExtra("notification_meeting") != other.hasExtra("notification_meeting"));
        assertTrue(one.hasExtra("notification_agenda") != other.hasExtra("notification_agenda"));
    }

    @Test
    public void anFcmMessagePushOpensTheMessageScreen() throws Exception {
        Robolectric.setupService(FcmListenerService.class).onMessageReceived(push("message", "", "You have a new message", "ACTIVITY_MESSAGE"));

        Intent opened = opens(notifications.getAllNotifications().get(0));
        assertEquals(MessageActivityFragment.class.getName(), opened.getComponent().getClassName());
        assertEquals("ACTIVITY_MESSAGE", opened.getAction());
        MessageActivityFragment screen = Robolectric.buildActivity(MessageActivityFragment.class, opened).setup().get();
        // Started from this notification, the message screen selects its second tab, at index 1.
        assertEquals(1, ((TabLayout) screen.findViewById(R.id.tabLayoutMsg)).getSelectedTabPosition());
    }

    @Test
    public void anFcmPushWithTheNotificationActionOpensTheNotificationsThroughHome() throws Exception {
        Robolectric.setupService(FcmListenerService.class).onMessageReceived(push("vcard", "", "Ben shared his card", "ACTIVITY_NOTIFICATION"));

        Intent opened = opens(notifications.getAllNotifications().get(0));
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
        // HomeActivity passes this intent on: it starts the notification screen instead of opening
        // the notifications itself.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivityFragment.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(NotificationActivityFragment.class, next).setup();
    }

    @Test
    public void anFcmPushWithoutATypeOrWhileChattingShowsNothing() throws Exception {
        FcmListenerService service = Robolectric.setupService(FcmListenerService.class);
        service.onMessageReceived(push(null, "poll", "No type", "ACTIVITY_POLL"));
        // CHAT_ACTIVITY_IS_VISIBLE is a static flag, so it is reset in the finally block.
        // Otherwise later tests would also see the chat as open and get no notifications.
        MessageChatActivity.CHAT_ACTIVITY_IS_VISIBLE = true;
        try {
            service.onMessageReceived(push("notification", "agenda", "While chatting", "ACTIVITY_AGENDA"));
        } finally {
            MessageChatActivity.CHAT_ACTIVITY_IS_VISIBLE = false;
        }
        // Neither the push without a type nor the one sent while chatting posts a notification.
        assertEquals(0, notifications.size());
    }

    @Test
    public void aGcmChatMessageIsStoredNotifiedAndListed() throws Exception {
        MessageActivityFragment screen = Robolectric.buildActivity(MessageActivityFragment.class,
                new Intent().putExtra("is_message", true)).setup().get();
        final ListView list = MessageJobsTest.messageList(screen);
        // Waits until the list shows its two existing conversations before the push arrives. A
        // count of 3 afterwards then means exactly one conversation was added.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // The text is base64-encoded through MessageJobsTest's helper, as the service expects.
        // Message id 900 is the key checked in the chat database below.
        JSONObject message = new JSONObject().put("id", "900").put("text", MessageJobsTest.base64("Are you at the booth?"))
                .put("sender_id", "3").put("receiver_id", "1").put("time", "1765300000000")
                .put("firstname", "Chen").put("lastname", "Li").put("profile_img", "");
        deliverGcm(new Intent().putExtra("message", message.toString()));

        final DBHelperUserChat chats = new DBHelperUserChat(app);
        TestBackend.await(() -> chats.isChatAvailable("900") && list.getAdapter().getCount() == 3);
        UserChatHistoryBeen stored = chats.getUserChatDetail("3").get(0);
        // The stored message has its read flag set to "1", as the assertion requires.
        assertEquals("1", stored.getReadUnread());
        assertTrue(notifications.getNotification(0) != null);
        // The first tab's title is expected to start with "Message (", followed by a count.
        assertTrue(((TabLayout) screen.findViewById(R.id.tabLayoutMsg)).getTabAt(0).getText().toString().startsWith("Message ("));
    }

    @Test
    public void aGcmOrganiserNotificationIsStoredAndOpensTheAgenda() throws Exception {
        JSONObject notification = new JSONObject().put("notification_id", "77").put("event_id", "101").put("festival_id", "0")
                .put("message", "Lunch is served in hall B").put("type", "notification").put("screen", "agenda");
        deliverGcm(new Intent().putExtra("notification", notification.toString()));

        final DBHelperEventFestivalNotificationMessage stored = new DBHelperEventFestivalNotificationMessage(app);
        // Waits until one organiser notification is counted for the app icon badge and one system
        // notification has been posted.
        TestBackend.await(() -> stored.displayBageCountOnAppIcon() == 1 && notifications.size() == 1);
        // The stored notification is looked up by festival id 0 and event id 101, the same values
        // the push carried.
        assertEquals("Lunch is served in hall B", stored.getNotificationMessageBeenArray("0", "101").get(0).getMessage());
        assertTrue(opens(notifications.getAllNotifications().get(0)).hasExtra("notification_agenda"));
    }

    @Test
    public void aGcmMessageWhileLoggedOutIsDropped() throws Exception {
        // Marks the user as logged out through the preference; the message is then neither stored
        // nor notified.
        new GeneralHelper(app).savePreferences("is_user_login_preff", "no");
        JSONObject message = new JSONObject().put("id", "901").put("text", MessageJobsTest.base64("Hello?"))
                .put("sender_id", "3").put("receiver_id", "1").put("time", "1765300000000");
        deliverGcm(new Intent().putExtra("message", message.toString()));
        // Nothing appears when the message is dropped, so there is no condition to wait on.
        // Instead the service gets a fixed 500 to settle before the absence is checked.
        TestBackend.settle(500);
        assertEquals(0, new DBHelperUserChat(app).getUserChatDetail("3").size());
        assertEquals(0, notifications.size());
    }
}
