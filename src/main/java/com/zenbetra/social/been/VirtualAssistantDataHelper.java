/*
 * Holds one stored assistant message: an int row id and content type, plus eight text fields. The
 * no-argument constructor leaves both ints at 0 and the text null, for filling in through the
 * setters. The nine-argument constructor sets everything except id.
 */
package com.zenbetra.social.been;

/**
 * One message of the virtual assistant conversation as it is kept in the VirtualAssistant table:
 * its content type (1 text, 2 html, 3 images), the message, state, time, sender, the image size,
 * the owner's user id and whether the html is shown as a page ("1").
 */
public class VirtualAssistantDataHelper {
    /**
     * id stays 0 until setId is called; content_type 0 matches none of the three listed types.
     */
    private int id, content_type;
    /**
     * height and width are held as text, so any sizing done with them must parse them first.
     */
    private String msg, state, time, sender, height, width, user_id, is_html;

    public VirtualAssistantDataHelper() {
    }

    /**
     * A message built here has no row id until setId runs.
     */
    public VirtualAssistantDataHelper(int content_type, String msg, String state, String time, String sender,
                                      String height, String width, String user_id, String is_html) {
        this.content_type = content_type;
        this.msg = msg;
        this.state = state;
        this.time = time;
        this.sender = sender;
        this.height = height;
        this.width = width;
        this.user_id = user_id;
        this.is_html = is_html;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_html() {
        return is_html;
    }

    public void setIs_html(String is_html) {
        this.is_html = is_html;
    }
}
