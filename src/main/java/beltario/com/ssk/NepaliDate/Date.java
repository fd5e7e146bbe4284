package beltario.com.ssk.NepaliDate;

/**
 * A calendar date, Gregorian or Bikram Sambat, with month 1-12. Its string form is the zero-padded
 * "yyyy/MM/dd" that Function reads at fixed offsets.
 */
public class Date {
    private final int year, month, day;

    public Date(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d/%02d/%02d", year, month, day);
    }
}
