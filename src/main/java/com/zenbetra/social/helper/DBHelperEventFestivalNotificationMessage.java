package com.zenbetra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenbetra.social.been.NotificationMessageBeen;
import com.zenbetra.social.been.ResuiltInfoItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Local store of the notifications: the events and festivals that sent notifications, with their
 * unread counts (EventFestivalNotification), and every notification message
 * (NotificationMessage).
 */
public class DBHelperEventFestivalNotificationMessage extends SQLiteOpenHelper {

    public static String DATABASE_NAME = "EventFestivalNotification.db";
    /**
     * Raising DB_VERSION runs onUpgrade, which drops both tables and every stored notification.
     */
    private static int DB_VERSION = 1;

    public static String EVENT_FESTIVAL_TABLE = "EventFestivalNotification";
    public static String NOTIFICATION_MESSAGE_TABLE = "NotificationMessage";

    /* EventFestivalNotification columns: the event or festival as a whole is kept serialized */
    public static String ITEM_KEY = "item_key";
    public static String IS_FESTIVAL = "is_festival";
    public static String EVENT_FESTIVAL_ID = "event_festival_id";
    public static String UNREAD_COUNT = "unread_count";
    public static String LAST_MESSAGE_ID = "last_message_id";
    public static String ITEM_DATA = "item_data";

    /* NotificationMessage columns; read_unread is 1 for a message not read yet */
    public static String ID = "id";
    public static String NOTIFICATION_ID = "notification_id";
    public static String EVENT_ID = "event_id";
    public static String FESTIVAL_ID = "festival_id";
    public static String MESSAGE = "message";
    public static String TYPE = "type";
    public static String SCREEN = "screen";
    public static String TIME = "time";
    public static String READ_UNREAD = "read_unread";

    public DBHelperEventFestivalNotificationMessage(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // item_key joins kind and id, so an event and a festival sharing an id stay separate rows;
        // the whole item goes in item_data.
        db.execSQL("CREATE TABLE " + EVENT_FESTIVAL_TABLE + " (" + ITEM_KEY + " TEXT PRIMARY KEY, " + IS_FESTIVAL + " INTEGER, "
                + EVENT_FESTIVAL_ID + " TEXT, " + UNREAD_COUNT + " INTEGER, " + LAST_MESSAGE_ID + " INTEGER, " + ITEM_DATA + " BLOB)");
        // notification_id is UNIQUE so a message delivered twice is stored once; read_unread
        // defaults to 1, so each new message starts unread.
        db.execSQL("CREATE TABLE " + NOTIFICATION_MESSAGE_TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + NOTIFICATION_ID + " TEXT UNIQUE, " + EVENT_ID + " TEXT, " + FESTIVAL_ID + " TEXT, " + MESSAGE + " TEXT, "
                + TYPE + " TEXT, " + SCREEN + " TEXT, " + TIME + " TEXT, " + READ_UNREAD + " INTEGER DEFAULT 1)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration: an upgrade loses every stored message and unread count.
        db.execSQL("DROP TABLE IF EXISTS " + EVENT_FESTIVAL_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION_MESSAGE_TABLE);
        onCreate(db);
    }

    /**
     * Stores one event or festival of the notification list, replacing the one stored before.
     */
    public void insertChatHistoryUser(ResuiltInfoItem resuiltInfoItem) {
        String id = resuiltInfoItem.isFastival() ? resuiltInfoItem.getFestivalInfo().getFastival_Id() : resuiltInfoItem.getEventInfo().getEventId();
        ContentValues values = new ContentValues();
        // Example: festival 12 is keyed "festival_12" and event 12 "event_12".
        values.put(ITEM_KEY, (resuiltInfoItem.isFastival() ? "festival_" : "event_") + id);
        values.put(IS_FESTIVAL, resuiltInfoItem.isFastival() ? 1 : 0);
        values.put(EVENT_FESTIVAL_ID, id);
        values.put(UNREAD_COUNT, resuiltInfoItem.getTotalUnreadMessage());
        values.put(LAST_MESSAGE_ID, resuiltInfoItem.getLastMessageId());
        try {
            // The item is Java-serialized whole, so it and all it holds must be Serializable; on
            // failure this logs and stores nothing.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(resuiltInfoItem);
            out.close();
            values.put(ITEM_DATA, bytes.toByteArray());
        } catch (Exception e) {
            AppUtill.showErrorLog("Error in storing the notification list item: " + e);
            return;
        }
        // REPLACE overwrites the row with the same item_key, unread count included, with the count
        // the item carries.
        getWritableDatabase().insertWithOnConflict(EVENT_FESTIVAL_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The stored events and festivals with their current unread counts, the latest message
     * first.
     */
    public ArrayList<ResuiltInfoItem> getEventFestivalListNotification() {
        ArrayList<ResuiltInfoItem> resuiltInfoItems = new ArrayList<ResuiltInfoItem>();
        // Newest entry first by last message id; columns are looked up by name, so their order
        // does not matter.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + EVENT_FESTIVAL_TABLE + " ORDER BY " + LAST_MESSAGE_ID + " DESC", null);
        while (cursor.moveToNext()) {
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(cursor.getColumnIndex(ITEM_DATA))));
                ResuiltInfoItem resuiltInfoItem = (ResuiltInfoItem) in.readObject();
                in.close();
                // The column's count wins over the one in the blob, since message inserts and
                // mark-read change only the column.
                resuiltInfoItem.setTotalUnreadMessage(cursor.getInt(cursor.getColumnIndex(UNREAD_COUNT)));
                resuiltInfoItems.add(resuiltInfoItem);
            } catch (Exception e) {
                // An unreadable row is skipped, not deleted; the rest of the list is still
                // returned.
                AppUtill.showErrorLog("Error in reading the notification list item: " + e);
            }
        }
        cursor.close();
        return resuiltInfoItems;
    }

    /**
     * Stores one notification message as unread and counts it on its event's list entry (its
     * festival's for a festival-wide message, event id "0"); a message whose id is stored already
     * is kept as it is.
     */
    public void insertNotificationMessage(NotificationMessageBeen notificationMessageBeen) {
        ContentValues values = new ContentValues();
        values.put(NOTIFICATION_ID, notificationMessageBeen.getNotification_id());
        values.put(EVENT_ID, notificationMessageBeen.getEvent_id());
        values.put(FESTIVAL_ID, notificationMessageBeen.getFestival_id());
        values.put(MESSAGE, notificationMessageBeen.getMessage());
        values.put(TYPE, notificationMessageBeen.getType());
        values.put(SCREEN, notificationMessageBeen.getScreen());
        values.put(TIME, notificationMessageBeen.getTime());
        // CONFLICT_IGNORE returns -1 for a notification id already stored, so a repeated message
        // is not counted again.
        if (getWritableDatabase().insertWithOnConflict(NOTIFICATION_MESSAGE_TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1) {
            boolean isFestival = "0".equals(notificationMessageBeen.getEvent_id());
            // If the entry is not stored yet, no row matches and nothing is counted there; the
            // message still counts for the badge.
            getWritableDatabase().execSQL("UPDATE " + EVENT_FESTIVAL_TABLE + " SET " + UNREAD_COUNT + " = " + UNREAD_COUNT + " + 1 WHERE "
                    + IS_FESTIVAL + " = ? AND " + EVENT_FESTIVAL_ID + " = ?", new Object[]{isFestival ? 1 : 0,
                    isFestival ? notificationMessageBeen.getFestival_id() : notificationMessageBeen.getEvent_id()});
        }
    }

    /**
     * The stored messages of one festival and event (festival-wide messages have event id "0"),
     * oldest first.
     */
    public ArrayList<NotificationMessageBeen> getNotificationMessageBeenArray(String festivalId, String eventId) {
        ArrayList<NotificationMessageBeen> notificationMessageBeens = new ArrayList<NotificationMessageBeen>();
        // Ordered by the autoincrement id, which is arrival order, not by the time text.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + NOTIFICATION_MESSAGE_TABLE + " WHERE " + FESTIVAL_ID + " = ? AND "
                + EVENT_ID + " = ? ORDER BY " + ID, new String[]{festivalId, eventId});
        while (cursor.moveToNext()) {
            NotificationMessageBeen notificationMessageBeen = new NotificationMessageBeen();
            notificationMessageBeen.setNotification_id(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ID)));
            notificationMessageBeen.setEvent_id(cursor.getString(cursor.getColumnIndex(EVENT_ID)));
            notificationMessageBeen.setFestival_id(cursor.getString(cursor.getColumnIndex(FESTIVAL_ID)));
            notificationMessageBeen.setMessage(cursor.getString(cursor.getColumnIndex(MESSAGE)));
            notificationMessageBeen.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
            notificationMessageBeen.setScreen(cursor.getString(cursor.getColumnIndex(SCREEN)));
            notificationMessageBeen.setTime(cursor.getString(cursor.getColumnIndex(TIME)));
            notificationMessageBeens.add(notificationMessageBeen);
        }
        cursor.close();
        return notificationMessageBeens;
    }

    /**
     * The messages of this festival (isFestival) or event have been read: they and the list entry
     * have no unread messages left.
     */
    public void updateAllBageFromTheDataBase(String eventFestivalId, boolean isFestival) {
        SQLiteDatabase db = getWritableDatabase();
        if (isFestival) {
            // Festival-wide messages of this festival are those with event id '0'.
            db.execSQL("UPDATE " + NOTIFICATION_MESSAGE_TABLE + " SET " + READ_UNREAD + " = 0 WHERE " + FESTIVAL_ID + " = ? AND "
                    + EVENT_ID + " = '0'", new Object[]{eventFestivalId});
        } else {
            // An event's messages match on event id alone, whatever their festival id.
            db.execSQL("UPDATE " + NOTIFICATION_MESSAGE_TABLE + " SET " + READ_UNREAD + " = 0 WHERE " + EVENT_ID + " = ?",
                    new Object[]{eventFestivalId});
        }
        // Clears the entry's counter too, so it agrees with the messages just marked read.
        db.execSQL("UPDATE " + EVENT_FESTIVAL_TABLE + " SET " + UNREAD_COUNT + " = 0 WHERE " + IS_FESTIVAL + " = ? AND "
                + EVENT_FESTIVAL_ID + " = ?", new Object[]{isFestival ? 1 : 0, eventFestivalId});
    }

    /**
     * The number of unread notification messages, for the app icon's badge.
     */
    public int displayBageCountOnAppIcon() {
        // Counts unread messages, not entries, so it can exceed the sum of entry counts, e.g. for
        // messages that arrived before their entry was stored.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + NOTIFICATION_MESSAGE_TABLE + " WHERE " + READ_UNREAD + " = 1", null);
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /**
     * Empties both tables (at logout).
     */
    public void deleteAllRecordFromTheNotificationDetail() {
        SQLiteDatabase db = getWritableDatabase();
        // Clears the rows but keeps the tables; the autoincrement id goes on counting from its
        // last value.
        db.delete(EVENT_FESTIVAL_TABLE, null, null);
        db.delete(NOTIFICATION_MESSAGE_TABLE, null, null);
    }
}
