/*
 * Builds the month grids that a paging calendar shows, and converts dates between int arrays of
 * year, month and optional day, dotted strings and millisecond times. getMonthDays fills whole
 * weeks: it puts trailing days of the previous month before day 1 and leading days of the next
 * month after the last day, taking the row count from getWeekRows. It turns each cell into a
 * CalendarDay through buildDay, which attaches lunar text, caller-supplied texts and notes, and
 * festival names from HolidayUtils. Months in the grid code are 1-based and are lowered by one
 * where Calendar-based helpers such as HolidayUtils.firstWeekday take them. It also converts dp
 * and sp to pixels.
 */
package com.tallalia.webview.digital.epaper.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.tallalia.webview.digital.epaper.bean.CalendarDay;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 工具类
 */
public class CalendarUtils {
	
	/**
	 * A two-element array is read as year and month and given day 1. The month element goes
	 * straight to Calendar.set, which counts months from 0. Hour, minute and finer fields keep the
	 * current time's values from getInstance.
	 */
	public static long toMillis(int [] date){
		int dayOfMonth = date.length == 2 ? 1 : date[2];
		Calendar calendar = Calendar.getInstance();
		calendar.set(date[0], date[1], dayOfMonth);
		return calendar.getTimeInMillis();
	}

    /**
     * Adds one to Calendar.MONTH so the result is 1-based, like the months getMonthDays and
     * addMonths work with.
     */
    public static int[] today() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return new int[]{year, month, day};
    }

    /**
     * Passes null maps, so buildDay takes the lunar path; type 1 marks a current-month cell.
     */
    public static CalendarDay newDay(int year, int month, int day) {
        return buildDay(year, month, day, 1, null, null);
    }

    /**
     * Example: a first weekday of 3 (Wednesday) and a 30-day previous month give leading days 28,
     * 29 and 30. A 31-day month then fills 34 cells, so five rows (35 cells) leave one next-month
     * day.
     */
    public static List<CalendarDay> getMonthDays(int year, int month, Map<String, String> dateTexts, Map<String, String> dateNotes) {
        List<CalendarDay> monthDays = new ArrayList<>();
        // firstWeekday takes a 0-based month, hence month - 1. Its result is 0 for Sunday, so it
        // is also the number of previous-month cells.
        int firstDayOfWeek = HolidayUtils.firstWeekday(year, month - 1);
        int lastYear, lastMonth;
        // January's previous month is December of the year before; likewise December's next month
        // below is January of the following year.
        if (month == 1) {
            lastYear = year - 1;
            lastMonth = 12;
        } else {
            lastYear = year;
            lastMonth = month - 1;
        }
        int lastMonthDays = HolidayUtils.daysInMonth(lastYear, lastMonth);
        int thisMonthDays = HolidayUtils.daysInMonth(year, month);
        int nextMonthYear, nextMonth;
        if (month == 12) {
            nextMonthYear = year + 1;
            nextMonth = 1;
        } else {
            nextMonthYear = year;
            nextMonth = month + 1;
        }
        // 上月显示剩余日期
        for (int i = 0; i < firstDayOfWeek; i++) {
            // Counts back from the previous month's last day so the padding ends right before day
            // 1.
            int day = lastMonthDays - firstDayOfWeek + 1 + i;
            monthDays.add(buildDay(lastYear, lastMonth, day, 0, dateTexts, dateNotes));
        }
        // 当前月日期
        for (int i = 0; i < thisMonthDays; i++) {
            monthDays.add(buildDay(year, month, i + 1, 1, dateTexts, dateNotes));
        }
        // 下月显示日期
        int nextMonthDays = getWeekRows(year, month) * 7 - thisMonthDays - firstDayOfWeek;
        for (int i = 0; i < nextMonthDays; i++) {
            int day = i + 1;
            monthDays.add(buildDay(nextMonthYear, nextMonth, day, 2, dateTexts, dateNotes));
        }
        return monthDays;
    }

    /**
     * Rounds the cells needed (leading padding plus days) up to whole weeks. A 28-day month
     * starting Sunday needs exactly 4 rows, raised to 5, and a 31-day month starting Saturday
     * needs 37 cells, so 6 rows. Valid months therefore get 5 or 6.
     */
    public static int getWeekRows(int year, int month) {
        int firstDayOfWeek = HolidayUtils.firstWeekday(year, month - 1);
        int thisMonthDays = HolidayUtils.daysInMonth(year, month);
        int totalDay = firstDayOfWeek + thisMonthDays;
        int weekRow = totalDay % 7 > 0 ? totalDay / 7 + 1 : totalDay / 7;
        //日历至少显示5行
        if (weekRow == 4) {
            weekRow = 5;
        }
        return weekRow;
    }

    /**
     * Truncates dp times density; toPixels does the same conversion through
     * TypedValue.applyDimension.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density);
    }

    public static int toPixels(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Uses scaledDensity, so the result follows the user's font-size setting as well as screen
     * density.
     */
    public static int spToPx(Context context, int sp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (sp * metrics.scaledDensity);
    }

    // type: 0 上月, 1 当月, 2 下月
    private static CalendarDay buildDay(final int year, final int month, int day, int type, Map<String, String> dateTexts, Map<String, String> dateNotes) {
        String[] arrayEn;
        CalendarDay day1 = new CalendarDay();

        day1.setDate(year, month, day);

        // With no text map the cell shows lunar parts: the first two go to texts and the third
        // becomes the lunar day. With a map, only days present in it get a text, placed in the
        // middle of a three-element array; other days get three empty strings.
        if (dateTexts == null) {

            String[] _lunar = LunarCalendar.getLunarParts(year, month, day);
            arrayEn = new String[]{_lunar[0], _lunar[1]};
            day1.setTexts(arrayEn);
            day1.setLunarDay(_lunar[2]);

        } else {
            // Text keys are unpadded (month 3, day 5 gives "….3.5"), while the notes key built
            // below pads to "….03.05". A note is only looked up when the day has a text entry.
            if (dateTexts.containsKey(year + "." + month + "." + day)) {
                arrayEn = new String[]{"", dateTexts.get(year + "." + month + "." + day), ""};
                day1.setTexts(arrayEn);
                String mm = month + "";
                if (mm.length() == 1) {
                    mm = "0" + mm;
                }
                String dd = day + "";
                if (dd.length() == 1) {
                    dd = "0" + dd;
                }
                String notes = dateNotes.get(year + "." + mm + "." + dd);
                // An empty or missing note leaves the cell's note unset.
                if (!StringUtils.isEmpty(notes)) {
                    day1.setNote(notes);
                }
            } else {
                arrayEn = new String[]{"", "", ""};
                day1.setTexts(arrayEn);
            }
        }


        day1.setDayType(type);

        // getLunarText receives a 0-based month, unlike getLunarParts above.
        day1.setLunarText(LunarCalendar.getLunarText(year, month - 1, day));

        if (type == 0) {
            // Both branches look up the festival the same way, so padding cells from neighbouring
            // months also carry festival names.
            day1.setHoliday(HolidayUtils.getFestival(year, month, day));
        } else {
            day1.setHoliday(HolidayUtils.getFestival(year, month, day));
        }


        return day1;
    }

    /**
     * month is the page offset; year and month2 are the start year and 1-based start month. Whole
     * years of offset go to y, and the rest is added to the start month and wraps once past 12.
     * Example: offset 5 from month 10 gives m = 15, then 3, and y becomes one year later. m never
     * exceeds 23, so one wrap is enough, and 12 stays 12.
     */
    public static int[] addMonths(int month, int year, int month2) {
        int y = month / 12 + year;
        int m = month % 12;
        m += month2;
        if (m > 12) {
            m %= 12;
            y++;
        }
        return new int[]{y, m};
    }

    /**
     * Splits on literal dots ("\\." because split takes a regex). Each part goes through
     * Integer.valueOf, which throws NumberFormatException for a non-numeric part. Null or empty
     * input returns null, and a two-part string gives the year-month form toMillis accepts.
     */
    public static int[] parseDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            String[] arr = date.split("\\.");
            int[] _result = new int[arr.length];
            for (int i = 0; i < arr.length; i++) {
                _result[i] = Integer.valueOf(arr[i]);
            }
            return _result;
        }
        return null;
    }

    /**
     * Reverses addMonths: month 3 of one year against month 10 of the year before gives 12 + 3 -
     * 10 = 5. The result is negative when the first date is earlier.
     */
    public static int monthDiff(int year, int month, int year2, int month2) {
        return (year - year2) * 12 + month - month2;
    }


}
