package com.tallalia.webview.digital.epaper.ui;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/** Chinese lunar month and day names of a date, for the cells of the e-paper calendar. */
public class LunarCalendar {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** month is 1-based. Returns {lunar month, lunar day, cell text (the month on day 1, else the day)}. */
    public static String[] getLunarParts(int year, int month, int day) {
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.setTimeInMillis(new GregorianCalendar(year, month - 1, day, 12, 0).getTimeInMillis());
        int lunarMonth = lunar.get(ChineseCalendar.MONTH);
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        String monthName = (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + MONTHS[lunarMonth] + "月";
        String dayName;
        if (lunarDay == 10) {
            dayName = "初十";
        } else if (lunarDay % 10 == 0) {
            dayName = DIGITS[lunarDay / 10 - 1] + "十";
        } else {
            dayName = TENS[lunarDay / 10] + DIGITS[lunarDay % 10 - 1];
        }
        return new String[]{monthName, dayName, lunarDay == 1 ? monthName : dayName};
    }

    /** month is 0-based here. */
    public static String getLunarText(int year, int month, int day) {
        return getLunarParts(year, month + 1, day)[2];
    }
}
