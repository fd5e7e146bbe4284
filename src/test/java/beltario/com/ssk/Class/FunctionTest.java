/*
 * Robolectric tests for Function's date formatting and for TimeStamp's relative and YouTube times.
 * Today's Nepali date is checked against DateUtils' conversion of Function's Gregorian today, and
 * fixed dates against exact strings. The default time zone is put back in finally, so later tests
 * keep it.
 */
package beltario.com.ssk.Class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beltario.com.ssk.NepaliDate.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class FunctionTest {

    @Test
    public void todaysNepaliDateIsTheConvertedDateInNepali() {
        // The today string is split on "/" into year, month and day for the Gregorian Date.
        String[] today = Function.gettodaydate().split("/");
        String bs = DateUtils.getNepaliDate(new beltario.com.ssk.NepaliDate.Date(Integer.parseInt(today[0]),
                Integer.parseInt(today[1]), Integer.parseInt(today[2]))).toString();
        assertEquals(Function.getFormatedFullNepaliDate(bs), Function.getFormatedTodayNepaliDate());
        // Two Devanagari digits, a month name and four digits, e.g. "१५ बैशाख २०८१".
        assertTrue(Function.getFormatedTodayNepaliDate().matches("[०-९]{2} \\S+ [०-९]{4}"));
    }

    @Test
    public void formatsDatesAndAnswersMinusOneForUnknownNames() {
        assertEquals("१५ बैशाख २०८१", Function.getFormatedFullNepaliDate("2081/01/15"));
        // The day-and-month form keeps a trailing space.
        assertEquals("०५ चैत ", Function.getFormatedNepaliDateOf("2081/12/05"));
        assertEquals("05 Jan 2023", Function.getFormattedDateOf("2023/01/05"));
        assertEquals("03", Function.getEngMonthID("March"));
        // Month names are matched case-sensitively, and an unknown name gives the string "-1".
        assertEquals("-1", Function.getEngMonthID("march"));
        assertEquals("शनिबार", Function.getDayInNepali("Saturday"));
        assertEquals("-1", Function.getDayInNepali("Sat"));
    }

    @Test
    public void agoPicksTheLargestWholeUnit() {
        // The same pattern getAgo reads: a 12-hour clock with AM/PM.
        SimpleDateFormat past = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        long now = System.currentTimeMillis();
        // 20 seconds back may read 21 if a second ticks between taking now and the call.
        assertTrue(TimeStamp.getAgo(past.format(new Date(now - 20000))).matches("2[01] seconds ago"));
        assertEquals("5 minutes ago", TimeStamp.getAgo(past.format(new Date(now - 5 * 60000))));
        assertEquals("3 hours ago", TimeStamp.getAgo(past.format(new Date(now - 3 * 3600000))));
        assertEquals("2 days ago", TimeStamp.getAgo(past.format(new Date(now - 2 * 86400000L))));
        // Text that does not parse gives "-".
        assertEquals("-", TimeStamp.getAgo("yesterday"));
    }

    @Test
    public void ytTimeReadsUtcIntoTheLocalZoneAndAnswersMinusForOtherForms() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kathmandu"));
        try {
            // Midnight UTC plus Kathmandu's +5:45 offset gives 05:45 AM. The form with fractional
            // seconds is another form and gives "-".
            assertEquals("01/01/2024 05:45:00 AM", TimeStamp.getYtTime("2024-01-01T00:00:00Z"));
            assertEquals("-", TimeStamp.getYtTime("2024-01-01T00:00:00.000Z"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
