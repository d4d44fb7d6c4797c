/*
 * Groups one event day: a Button for that day, its date string and the agenda entries listed under
 * it. The getter returns the live list; seteventAgendaInfo appends to it, while
 * setEventAgendaInfoArray swaps in another list.
 */
package com.zenbetra.social.been;

import android.widget.Button;

import java.util.ArrayList;

public class EventDaysInfo {

	private Button btnDate;
	private String currentDate;
	private ArrayList<EventAgendaInfo> arrayListeventAgendaInfo = new ArrayList<EventAgendaInfo>();


	public Button getBtnDate() {
		return btnDate;
	}

	public void setBtnDate(Button btnDate) {
		this.btnDate = btnDate;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public ArrayList<EventAgendaInfo> getArrayListeventAgendaInfo() {
		return arrayListeventAgendaInfo;
	}

	/**
	 * Appends despite its name.
	 */
	public void seteventAgendaInfo(EventAgendaInfo eventAgendaInfo) {
		this.arrayListeventAgendaInfo.add(eventAgendaInfo);
	}

	public void setEventAgendaInfoArray(
			ArrayList<EventAgendaInfo> arrayListeventAgendaInfo) {
		this.arrayListeventAgendaInfo = arrayListeventAgendaInfo;
	}
}
