/*
 * Holds one chat message as ten text fields and a page number, and can be flattened into a Parcel
 * and rebuilt from one. writeToParcel writes the ten strings and then the int, and the Parcel
 * constructor reads them back in the same order; CREATOR calls that constructor on the receiving
 * side. A field added to the class has to go at the same position in both methods.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chat message between two users, as the history list, the send reply and a pushed message
 * carry it. Parcelable, so a broadcast can hand it to the open chat screen.
 */
public class UserChatHistoryBeen implements Parcelable {
    /**
     * Ids and the send time are all text; message_send_time_mili is never parsed in this class.
     */
    private String message_id, message_text, user_sender_id, user_receiver_id, message_send_time_mili;
    private String firstName, lastName, profileImage, target_user_img, readUnread;
    /**
     * pageNo has a setter but no getter, yet it still travels through the parcel.
     */
    private int pageNo;

    public UserChatHistoryBeen() {

    }

    /**
     * The read order has to match the write order exactly; swapping the first two reads, for
     * example, would put the message text into message_id and the id into message_text.
     */
    public UserChatHistoryBeen(Parcel in) {
        this.message_id = in.readString();
        this.message_text = in.readString();
        this.user_sender_id = in.readString();
        this.user_receiver_id = in.readString();
        this.message_send_time_mili = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.profileImage = in.readString();
        this.target_user_img = in.readString();
        this.readUnread = in.readString();
        this.pageNo = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString gives null back, so unset fields arrive unset.
        dest.writeString(message_id);
        dest.writeString(message_text);
        dest.writeString(user_sender_id);
        dest.writeString(user_receiver_id);
        dest.writeString(message_send_time_mili);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(profileImage);
        dest.writeString(target_user_img);
        dest.writeString(readUnread);
        dest.writeInt(pageNo);
    }

    /**
     * Parcelable needs a static field with exactly this name to rebuild the object.
     */
    public static final Parcelable.Creator<UserChatHistoryBeen> CREATOR = new Parcelable.Creator<UserChatHistoryBeen>() {

        @Override
        public UserChatHistoryBeen createFromParcel(Parcel in) {
            return new UserChatHistoryBeen(in);
        }

        @Override
        public UserChatHistoryBeen[] newArray(int size) {
            // Only makes the slots; every element stays null.
            return new UserChatHistoryBeen[size];
        }
    };

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMessage_text() {
        return message_text;
    }

    public void setMessage_text(String message_text) {
        this.message_text = message_text;
    }

    public String getUser_sender_id() {
        return user_sender_id;
    }

    public void setUser_sender_id(String user_sender_id) {
        this.user_sender_id = user_sender_id;
    }

    public String getUser_receiver_id() {
        return user_receiver_id;
    }

    public void setUser_receiver_id(String user_receiver_id) {
        this.user_receiver_id = user_receiver_id;
    }

    public String getMessage_send_time_mili() {
        return message_send_time_mili;
    }

    public void setMessage_send_time_mili(String message_send_time_mili) {
        this.message_send_time_mili = message_send_time_mili;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * First and last name joined with one space.
     */
    public String getUserFullName() {
        // Built by plain concatenation: an empty lastName leaves a trailing space, and a null one
        // adds the word null, as in firstName "Sam" with lastName null giving "Sam null".
        return getFirstName() + " " + getLastName();
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getTarget_user_img() {
        return target_user_img;
    }

    public void setTarget_user_img(String target_user_img) {
        this.target_user_img = target_user_img;
    }

    public String getReadUnread() {
        return readUnread;
    }

    public void setReadUnread(String readUnread) {
        this.readUnread = readUnread;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
