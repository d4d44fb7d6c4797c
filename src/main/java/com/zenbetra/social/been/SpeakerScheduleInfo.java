/*
 * Holds one agenda entry together with a single speaker's details and a list of SpeakerInfo
 * objects, and can move between Android components by Java serialization or as a Parcel.
 * writeToParcel emits 29 strings followed by the speaker list, and the Parcel constructor reads
 * them back in the same order; CREATOR delegates to that constructor. The list starts empty and
 * grows through setSpeakerInfo or is replaced through setSpeakerInfosArray, and its getter hands
 * out the stored list itself.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization also covers the speaker list, since SpeakerInfo is itself Serializable.
 */
public class SpeakerScheduleInfo implements Serializable,
        Parcelable {

    /**
     * Starts as an empty list under both constructors, so setSpeakerInfo can append right away.
     * The Parcel constructor then replaces it with the list read from the Parcel.
     */
    private ArrayList<SpeakerInfo> speakerInfosArray = new ArrayList<SpeakerInfo>();

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    public ArrayList<SpeakerInfo> getSpeakerInfosArray() {
        return speakerInfosArray;
    }

    /**
     * Keeps the given list by reference without copying it. Passing null makes a later
     * setSpeakerInfo call throw NullPointerException and makes writeToParcel write a null list.
     */
    public void setSpeakerInfosArray(ArrayList<SpeakerInfo> speakerInfosArray) {
        this.speakerInfosArray = speakerInfosArray;
    }

    /**
     * Appends rather than replaces. Passing the same SpeakerInfo twice stores it twice, and a null
     * argument is stored as a null element.
     */
    public void setSpeakerInfo(SpeakerInfo speakerInfos) {
        this.speakerInfosArray.add(speakerInfos);
    }


    /**
     * Returns 0 since nothing written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the 29 strings in the exact order writeToParcel wrote them, with the speaker list
     * last. Moving or adding a field on only one side shifts every later value, and the list read
     * would then start at the wrong place in the Parcel.
     */
    public SpeakerScheduleInfo(Parcel in) {

        this.agenda_id = in.readString();
        agenda_name = in.readString();
        this.agenda_date = in.readString();

        this.agenda_start_time = in.readString();
        this.agenda_start_time_milli = in.readString();

        this.agenda_end_time = in.readString();
        this.agenda_end_time_milli = in.readString();

        this.agenda_description = in.readString();
        this.agenda_event_id = in.readString();

        agendaLocation=in.readString();
        this.create_time = in.readString();
        this.create_time_mili = in.readString();
        this.update_time = in.readString();
        this.update_time_mili = in.readString();

        this.speaker_id = in.readString();
        this.speaker_title = in.readString();
        this.speaker_name = in.readString();

        this.speaker_profile_img = in.readString();
        this.speaker_description = in.readString();

        this.speaker_long_description = in.readString();
        this.speaker_linkedin_link = in.readString();
        this.speaker_twitter_follow = in.readString();

        this.speaker_rating = in.readString();
        this.speaker_position = in.readString();
        this.speaker_category = in.readString();

        this.speaker_agenda_id = in.readString();
        isLike = in.readString();
        likes = in.readString();
        this.is_bookmark = in.readString();
        // readArrayList needs SpeakerInfo's class loader to rebuild each element. It returns a new
        // ArrayList, or null if a null list was written.
        this.speakerInfosArray = in.readArrayList(SpeakerInfo.class.getClassLoader());
    }

    /**
     * Android looks up this static field, named CREATOR, to rebuild this type, and newArray
     * returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<SpeakerScheduleInfo> CREATOR = new Parcelable.Creator<SpeakerScheduleInfo>() {

        @Override
        public SpeakerScheduleInfo createFromParcel(Parcel in) {
            return new SpeakerScheduleInfo(in);
        }

        @Override
        public SpeakerScheduleInfo[] newArray(int size) {
            return new SpeakerScheduleInfo[size];
        }

    };


    /**
     * Writes the strings in a fixed order with the list last, and the flag argument is not used.
     * Null strings may be written, and readString returns them as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flag) {

        dest.writeString(agenda_id);
        dest.writeString(agenda_name);
        dest.writeString(this.agenda_date);

        dest.writeString(agenda_start_time);
        dest.writeString(agenda_start_time_milli);

        dest.writeString(this.agenda_end_time);
        dest.writeString(this.agenda_end_time_milli);

        dest.writeString(this.agenda_description);
        dest.writeString(this.agenda_event_id);

        dest.writeString(this.agendaLocation);
        dest.writeString(this.create_time);
        dest.writeString(create_time_mili);

        dest.writeString(this.update_time);
        dest.writeString(this.update_time_mili);

        dest.writeString(this.speaker_id);
        dest.writeString(this.speaker_title);
        dest.writeString(this.speaker_name);

        dest.writeString(this.speaker_profile_img);
        dest.writeString(this.speaker_description);

        dest.writeString(this.speaker_long_description);
        dest.writeString(this.speaker_linkedin_link);
        dest.writeString(this.speaker_twitter_follow);

        dest.writeString(this.speaker_rating);
        dest.writeString(this.speaker_position);
        dest.writeString(this.speaker_category);

        dest.writeString(this.speaker_agenda_id);
        dest.writeString(this.isLike);
        dest.writeString(this.likes);
        dest.writeString(this.is_bookmark);

        // writeList writes the element count and then each element through Parcel.writeValue,
        // which handles SpeakerInfo because it implements Parcelable.
        dest.writeList(this.speakerInfosArray);

    }

    /**
     * Every field is a string, including the times, the milli and mili values, likes and the
     * flags, and nothing in this class parses or checks them.
     */
    private String agenda_id;
    private String agenda_name;
    private String agenda_date;

    private String agenda_start_time;
    private String agenda_start_time_milli;
    private String agenda_end_time;

    private String agenda_end_time_milli;
    private String agenda_description;
    private String agenda_event_id;

    /**
     * agendaLocation sits between agenda_event_id and create_time in the Parcel order, even though
     * its accessors come near the end of the class.
     */
    private String agendaLocation;
    private String create_time;
    private String create_time_mili;

    private String update_time;
    private String update_time_mili;

    private String speaker_id;
    private String speaker_title;
    private String speaker_name;

    private String speaker_profile_img;
    private String speaker_description;
    private String speaker_long_description;

    private String speaker_linkedin_link;
    private String speaker_twitter_follow;
    private String speaker_rating;

    private String speaker_position;
    private String speaker_category;
    private String speaker_agenda_id;

    private String isLike;
    private String likes;
    private String is_bookmark;

    /**
     * Leaves every string field null and the speaker list empty.
     */
    public SpeakerScheduleInfo() {
    }

    /**
     * The getters and setters from here on store and return values with no checks or conversion.
     */
    public String getAgenda_id() {
        return agenda_id;
    }

    public void setAgenda_id(String agenda_id) {
        this.agenda_id = agenda_id;
    }

    public String getAgenda_name() {
        return agenda_name;
    }

    public void setAgenda_name(String agenda_name) {
        this.agenda_name = agenda_name;
    }

    public String getAgenda_date() {
        return agenda_date;
    }

    public void setAgenda_date(String agenda_date) {
        this.agenda_date = agenda_date;
    }

    public String getAgenda_start_time() {
        return agenda_start_time;
    }

    public void setAgenda_start_time(String agenda_start_time) {
        this.agenda_start_time = agenda_start_time;
    }

    public String getAgenda_start_time_milli() {
        return agenda_start_time_milli;
    }

    public void setAgenda_start_time_milli(String agenda_start_time_milli) {
        this.agenda_start_time_milli = agenda_start_time_milli;
    }

    public String getAgenda_end_time() {
        return agenda_end_time;
    }

    public void setAgenda_end_time(String agenda_end_time) {
        this.agenda_end_time = agenda_end_time;
    }

    public String getAgenda_end_time_milli() {
        return agenda_end_time_milli;
    }

    public void setAgenda_end_time_milli(String agenda_end_time_milli) {
        this.agenda_end_time_milli = agenda_end_time_milli;
    }

    public String getAgenda_description() {
        return agenda_description;
    }

    public void setAgenda_description(String agenda_description) {
        this.agenda_description = agenda_description;
    }

    public String getAgenda_event_id() {
        return agenda_event_id;
    }

    public void setAgenda_event_id(String agenda_event_id) {
        this.agenda_event_id = agenda_event_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time_mili() {
        return create_time_mili;
    }

    public void setCreate_time_mili(String create_time_mili) {
        this.create_time_mili = create_time_mili;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time_mili() {
        return update_time_mili;
    }

    public void setUpdate_time_mili(String update_time_mili) {
        this.update_time_mili = update_time_mili;
    }

    public String getSpeaker_id() {
        return speaker_id;
    }

    public void setSpeaker_id(String speaker_id) {
        this.speaker_id = speaker_id;
    }

    public String getSpeaker_title() {
        return speaker_title;
    }

    public void setSpeaker_title(String speaker_title) {
        this.speaker_title = speaker_title;
    }

    public String getSpeaker_name() {
        return speaker_name;
    }

    public void setSpeaker_name(String speaker_name) {
        this.speaker_name = speaker_name;
    }

    public String getSpeaker_profile_img() {
        return speaker_profile_img;
    }

    public void setSpeaker_profile_img(String speaker_profile_img) {
        this.speaker_profile_img = speaker_profile_img;
    }

    public String getSpeaker_description() {
        return speaker_description;
    }

    public void setSpeaker_description(String speaker_description) {
        this.speaker_description = speaker_description;
    }

    public String getSpeaker_long_description() {
        return speaker_long_description;
    }

    public void setSpeaker_long_description(String speaker_long_description) {
        this.speaker_long_description = speaker_long_description;
    }

    public String getSpeaker_linkedin_link() {
        return speaker_linkedin_link;
    }

    public void setSpeaker_linkedin_link(String speaker_linkedin_link) {
        this.speaker_linkedin_link = speaker_linkedin_link;
    }

    public String getSpeaker_twitter_follow() {
        return speaker_twitter_follow;
    }

    public void setSpeaker_twitter_follow(String speaker_twitter_follow) {
        this.speaker_twitter_follow = speaker_twitter_follow;
    }

    public String getSpeaker_rating() {
        return speaker_rating;
    }

    public void setSpeaker_rating(String speaker_rating) {
        this.speaker_rating = speaker_rating;
    }

    public String getSpeaker_position() {
        return speaker_position;
    }

    public void setSpeaker_position(String speaker_position) {
        this.speaker_position = speaker_position;
    }

    public String getSpeaker_category() {
        return speaker_category;
    }

    public void setSpeaker_category(String speaker_category) {
        this.speaker_category = speaker_category;
    }

    public String getSpeaker_agenda_id() {
        return speaker_agenda_id;
    }

    public void setSpeaker_agenda_id(String speaker_agenda_id) {
        this.speaker_agenda_id = speaker_agenda_id;
    }

    /**
     * isLike and likes are plain strings. No counting or flag logic lives here, so callers turn
     * them into numbers or booleans themselves.
     */
    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getAgendaLocation() {
        return agendaLocation;
    }

    public void setAgendaLocation(String agendaLocation) {
        this.agendaLocation = agendaLocation;
    }

    /**
     * is_bookmark is the last string in the Parcel layout and is followed only by the speaker
     * list.
     */
    public String getIs_bookmark() {
        return is_bookmark;
    }

    public void setIs_bookmark(String is_bookmark) {
        this.is_bookmark = is_bookmark;
    }
}
