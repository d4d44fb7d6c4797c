/*
 * A holder with only setters for its seven string fields; Serializable with a fixed version
 * number, so stored objects can be read back as long as the fields stay compatible.
 */
package com.zenbetra.social.been;

import java.io.Serializable;

/**
 * One notification of an event or a festival, as it is stored in the per-event and per-festival
 * notification files.
 */
public class EFNotificationIMessageInfo implements Serializable {
    /**
     * Changing this number makes objects already written with the old one fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String notificationId, festivalId, event_id, title, description, dateTime, dateTimeInMiliSecound;

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setFestivalId(String festivalId) {
        this.festivalId = festivalId;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDateTimeInMiliSecound(String dateTimeInMiliSecound) {
        this.dateTimeInMiliSecound = dateTimeInMiliSecound;
    }
}
