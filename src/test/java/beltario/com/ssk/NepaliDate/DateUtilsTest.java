/*
 * Checks conversion from Gregorian dates to Nepali ones at year and month boundaries and at both
 * ends of the conversion range, where a date one day outside throws IllegalArgumentException. It
 * also checks the month-name and digit translation. bs turns a Gregorian year, month counted from
 * 1, and day into the "yyyy/mm/dd" text of the converted date.
 */
package beltario.com.ssk.NepaliDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DateUtilsTest {

    private static String bs(int year, int month, int day) {
        return DateUtils.getNepaliDate(new Date(year, month, day)).toString();
    }

    @Test
    public void convertsKnownGregorianDates() {
        // Baisakh 1 of several years, including the table's first day.
        assertEquals("2000/01/01", bs(1943, 4, 14));
        assertEquals("2047/01/01", bs(1990, 4, 14));
        assertEquals("2081/01/01", bs(2024, 4, 13));
        assertEquals("2082/01/01", bs(2025, 4, 14));
        // Last day of a year and of a month, and the first of the next.
        assertEquals("2080/12/30", bs(2024, 4, 12));
        assertEquals("2081/01/31", bs(2024, 5, 13));
        assertEquals("2081/02/01", bs(2024, 5, 14));
        // A leap day is included so that February 29 is counted in the conversion.
        assertEquals("2080/11/17", bs(2024, 2, 29));
        assertEquals("2056/09/17", bs(2000, 1, 1));
        assertEquals("2090/12/29", bs(2034, 4, 12));
    }

    @Test
    public void datesOutsideTheTableAreRefused() {
        // Each date lies one day outside the range: the day before 1943-04-14 and the day after
        // 2034-04-12.
        for (Date outside : new Date[]{new Date(1943, 4, 13), new Date(2034, 4, 13)}) {
            try {
                DateUtils.getNepaliDate(outside);
                // Reached only when no exception was thrown, and the failure message names the
                // date.
                fail(outside.toString());
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void translatesMonthsAndDigits() {
        assertEquals("बैशाख", NepaliTranslator.getMonth(1));
        assertEquals("चैत", NepaliTranslator.getMonth(12));
        // Only the ASCII digits are replaced; the slash, hyphen, letter and space pass through
        // unchanged.
        assertEquals("२०८१/०१-x ९", NepaliTranslator.getNumber("2081/01-x 9"));
    }
}
