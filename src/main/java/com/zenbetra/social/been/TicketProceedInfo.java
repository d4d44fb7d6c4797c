package com.zenbetra.social.been;

/**
 * The answer to proceeding with the chosen tickets: status and whether a registration form follows.
 */
public class TicketProceedInfo {

    /**
     * Both start as "", so a key missing from the answer reads as empty, not null.
     */
    private String status = "";
    private String isForm = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsForm() {
        return isForm;
    }

    public void setIsForm(String isForm) {
        this.isForm = isForm;
    }
}
