package com.zenbetra.social.been;

/**
 * The totals the backend computes for the chosen quantities and coupons: status, sub total,
 * discount, tax, fees and total. Texts start empty; a refused request leaves status empty.
 */
public class TicketGetChangeInfo {

    /**
     * Every amount is kept as the reply's text, not as a number, and "" means the value was never
     * set, so parsing must allow for an empty string.
     */
    private String status = "";
    private String sub = "";
    private String discount = "";
    /**
     * total is taken as sent; nothing here computes it from sub, discount, tax and fees.
     */
    private String total = "";
    private String tax = "";
    private String fees = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }
}
