package com.zenbetra.social.been;

import android.content.Context;

/**
 * One registration form of the event: a form field (label, field type, registration cid) as
 * RegistrationHelper reads it, and the ticket that the form belongs to as the ticketing screen
 * reads it.
 */
public class RegistrationModel {

    /**
     * The model holds the Context it was built with for its whole life, so a model that outlives
     * its screen keeps that context reachable.
     */
    private Context context;
    private String label;
    private String field_type;
    private String cid;
    /**
     * Counts, ids and price are all kept as text; totalForm is the only one read back, so parse it
     * before counting forms.
     */
    private String totalForm;
    private String ticketId;
    private String formId;
    private String price;
    private String name;
    private String quantity;

    public RegistrationModel(Context context) {
        this.context = context;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTotalForm() {
        return totalForm;
    }

    public void setTotalForm(String totalForm) {
        this.totalForm = totalForm;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
