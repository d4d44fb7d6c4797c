/*
 * Turns each incoming Firebase Cloud Messaging message into a local token broadcast, a saved token
 * and, for recognized payloads, a custom-layout system notification. onMessageReceived reads the
 * current instance token, broadcasts it with the action "tokenReceiver" and stores it under
 * "fcm_token". It then passes the notification body, title and click action (or empty strings for
 * a data-only message), together with the "screen", "type", "event_id" and "time" data fields, to
 * handleNotification. handleNotification picks the activity to open and its back stack from type
 * and screen name, wraps them in a PendingIntent and posts the notification unless
 * MessageChatActivity's static chat state blocks it. It reads the context field, so it needs
 * onMessageReceived to have assigned that field first; sendNotification builds a plainer
 * notification that opens HomeActivity.
 */
package com.welvemex.social;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.RemoteViews;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.Calendar;

public class FcmListenerService extends FirebaseMessagingService {
	
	/**
	 * generalHelper is recreated on every message; context holds this service so that
	 * handleNotification, which has no context parameter, can build intents and views.
	 */
	private GeneralHelper generalHelper;
	private Context context;

    /**
     * The system creates the service through this no-argument constructor; all work happens in
     * onMessageReceived.
     */
    public FcmListenerService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The token is fetched on every message rather than only on refresh, so listeners and
        // preferences receive it each time; getToken returns null when the instance id has not
        // been issued yet.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        context = this;



        // A local broadcast stays inside the app process; receivers registered for "tokenReceiver"
        // read the token from the "token" extra.
        Intent intent = new Intent("tokenReceiver");
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(this);

        intent.putExtra("token", refreshedToken);
        broadcaster.sendBroadcast(intent);

        generalHelper = new GeneralHelper(this);
        generalHelper.savePreferences("fcm_token", refreshedToken);

        // A message without a notification payload is data-only; it still goes through
        // handleNotification, but with empty body, title and click action, so the posted
        // notification shows empty message text.
        if(remoteMessage.getNotification() != null) {

            handleNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(),
                    remoteMessage.getData().get("screen"),
                    remoteMessage.getData().get("type"), remoteMessage.getData().get("event_id"), remoteMessage.getData().get("time"),
                    remoteMessage.getNotification().getClickAction());

        } else {
            handleNotification("",
                    "", remoteMessage.getData().get("screen"),
                    remoteMessage.getData().get("type"), remoteMessage.getData().get("event_id"), remoteMessage.getData().get("time"),
                    "");
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody, String appName) {

        // Casting the millisecond clock to int keeps only its low 32 bits, e.g. 4,294,967,297
        // becomes 1, so calls in different milliseconds get different request codes and separate
        // PendingIntents.
        int requestID = (int) System.currentTimeMillis();
        Intent intent = new Intent(this, HomeActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(appName)
                .setContentText(messageBody)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationBuilder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;

        Notification mNotification = notificationBuilder.build();

        // The truncated clock as the id gives each call its own notification instead of replacing
        // the previous one.
        notificationManager.notify((int)Calendar.getInstance().getTimeInMillis(), mNotification);
    }

    private void handleNotification(String message, String title, String name, String type,String mEventId,String time,String actionType) {

        try {

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // A missing "type" data field makes type null, and this call then throws
            // NullPointerException; the catch at the end swallows it and no notification is shown.
            if (type.equalsIgnoreCase("message")) {

                Intent resultIntent = new Intent(context, MessageActivityFragment.class);

                resultIntent.putExtra("is_message", false);
                resultIntent.putExtra("person_name", "");
                resultIntent.putExtra("person_id", "");

                // The click action from the notification payload, or an empty string for data-only
                // messages, becomes the intent action.
                resultIntent.setAction(actionType);

                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity,
                // delivering the intent to onNewIntent, and finishes any activities above it
                // instead of stacking a new copy.
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // addParentStack pushes the parent chain declared for HomeActivity in the manifest
                // before the target, so Back from the opened screen walks up that chain.
                stackBuilder.addParentStack(HomeActivity.class);
                stackBuilder.addNextIntent(resultIntent);
            } else if (type.equalsIgnoreCase("notification")) {
                // Screen names match case-insensitively; a null name throws here, and a name not
                // listed adds no intent, so getPendingIntent on the empty TaskStackBuilder throws
                // IllegalStateException; both end in the catch with no notification.
                if (name.equalsIgnoreCase("poll")) {
                    Intent resultIntent = new Intent(context, HomeActivity.class);
                    // Only the key of these empty-valued extras differs between the HomeActivity
                    // branches, so the receiving activity can tell them apart only by which key is
                    // present.
                    resultIntent.putExtra("notification_poll", "");
                    resultIntent.setAction(actionType);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Here the parent chain comes from NotificationActivityFragment while the
                    // opened activity is HomeActivity; the "assistant" and "vcard" branches do the
                    // same.
                    stackBuilder.addParentStack(NotificationActivityFragment.class);
                    stackBuilder.addNextIntent(resultIntent);

                } else if (name.equalsIgnoreCase("discussion_forum")) {
                    Intent resultIntent = new Intent(context, HomeActivity.class);
                    resultIntent.putExtra("notification_df", "");
                    stackBuilder.addParentStack(HomeActivity.class);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    stackBuilder.addNextIntent(resultIntent);

                } else if (name.equalsIgnoreCase("meeting")) {
                    // The shared static flag is cleared before the meeting intent is built, so any
                    // later reader of UtilityEventApp.appointmentScreen sees false;
                    // GCMIntentService sets the same flag to true.
                    UtilityEventApp.appointmentScreen = false;
                    Intent resultIntent = new Intent(context, HomeActivity.class);
                    resultIntent.putExtra("notification_meeting", "");
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    stackBuilder.addParentStack(HomeActivity.class);
                    stackBuilder.addNextIntent(resultIntent);

                } else if (name.equalsIgnoreCase("agenda")) {
                    Intent resultIntent = new Intent(context, HomeActivity.class);
                    resultIntent.putExtra("notification_agenda", "");
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    stackBuilder.addParentStack(HomeActivity.class);
                    stackBuilder.addNextIntent(resultIntent);

                } else if (name.equalsIgnoreCase("assistant")) {
                    Intent resultIntent = new Intent(context, HomeActivity.class);
                    resultIntent.putExtra("assistant", "");
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    stackBuilder.addParentStack(NotificationActivityFragment.class);
                    stackBuilder.addNextIntent(resultIntent);

                } else if (name.equalsIgnoreCase("assist")) {
                    // "assist" and "organizer_notification" open NotificationActivityFragment
                    // directly with HomeActivity's parents beneath it, unlike "assistant", which
                    // opens HomeActivity.
                    Intent resultIntent = new Intent(context, NotificationActivityFragment.class);
                    resultIntent.putExtra("assistant", "");
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    stackBuilder.addParentStack(HomeActivity.class);
                    stackBuilder.addNextIntent(resultIntent);
                }

            } else if (type.equalsIgnoreCase("vcard")) {
                Intent resultIntent = new Intent(context, HomeActivity.class);
                resultIntent.putExtra("vcard", "");
                resultIntent.setAction(actionType);
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                stackBuilder.addParentStack(NotificationActivityFragment.class);
                stackBuilder.addNextIntent(resultIntent);
            } else if (type.equalsIgnoreCase("organizer_notification")) {
                Intent resultIntent = new Intent(context, NotificationActivityFragment.class);
                resultIntent.putExtra("assistant", "");
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                stackBuilder.addParentStack(HomeActivity.class);
                stackBuilder.addNextIntent(resultIntent);
            }

            // The request code comes from the truncated clock, so each notification keeps its own
            // PendingIntent with its own target and extras.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(),PendingIntent.FLAG_UPDATE_CURRENT);

            // The custom layout shows the app name and the message body, and its time field is
            // always set to empty text.
            @SuppressWarnings("deprecation")
            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_chat);
            contentView.setTextViewText(R.id.txtAppNameTitle, context.getString(R.string.app_name));
            contentView.setTextViewText(R.id.txtNotFriendRequest, message);
            contentView.setTextViewText(R.id.txtTimeNotification,"");

            final Notification builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.app_icon)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setContent(contentView)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentTitle("Custom View")
                    .build();

            builder.flags |= Notification.FLAG_AUTO_CANCEL;

            // OR-ing into defaults adds the default sound and vibration without clearing any
            // defaults the builder already set.
            builder.defaults |= Notification.DEFAULT_SOUND;
            builder.defaults |= Notification.DEFAULT_VIBRATE;

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            System.out.println("Notification generated==> ");

            Calendar myCalendar = Calendar.getInstance();
            long nowMillis = myCalendar.getTimeInMillis();
            // The same 32-bit truncation as the request code gives each notification its own id,
            // so a new message does not replace an earlier one.
            int notificationNo = (int) nowMillis;
            // The notification is posted only when isChatForThisUser("1") is false and the chat
            // screen is not marked visible; otherwise the intent and view are built but nothing is
            // shown.
            if (!MessageChatActivity.isChatForThisUser("1")) {
                if (!MessageChatActivity.CHAT_ACTIVITY_IS_VISIBLE) {
                    mNotificationManager.notify(notificationNo, builder);
                }
            }
        } catch (Exception e) {
            // Any exception while building or posting, including a null type or screen name, is
            // printed and the message is dropped without a notification.
            e.printStackTrace();
        }
    }


}
