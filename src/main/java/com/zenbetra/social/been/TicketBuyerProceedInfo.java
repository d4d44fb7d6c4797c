/*
 * Holds the reply as eight text fields, each starting as "". A reply that omits a key therefore
 * leaves "", and a getter returns null only after a setter has stored null.
 */
package com.zenbetra.social.been;

/**
 * The answer to saving the buyer's details: status, the next step ("3" the attendee form,
 * "4" payment), and what the payment needs (the payment key, total, event name and logo, organizer).
 */
public class TicketBuyerProceedInfo {

    /**
     * status is text, so success checks compare strings.
     */
    private String status = "";
    /**
     * step is text: compare it with "3" or "4" as strings, not numbers. An omitted step stays ""
     * and matches neither.
     */
    private String step = "";
    private String payment = "";
    private String organizer_id = "";
    private String razorPayId = "";
    private String event_name = "";
    private String event_logo = "";
    /**
     * total is text, so any arithmetic needs a parse first; an omitted total stays "", which does
     * not parse as a number.
     */
    private String total = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getOrganizer_id() {
        return organizer_id;
    }

    public void setOrganizer_id(String organizer_id) {
        this.organizer_id = organizer_id;
    }

    public String getRazorPayId() {
        return razorPayId;
    }

    public void setRazorPayId(String razorPayId) {
        this.razorPayId = razorPayId;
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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
