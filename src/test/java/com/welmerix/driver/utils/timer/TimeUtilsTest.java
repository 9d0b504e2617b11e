/*
 * Checks the TimeUtils conversions between yyyy-MM-dd HH:mm:ss text, epoch milliseconds and Date,
 * including adding ten minutes. It also checks what each conversion gives on non-date text, null
 * or empty input.
 */
package com.welmerix.driver.utils.timer;

import org.junit.Test;

import java.text.SimpleDateFormat;

import static org.junit.Assert.*;

public class TimeUtilsTest {
    @Test
    public void serverTimesRoundTripAsTheScreensUseThem() throws Exception {
        String text = "2024-04-29 18:05:09";
        long ms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        assertEquals(text, TimeUtils.DateToSecond(text));
        assertEquals(ms, TimeUtils.dateToStamp(TimeUtils.DateToSecond(text)));
        assertEquals("2024-04-29 18:15:09", TimeUtils.longDoDate(TimeUtils.dateToStamp(text) + 10 * 60 * 1000));
        assertEquals(ms, TimeUtils.StrToDate(text).getTime());
        assertEquals("明天", TimeUtils.StringToDate("明天"));
        assertEquals("", TimeUtils.StringToDate(null));
        // Text that is not a date gives 0 here rather than an exception, while StrToDate gives
        // null for empty text.
        assertEquals(0, TimeUtils.dateToStamp("明天"));
        assertNull(TimeUtils.StrToDate(""));
    }
}
