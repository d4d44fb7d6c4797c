/*
 * Turns incoming chat and app-event data into Android status-bar notifications and in-app
 * broadcasts. Each generate method first sends a broadcast restricted to this package that carries
 * the received bean, so open screens can refresh, and only then posts a notification. Tapping the
 * notification opens a screen on top of a back stack built by TaskStackBuilder. Posting is skipped
 * when the static checks on MessageChatActivity report that the chat is already on screen. Chat
 * notifications use id 0 and generateNotificationMessage2 uses id 1, so each post replaces the
 * last one with that id; generateNotificationMessage uses the current time as id, so its
 * notifications pile up.
 */
package com.zenbetra.social.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.widget.RemoteViews;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.MessageActivityFragment;
import com.welvemex.social.MessageChatActivity;
import com.welvemex.social.R;
import com.zenbetra.social.been.NotificationMessageBeen;
import com.zenbetra.social.been.UserChatHistoryBeen;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.Calendar;

/**
 * Stateless static helpers; callers pass the Context for every system service, resource and
 * broadcast call.
 */
public class TorritraNotification
{
    /**
     * Extra keys under which the broadcasts below put their bean; receivers must read with the
     * same constant.
     */
    public static final String NOTIFICATION_MESSAGE_INFO_OBJECT = "notificationMessageinfoobjbadasdfsfsdfssd";
    public static final String CHET_USER_INFO_OBJECT = "chatDetailObjectbadasdfsfsdfssd";
    /**
     * Broadcast actions; a receiver gets an event only if it registers for the exact action
     * string.
     */
    public static final String DISPLAY_STATUS_INFO = "com.torritra.social.USER_STATUS_INFO";

    public static final String DISPLAY_CHAT_INFO = "com.torritra.social.DISPLAY_CHAT_INFO";

    public static final String DISPLAY_NOTIFICATION_STATUS_INFO = "com.torritra.social.NOTIFICATION_STATUS_INFO";

    public static final String NOTIFICATION_MESSAGE_INFO = "com.torritra.social.NOTIFICATION_MESSAGE_INFO";

    static int generateNotificationNo=0;

    /**
     * Handles one received chat message: reads the unread badge count, broadcasts the message to
     * the UI, then posts a single chat notification unless that sender's chat is open.
     */
    public static void generateNotification2(Context context, UserChatHistoryBeen been)
    {
        AppUtill.showLog("generateNotification called");

        try
        {
            /* notify the display screen */
            DBHelperUserChat chatdb = new DBHelperUserChat(context);
            // The count is read before the notification is built and decides its text and target
            // screen in getNotificationBuild.
            int totalComments = chatdb.displayBageCountOnAppIcon();
            displayUserStatusForChat(context, been);

            // Fixed id 0, so a new chat notification replaces the one already shown rather than
            // adding another.
            int notificationNo=0;
            NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The broadcast above has already been sent, so an open chat screen still receives the
            // message even when the notification is suppressed.
            if(!MessageChatActivity.isChatForThisUser(been.getUser_sender_id()))
                mNotificationManager.notify(notificationNo, getNotificationBuild(context, been, totalComments));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the chat notification; the text, title and tap target depend on totalBageCount.
     */
    private static Notification getNotificationBuild(Context context, UserChatHistoryBeen been, int totalBageCount)
    {
        NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
        String messageToBeDisplayed;
        String titelName;

        // Count 0 shows the sender's name and the message text; count 1 shows a fixed title and "2
        // Messages From The Conversation"; count 3 falls to the else branch and gives "4 Messages
        // From The Conversation". A negative count also reaches the else branch, so -1 gives "0
        // Messages".
        if(totalBageCount==1||totalBageCount==0)
        {
            if(totalBageCount==1)
            {
                notiStyle.setBigContentTitle(been.getUserFullName());
                titelName="Eventora";

                messageToBeDisplayed = (totalBageCount + 1)+" Messages From The Conversation";
            }
            else
            {
                notiStyle.setBigContentTitle(been.getUserFullName());
                titelName=been.getUserFullName();

                messageToBeDisplayed = been.getMessage_text();
            }
        }
        else
        {
            notiStyle.setBigContentTitle("Eventora");
            titelName="Eventora";

            messageToBeDisplayed = (totalBageCount + 1)+" Messages From The Conversation";
        }

        notiStyle.bigText(messageToBeDisplayed);

        AppUtill.showLog("Notification In messageToBeDisplayed ===> "+messageToBeDisplayed);

        Intent resultIntent=null;
        // For any count of 1 or more the tap opens the message list with is_message true; count 0
        // opens the chat with the sender directly. The person extras below go on both intents.
        if(totalBageCount+1>1)
        {
            resultIntent = new Intent(context, MessageActivityFragment.class);
            resultIntent.putExtra("is_message", true);
        }
        else
        {
            resultIntent = new Intent(context, MessageChatActivity.class);
        }

        resultIntent.putExtra("person_name", been.getUserFullName());
        resultIntent.putExtra("person_id", been.getUser_sender_id());
        resultIntent.putExtra("is_blocked", "0");

        // addParentStack adds the parent activities declared in the manifest for
        // MessageActivityFragment beneath the target, so Back from the opened screen returns
        // through them and does not leave the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MessageActivityFragment.class);
        stackBuilder.addNextIntent(resultIntent);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);

        Notification noti = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.badge_bg)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.badge_bg))
                .setContentIntent(resultPendingIntent)
                .setContentTitle(titelName)
                .setContentText(messageToBeDisplayed)
                .setStyle(notiStyle).build();

        // Ask the system to use its default light, vibration and sound when the notification is
        // posted.
        noti.defaults |= Notification.DEFAULT_LIGHTS;
        noti.defaults |= Notification.DEFAULT_VIBRATE;
        noti.defaults |= Notification.DEFAULT_SOUND;

        return noti;
    }

    /**
     * Builds a summary notification showing totalComments exactly, with no +1 added, for the
     * caller to post; this method does not post it.
     */
    public static Notification genereteNotificationBuildUpdate(Context context, int totalComments)
    {
        NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
        notiStyle.setBigContentTitle("Eventora");

        String messageToBeDisplayed = totalComments+" Messages From The Conversation";

        notiStyle.bigText(messageToBeDisplayed);

        AppUtill.showLog("Notification In messageToBeDisplayed ===> "+messageToBeDisplayed);

        Intent resultIntent = new Intent(context, MessageActivityFragment.class);
        resultIntent.putExtra("is_message", true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MessageActivityFragment.class);
        stackBuilder.addNextIntent(resultIntent);
        // FLAG_CANCEL_CURRENT cancels any matching PendingIntent with request code 0 before making
        // a new one, so the extras are current.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);

        // setAutoCancel(false) keeps the summary in the tray after it is tapped.
        Notification noti = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.badge_bg)
                .setAutoCancel(false)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.badge_bg))
                .setContentIntent(resultPendingIntent)
                .setContentTitle("Eventora")
                .setContentText(messageToBeDisplayed)
                .setStyle(notiStyle)
                .build();

        return noti;
    }

    /**
     * Handles a general app notification. Lint's API-level check is silenced for this method; it
     * broadcasts the bean, picks a target screen from the bean's type and screen fields, and posts
     * a custom-layout notification.
     */
    @SuppressLint("NewApi")
    public static void generateNotificationMessage(Context context, NotificationMessageBeen been)
    {
        AppUtill.showLog("generateNotificationMessage called");

        try
        {
            /* notify the display screen */
            displayNotificationMessageOnUi(context, been);

            AppUtill.showLog("Notification In===> "+been.getMessage());

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

            Intent resultIntent;
            PendingIntent intent;

            // This type check is separate from the screen chain below, so a bean with type
            // "message" and a known screen adds both intents; the screen intent is added last and
            // ends up on top of the stack.
            if(been.getType().equalsIgnoreCase("message"))
            {
                resultIntent = new Intent(context, MessageActivityFragment.class);
                resultIntent.putExtra("is_message", false);
                resultIntent.putExtra("person_name", "");
                resultIntent.putExtra("person_id", "");
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                stackBuilder.addParentStack(HomeActivity.class);
                stackBuilder.addNextIntent(resultIntent);
            }

            // Each known screen opens HomeActivity with a marker extra telling it which section to
            // show; only the extra key matters, since every value is empty.
            if(been.getScreen().equalsIgnoreCase("poll"))
            {
                resultIntent = new Intent(context, HomeActivity.class);
                resultIntent.putExtra("notification_poll", "");
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                stackBuilder.addParentStack(HomeActivity.class);
                stackBuilder.addNextIntent(resultIntent);
            }
            else if(been.getScreen().equalsIgnoreCase("discussion_forum"))
            {
                resultIntent = new Intent(context, HomeActivity.class);
                resultIntent.putExtra("notification_df", "");
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                stackBuilder.addParentStack(HomeActivity.class);
                stackBuilder.addNextIntent(resultIntent);
            }
            else if(been.getScreen().equalsIgnoreCase("meeting"))
            {
                // The static flag is cleared before the meeting intent is built, at the moment the
                // notification is processed, not when it is tapped.
                UtilityEventApp.appointmentScreen=false;

                resultIntent = new Intent(context, HomeActivity.class);
                resultIntent.putExtra("notification_meeting", "");
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                stackBuilder.addParentStack(HomeActivity.class);
                stackBuilder.addNextIntent(resultIntent);
            }
            else if(been.getScreen().equalsIgnoreCase("agenda"))
            {
                resultIntent = new Intent(context, HomeActivity.class);
                resultIntent.putExtra("notification_agenda", "");
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                stackBuilder.addParentStack(HomeActivity.class);
                stackBuilder.addNextIntent(resultIntent);
            }
            else if(been.getScreen().equalsIgnoreCase("assistant"))
            {
                resultIntent = new Intent(context, HomeActivity.class);
                resultIntent.putExtra("assistant", "");
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);

                stackBuilder.addParentStack(HomeActivity.class);
                stackBuilder.addNextIntent(resultIntent);
            }

            // The request code is the current time cut to int, so each call gets its own
            // PendingIntent. If neither the type nor the screen matched, the stack is empty and
            // getPendingIntent throws IllegalStateException; the outer catch then stops the
            // notification from being posted.
            intent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_ONE_SHOT);

            // The custom layout shows the app name and the message text; the time field is set to
            // an empty string.
            RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_chat);
            expandedView.setTextViewText(R.id.txtAppNameTitle, context.getString(com.razorpay.R.string.app_name));
            expandedView.setTextViewText(R.id.txtNotFriendRequest, been.getMessage());
            expandedView.setTextViewText(R.id.txtTimeNotification, "");

            Notification not = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.app_icon).setAutoCancel(true)
                    .setContentIntent(intent).setContent(expandedView).setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_HIGH).setContentTitle("Custom View").build();

            not.flags |= Notification.FLAG_AUTO_CANCEL;

            not.defaults |= Notification.DEFAULT_SOUND;
            not.defaults |= Notification.DEFAULT_VIBRATE;

            NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

            System.out.println("Notification generated==> ");

            // The time in milliseconds is cut to int for the id, so calls made in different
            // milliseconds almost always get different ids and their notifications stay side by
            // side.
            Calendar myCalendar = Calendar.getInstance();
            long nowMillis=myCalendar.getTimeInMillis();
            int notificationNoLong = (int) nowMillis;

            // Posting is skipped while either chat check on MessageChatActivity returns true; the
            // UI broadcast has already been sent.
            if(!MessageChatActivity.isChatForThisUser("1") && !MessageChatActivity.CHAT_ACTIVITY_IS_VISIBLE)
            mNotificationManager.notify(notificationNoLong, not);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as generateNotificationMessage, but it uses the standard big-text layout from
     * getNotificationMessageBuild and always opens the message list.
     */
    public static void generateNotificationMessage2(Context context, NotificationMessageBeen been)
    {
        AppUtill.showLog("generateNotificationMessage called");

        try
        {
            /* notify the display screen */
            displayNotificationMessageOnUi(context, been);

            NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

            // parseInt("1") always succeeds, so messageID is 1 and each call replaces the previous
            // notification with that id.
            int messageID=0;

            try
            {
                messageID = Integer.parseInt("1");
            }
            catch (Exception e)
            { }

            if(!MessageChatActivity.isChatForThisUser("1") && !MessageChatActivity.CHAT_ACTIVITY_IS_VISIBLE)
            mNotificationManager.notify(messageID, getNotificationMessageBuild(context, been));
        }
        catch(Exception e)
        {
            AppUtill.showLog("ERROR WHILE DISPLAYING NOTIFICATION");
            e.printStackTrace();
        }
    }

    /**
     * Builds a big-text notification titled with the app name string resource, showing the bean's
     * message and opening the message list with empty person extras.
     */
    private static Notification getNotificationMessageBuild(Context context, NotificationMessageBeen been)
    {
        NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
        notiStyle.setBigContentTitle(context.getString(com.razorpay.R.string.app_name));
        // The expanded text is trimmed, while the collapsed content text below keeps any
        // surrounding whitespace.
        notiStyle.bigText(been.getMessage().trim());

        Intent resultIntent = new Intent(context, MessageActivityFragment.class);
        resultIntent.putExtra("is_message", false);
        resultIntent.putExtra("person_name", "");
        resultIntent.putExtra("person_id", "");

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MessageActivityFragment.class);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_ONE_SHOT, the same as the chat notification builder.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);

        Notification noti = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.badge_bg)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.badge_bg))
                .setContentIntent(resultPendingIntent)
                .setContentTitle(context.getString(com.razorpay.R.string.app_name))
                .setContentText(been.getMessage())
                .setStyle(notiStyle)
                .build();

        noti.defaults |= Notification.DEFAULT_LIGHTS;
        noti.defaults |= Notification.DEFAULT_VIBRATE;
        noti.defaults |= Notification.DEFAULT_SOUND;

        return noti;
    }

    /**
     * Broadcasts the chat bean to this app's receivers registered for DISPLAY_CHAT_INFO.
     */
    public static void displayUserStatusForChat(Context context, UserChatHistoryBeen userChatHistoryBeen)
    {
        /* call a broadcast */
        AppUtill.showLog("Sending the message to ui===> "+userChatHistoryBeen.getMessage_text());

        Intent intent = new Intent(DISPLAY_CHAT_INFO);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        // For this putExtra call to compile, the bean type must be Serializable or Parcelable;
        // receivers read it back under CHET_USER_INFO_OBJECT.
        intent.putExtra(CHET_USER_INFO_OBJECT, userChatHistoryBeen);
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts a general notification bean so open screens can show it without waiting for the
     * tray notification.
     */
    public static void displayNotificationMessageOnUi(Context context, NotificationMessageBeen been)
    {
        /* call a broadcast */
        Intent intent = new Intent(NOTIFICATION_MESSAGE_INFO);
        intent.setPackage(context.getPackageName());
        intent.putExtra(NOTIFICATION_MESSAGE_INFO_OBJECT, been);
        context.sendBroadcast(intent);
    }

    /**
     * Sends a bare event with no extras; receivers must reload their status data themselves.
     */
    public static void displayUserStatus(Context context)
    {
        /* call a broadcast */
        Intent intent = new Intent(DISPLAY_STATUS_INFO);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Same pattern as displayUserStatus, but uses the notification-status action.
     */
    public static void displayNotificationStatusInfo(Context context)
    {
        Intent intent = new Intent(DISPLAY_NOTIFICATION_STATUS_INFO);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Time units in milliseconds; DAY_MILLIS is 86,400,000, which still fits in an int.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * Formats a past timestamp as relative text, or returns null when the time is unusable.
     */
    private static String getTimeAgo(long time)
    {
        // Values below 10^12 are taken as seconds and scaled to milliseconds, so 1,500,000,000
        // becomes 1,500,000,000,000.
        if (time < 1000000000000L)
        {
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // Times in the future, and zero or negative times, give null rather than text, so callers
        // must handle null.
        if (time > now || time <= 0)
        {
            return null;
        }

        final long diff = now - time;
        // Thresholds are checked from smallest to largest, so the first match wins. For example,
        // 45 minutes gives "45 minutes ago", 70 minutes gives "an hour ago", 5 hours gives "5
        // hours ago" and 30 hours gives "yesterday".
        if (diff < MINUTE_MILLIS)
        {
            return "just now";
        }else if (diff < 2 * MINUTE_MILLIS)
        {
            return "a minute ago";
        }
        else if (diff < 50 * MINUTE_MILLIS)
        {
            // Integer division truncates, so 2 minutes 59 seconds gives "2 minutes ago".
            return diff / MINUTE_MILLIS + " minutes ago";
        }
        else if (diff < 90 * MINUTE_MILLIS)
        {
            return "an hour ago";
        }
        else if (diff < 24 * HOUR_MILLIS)
        {
            return diff / HOUR_MILLIS + " hours ago";
        }
        else if (diff < 48 * HOUR_MILLIS)
        {
            return "yesterday";
        }
        else if (diff < 2592030000L)
        {
            // Below this bound the result is whole days, so 10 days gives "10 days ago".
            return diff / DAY_MILLIS + " days ago";
        }
        else
            if (diff / (DAY_MILLIS * 30L) == 1)
            {
                // The 30L forces long arithmetic, because 30 days in milliseconds (2,592,000,000)
                // is larger than the int maximum. For example, 45 days divides to 1 and gives "1
                // month ago", while 75 days gives "2 months ago".
                return (diff / (DAY_MILLIS * 30L)) + " month ago";
            } else
        {
            return (diff / (DAY_MILLIS * 30L)) + " months ago";
        }
    }
}
