package com.zenbetra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenbetra.social.been.MessageChatUserBeen;
import com.zenbetra.social.been.UserChatHistoryBeen;

import java.util.ArrayList;

/**
 * Local store of the chat: every message (UserChat) and one row per user chatted with
 * (ChatHistoryUser), whose unread count feeds the badges.
 */
public class DBHelperUserChat extends SQLiteOpenHelper {

    public static String DATABASE_NAME = "UserChat.db";
    /**
     * Raising this drops both tables in onUpgrade, losing every stored message and unread count.
     */
    private static int DB_VERSION = 1;

    public static String USER_CHAT_TABLE = "UserChat";
    public static String CHAT_HISTORY_USER_TABLE = "ChatHistoryUser";

    /* UserChat columns; read_unread is "1" for a message not read yet */
    public static String ID = "id";
    public static String MESSAGE_ID = "message_id";
    public static String MESSAGE_TEXT = "message_text";
    public static String USER_SENDER_ID = "user_sender_id";
    public static String USER_RECEIVER_ID = "user_receiver_id";
    public static String MESSAGE_SEND_TIME_MILI = "message_send_time_mili";
    public static String FIRST_NAME = "first_name";
    public static String LAST_NAME = "last_name";
    public static String PROFILE_IMAGE = "profile_image";
    public static String TARGET_USER_IMG = "target_user_img";
    public static String READ_UNREAD = "read_unread";

    /* ChatHistoryUser columns; read_unread is the number of unread messages from that user */
    public static String USER_ID = "user_id";
    public static String USER_IMG = "user_img";
    public static String USER_LAST_MSG = "user_last_msg";
    public static String LAST_CHAT_ID = "last_chat_id";
    public static String IS_BLOCKED = "is_blocked";
    public static String TIME = "time";
    public static String STATE = "state";

    public DBHelperUserChat(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + USER_CHAT_TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MESSAGE_ID + " TEXT, " + MESSAGE_TEXT + " TEXT, " + USER_SENDER_ID + " TEXT, "
                + USER_RECEIVER_ID + " TEXT, " + MESSAGE_SEND_TIME_MILI + " TEXT, " + FIRST_NAME + " TEXT, "
                + LAST_NAME + " TEXT, " + PROFILE_IMAGE + " TEXT, " + TARGET_USER_IMG + " TEXT, "
                + READ_UNREAD + " TEXT)");
        // user_id is the primary key, so the replace in insertChatHistoryUser overwrites the
        // user's whole row. read_unread is a numeric count here but TEXT "1"/"0" in UserChat.
        db.execSQL("CREATE TABLE " + CHAT_HISTORY_USER_TABLE + " (" + USER_ID + " TEXT PRIMARY KEY, "
                + FIRST_NAME + " TEXT, " + LAST_NAME + " TEXT, " + USER_IMG + " TEXT, " + USER_LAST_MSG + " TEXT, "
                + LAST_CHAT_ID + " INTEGER, " + READ_UNREAD + " INTEGER, " + IS_BLOCKED + " TEXT, "
                + TARGET_USER_IMG + " TEXT, " + TIME + " TEXT, " + STATE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + USER_CHAT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CHAT_HISTORY_USER_TABLE);
        onCreate(db);
    }

    /**
     * Stores one message and returns its row id.
     */
    public int insertUserChat(UserChatHistoryBeen userChatHistoryBeen) {
        ContentValues values = new ContentValues();
        values.put(MESSAGE_ID, userChatHistoryBeen.getMessage_id());
        values.put(MESSAGE_TEXT, userChatHistoryBeen.getMessage_text());
        values.put(USER_SENDER_ID, userChatHistoryBeen.getUser_sender_id());
        values.put(USER_RECEIVER_ID, userChatHistoryBeen.getUser_receiver_id());
        values.put(MESSAGE_SEND_TIME_MILI, userChatHistoryBeen.getMessage_send_time_mili());
        values.put(FIRST_NAME, userChatHistoryBeen.getFirstName());
        values.put(LAST_NAME, userChatHistoryBeen.getLastName());
        values.put(PROFILE_IMAGE, userChatHistoryBeen.getProfileImage());
        values.put(TARGET_USER_IMG, userChatHistoryBeen.getTarget_user_img());
        values.put(READ_UNREAD, userChatHistoryBeen.getReadUnread());
        // The result is -1 when the insert fails.
        return (int) getWritableDatabase().insert(USER_CHAT_TABLE, null, values);
    }

    /**
     * True when a message with this id is stored already.
     */
    public boolean isChatAvailable(String messageId) {
        // message_id is not unique in the schema, so this check is what keeps a message from being
        // stored twice.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM " + USER_CHAT_TABLE + " WHERE " + MESSAGE_ID + " = ?",
                new String[]{messageId});
        boolean available = cursor.moveToFirst();
        cursor.close();
        return available;
    }

    /**
     * The stored messages sent to or by this user, oldest first.
     */
    public ArrayList<UserChatHistoryBeen> getUserChatDetail(String personId) {
        ArrayList<UserChatHistoryBeen> userChatHistoryBeens = new ArrayList<UserChatHistoryBeen>();
        // Rows come in insert order (id), not by send time, so a message stored late appears after
        // newer ones.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + USER_CHAT_TABLE + " WHERE " + USER_SENDER_ID + " = ? OR "
                + USER_RECEIVER_ID + " = ? ORDER BY " + ID, new String[]{personId, personId});
        while (cursor.moveToNext()) {
            UserChatHistoryBeen userChatHistoryBeen = new UserChatHistoryBeen();
            userChatHistoryBeen.setMessage_id(cursor.getString(cursor.getColumnIndex(MESSAGE_ID)));
            userChatHistoryBeen.setMessage_text(cursor.getString(cursor.getColumnIndex(MESSAGE_TEXT)));
            userChatHistoryBeen.setUser_sender_id(cursor.getString(cursor.getColumnIndex(USER_SENDER_ID)));
            userChatHistoryBeen.setUser_receiver_id(cursor.getString(cursor.getColumnIndex(USER_RECEIVER_ID)));
            userChatHistoryBeen.setMessage_send_time_mili(cursor.getString(cursor.getColumnIndex(MESSAGE_SEND_TIME_MILI)));
            userChatHistoryBeen.setFirstName(cursor.getString(cursor.getColumnIndex(FIRST_NAME)));
            userChatHistoryBeen.setLastName(cursor.getString(cursor.getColumnIndex(LAST_NAME)));
            userChatHistoryBeen.setProfileImage(cursor.getString(cursor.getColumnIndex(PROFILE_IMAGE)));
            userChatHistoryBeen.setTarget_user_img(cursor.getString(cursor.getColumnIndex(TARGET_USER_IMG)));
            userChatHistoryBeen.setReadUnread(cursor.getString(cursor.getColumnIndex(READ_UNREAD)));
            userChatHistoryBeens.add(userChatHistoryBeen);
        }
        cursor.close();
        return userChatHistoryBeens;
    }

    /**
     * Marks every message this user sent to the logged-in user as read.
     */
    public void updateAllBageRelatedToUnreadCheat(String personId, String loggedInUserId) {
        // '0' is text to match the TEXT read_unread column of UserChat.
        getWritableDatabase().execSQL("UPDATE " + USER_CHAT_TABLE + " SET " + READ_UNREAD + " = '0' WHERE " + USER_SENDER_ID
                + " = ? AND " + USER_RECEIVER_ID + " = ?", new Object[]{personId, loggedInUserId});
    }

    /**
     * Stores one user chatted with, replacing the row stored for that user before.
     */
    public void insertChatHistoryUser(MessageChatUserBeen messageChatUserBeen) {
        ContentValues values = new ContentValues();
        values.put(USER_ID, messageChatUserBeen.getUserId());
        values.put(FIRST_NAME, messageChatUserBeen.getUserFirstName());
        values.put(LAST_NAME, messageChatUserBeen.getUserLastName());
        values.put(USER_IMG, messageChatUserBeen.getUserImg());
        values.put(USER_LAST_MSG, messageChatUserBeen.getUserLastMsg());
        values.put(LAST_CHAT_ID, messageChatUserBeen.getLastChatId());
        values.put(READ_UNREAD, messageChatUserBeen.getReadUnRead());
        values.put(IS_BLOCKED, messageChatUserBeen.getIsBlocked());
        values.put(TARGET_USER_IMG, messageChatUserBeen.getTarget_user_img());
        // A user first seen in a pushed message comes without time and state: now, and unread
        // ("0") when it has unread messages.
        values.put(TIME, messageChatUserBeen.getTime() != null ? messageChatUserBeen.getTime() : String.valueOf(System.currentTimeMillis()));
        // When the message comes without a state, it follows the count. For example, 3 unread
        // gives "0" and 0 unread gives "1".
        values.put(STATE, messageChatUserBeen.getState() != null ? messageChatUserBeen.getState() : (messageChatUserBeen.getReadUnRead() > 0 ? "0" : "1"));
        // The row is replaced rather than merged, so the unread count passed in takes the place of
        // the stored one.
        getWritableDatabase().insertWithOnConflict(CHAT_HISTORY_USER_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Tells callers whether to insert a user row or update the existing one.
     */
    public boolean isChatHistoryuserAvailable(String userId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM " + CHAT_HISTORY_USER_TABLE + " WHERE " + USER_ID + " = ?",
                new String[]{userId});
        boolean available = cursor.moveToFirst();
        cursor.close();
        return available;
    }

    /**
     * A new message from this user: it becomes the last one, received now, and an unread one
     * ("1") adds one to the user's unread count and marks the conversation unread (state "0").
     */
    public void updateOnlyLastChatIdOrBageCount(String lastChatId, String userId, String lastMessage, String readUnread) {
        // The bind values must follow the placeholders in order, with readUnread twice. A negative
        // count counts as 0 before adding. For example, a count of 2 becomes 3 with "1" (state
        // "0") and stays 2 with "0" (state kept). Nothing changes if the user has no row yet.
        getWritableDatabase().execSQL("UPDATE " + CHAT_HISTORY_USER_TABLE + " SET " + LAST_CHAT_ID + " = ?, " + USER_LAST_MSG + " = ?, "
                + TIME + " = ?, " + READ_UNREAD + " = MAX(" + READ_UNREAD + ", 0) + ?, " + STATE + " = CASE WHEN ? = '1' THEN '0' ELSE "
                + STATE + " END WHERE " + USER_ID + " = ?",
                new Object[]{lastChatId, lastMessage, String.valueOf(System.currentTimeMillis()), readUnread, readUnread, userId});
    }

    /**
     * A message the logged-in user sent to this user: it becomes the last one of the conversation.
     */
    public void updateSelfChatRecentHistory(String lastChatId, String userId, String lastMessage) {
        // Time, unread count and state are left as they are.
        getWritableDatabase().execSQL("UPDATE " + CHAT_HISTORY_USER_TABLE + " SET " + LAST_CHAT_ID + " = ?, " + USER_LAST_MSG
                + " = ? WHERE " + USER_ID + " = ?", new Object[]{lastChatId, lastMessage, userId});
    }

    /**
     * The conversation with this user has been read: no unread messages left.
     */
    public void userBageCountReaded(String userId) {
        // Clears the count and state together. The messages themselves are marked read by
        // updateAllBageRelatedToUnreadCheat.
        getWritableDatabase().execSQL("UPDATE " + CHAT_HISTORY_USER_TABLE + " SET " + READ_UNREAD + " = 0, " + STATE
                + " = '1' WHERE " + USER_ID + " = ?", new Object[]{userId});
    }

    /**
     * Every user chatted with, the most recent conversation first.
     */
    public ArrayList<MessageChatUserBeen> getRecentChatUserRecentList() {
        ArrayList<MessageChatUserBeen> messageChatUserBeens = new ArrayList<MessageChatUserBeen>();
        // The order follows last_chat_id, not the time column.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + CHAT_HISTORY_USER_TABLE + " ORDER BY " + LAST_CHAT_ID + " DESC", null);
        while (cursor.moveToNext()) {
            MessageChatUserBeen messageChatUserBeen = new MessageChatUserBeen();
            messageChatUserBeen.setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
            messageChatUserBeen.setUserFirstName(cursor.getString(cursor.getColumnIndex(FIRST_NAME)));
            messageChatUserBeen.setUserLastName(cursor.getString(cursor.getColumnIndex(LAST_NAME)));
            messageChatUserBeen.setUserImg(cursor.getString(cursor.getColumnIndex(USER_IMG)));
            messageChatUserBeen.setUserLastMsg(cursor.getString(cursor.getColumnIndex(USER_LAST_MSG)));
            messageChatUserBeen.setLastChatId(cursor.getInt(cursor.getColumnIndex(LAST_CHAT_ID)));
            messageChatUserBeen.setReadUnRead(cursor.getInt(cursor.getColumnIndex(READ_UNREAD)));
            messageChatUserBeen.setIsBlocked(cursor.getString(cursor.getColumnIndex(IS_BLOCKED)));
            messageChatUserBeen.setTarget_user_img(cursor.getString(cursor.getColumnIndex(TARGET_USER_IMG)));
            messageChatUserBeen.setTime(cursor.getString(cursor.getColumnIndex(TIME)));
            messageChatUserBeen.setState(cursor.getString(cursor.getColumnIndex(STATE)));
            messageChatUserBeens.add(messageChatUserBeen);
        }
        cursor.close();
        return messageChatUserBeens;
    }

    /**
     * The number of unread messages over all conversations, for the app icon's badge.
     */
    public int displayBageCountOnAppIcon() {
        // Only positive counts are added. For example, rows of 2, 0 and 5 give 7. With no matching
        // rows SUM is NULL, which reads as 0.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT SUM(" + READ_UNREAD + ") FROM " + CHAT_HISTORY_USER_TABLE
                + " WHERE " + READ_UNREAD + " > 0", null);
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /**
     * Empties both tables (at logout).
     */
    public void deleteAllUserChatHistoryTableRecord() {
        SQLiteDatabase db = getWritableDatabase();
        // The tables are emptied, not dropped, so the schema stays for the next login.
        db.delete(USER_CHAT_TABLE, null, null);
        db.delete(CHAT_HISTORY_USER_TABLE, null, null);
    }
}
