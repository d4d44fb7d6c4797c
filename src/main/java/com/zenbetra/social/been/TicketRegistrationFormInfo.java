/*
 * Holds the reply as eight text fields, each starting as "", so a key the reply omits reads as
 * empty. A getter returns null only after a setter has stored null.
 */
package com.zenbetra.social.been;

/**
 * The answer to saving the attendees' registration forms: status, whether payment is due
 * ("1"), what the payment needs, and the order number.
 */
public class TicketRegistrationFormInfo {

    private String status = "";
    /**
     * payment is compared as text with "1". An omitted key leaves "", which does not equal "1", so
     * the reply then reads as no payment due.
     */
    private String payment = "";
    private String razorPayId = "";
    /**
     * total is text, so any arithmetic needs a parse, and "" from an omitted key would not parse
     * as a number.
     */
    private String total = "";
    /**
     * orderNo stays "" when the reply omits it, so an empty check tells whether an order number
     * came back.
     */
    private String orderNo = "";
    private String event_name = "";
    private String event_logo = "";
    private String organizer_id = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getRazorPayId() {
        return razorPayId;
    }

    public void setRazorPayId(String razorPayId) {
        this.razorPayId = razorPayId;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_logo() {
        return event_logo;
    }

    public void setEvent_logo(String event_logo) {
        this.event_logo = event_logo;
    }

    public String getOrganizer_id() {
        return organizer_id;
    }

    public void setOrganizer_id(String organizer_id) {
        this.organizer_id = organizer_id;
    }
}
