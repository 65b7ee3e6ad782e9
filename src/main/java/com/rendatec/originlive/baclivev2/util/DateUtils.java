/*
 * Formats and parses timestamps with shared SimpleDateFormat patterns, most of them bound to the
 * default locale. formatRelativeDate parses a full date-time string and uses isSameDay to pick a
 * day label. formatDuration turns milliseconds into minutes and seconds through padTwoDigits.
 */
package com.rendatec.originlive.baclivev2.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static Calendar calendar = Calendar.getInstance();

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());

    public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("MM-dd EEE", Locale.getDefault());

    /**
     * With no locale argument, this pattern and the next take the default locale when the class
     * loads.
     */
    public static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

    public static final SimpleDateFormat chineseMonthDayHourFormat = new SimpleDateFormat("MM月dd日HH时");
    /**
     * Uses Locale.UK, so day and month names stay English whatever the device locale is.
     */
    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("E MMM dd HH:mm:ssSSS ZZZZ yyyy", Locale.UK);
    public static final SimpleDateFormat chineseMonthDayTimeFormat = new SimpleDateFormat("M月d日 HH:mm", Locale.getDefault());
    public static final SimpleDateFormat chineseFullDateTimeFormat = new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.getDefault());
    public static String[] dayLabels = {"明", "今", "昨"};

    /**
     * Adds a leading zero to values below 10, so 5 becomes "05" and 42 stays "42".
     */
    private static String padTwoDigits(int value) {
        if (value < 10)
            return "0" + value;
        return "" + value;
    }

    public static String formatDateTime(long millis) {
        return formatDate(millis, dateTimeFormat);
    }

    public static String formatDate(long millis, SimpleDateFormat format) {
        Date date = new Date(millis);
        return format.format(date);
    }

    //同一年内返回“昨天”、“今天”或MM-dd，后接HH:mm
    public static String formatRelativeDate(String text) {
        String datePart = null, timePart = null;
        // The regex matches either an apostrophe or a space, so a "yyyy-MM-dd HH:mm:ss" string
        // splits into a date part and a time part.
        String[] parts = text.split("[' ']");
        if (parts.length == 2) {
            datePart = parts[0];
            timePart = parts[1];
        }
        try {
            Date date = dateTimeFormat.parse(text);
            Date now = new Date();
            if (date.getYear() == now.getYear()) {
                // Yesterday is checked first, as the moment exactly 24 hours before now, and then
                // today. Any other day in the current year keeps only MM-dd.
                if (isSameDay(date, new Date(now.getTime() - 24 * 60 * 60 * 1000L))) {
                    datePart = "昨天";
                } else if (isSameDay(date, now)) {
                    datePart = "今天";
                } else {
                    // Characters 5 to 9 of yyyy-MM-dd are its MM-dd part.
                    datePart = datePart.substring(5, 10);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return text;
        }

        // Cutting the time part to five characters drops the seconds, so HH:mm:ss becomes HH:mm. A
        // date from another year keeps its full yyyy-MM-dd part.
        return datePart + " " + timePart.substring(0, 5);
    }

    /**
     * Compares the year, month and day fields in the default time zone, and returns false when
     * ObjectUtils.isNull flags either argument.
     */
    public static boolean isSameDay(Date first, Date second) {
        return (!ObjectUtils.isNull(first))
                && (!ObjectUtils.isNull(second))
                && (first.getYear() == second.getYear())
                && (first.getMonth() == second.getMonth())
                && (first.getDate() == second.getDate());
    }

    public static String formatDuration(long millis) {
        int minutes = 0;
        // Example: 125,000 ms gives 125 s, which is 2 minutes and 5 seconds, so "02:05". Minutes
        // are not capped, so 3,700,000 ms gives "61:40".
        int seconds = (int) millis / 1000;
        int fullMinutes;
        if (seconds >= 60) {
            fullMinutes = seconds / 60;
            seconds %= 60;
            minutes = fullMinutes;
        }
        return padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }
}
