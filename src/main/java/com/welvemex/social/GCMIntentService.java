/*
 * Receives legacy GCM pushes for a logged-in user, stores them locally and refreshes notifications
 * and the app icon badge. onMessage runs only when the "is_user_login_preff" preference is "yes",
 * then hands the "notification" extra to insertNotificationNotification and the "message" extra to
 * insertMessages. The first parses an event notification, shows it, stores it and updates the UI.
 * The second parses a chat message addressed to the logged-in user, stores it, keeps one summary
 * row per sender current and notifies only for message ids not stored yet. Both paths end by
 * setting the badge to unread chat count plus unread notification count, while the registration,
 * deletion and error callbacks only log and show status messages.
 */
package com.welvemex.social;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.zenbetra.social.been.MessageChatUserBeen;
import com.zenbetra.social.been.NotificationMessageBeen;
import com.zenbetra.social.been.UserChatHistoryBeen;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.Badge;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.MessageNotificationHelper;
import com.zenbetra.social.helper.NotificationUtilities;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.notification.TorritraNotification;
import com.zenbetra.social.ws_helper.UserChatHistoryListHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {

    @SuppressWarnings("hiding")
    private static final String TAG = "GCMIntentService";

    /**
     * generalHelper is assigned in onMessage and read by insertNotificationMessage, so that method
     * depends on onMessage having run first on this instance.
     */
    private GeneralHelper generalHelper;
    private Context myContext;

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i(TAG, "Device registered: regId = " + registrationId);
        // myContext is assigned only here, yet insertNotificationMessage reads it, so it holds a
        // value only if this instance received the registration callback.
        myContext = context;
        NotificationUtilities.displayMessage(context, "Your device registred with GCM");
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "Device unregistered");
        NotificationUtilities.displayMessage(context, getString(R.string.gcm_unregistered));
        // After the local message, the registration id is passed to ServerUtilities.unregister.
        ServerUtilities.unregister(context, registrationId);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {

        Log.i(TAG, "Received message");
        generalHelper = new GeneralHelper(context);
        // Messages arriving while the user is logged out are discarded without being stored.
        if(generalHelper.loadPreferences("is_user_login_preff").equals("yes")) {
            String message = intent.getExtras().getString("message");
            String notification = intent.getExtras().getString("notification");
            System.out.println("Friend request ===>>> " + message);
            // The notification is handled before the chat message; either extra may be absent, and
            // each handler does nothing for null.
            insertNotificationNotification(notification, context);
            insertMessages(message, context);
        }
    }

    /**
     * The null check keeps a message without a "notification" extra from reaching the parser;
     * insertNotificationMessage repeats it for direct callers.
     */
    public void insertNotificationNotification(String notificationMessage, Context context){

        if(notificationMessage !=null) {
            AppUtill.showLog("Message==> " +notificationMessage);
            insertNotificationMessage(notificationMessage, context);
        }
    }

    public void insertNotificationMessage(String notificationMessage, Context context){

        try {
            if(notificationMessage != null) {
                DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(context);
                // MessageNotificationHelper is given myContext rather than the context argument.
                MessageNotificationHelper messageNotificationHelper = new MessageNotificationHelper(myContext);
                // Text that is not valid JSON is skipped silently: nothing is shown, stored or
                // counted.
                boolean jsonValid = GeneralHelper.isJSONValid(notificationMessage);
                try {
                    if (jsonValid == true) {

                        JSONObject jsonObject = new JSONObject(notificationMessage);
                        NotificationMessageBeen notificationMessageBeen = messageNotificationHelper.parceAndGetMessageNotification(jsonObject);
                        // Whether or not the notification's event id matches the stored
                        // EVENT_ID_CUSTOM preference, appointmentScreen is set to true and a
                        // notification is generated, so both branches behave the same.
                        if(notificationMessageBeen.getEvent_id().equalsIgnoreCase(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))){

                                UtilityEventApp.appointmentScreen = true;
                            TorritraNotification.generateNotificationMessage(context, notificationMessageBeen);

                        } else {

                            UtilityEventApp.appointmentScreen = true;
                            TorritraNotification.generateNotificationMessage(context, notificationMessageBeen);
                        }

                        // The message is stored before the counts below are read, so the badge
                        // reflects the database after this insert.
                        dbHelperEventFestivalNotificationMessage.insertNotificationMessage(notificationMessageBeen);
                        TorritraNotification.displayNotificationMessageOnUi(context, notificationMessageBeen);

                        //display bage
                        DBHelperUserChat dbHelperUserChat = new DBHelperUserChat(context);
                        int totalBageCountForChatMessage = dbHelperUserChat.displayBageCountOnAppIcon();
                        int totalBageCountEFnotificationMessage = dbHelperEventFestivalNotificationMessage.displayBageCountOnAppIcon();
                        // The badge shows both kinds together, e.g. 3 unread chat messages and 2
                        // unread notifications give 5.
                        int totalMessage = totalBageCountForChatMessage + totalBageCountEFnotificationMessage;

                        try {
                            if (Badge.isBadgingSupported(context)) {

                                Badge badge = new Badge();
                                badge.mPackage = context.getPackageName();
                                AppUtill.showLog("getClass().getName()" + getClass().getName());
                                badge.mClass = "com.torritra.social.SplashScreenActivity";
                                // The existing badge record is deleted before the new count is
                                // saved and update is called; the target class is the fixed splash
                                // screen name, while this service's class name is only logged.
                                badge.delete(context);
                                badge.mBadgeCount = totalMessage;
                                badge.save(context);
                                badge.update(context);

                                AppUtill.showLog("Bage Count Update===> " + totalMessage);

                            } else {
                                AppUtill.showLog("Bage Count Note Update===> ");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        TorritraNotification.displayNotificationStatusInfo(context);
                    }
                } catch (Exception e) {
                    // Parsing or storage errors end here with a log line, and the badge and status
                    // updates after the failing step are skipped.
                    AppUtill.showLog("Error in Parsing the Json Notification message==> "+e.toString());
                }
            }
        } catch (Exception e) {
            // The outer catch covers failures while creating the database and parsing helpers.
            AppUtill.showLog("Error in Receiving notification==> " +e.toString());
        }
    }

    public void insertMessages(String message, Context context) {

        if(message !=null) {

            UserChatHistoryListHelper userChatHistoryListHelper = new UserChatHistoryListHelper(context);
            DBHelperUserChat dBHelperUserChat = new DBHelperUserChat(context);

            boolean jsonValid = GeneralHelper.isJSONValid(message);
            try {

                if(jsonValid == true) {

                    JSONObject jsonObject = new JSONObject(message);
                    UserChatHistoryBeen userChatHistoryBeen = userChatHistoryListHelper.parseJsonUserChatHistory(jsonObject);
                    userChatHistoryBeen.setPageNo(0);
                    generalHelper = new GeneralHelper(context);
                    final String loggedInUserId = generalHelper.loadPreferences("logged_in_user_id");
                    // Messages whose receiver id is not the logged-in user are dropped without
                    // storing, notifying or changing the badge.
                    if(userChatHistoryBeen.getUser_receiver_id().equals(loggedInUserId)) {
                        // Both branches of the visibility check set the same value: "0" when
                        // isChatForThisUser reports the sender's chat, "1" otherwise, e.g. a
                        // message from sender 42 while that chat is open is stored as "0".
                        if(!MessageChatActivity.CHAT_ACTIVITY_IS_VISIBLE) {

                            if(!MessageChatActivity.isChatForThisUser(userChatHistoryBeen.getUser_sender_id())) {

                                userChatHistoryBeen.setReadUnread("1");
                            } else {
                                userChatHistoryBeen.setReadUnread("0");
                            }
                        } else {

                            if(!MessageChatActivity.isChatForThisUser(userChatHistoryBeen.getUser_sender_id())) {
                                userChatHistoryBeen.setReadUnread("1");
                            } else {
                                userChatHistoryBeen.setReadUnread("0");
                            }
                        }

                        // The duplicate check runs before the insert, so for a message id already
                        // in the database the insert below still runs but no second notification
                        // is raised.
                        if(!dBHelperUserChat.isChatAvailable(userChatHistoryBeen.getMessage_id())) {
                            TorritraNotification.generateNotification2(context, userChatHistoryBeen);
                            TorritraNotification.displayUserStatusForChat(context, userChatHistoryBeen);
                        }

                        // The id returned by the insert becomes the summary row's last chat id,
                        // passed as a string to the update and as an int to a new row.
                        int lastId = dBHelperUserChat.insertUserChat(userChatHistoryBeen);
                        // One summary row per sender: an existing row gets the new last id, text
                        // and read flag; otherwise a row is created from the sender's name, image
                        // and message.
                        if(dBHelperUserChat.isChatHistoryuserAvailable(userChatHistoryBeen.getUser_sender_id())) {

                            dBHelperUserChat.updateOnlyLastChatIdOrBageCount(lastId+"",userChatHistoryBeen.getUser_sender_id() , userChatHistoryBeen.getMessage_text(), userChatHistoryBeen.getReadUnread());
                        } else {
                            MessageChatUserBeen messageChatUserBeen = new MessageChatUserBeen();
                            messageChatUserBeen.setLastChatId(lastId);
                            // readUnread holds "0" or "1" from the branches above, so parseInt
                            // yields 0 or 1.
                            messageChatUserBeen.setReadUnRead(Integer.parseInt(userChatHistoryBeen.getReadUnread()));
                            messageChatUserBeen.setUserFirstName(userChatHistoryBeen.getFirstName());
                            messageChatUserBeen.setUserLastName(userChatHistoryBeen.getLastName());
                            messageChatUserBeen.setUserId(userChatHistoryBeen.getUser_sender_id());
                            messageChatUserBeen.setUserImg(userChatHistoryBeen.getProfileImage());
                            messageChatUserBeen.setUserLastMsg(userChatHistoryBeen.getMessage_text());
                            dBHelperUserChat.insertChatHistoryUser(messageChatUserBeen);
                        }


                        DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(context);
                        // Same badge recomputation as the notification path, now counting the chat
                        // message just stored.
                        int totalBageCountForChatMessage = dBHelperUserChat.displayBageCountOnAppIcon();
                        int totalBageCountEFnotificationMessage = dbHelperEventFestivalNotificationMessage.displayBageCountOnAppIcon();
                        int totalMessage = totalBageCountForChatMessage + totalBageCountEFnotificationMessage;
                        try {
                            if (Badge.isBadgingSupported(context)) {

                                Badge badge = new Badge();
                                badge.mPackage = context.getPackageName();
                                AppUtill.showLog("getClass().getName()" + getClass().getName());
                                badge.mClass = "com.torritra.social.SplashScreenActivity";
                                badge.delete(context);
                                badge.mBadgeCount = totalMessage;
                                badge.save(context);
                                badge.update(context);

                                AppUtill.showLog("Bage Count Update===> " + totalMessage);

                            } else {
                                AppUtill.showLog("Bage Count Note Update===> ");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        TorritraNotification.displayUserStatus(context);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i(TAG, "Received deleted messages notification");
        // The gcm_deleted string is formatted with the number of messages GCM reports as deleted.
        String message = getString(R.string.gcm_deleted, total);
        NotificationUtilities.displayMessage(context, message);
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.i(TAG, "Received error: " + errorId);
        NotificationUtilities.displayMessage(context, getString(R.string.gcm_error, errorId));
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // log message
        Log.i(TAG, "Received recoverable error: " + errorId);
        NotificationUtilities.displayMessage(context, getString(R.string.gcm_recoverable_error, errorId));
        // The base class's return value decides whether the library retries, true meaning retry.
        return super.onRecoverableError(context, errorId);
    }

}
