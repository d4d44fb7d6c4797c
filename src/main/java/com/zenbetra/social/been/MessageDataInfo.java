/*
 * Holds two independent strings, idImage and textImage, with plain accessors and no checks; both
 * start null.
 */
package com.zenbetra.social.been;

public class MessageDataInfo {
    private String idImage, textImage;

    public String getIdImage() {
        return idImage;
    }

    public void setIdImage(String idImage) {
        this.idImage = idImage;
    }

    public String getTextImage() {
        return textImage;
    }

    public void setTextImage(String textImage) {
        this.textImage = textImage;
    }
}
