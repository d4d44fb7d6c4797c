package com.zenbetra.social.been;

/**
 * The event's side bar settings from the side bar request: the reply status, the event colour, the
 * venue map and the registration, advertisement and ticketing addresses. Fields stay null when the
 * reply does not carry them.
 */
public class SideBarInfo {

    /**
     * All six fields share one declaration and start null; only status, color and virtual_map can
     * be read back, and the three addresses are set-only.
     */
    private String status, color, virtual_map, registrationURL, advertisementURL, ticketingURL;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getColor() {
        return color;
    }

    /**
     * The colour is kept as the reply's text, so it must be parsed before use.
     */
    public void setColor(String color) {
        this.color = color;
    }

    public String getVirtual_map() {
        return virtual_map;
    }

    public void setVirtual_map(String virtual_map) {
        this.virtual_map = virtual_map;
    }

    public void setRegistrationURL(String registrationURL) {
        this.registrationURL = registrationURL;
    }

    public void setAdvertisementURL(String advertisementURL) {
        this.advertisementURL = advertisementURL;
    }

    public void setTicketingURL(String ticketingURL) {
        this.ticketingURL = ticketingURL;
    }
}
