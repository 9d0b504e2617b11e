package com.welmerix.driver.utils.timer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Converts server times (epoch ms, epoch seconds or date text) to dates and display text.
 * No method throws: unparsable input gives null, 0 or the input itself.
 */
public class TimeUtils {
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PATTERNS = {SECOND, "yyyy-MM-dd HH:mm:ss.S", "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * All digits are epoch ms (10 digits are seconds); anything else is tried against PATTERNS.
     */
    public static Date StrToDate(String str) {
        if (str == null || str.trim().isEmpty()) return null;
        str = str.trim();
        if (str.matches("\\d+")) {
            long time = Long.parseLong(str);
            return new Date(str.length() <= 10 ? time * 1000 : time);
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern).parse(str);
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    /**
     * Server time as "yyyy-MM-dd HH:mm:ss"; the input unchanged when it cannot be read.
     */
    public static String StringToDate(String str) {
        Date date = StrToDate(str);
        return date == null ? (str == null ? "" : str) : DateToString(date);
    }

    public static String DateToString(Date date) {
        return new SimpleDateFormat(SECOND).format(date);
    }

    public static String getCurrent() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String DateToSecond(String str) {
        return StringToDate(str);
    }

    public static String DateToSecond(long time) {
        return longDoDate(time);
    }

    public static String DateToSecond(Date date) {
        return date == null ? "" : DateToString(date);
    }

    /**
     * Epoch ms of the given time text, or 0 when it cannot be read.
     */
    public static long dateToStamp(String str) {
        Date date = StrToDate(str);
        return date == null ? 0 : date.getTime();
    }

    public static String longDoDate(long time) {
        return DateToString(new Date(time));
    }
}
