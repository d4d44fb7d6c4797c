/*
 * Callback delivering day and agenda lists together on success, or signalling failure with no
 * details.
 */
package com.zenbetra.social.async.apibeen;

import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.EventDaysInfo;

import java.util.ArrayList;

public interface OnLoadEventFestivalAgendaListioner {
    void onLoadAgenda(ArrayList<EventDaysInfo> daysInfoArrayList,ArrayList<EventAgendaInfo> EventAgendaInfo);

    void onFailed();
}
