/*
 * Callback for ResuiltInfoItem lists where both the success and failure methods carry an isRefresh
 * flag.
 */
package com.zenbetra.social.async.apibeen;

import com.zenbetra.social.been.ResuiltInfoItem;

import java.util.ArrayList;

public interface OnLoadNotificationFestivalEventListioner {
    public void OnLoadFestivalEvent(ArrayList<ResuiltInfoItem> arrRecuiltItem, boolean isRefresh);
    public void onLoadFail(boolean isRefresh);
}
