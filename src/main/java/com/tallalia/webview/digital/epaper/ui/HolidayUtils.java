/*
 * Supplies calendar facts for the month grid: the weekday a month starts on, month lengths, and a
 * festival name for a day. getFestival first matches fixed-date festivals through a numeric key
 * built from month and day. If none matches, it tries Qingming through getSolarTerm in April, and
 * the second Sunday of May or third Sunday of June through nthSundayOffset, which relies on
 * firstWeekday. firstWeekday takes a 0-based month; daysInMonth and getFestival take 1-based
 * months.
 */
package com.tallalia.webview.digital.epaper.ui;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * 节日信息
 */

public class HolidayUtils {
    /**
     * 计算某日是否是清明（二十四节气之一）
     * 节气属于中历，仅仅涉及到月份和日期两个元素，所以可以折算成西历求得。
     *
     * @param y  公历年份(四位数）
     * @param dd 当月的日期
     * @return 是清明则返回"清明节"，否则返回空字符串
     */
    public static String getSolarTerm(int y, int dd) {
        String s = "清明节";
        // Only days 4 to 6 can match, and the month is not checked here; getFestival calls this
        // only for April.
        if (dd >= 4 && dd <= 6) {
            // Years up to 1999 count from 1900 with constant 5.59; later years count from 2000
            // with 4.81.
            if (y <= 1999) {
                int i = (y - 1900);
                int n = (int) (i * 0.2422 + 5.59 - i / 4);
                if (n == dd)
                    return s;
            } else {
                int i = (y - 2000);
                // i / 4 is integer division, adding one correction per four years. Example: y =
                // 2021 gives i = 21, so 21 × 0.2422 + 4.81 − 5 = 4.896, truncated to 4; only dd =
                // 4 matches.
                int n = (int) (i * 0.2422 + 4.81 - i / 4);
                if (n == dd)
                    return s;
            }
        }
        return "";
    }

    /**
     * 返回某月第一天所在的星期
     */
    public static int firstWeekday(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives 0 for Sunday through 6
        // for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    //返回某月的天数
    public static int daysInMonth(int year, int month) {
        // The month is 1-based; anything outside 1 to 12 falls through to -1.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // && binds tighter than ||, so this reads as (divisible by 4 and not by 100) or
                // divisible by 400: 1900 gives 28 and 2000 gives 29.
                if (year % 4 == 0 && (year % 100 != 0) || ((year % 400) == 0)) {
                    return 29;
                } else {
                    return 28;
                }
        }
        return -1;
    }

    public static String getFestival(int year, int month, int day) {
        String d = "";
        // Shifts the month left by as many decimal digits as the day has, then appends the day:
        // month 10, day 1 gives 101; month 12, day 25 gives 1225; month 1, day 1 gives 11. An
        // empty result means no festival.
        int total = (int) (month * (Math.pow(10, day >= 10 ? 2 : 1)) + day);
        switch (total) {
            case 11:
                d = "元旦";
                break;
            case 38:
                d = "妇女节";
                break;
            case 41:
                d = "愚人节";
                break;
            case 51:
                d = "劳动节";
                break;
            case 54:
                d = "青年节";
                break;
            case 61:
                d = "儿童节";
                break;
            case 71:
                d = "建党节";
                break;
            case 81:
                d = "建军节";
                break;
            case 101:
                d = "国庆节";
                break;
            case 214:
                d = "情人节";
                break;
            case 312:
                d = "植树节";
                break;
            case 512:
                d = "护士节";
                break;
            case 910:
                d = "教师节";
                break;
            case 1111:
                d = "光棍节";
                break;
            case 1224:
                d = "平安夜";
                break;
            case 1225:
                d = "圣诞节";
                break;
        }

        if (!TextUtils.isEmpty(d)) {
            return d;
        } else {
            // Floating festivals are checked only when no fixed-date entry matched.
            if (month == 4) {//清明节
                d = getSolarTerm(year, day);
            } else if (month == 5) {//母亲节
                int nthSundar = nthSundayOffset(year, month, 1);// 第二个周日的日期
                if (day == nthSundar) {
                    d = "母亲节";
                }
            } else if (month == 6) {//父亲节
                int nthSundar = nthSundayOffset(year, month, 2);// 第三个周日的日期
                if (day == nthSundar) {
                    d = "父亲节";
                }
            }
            return d;
        }
    }

    /**
     * nth counts extra weeks after the first Sunday, so 1 gives the second Sunday and 2 the third.
     * Mapping a Sunday start to 7 makes 7 − 7 + 1 = 1, day 1 itself. Example: a month starting
     * Wednesday (3) has its first Sunday at 7 − 3 + 1 = 5, and nth 1 gives 12.
     */
    private static int nthSundayOffset(int year, int month, int nth) {
        int week_index = firstWeekday(year, month - 1);
        week_index = week_index == 0 ? 7 : week_index;
        int offset = 7 - week_index + 1 + 7 * nth;
        return offset;
    }

}
