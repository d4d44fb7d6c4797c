package com.zenbetra.social.been;

import java.util.ArrayList;

/**
 * One message of the virtual assistant chat as it arrives from the bot: its content type (1 text,
 * 2 data cards or HTML, 3 images), sender, size, state, time and text, and the image or HTML
 * entries of a list message.
 */
public class AssitantDataInfo {
    private int content_type;
    /**
     * Height, width, state, time and is_html are kept as the strings received, not parsed.
     */
    private String sender, height, width, state, time, is_html, msg;
    /**
     * Start empty, so the set methods can append straight away.
     */
    private ArrayList<MessageDataInfo> messageDataInfos = new ArrayList<>();
    private ArrayList<HTMLVirtualAssistantInfo> htmlDataInfos = new ArrayList<>();

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIs_html() {
        return is_html;
    }

    public void setIs_html(String is_html) {
        this.is_html = is_html;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the list itself, not a copy; changes to it change this message.
     */
    public ArrayList<MessageDataInfo> getMessageDataInfos() {
        return messageDataInfos;
    }

    /**
     * Appends one image entry to the list.
     */
    public void setMessageDataInfos(MessageDataInfo messageDataInfo) {
        messageDataInfos.add(messageDataInfo);
    }

    /**
     * Returns the live list, like getMessageDataInfos.
     */
    public ArrayList<HTMLVirtualAssistantInfo> getHtmlDataInfos() {
        return htmlDataInfos;
    }

    /**
     * Appends one HTML entry to the list.
     */
    public void setHtmlDataInfos(HTMLVirtualAssistantInfo htmlDataInfo) {
        htmlDataInfos.add(htmlDataInfo);
    }
}
