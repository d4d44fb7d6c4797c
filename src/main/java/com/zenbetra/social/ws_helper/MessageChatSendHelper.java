/*
 * Copies the fields of a sent-message JSON response into a MessageChatSendBeen, reading every
 * listed key as a string and only when it is present. Missing keys are skipped without error,
 * while any exception during reading discards the bean and returns null.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.MessageChatSendBeen;

import org.json.JSONObject;

public class MessageChatSendHelper {

    private static final String MESSAGE = "msg";

    private static final String MESSAGE_ID = "message_id";

    private static final String MESSAGE_TEXT = "message_text";

    private static final String USER_SENDER_ID = "user_sender_id";

    private static final String USER_RECEIVER_ID = "user_receiver_id";

    private static final String MESSAGE_SEND_TIME_MILLIS = "message_send_time_mili";

    private static final String TARGET_USER_IMG = "target_user_img";

    public static final String STATUS = "status";


    private Context mContext;

    public MessageChatSendHelper(Context context) {

        this.mContext = context;

    }


    /* Method for Parce message chat  info */


    public MessageChatSendBeen parseJsonMessageChatSend(JSONObject jsonObject) {

        MessageChatSendBeen chatSendInfo;


        try {

            // A fresh bean is made on every call, so results from separate calls never share
            // state.
            chatSendInfo = new MessageChatSendBeen();

            if (jsonObject.has(MESSAGE))

                chatSendInfo.setMessage(jsonObject.getString(MESSAGE));


            if (jsonObject.has(MESSAGE_ID))

                chatSendInfo.setMessage_id(jsonObject.getString(MESSAGE_ID));


            if (jsonObject.has(MESSAGE_TEXT))

                chatSendInfo.setMessage_text((jsonObject.getString(MESSAGE_TEXT)));


            if (jsonObject.has(USER_SENDER_ID))

                chatSendInfo.setUser_sender_id((jsonObject.getString(USER_SENDER_ID)));


            if (jsonObject.has(USER_RECEIVER_ID))

                chatSendInfo.setUser_receiver_id((jsonObject.getString(USER_RECEIVER_ID)));

            // The send time is kept as the raw string from the response; no conversion to a number
            // happens here.
            if (jsonObject.has(MESSAGE_SEND_TIME_MILLIS))

                chatSendInfo.setMessage_send_time_mili((jsonObject.getString(MESSAGE_SEND_TIME_MILLIS)));

            if (jsonObject.has(TARGET_USER_IMG))

                chatSendInfo.setTarget_user_img((jsonObject.getString(TARGET_USER_IMG)));


        } catch (Exception e) {


            // Nothing is logged here, so a null result is the only sign that reading failed.
            chatSendInfo = null;

        }

        return chatSendInfo;
    }


}
