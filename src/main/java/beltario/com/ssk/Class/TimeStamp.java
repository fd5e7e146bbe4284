package beltario.com.ssk.Class;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

 public class TimeStamp {
    /**
     * Expects time as "MM/dd/yyyy hh:mm:ss a". Both times are reformatted to one pattern and
     * parsed back, so the difference has whole-second precision. A 90-second difference gives 90
     * seconds and 1 minute, so the result is "1 minutes ago". A future time gives a negative count
     * and falls into the seconds branch. Any exception returns "-".
     */
    public static String getAgo(String time){
        try {
            SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
            Date nowTime,pastTime;
            nowTime=dateFormat.parse(getNowString());
            pastTime=dateFormat.parse(getPastString(time));
            Log.i("now ::", getNowString());
            Log.i("past ::",time);
            long getSecond=TimeUnit.MILLISECONDS.toSeconds(nowTime.getTime()-pastTime.getTime());
            long getMinute=TimeUnit.MILLISECONDS.toMinutes(nowTime.getTime()-pastTime.getTime());
            long getHour=TimeUnit.MILLISECONDS.toHours(nowTime.getTime()-pastTime.getTime());
            long getDay=TimeUnit.MILLISECONDS.toDays(nowTime.getTime()-pastTime.getTime());

            if(getSecond<60){
                return getSecond+" seconds ago";
            }else if(getMinute<60){
                return getMinute+" minutes ago";
            }else if(getHour<24){
                return getHour+" hours ago";
            }else{
                return getDay+" days ago";
            }
        }catch (Exception e){

        }
    return "-";
    }

    /**
     * If parsing fails, date stays null and the format call throws. getAgo turns that into "-".
     */
    public static String getPastString(String ytdate){
        String ptDate=ytdate;

        DateFormat srcDf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

        // parse the date string into Date object
        Date date = null;
        try {
            date = srcDf.parse(ptDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat destDf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");

        // format the date into another format
        ptDate = destDf.format(date);

        return ptDate;
    }

    /**
     * The trailing 'Z' marks UTC, so the time is read in UTC and given in the default time zone.
     * Input with fractional seconds does not match and gives "-". Output is in the format
     * getPastString expects.
     */
    public static String getYtTime(String ytdate){
        String ytDate = ytdate;

        // set desired date format
        DateFormat destDf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

        DateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        srcDf.setTimeZone(TimeZone.getTimeZone("UTC"));

        // parse the date string into Date object
        Date date = null;
        try {
            date = srcDf.parse(ytDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "-";
        }


        // format the date into another format
        ytDate = destDf.format(date);


        return ytDate;
    }

            /**
             * The pattern must stay identical to the one getAgo parses.
             */
            public static String getNowString(){
                SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
                return dateFormat.format(new Date());
            }
        }
