/*
 * Callback receiving a ResuiltInfoItem list on success, or failure with or without a message
 * string.
 */
package com.zenbetra.social.async.apibeen;

import com.zenbetra.social.been.ResuiltInfoItem;

import java.util.ArrayList;

public interface OnLoadFestivalEventListioner {
    public void OnLoadFestivalEvent(ArrayList<ResuiltInfoItem> arrRecuiltItem);
    public void onFail();
    public void onFailWithMessage(String msg);
}
