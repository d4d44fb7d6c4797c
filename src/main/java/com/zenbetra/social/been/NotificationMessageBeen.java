/*
 * Keeps one notification's id, event and festival ids, message, type, target screen and time as
 * strings, and moves them between components by Parcel; the Parcel constructor reads the seven
 * strings in the same order that writeToParcel writes them.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One notification message of an event or a festival (organiser messages, poll, forum, meeting
 * and agenda notices): its text, the screen it opens and the event or festival it belongs to.
 * Parcelable, so a broadcast can hand it to the open notification screen.
 */
public class NotificationMessageBeen implements Parcelable {
    /**
     * Any field never set stays null, and a null goes through the Parcel and reads back as null.
     */
    private String notification_id, event_id, festival_id, message, type, screen, time;

    /**
     * For building a notification field by field through the setters before sending it.
     */
    public NotificationMessageBeen() {

    }

    /**
     * The order here must match writeToParcel exactly, notification_id first and time last; a
     * Parcel holds values by position, so a skipped read shifts every later field.
     */
    public NotificationMessageBeen(Parcel in) {
        this.notification_id = in.readString();
        this.event_id = in.readString();
        this.festival_id = in.readString();
        this.message = in.readString();
        this.type = in.readString();
        this.screen = in.readString();
        this.time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notification_id);
        dest.writeString(event_id);
        dest.writeString(festival_id);
        dest.writeString(message);
        dest.writeString(type);
        dest.writeString(screen);
        dest.writeString(time);
    }

    /**
     * Android finds this static field by name to rebuild the object, for example from an Intent
     * extra of a broadcast.
     */
    public static final Parcelable.Creator<NotificationMessageBeen> CREATOR = new Parcelable.Creator<NotificationMessageBeen>() {

        @Override
        public NotificationMessageBeen createFromParcel(Parcel in) {
            return new NotificationMessageBeen(in);
        }

        @Override
        public NotificationMessageBeen[] newArray(int size) {
            return new NotificationMessageBeen[size];
        }
    };

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getFestival_id() {
        return festival_id;
    }

    public void setFestival_id(String festival_id) {
        this.festival_id = festival_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The screen value is stored as given; nothing here checks it against a list of screens.
     */
    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
