/*
 * Loads event rows from upcoming_tb in the shared "accountinfo" database into UpcomingInfo
 * objects. The constructor creates the table if it is missing before any read, since onCreate and
 * onUpgrade do nothing.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Adapter.Upcoming.UpcomingInfo;

import java.util.ArrayList;

public class UpcomingDbhelper extends SQLiteOpenHelper {
    static String name = "accountinfo";
    static int version = 1;
    /**
     * The date and time columns are stored as TEXT, so no date parsing or sorting happens in this
     * helper.
     */
    String tablequery = "CREATE TABLE if not exists `upcoming_tb` ( `detail` TEXT, `place` TEXT , `time` TEXT " +
            " , `date` TEXT )";



    public UpcomingDbhelper(Context context) {
        super(context, name, null, version);
        // Ensures upcoming_tb exists on each construction; IF NOT EXISTS makes repeat runs
        // harmless.
        getWritableDatabase().execSQL(tablequery);
    }

    /**
     * Each row becomes one UpcomingInfo, mapping date, detail, place and time to the matching
     * event setters by column name. An empty table gives an empty list, and the query imposes no
     * order.
     */
    public ArrayList<UpcomingInfo> geteventlist() {
        ArrayList<UpcomingInfo> temparr = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from upcoming_tb", null);
        while (cursor.moveToNext()) {
            UpcomingInfo upcomingInfo = new UpcomingInfo();
            upcomingInfo.setEventdate(cursor.getString(cursor.getColumnIndex("date")));
            upcomingInfo.setEventdetail(cursor.getString(cursor.getColumnIndex("detail")));
            upcomingInfo.setEventplace(cursor.getString(cursor.getColumnIndex("place")));
            upcomingInfo.setEventtime(cursor.getString(cursor.getColumnIndex("time")));
            temparr.add(upcomingInfo);
        }
        cursor.close();
        return temparr;

    }

    /**
     * Empty because the constructor creates the table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
