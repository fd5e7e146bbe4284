/*
 * Static helpers that turn date strings into display text. Year, month and day are sliced at fixed
 * offsets and handed to NepaliTranslator, and English month and weekday names are mapped by
 * exact-match switches. getFormatedTodayNepaliDate chains gettodaydate through
 * DateUtils.getNepaliDate before the same slicing. No fields are shared, and each formatter is
 * created per call.
 */
package beltario.com.ssk.Class;

import beltario.com.ssk.NepaliDate.DateUtils;
import beltario.com.ssk.NepaliDate.NepaliTranslator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Function {
    /**
     * Uses the default time zone and locale; the slash layout is what getFormatedTodayNepaliDate
     * slices by offset.
     */
    public static String gettodaydate() {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
    }
    /**
     * Expects zero-padded year, month and day at substring ranges 0–4, 5–7 and 8–10, so the
     * characters at index 4 and 7 may be any separator; a string under 10 characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String getFormatedFullNepaliDate(String nepaliDate){
        String year=nepaliDate.substring(0,4);
        String month=nepaliDate.substring(5,7);
        String day=nepaliDate.substring(8,10);
        //converting to the nepali number
        String converted_month=NepaliTranslator.getMonth(Integer.parseInt(month));
        String converted_day=NepaliTranslator.getNumber(day);
        String converted_date=NepaliTranslator.getNumber(year);
        return converted_day+" "+converted_month+" "+converted_date;
    }

    public static String getFormatedTodayNepaliDate(){
        String todayDate=Function.gettodaydate();
        String year=todayDate.substring(0,4);
        String month=todayDate.substring(5,7);
        String day=todayDate.substring(8,10);
        int year_int=Integer.valueOf(year);
        int month_int=Integer.valueOf(month);
        int day_int=Integer.valueOf(day);
        // The Nepali result is turned into a string and sliced at the same offsets, so this relies
        // on its string form keeping year, month and day at 0–4, 5–7 and 8–10.
        String nepalidate=String.valueOf(DateUtils.getNepaliDate(new beltario.com.ssk.NepaliDate.Date(year_int,month_int,day_int)));
        String nepali_year=nepalidate.substring(0,4);
        String nepali_month=nepalidate.substring(5,7);
        String nepali_day=nepalidate.substring(8,10);
        //converting to the nepali number
        String converted_month=NepaliTranslator.getMonth(Integer.parseInt(nepali_month));
        String converted_day=NepaliTranslator.getNumber(nepali_day);
        String converted_date=NepaliTranslator.getNumber(nepali_year);
        return converted_day+" "+converted_month+" "+converted_date;
    }

    public static String getFormattedDateOf(String etdate) {

        // SimpleDateFormat is lenient by default, so out-of-range fields roll over: a month of 13
        // parses as January of the following year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date date = null;
        try {
            date = sdf.parse(etdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The month abbreviation comes from the default locale.
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy");
        String formatted_date= sdf2.format(date);
        return formatted_date;
    }

    /**
     * Slices the same offsets as getFormatedFullNepaliDate but returns only the day and month,
     * followed by a trailing space.
     */
    public static String getFormatedNepaliDateOf(String ntdate) {

        String np_year=ntdate.substring(0,4);
        String np_month=ntdate.substring(5,7);
        String np_day=ntdate.substring(8,10);

        // year and day are parsed only to validate the input
        int np_y=Integer.valueOf(np_year);
        int np_m=Integer.valueOf(np_month);
        int np_d=Integer.valueOf(np_day);
        String converted_month=NepaliTranslator.getMonth(np_m);
        String converted_day=NepaliTranslator.getNumber(np_day);
        return converted_day+" "+converted_month+" ";
    }

    /**
     * Matches only exact, case-sensitive full English month names; "Jan" or "january" yields "-1",
     * and null makes the String switch throw NullPointerException.
     */
    public static String getEngMonthID(String monthID){
        String monthNumber = "-1";

        switch (monthID){
            case "January" :
                monthNumber="01";
                break;
            case "February" :
                monthNumber="02";
                break;
            case "March" :
                monthNumber="03";
                break;
            case "April" :
                monthNumber="04";
                break;
            case "May" :
                monthNumber="05";
                break;
            case "June" :
                monthNumber="06";
                break;
            case "July" :
                monthNumber="07";
                break;
            case "August" :
                monthNumber="08";
                break;
            case "September" :
                monthNumber="09";
                break;
            case "October" :
                monthNumber="10";
                break;
            case "November" :
                monthNumber="11";
                break;
            case "December" :
                monthNumber="12";
                break;
        }

        return monthNumber;
    }

    /**
     * Only the seven exact English weekday names map to a Devanagari string; anything else returns
     * "-1", and null throws NullPointerException.
     */
    public static String getDayInNepali(String dayName){
        String nep_day= "-1";
        switch (dayName){
            case "Sunday" :
                nep_day="आइतबार";
                break;
            case "Monday" :
                nep_day="सोमबार";
                break;
            case "Tuesday" :
                nep_day="मंगलबार";
                break;
            case "Wednesday" :
                nep_day="बुधबार";
                break;
            case "Thursday" :
                nep_day="बिहिबार";
                break;
            case "Friday" :
                nep_day="शुक्रबार";
                break;
            case "Saturday" :
                nep_day="शनिबार";
                break;
        }
        return nep_day;
    }

}
