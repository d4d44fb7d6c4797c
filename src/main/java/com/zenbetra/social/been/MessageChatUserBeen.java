/*
 * Represents one chat conversation row: the other user's id, names and images, the last message, a
 * read marker, block state, time and state. All are strings except the two int fields. It is
 * Parcelable so it can move between Android components, and Comparable so sorting a list puts the
 * highest lastChatId first. The Parcel constructor and writeToParcel must stay in the same order,
 * with the two ints in sixth and seventh place.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageChatUserBeen implements Parcelable, Comparable<MessageChatUserBeen> {
    private String userId, userImg, userLastMsg, userFirstName, userLastName, isBlocked, target_user_img, time, state;
    /**
     * Starts at 0, so rows whose id was never set sort after any row with a positive id.
     */
    private int lastChatId = 0;
    /**
     * Starts at -1 rather than Java's default 0 until setReadUnRead runs.
     */
    private int readUnRead = -1;

    public MessageChatUserBeen() {

    }

    /**
     * Reads strings and ints in exactly the order writeToParcel writes them; a mismatch would
     * shift every later value into the wrong field.
     */
    public MessageChatUserBeen(Parcel in) {
        this.userId = in.readString();
        this.userImg = in.readString();
        this.userLastMsg = in.readString();
        this.userFirstName = in.readString();
        this.userLastName = in.readString();
        this.lastChatId = in.readInt();
        this.readUnRead = in.readInt();
        this.isBlocked = in.readString();
        this.target_user_img = in.readString();
        this.time = in.readString();
        this.state = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userImg);
        dest.writeString(userLastMsg);
        dest.writeString(userFirstName);
        dest.writeString(userLastName);
        dest.writeInt(lastChatId);
        dest.writeInt(readUnRead);
        dest.writeString(isBlocked);
        dest.writeString(target_user_img);
        dest.writeString(time);
        dest.writeString(state);
    }

    public static final Parcelable.Creator<MessageChatUserBeen> CREATOR = new Parcelable.Creator<MessageChatUserBeen>() {

        @Override
        public MessageChatUserBeen createFromParcel(Parcel in) {
            return new MessageChatUserBeen(in);
        }

        @Override
        public MessageChatUserBeen[] newArray(int size) {
            return new MessageChatUserBeen[size];
        }
    };

    public int getReadUnRead() {
        return readUnRead;
    }

    public void setReadUnRead(int readUnRead) {
        this.readUnRead = readUnRead;
    }

    public int getLastChatId() {
        return lastChatId;
    }

    public void setLastChatId(int lastChatId) {
        this.lastChatId = lastChatId;
    }

    /**
     * Joins first and last name with one space. A null part prints as "null", so first "Ann" with
     * last null gives "Ann null".
     */
    public String getUserName() {
        return getUserFirstName() + " " + getUserLastName();
    }

    public String getUserId() {
        return userId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserLastMsg() {
        return userLastMsg;
    }

    public void setUserLastMsg(String userLastMsg) {
        this.userLastMsg = userLastMsg;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public String getIsBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(String isBlocked) {
        this.isBlocked = isBlocked;
    }

    public String getTarget_user_img() {
        return target_user_img;
    }

    public void setTarget_user_img(String target_user_img) {
        this.target_user_img = target_user_img;
    }

    /**
     * Parses the id through string concatenation. A null id becomes "null" and throws
     * NumberFormatException, as does a non-numeric id such as "12a", while "42" gives 42.
     */
    public int getUserIdInIntiger() {
        return Integer.parseInt("" + getUserId());
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Converts lastChatId to text and back, so the result equals lastChatId.
     */
    public int getIntLastMessageId() {
        int messageId = 0;
        try {
            messageId = Integer.parseInt("" + getLastChatId());
        } catch (Exception e) {

        }
        return messageId;
    }

    /**
     * Orders rows by descending last message id. With another at 12 and this at 5 the result is 7,
     * which is positive, so this row sorts after the other and the newest chat comes first.
     */
    @Override
    public int compareTo(MessageChatUserBeen another) {
        return another.getIntLastMessageId() - this.getIntLastMessageId();
    }
}
