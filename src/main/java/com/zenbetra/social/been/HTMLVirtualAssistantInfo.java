package com.zenbetra.social.been;

/**
 * One HTML block of a virtual assistant answer.
 */
public class HTMLVirtualAssistantInfo {
    /**
     * Holds markup, not plain text.
     */
    private String html;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
