package com.zenbetra.social.been;

/**
 * The backend's verification of a reported payment: status, whether it was captured ("1"),
 * the order number, the community flag and the total paid.
 */
public class RazorPaySuccessInfo {

    /**
     * Every field starts as an empty string, so a value never set reads as "" rather than null and
     * can be compared without a null check.
     */
    private String status = "";
    private String captured = "";
    private String orderNo = "";
    private String community = "";
    private String total = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCaptured() {
        return captured;
    }

    public void setCaptured(String captured) {
        this.captured = captured;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
