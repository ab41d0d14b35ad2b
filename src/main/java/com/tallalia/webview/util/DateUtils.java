/*
 * Parses the server's date texts and turns times into display strings. parseDate is the hub: most
 * text-taking methods parse through it with "yyyy-MM-dd HH:mm:ss" first and its fallbacks after,
 * then format the result. Those methods return the input text, or "" for null, when nothing
 * parses. Dates are read and written in the device time zone with Locale.CHINA, except ISO-8601
 * parsing and the millisecond duration format, which use UTC. A new SimpleDateFormat is created on
 * every call, so no formatter is shared between calls.
 */
package com.tallalia.webview.util;

import android.content.Context;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the server sends them ("yyyy-MM-dd HH:mm:ss", or ISO-8601 UTC "…T…Z"), and the texts
 * the lists show: relative publish times ("3分钟前"), spans ("2天3小时5分") and durations ("mm:ss").
 */
public class DateUtils {

    public static final String DEFAULT = "yyyy-MM-dd HH:mm:ss";
    /**
     * These are tried in order after the caller's pattern. Longer forms come first because
     * SimpleDateFormat accepts a text that only begins with the pattern, so "yyyy-MM-dd" alone
     * would read a text with a time as midnight of that day.
     */
    private static final String[] PATTERNS = {DEFAULT, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm"};

    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Parses with the pattern; on failure tries the usual server forms; null when none fits. */
    public static Date parseDate(String text, String pattern) {
        if (StringUtils.isBlank(text)) {
            return null;
        }
        text = text.trim();
        try {
            // The caller's pattern comes first; if it fails, the exception is dropped and the
            // fallbacks below are tried.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (Exception ignored) {
        }
        // Only texts containing a "T" are tried as ISO-8601 UTC; if that fails they still go
        // through the plain patterns.
        if (text.contains("T")) {
            Date d = parseUtc(text);
            if (d != null) {
                return d;
            }
        }
        for (String p : PATTERNS) {
            try {
                return new SimpleDateFormat(p, Locale.CHINA).parse(text);
            } catch (ParseException ignored) {
            }
        }
        // Reached only when no pattern fits: 10 digits are read as epoch seconds, and 11 to 13
        // digits as milliseconds.
        if (text.matches("\\d{10,13}")) {
            long t = Long.parseLong(text);
            return new Date(text.length() == 10 ? t * 1000 : t);
        }
        return null;
    }

    public static Date stringToDate(String text, String pattern) {
        return parseDate(text, pattern);
    }

    private static Date parseUtc(String text) {
        // The longest form, with milliseconds, is tried first. The last form has no Z but is still
        // read as UTC, because the zone is set on every formatter.
        for (String p : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss"}) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.ROOT);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return f.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static Timestamp toTimestamp(String text) {
        Date d = parseDate(text, DEFAULT);
        return d == null ? null : new Timestamp(d.getTime());
    }

    public static String getCurrentTime() {
        return format(new Date(), DEFAULT);
    }

    public static String getCurrentDateTime() {
        return getCurrentTime();
    }

    public static String getCurrentDateString() {
        return getCurrentTime();
    }

    public static String getNowTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm");
    }

    public static String now() {
        return getCurrentTime();
    }

    public static String getToday() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /** Re-formats a date text with the pattern; the text itself when it cannot be read. */
    public static String formatTime(String text, String pattern) {
        // The text is always read as DEFAULT first and then the fallbacks; only the output pattern
        // is the caller's.
        Date d = parseDate(text, DEFAULT);
        return d == null ? (text == null ? "" : text) : format(d, pattern);
    }

    public static String formatDate(String text, String pattern) {
        return formatTime(text, pattern);
    }

    public static String formatDate(String text) {
        return formatTime(text, "yyyy-MM-dd");
    }

    public static String reformatTime(String text, String fromPattern, String toPattern) {
        Date d = parseDate(text, fromPattern);
        return d == null ? (text == null ? "" : text) : format(d, toPattern);
    }

    public static String formatUtcTime(String text, String pattern) {
        Date d = text == null ? null : parseUtc(text.trim());
        // Texts that are not ISO-8601 take the normal path through formatTime, in the device zone.
        return d == null ? formatTime(text, pattern) : format(d, pattern);
    }

    public static String formatUtcDate(String text, String pattern) {
        return formatUtcTime(text, pattern);
    }

    public static String formatGmtTime(String text, String pattern) {
        return formatUtcTime(text, pattern);
    }

    /** A duration in milliseconds with a time pattern, e.g. 83000 and "mm:ss" give "01:23". */
    public static String formatTime(int millis, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        // UTC keeps the device's offset out, so 0 ms formats as 00:00 rather than the local clock
        // time at the epoch; with an "HH" pattern, durations of 24 hours or more wrap round.
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** A duration in seconds as "mm:ss", or "h:mm:ss" from one hour. */
    public static String formatDuration(Long seconds) {
        long s = seconds == null ? 0 : Math.max(0, seconds);
        // E.g. 3725 gives "1:02:05" and 83 gives "01:23"; null or negative gives "00:00", and
        // 59:59 is the largest mm:ss result.
        return s >= 3600 ? String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前" for the time from then to now (both in ms). */
    public static String getRelativeTime(long now, long then) {
        // Minutes round down, so 150000 ms gives 2, i.e. "2分钟前"; a then in the future counts as 0
        // ("刚刚"). Hours and days round down the same way, so 1439 minutes is "23小时前".
        long min = Math.max(0, now - then) / 60000;
        if (min < 1) {
            return "刚刚";
        }
        if (min < 60) {
            return min + "分钟前";
        }
        if (min < 60 * 24) {
            return min / 60 + "小时前";
        }
        return min / (60 * 24) + "天前";
    }

    public static String getTimeDiffText(long now, long then) {
        return getRelativeTime(now, then);
    }

    /** Relative text within a week ("3小时前"), else the date "yyyy-MM-dd". */
    public static String formatFriendlyTime(String text) {
        Date d = parseDate(text, DEFAULT);
        if (d == null) {
            return text == null ? "" : text;
        }
        long diff = System.currentTimeMillis() - d.getTime();
        // Only past times less than 7 days old get relative text; future times and older ones show
        // the date.
        return diff >= 0 && diff < 7L * 24 * 3600 * 1000 ? getRelativeTime(System.currentTimeMillis(), d.getTime())
                : format(d, "yyyy-MM-dd");
    }

    public static String formatPublishTime(String text) {
        return formatFriendlyTime(text);
    }

    public static String formatTime(String text) {
        return formatFriendlyTime(text);
    }

    public static String formatDefaultTime(String text) {
        return formatTime(text, "yyyy-MM-dd HH:mm");
    }

    /** The span from one date to a later one as "2天3小时5分" (leading zero units left out). */
    public static String getTimeDiff(Date from, Date to) {
        if (from == null || to == null) {
            return "";
        }
        // E.g. 1445 minutes give "1天0小时5分": once days appear, hours appear even at 0, and minutes
        // always appear, so 30 seconds give "0分". A to before from counts as 0.
        long min = Math.max(0, to.getTime() - from.getTime()) / 60000;
        long days = min / (60 * 24), hours = min / 60 % 24, mins = min % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        return sb.append(mins).append("分").toString();
    }

    /** Milliseconds from one time to the other (positive when to is later). */
    public static long getTimeDiff(Timestamp from, Timestamp to) {
        return from == null || to == null ? 0 : to.getTime() - from.getTime();
    }

    public static String getTimeDiff(Context context, Date from, Date to) {
        return getTimeDiff(from, to);
    }

    public static String formatDiff(Context context, Date from, Date to) {
        return getTimeDiff(from, to);
    }

    public static String formatDuration(Context context, Date from, Date to) {
        return getTimeDiff(from, to);
    }

    public static String formatTimeSpan(Context context, Date from, Date to) {
        return getTimeDiff(from, to);
    }

    public static String getRemainingTime(Date from, Date to) {
        return getTimeDiff(from, to);
    }

    public static String getTimeDifference(Date from, Date to) {
        return getTimeDiff(from, to);
    }

    public static String calcDiff(Date from, Date to) {
        return getTimeDiff(from, to);
    }

    public static long getDaysBetween(Date from, Date to) {
        // Whole days, truncated toward zero: 36 hours give 1, and a to earlier than from gives a
        // negative count. Calendar days are ignored, so 23:00 to 01:00 the next day gives 0.
        return from == null || to == null ? 0 : (to.getTime() - from.getTime()) / (24L * 3600 * 1000);
    }

    /** "yyyy-MM-dd HH:mm"; "" for null. */
    public static String formatDateTime(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /** "HH:mm"; "" for null. */
    public static String formatTime(Date date) {
        return format(date, "HH:mm");
    }

    /** "HH:mm" of a date-time text, e.g. "2024-05-01 20:30:00" gives "20:30"; "" when unreadable. */
    public static String getHourMinute(String text) {
        // Any form parseDate accepts works here, including ISO-8601 and epoch digits; the hour is
        // shown in the device zone.
        Date d = parseDate(text, DEFAULT);
        return d == null ? "" : format(d, "HH:mm");
    }
}
