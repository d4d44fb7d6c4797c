/*
 * Holds the fields of a sent chat message as the reply gives them, each stored as a raw string
 * with no parsing or checks.
 */
package com.zenbetra.social.been;

/**
 * The server's reply to a sent chat message: the stored message with its id, sender, receiver and send time.
 */
public class MessageChatSendBeen {
    /**
     * All seven fields start null and stay null for any value that is never set; message and
     * message_text are separate fields with separate setters.
     */
    private String message, message_id, message_text, user_sender_id, user_receiver_id, message_send_time_mili, target_user_img;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setMessage_text(String message_text) {
        this.message_text = message_text;
    }

    public void setUser_sender_id(String user_sender_id) {
        this.user_sender_id = user_sender_id;
    }

    public void setUser_receiver_id(String user_receiver_id) {
        this.user_receiver_id = user_receiver_id;
    }

    public void setMessage_send_time_mili(String message_send_time_mili) {
        this.message_send_time_mili = message_send_time_mili;
    }

    public void setTarget_user_img(String target_user_img) {
        this.target_user_img = target_user_img;
    }
}
