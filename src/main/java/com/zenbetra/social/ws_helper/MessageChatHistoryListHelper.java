/*
 * Turns one JSON object describing a chat conversation entry into a MessageChatUserBeen, copying
 * each recognised key only when it is present, so absent keys leave the bean's own defaults
 * untouched. The single parse method works alone: it reads nothing from the stored context. Any
 * exception while reading discards the partly filled bean and yields null, so callers must check
 * the result.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.MessageChatUserBeen;

import org.json.JSONObject;

public class MessageChatHistoryListHelper {


    private static final String MESSAGE_ID = "message_id";

    private static final String USER_ID = "user_id";

    private static final String FIRST_NAME = "firstname";

    private static final String LAST_NAME = "lastname";

    private static final String PROFILE_IMAGE = "profile_img";

    private static final String MESSAGE_TEXT = "message_text";


    private static final String READ_UNREAD_BAGE_COUN = "unread_message_count";


    private static final String MESSAGE = "msg";
    private static final String IS_BLOCKED = "is_blocked";
    private static final String STATE = "state";

    public static final String STATUS = "status";
    public static final String SUCCESS = "Success";


    private Context mContext;
    private static final String TARGET_USER_IMG = "target_user_img";
    private static final String TIME = "time";

    public MessageChatHistoryListHelper(Context context) {

        this.mContext = context;

    }


    /* Method for Parce message chat user info */


    public MessageChatUserBeen parseJsonMessageChatUserBeen(JSONObject jsonObject) {

        MessageChatUserBeen chatUserInfo;


        try {




            chatUserInfo = new MessageChatUserBeen();


            if (jsonObject.has(USER_ID))

                chatUserInfo.setUserId(jsonObject.getString(USER_ID));

            if (jsonObject.has(FIRST_NAME))

                chatUserInfo.setUserFirstName((jsonObject.getString(FIRST_NAME)));


            if (jsonObject.has(LAST_NAME))

                chatUserInfo.setUserLastName((jsonObject.getString(LAST_NAME)));


            if (jsonObject.has(PROFILE_IMAGE))

                chatUserInfo.setUserImg((jsonObject.getString(PROFILE_IMAGE)));

            if (jsonObject.has(MESSAGE_TEXT))

                chatUserInfo.setUserLastMsg((jsonObject.getString(MESSAGE_TEXT)));


            // The unread count is read with getInt, so the value must be readable as an int; if it
            // is not, the exception falls to the catch below and the whole entry becomes null, not
            // just this field.
            if (jsonObject.has(READ_UNREAD_BAGE_COUN))

                chatUserInfo.setReadUnRead((jsonObject.getInt(READ_UNREAD_BAGE_COUN)));

            // The id is read as a string and then parsed, so both 42 and "42" give 42, while "42a"
            // throws NumberFormatException and makes the whole result null.
            if (jsonObject.has(MESSAGE_ID))

                chatUserInfo.setLastChatId(Integer.parseInt(jsonObject.getString(MESSAGE_ID)));

            if (jsonObject.has(IS_BLOCKED))

                chatUserInfo.setIsBlocked((jsonObject.getString(IS_BLOCKED)));

            if (jsonObject.has(TARGET_USER_IMG))

                chatUserInfo.setTarget_user_img((jsonObject.getString(TARGET_USER_IMG)));

            if (jsonObject.has(TIME))

                chatUserInfo.setTime((jsonObject.getString(TIME)));


            if (jsonObject.has(STATE))

                chatUserInfo.setState((jsonObject.getString(STATE)));


        } catch (Exception e) {


            // Partial results are never returned: a failure on any key, even after earlier keys
            // were copied, yields null.
            chatUserInfo = null;

        }

        return chatUserInfo;
    }



}
