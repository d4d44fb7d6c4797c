/*
 * Groups one day's Calendar with the list of EventInfo entries for that day.
 */
package com.zenbetra.social.been;

import java.util.ArrayList;
import java.util.Calendar;

public class DayInfoPager {

    private Calendar calendar;
    private ArrayList<EventInfo> eventInfos = new ArrayList<EventInfo>();

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        // Stores a clone, so later changes to the caller's Calendar do not move this day;
        // getCalendar returns the stored instance itself. A null argument throws when clone is
        // called.
        this.calendar = (Calendar) calendar.clone();
    }

    public ArrayList<EventInfo> getEventInfos() {
        return eventInfos;
    }

    public void setEventInfos(ArrayList<EventInfo> eventInfos) {
        this.eventInfos = eventInfos;
    }

    /**
     * Appends one event to the current list, which may be the list handed to setEventInfos, since
     * that setter keeps the reference it is given.
     */
    public void setEventInfo(EventInfo eventInfo) {
        this.eventInfos.add(eventInfo);
    }

}
