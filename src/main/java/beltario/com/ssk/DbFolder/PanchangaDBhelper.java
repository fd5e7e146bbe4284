/*
 * Looks up the panchanga_tb rows whose en_date equals the value from Function.gettodaydate, and
 * returns them as PanchangaInfo objects with all twenty columns copied. The constructor creates
 * the table in a database file of its own, separate from the accountinfo helpers. A row is found
 * only if its en_date is stored in exactly the text form that gettodaydate returns.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Class.Function;
import beltario.com.ssk.Class.PanchangaInfo;

import java.util.ArrayList;

public class PanchangaDBhelper extends SQLiteOpenHelper {

    String tablequery="CREATE TABLE if not exists `panchanga_tb` (`en_date` TEXT,`np_date` TEXT,`day` TEXT, `sunrise` TEXT, `sunset` TEXT, `tithi` TEXT, `rahukal` TEXT, `yamghantak` TEXT, `gulikal` TEXT, `abhijitmurhat` TEXT, `karan` TEXT, `nakeshtra` TEXT, `yog` TEXT, `chandrarashi` TEXT, `anandyog` TEXT, `amrtikal` TEXT, `swarthasidhiyog` TEXT, `rashiname` TEXT, `rashitime` TEXT, `td_event` TEXT)";
    /**
     * No other helper in this folder uses this file name, so the panchanga table lives apart from
     * the other tables.
     */
    static String name="rashifvasdlDmB";
    static int version=1;

    public PanchangaDBhelper(Context context) {
        super(context, name, null, version);
        getWritableDatabase().execSQL(tablequery);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public ArrayList<PanchangaInfo>getpachangeofToday(){
        // The date is obtained on each call rather than stored in a field, so the filter uses the
        // value returned at the moment of the call.
        String datetime= Function.gettodaydate();
        // The date text is placed between quotes, so the match is exact text equality. A stored
        // en_date that differs from gettodaydate's result only in separators or leading zeros
        // yields no row.
        String query="select * from panchanga_tb where en_date='"+datetime+"'";
        ArrayList<PanchangaInfo>pachangeinfo=new ArrayList<>();
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query,null);
        // No matching row gives an empty list. If two rows share the same en_date, both are
        // returned, in an order the query does not fix.
        while(cursor.moveToNext()){
            PanchangaInfo panchangainfo=new PanchangaInfo();
            panchangainfo.setEn_date(cursor.getString(cursor.getColumnIndex("en_date")));
            panchangainfo.setNp_date(cursor.getString(cursor.getColumnIndex("np_date")));
            panchangainfo.setDay(cursor.getString(cursor.getColumnIndex("day")));
            panchangainfo.setSunrise(cursor.getString(cursor.getColumnIndex("sunrise")));
            panchangainfo.setSunset(cursor.getString(cursor.getColumnIndex("sunset")));
            panchangainfo.setTithi(cursor.getString(cursor.getColumnIndex("tithi")));
            panchangainfo.setRahukal(cursor.getString(cursor.getColumnIndex("rahukal")));
            panchangainfo.setYamghantak(cursor.getString(cursor.getColumnIndex("yamghantak")));
            panchangainfo.setGulikal(cursor.getString(cursor.getColumnIndex("gulikal")));
            panchangainfo.setAbhijitmurhat(cursor.getString(cursor.getColumnIndex("abhijitmurhat")));
            panchangainfo.setKaran(cursor.getString(cursor.getColumnIndex("karan")));
            panchangainfo.setNakeshtra(cursor.getString(cursor.getColumnIndex("nakeshtra")));
            panchangainfo.setYog(cursor.getString(cursor.getColumnIndex("yog")));
            panchangainfo.setChandrarashi(cursor.getString(cursor.getColumnIndex("chandrarashi")));
            panchangainfo.setAnandyog(cursor.getString(cursor.getColumnIndex("anandyog")));
            panchangainfo.setAmrtikal(cursor.getString(cursor.getColumnIndex("amrtikal")));
            panchangainfo.setSwarthasidhiyog(cursor.getString(cursor.getColumnIndex("swarthasidhiyog")));
            panchangainfo.setRashiname(cursor.getString(cursor.getColumnIndex("rashiname")));
            panchangainfo.setRashitime(cursor.getString(cursor.getColumnIndex("rashitime")));
            panchangainfo.setTd_event(cursor.getString(cursor.getColumnIndex("td_event")));
            pachangeinfo.add(panchangainfo);
        }
        cursor.close();
        return pachangeinfo;
    }
}
