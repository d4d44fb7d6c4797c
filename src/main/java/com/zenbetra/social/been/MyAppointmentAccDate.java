/*
 * Groups appointment records under one date string. The list starts empty; seteventAgendaInfo
 * appends one record.
 */
package com.zenbetra.social.been;

import java.util.ArrayList;

public class MyAppointmentAccDate {

    private String date;
    private ArrayList<MyAppointmentInfoBeen> arrayListeventAgendaInfo;

    public MyAppointmentAccDate() {
        arrayListeventAgendaInfo = new ArrayList<>();
    }

    public ArrayList<MyAppointmentInfoBeen> getArrayListMyAppointment() {
        return arrayListeventAgendaInfo;
    }

    public void seteventAgendaInfo(MyAppointmentInfoBeen userAppointment) {
        this.arrayListeventAgendaInfo.add(userAppointment);
    }

    /**
     * Replaces the whole list with the caller's object, so later appends go into that same list;
     * passing null makes later appends throw NullPointerException.
     */
    public void setEventAgendaInfoArray(ArrayList<MyAppointmentInfoBeen> myAppointmentArray) {
        this.arrayListeventAgendaInfo = myAppointmentArray;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
