/*
 * Holds the e-paper calendar settings as a Serializable bean with plain getters and setters. No
 * check or copy is made: the getters return the stored array and maps themselves, so a caller's
 * edits change this object. Unset fields stay null.
 */
package com.tallalia.webview.digital.epaper.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Settings of the e-paper month calendar: first month shown and texts/notes per day.
 */
public class CalendarAttrs implements Serializable {
    private int[] startDate;
    private Map<String, String> dateTexts;
    private Map<String, String> dateNotes;

    public int[] getStartDate() {
        return startDate;
    }

    public void setStartDate(int[] startDate) {
        this.startDate = startDate;
    }

    public Map<String, String> getDateTexts() {
        return dateTexts;
    }

    public void setDateTexts(Map<String, String> dateTexts) {
        this.dateTexts = dateTexts;
    }

    public Map<String, String> getDateNotes() {
        return dateNotes;
    }

    public void setDateNotes(Map<String, String> dateNotes) {
        this.dateNotes = dateNotes;
    }
}
