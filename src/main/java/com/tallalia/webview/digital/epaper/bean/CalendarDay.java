/*
 * Describes one calendar cell as a mutable Serializable bean: display texts, lunar fields, note,
 * holiday, selection, a date and a day type. The date is held as {year, month, day}.
 */
package com.tallalia.webview.digital.epaper.bean;

import java.io.Serializable;

/**
 * One cell of the e-paper calendar. dayType: 0 previous month, 1 this month, 2 next month.
 */
public class CalendarDay implements Serializable {
    private String[] texts;
    private String lunarDay;
    private String lunarText;
    private String note;
    private String holiday;
    private boolean selected;

    public String[] getTexts() {
        return texts;
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
    }

    public String getLunarDay() {
        return lunarDay;
    }

    public void setLunarDay(String lunarDay) {
        this.lunarDay = lunarDay;
    }

    public String getLunarText() {
        return lunarText;
    }

    public void setLunarText(String lunarText) {
        this.lunarText = lunarText;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The date is {0, 0, 0} until setDate is called. setDate replaces the array rather than
     * filling it in.
     */
    private int[] date = new int[3];
    private int type;

    /**
     * The stored array itself is returned, so writing into it changes this cell.
     */
    public int[] getDate() {
        return date;
    }

    public void setDate(int year, int month, int day) {
        date = new int[]{year, month, day};
    }

    public int getType() {
        return type;
    }

    /**
     * The value set here is the one getType returns.
     */
    public void setDayType(int type) {
        this.type = type;
    }

    /**
     * This has the same effect as setSelected(true). Clearing the selection needs
     * setSelected(false).
     */
    public void select() {
        selected = true;
    }
}
