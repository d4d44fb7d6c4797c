/*
 * Serializable holder for a list of AttendeeInfo entries. The list starts empty, so the getter
 * returns a list rather than null unless a setter passes null.
 */
package com.zenbetra.social.helper;

import com.zenbetra.social.been.AttendeeInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class AttendeeInformation implements Serializable {

    private ArrayList<AttendeeInfo> attendeeInfo = new ArrayList<>();

    public AttendeeInformation() {
    }

    public ArrayList<AttendeeInfo> getAttendeeInfo() {
        return attendeeInfo;
    }

    public void setAttendeeInfo(ArrayList<AttendeeInfo> attendeeInfo) {
        this.attendeeInfo = attendeeInfo;
    }

    /**
     * Has the same effect as setAttendeeInfo: it stores the given list itself, not a copy.
     */
    public void setEventAgendaInfoArray(ArrayList<AttendeeInfo> mAttendeeInfo) {
        this.attendeeInfo = mAttendeeInfo;
    }

}
