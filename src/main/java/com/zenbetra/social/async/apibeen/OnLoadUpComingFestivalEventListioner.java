/*
 * Callback receiving a ResuiltInfoItem list on success, or a bare failure signal.
 */
package com.zenbetra.social.async.apibeen;

import com.zenbetra.social.been.ResuiltInfoItem;

import java.util.ArrayList;

public interface OnLoadUpComingFestivalEventListioner {
    public void OnLoadUpComingFestivalEvent(ArrayList<ResuiltInfoItem> arrRecuiltItem);
    public void onLoadFail();
}
