/*
 * Converts one message of a conversation's history from JSON into a UserChatHistoryBeen, copying
 * sender and receiver ids, text, send time, names and images when their keys are present. Two keys
 * can feed the send time, and the read flag is translated into a string boolean. Any exception
 * prints its trace and yields null, so callers must check the result.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.UserChatHistoryBeen;

import org.json.JSONObject;

public class UserChatHistoryListHelper {


    private final String MESSAGE_ID = "id";

    private final String MESSAGE_TEXT = "text";

    private final String USER_SENDER_ID = "sender_id";

    private final String USER_RECEIVER_ID = "receiver_id";

    private final String MESSAGE_SEND_TIME = "message_send_time";
    private final String MESSAGE_SEND_TIME_MILLI = "time";
    private final String READ_UNREAD = "mark_read";

    private final String FIRST_NAME = "firstname";
    private final String LAST_NAME = "lastname";
    private final String PROFILE_IMAGE = "profile_img";
    public static final String TARGET_USER_IMG = "target_user_img";

    public static final String CONVERSATION = "msg";

    public static final String STATUS = "status";
    public static final String SUCCESS = "Success";

    private Context mContext;

    public UserChatHistoryListHelper(Context context) {

        this.mContext = context;

    }


    /* Method for Parce message chat user history info */


    public UserChatHistoryBeen parseJsonUserChatHistory(JSONObject jsonObject) {

        UserChatHistoryBeen chatHistoryInfo;


        try {


            chatHistoryInfo = new UserChatHistoryBeen();


            if (jsonObject.has(MESSAGE_ID))

                chatHistoryInfo.setMessage_id((jsonObject.getString(MESSAGE_ID)));

            if (jsonObject.has(MESSAGE_TEXT))

                chatHistoryInfo.setMessage_text((jsonObject.getString(MESSAGE_TEXT)));

            if (jsonObject.has(USER_SENDER_ID))

                chatHistoryInfo.setUser_sender_id((jsonObject.getString(USER_SENDER_ID)));


            if (jsonObject.has(USER_RECEIVER_ID))

                chatHistoryInfo.setUser_receiver_id((jsonObject.getString(USER_RECEIVER_ID)));


            if (jsonObject.has(MESSAGE_SEND_TIME))

                chatHistoryInfo.setMessage_send_time_mili((jsonObject.getString(MESSAGE_SEND_TIME)));

            // Both message_send_time and time go to the same setter; because time is read second,
            // it wins when a record carries both, and message_send_time is used only when time is
            // absent.
            if (jsonObject.has(MESSAGE_SEND_TIME_MILLI))

                chatHistoryInfo.setMessage_send_time_mili((jsonObject.getString(MESSAGE_SEND_TIME_MILLI)));


            if (jsonObject.has(FIRST_NAME))

                chatHistoryInfo.setFirstName((jsonObject.getString(FIRST_NAME)));


            if (jsonObject.has(LAST_NAME))

                chatHistoryInfo.setLastName((jsonObject.getString(LAST_NAME)));


            if (jsonObject.has(PROFILE_IMAGE))

                chatHistoryInfo.setProfileImage((jsonObject.getString(PROFILE_IMAGE)));

            if (jsonObject.has(TARGET_USER_IMG))

                chatHistoryInfo.setTarget_user_img((jsonObject.getString(TARGET_USER_IMG)));


            // The flag is compared as text: "0" maps to "true", and any other value, such as "1",
            // maps to "false".
            if (jsonObject.has(READ_UNREAD))

                chatHistoryInfo.setReadUnread((jsonObject.getString(READ_UNREAD).equals("0") ? "true" : "false"));


        } catch (Exception e) {


            // The bean is dropped before the trace is printed, so a bad value under any key, even
            // the last one read, loses the whole message.
            chatHistoryInfo = null;

            e.printStackTrace();
        }

        return chatHistoryInfo;
    }

}
