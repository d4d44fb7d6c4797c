/*
 * Holds one ticket-type answer as text fields plus two lists. Each text field starts as "" and
 * each list starts empty, so a fresh object never yields null from a getter. The two add-style
 * setters append to the lists, while the other setters replace a single value. The list getters
 * return the lists themselves, so a caller's changes to them show up in this object.
 */
package com.zenbetra.social.been;

import java.util.ArrayList;

/**
 * The ticket-type answer: status or message, the ticket types, the ticketing settings, the
 * buyer's saved details and chosen quantities, and the amounts.
 */
public class TicketTypeInfo {

    /**
     * A getter returns "" until its setter runs; a setter can still store null, which then
     * replaces the default.
     */
    private String status = "";
    private String msg = "";
    private String communitySkip = "";
    private String isCommunityAccessCode = "";
    private String isServiceTax = "";
    private String isChooseOneTicketType = "";
    private String isFees = "";
    private String isDiscount = "";
    /**
     * serviceTax is write-only in this class; the flag read back through getIsServiceTax is the
     * separate isServiceTax field.
     */
    private String serviceTax = "";
    private String firstname = "";
    private String lastname = "";
    private String email = "";
    private String phone = "";
    /**
     * sub, discount, total, tax and fees are amounts kept as text exactly as set; nothing here
     * parses them, adds them up or checks that total agrees with the parts.
     */
    private String sub = "";
    private String discount = "";
    private String total = "";
    private String tax = "";
    private String fees = "";

    /**
     * Both lists exist from construction, so a caller may add to them without a null check.
     */
    private ArrayList<TicketInfo> ticketInfoArray = new ArrayList<>();
    private ArrayList<TicketSelectedQuantity> ticketSelectedArray = new ArrayList<>();

    public ArrayList<TicketInfo> getTicketInfoArray() {
        return ticketInfoArray;
    }

    /**
     * Adds one ticket type to the list.
     */
    public void setTicketInfo(TicketInfo ticketInfo) {
        // Appends, so passing the same object twice stores it twice; nothing is replaced or
        // de-duplicated.
        ticketInfoArray.add(ticketInfo);
    }

    public ArrayList<TicketSelectedQuantity> getTicketSelectedArray() {
        return ticketSelectedArray;
    }

    /**
     * Adds one chosen quantity to the list.
     */
    public void setTicketSelected(TicketSelectedQuantity ticketSelected) {
        // Appends in call order, with no check against the ticket types in ticketInfoArray.
        ticketSelectedArray.add(ticketSelected);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * communitySkip and isCommunityAccessCode have no getters, so they can be stored here but not
     * read back through this class.
     */
    public void setCommunitySkip(String communitySkip) {
        this.communitySkip = communitySkip;
    }

    public void setIsCommunityAccessCode(String isCommunityAccessCode) {
        this.isCommunityAccessCode = isCommunityAccessCode;
    }

    public String getIsServiceTax() {
        return isServiceTax;
    }

    public void setIsServiceTax(String isServiceTax) {
        this.isServiceTax = isServiceTax;
    }

    public String getIsChooseOneTicketType() {
        return isChooseOneTicketType;
    }

    public void setIsChooseOneTicketType(String isChooseOneTicketType) {
        this.isChooseOneTicketType = isChooseOneTicketType;
    }

    public String getIsFees() {
        return isFees;
    }

    public void setIsFees(String isFees) {
        this.isFees = isFees;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
