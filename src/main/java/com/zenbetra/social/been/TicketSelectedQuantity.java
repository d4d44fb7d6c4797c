package com.zenbetra.social.been;

/**
 * A quantity the buyer chose earlier for one ticket type: the type's id and the quantity.
 */
public class TicketSelectedQuantity {

    /**
     * Both start as "" and are text, so the quantity must be parsed, and "" handled, before use.
     */
    private String ticketType = "";
    private String ticketQuantityID = "";

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getTicketQuantityID() {
        return ticketQuantityID;
    }

    public void setTicketQuantityID(String ticketQuantityID) {
        this.ticketQuantityID = ticketQuantityID;
    }
}
