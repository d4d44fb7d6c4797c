package com.zenbetra.social.been;

/**
 * One ticket type of the event as the ticket-type answer lists it: id, name, description, price,
 * the quantity limits, the end of its sale, whether a coupon code applies and the public discount.
 * Texts start empty so that a key the answer lacks reads as "".
 */
public class TicketInfo {

    /**
     * Every field is the answer's text, numbers included, so a reader that parses price, max or
     * min must handle "" for a missing key.
     */
    private String id = "";
    private String name = "";
    private String description = "";
    private String price = "";
    /**
     * Upper and lower limits of the quantity the buyer may choose for this ticket type, both as
     * text.
     */
    private String max = "";
    private String min = "";
    private String showTicket = "";
    /**
     * The end of sale in the server's format; this class neither parses nor compares it.
     */
    private String endTime = "";
    private String codeDiscount = "";
    private String publicDiscount = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setShowTicket(String showTicket) {
        this.showTicket = showTicket;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCodeDiscount() {
        return codeDiscount;
    }

    public void setCodeDiscount(String codeDiscount) {
        this.codeDiscount = codeDiscount;
    }

    public String getPublicDiscount() {
        return publicDiscount;
    }

    public void setPublicDiscount(String publicDiscount) {
        this.publicDiscount = publicDiscount;
    }
}
