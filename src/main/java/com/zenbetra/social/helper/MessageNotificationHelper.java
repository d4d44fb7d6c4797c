/*
 * Reads the seven known keys of a notification JSON object into a new bean, treating each key as
 * optional. Any failure while reading drops the whole bean, so callers get either a filled bean or
 * null and must check for null before use.
 */
package com.zenbetra.social.helper;

import android.content.Context;

import com.zenbetra.social.been.NotificationMessageBeen;

import org.json.JSONObject;

/**
 * Turns one notification message JSON (from the notification list or from a push) into a
 * NotificationMessageBeen.
 */
public class MessageNotificationHelper extends GeneralHelper {

    /**
     * These names are matched exactly, case included, against the keys of the incoming JSON
     * object.
     */
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String EVENT_ID = "event_id";
    public static final String FESTIVAL_ID = "festival_id";
    public static final String MESSAGE = "message";
    public static final String TYPE = "type";
    public static final String SCREEN = "screen";
    public static final String TIME = "time";

    public MessageNotificationHelper(Context context) {
        super(context);
    }

    /**
     * Copies each key that is present as text; absent keys leave their fields null. Returns null
     * when a present key can't be read.
     */
    public NotificationMessageBeen parceAndGetMessageNotification(JSONObject jsonObject) {
        NotificationMessageBeen notificationMessageBeen;
        try {
            notificationMessageBeen = new NotificationMessageBeen();
            // has() is checked first because getString() throws on a missing key, and that
            // exception would discard the whole bean. A present number is returned as its text,
            // e.g. 42 becomes "42".
            if (jsonObject.has(NOTIFICATION_ID))
                notificationMessageBeen.setNotification_id(jsonObject.getString(NOTIFICATION_ID));
            if (jsonObject.has(EVENT_ID))
                notificationMessageBeen.setEvent_id(jsonObject.getString(EVENT_ID));
            if (jsonObject.has(FESTIVAL_ID))
                notificationMessageBeen.setFestival_id(jsonObject.getString(FESTIVAL_ID));
            if (jsonObject.has(MESSAGE))
                notificationMessageBeen.setMessage(jsonObject.getString(MESSAGE));
            if (jsonObject.has(TYPE))
                notificationMessageBeen.setType(jsonObject.getString(TYPE));
            if (jsonObject.has(SCREEN))
                notificationMessageBeen.setScreen(jsonObject.getString(SCREEN));
            if (jsonObject.has(TIME))
                notificationMessageBeen.setTime(jsonObject.getString(TIME));
        } catch (Exception e) {
            notificationMessageBeen = null;
        }
        return notificationMessageBeen;
    }
}
