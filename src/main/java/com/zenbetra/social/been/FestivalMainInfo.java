/*
 * Pairs one festival with its own event list; both start non-null. setEventInfo appends to this
 * list, which is a separate object from the list inside the held FestivalInfo.
 */
package com.zenbetra.social.been;

import java.io.Serializable;
import java.util.ArrayList;

public class FestivalMainInfo implements Serializable {

    private FestivalInfo festivalInfo = new FestivalInfo();
    private ArrayList<EventInfo> arrayListEventInfo = new ArrayList<>();

    public FestivalInfo getFestivalInfo() {
        return festivalInfo;
    }

    public void setFestivalInfo(FestivalInfo festivalInfo) {
        this.festivalInfo = festivalInfo;
    }

    public ArrayList<EventInfo> getArrayListEventInfo() {
        return arrayListEventInfo;
    }

    public void setEventInfo(EventInfo eventInfo) {
        this.arrayListEventInfo.add(eventInfo);
    }
}
