/*
 * Wraps one result row that holds a festival, event or speaker object together with chat summary
 * values, and sorts rows by last message id with the highest first. isFastival marks which kind of
 * row it is; nothing here checks that only one of the three objects is set.
 */
package com.zenbetra.social.been;

import java.io.Serializable;

public class ResuiltInfoItem implements Serializable, Comparable<ResuiltInfoItem> {


    private FestivalInfo festivalInfo;
    private EventInfo eventInfo;
    private SpeakerInfo speakerInfo;
    private boolean isFastival = false;
    /**
     * Both counters start at -1 and lastMessageChat starts at an empty string until set. In
     * compareTo, a row still at -1 sorts after any row with a non-negative id.
     */
    private int totalUnreadMessage = -1;
    private int lastMessageId = -1;
    private String lastMessageChat = "";

    public String getLastMessageChat() {
        return lastMessageChat;
    }

    public void setLastMessageChat(String lastMessageChat) {
        this.lastMessageChat = lastMessageChat;
    }

    public int getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(int lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public int getTotalUnreadMessage() {
        return totalUnreadMessage;
    }

    public void setTotalUnreadMessage(int totalUnreadMessage) {
        this.totalUnreadMessage = totalUnreadMessage;
    }

    public boolean isFastival() {
        return isFastival;
    }

    public void setFastival(boolean fastival) {
        isFastival = fastival;
    }

    public FestivalInfo getFestivalInfo() {
        return festivalInfo;
    }

    public void setFestivalInfo(FestivalInfo festivalInfo) {
        this.festivalInfo = new FestivalInfo();
        this.festivalInfo = festivalInfo;
    }

    public EventInfo getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(EventInfo eventInfo) {
        this.eventInfo = new EventInfo();
        this.eventInfo = eventInfo;

    }

    public SpeakerInfo getSpeakerInfo() {
        return speakerInfo;
    }

    public void setSpeakerInfo(SpeakerInfo speakerInfo) {
        this.speakerInfo = new SpeakerInfo();
        this.speakerInfo = speakerInfo;
    }

    @Override
    public int compareTo(ResuiltInfoItem resuiltInfoItem) {

        return resuiltInfoItem.getLastMessageId() - getLastMessageId();
    }
}
