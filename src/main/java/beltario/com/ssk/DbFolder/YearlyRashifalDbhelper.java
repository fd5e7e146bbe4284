/*
 * Reads yearly rashi text from yearly_rashifal_tb in the "rashifalDB" database into NewRashiInfo
 * objects. The table has the same twelve TEXT columns as the daily table, but it lives in a
 * differently named database file. The constructor creates it if it is missing, so the single
 * reader can run right after construction.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Class.NewRashiInfo;

import java.util.ArrayList;

public class YearlyRashifalDbhelper extends SQLiteOpenHelper {

    static String name = "rashifalDB";
    static int version = 1;
    /**
     * There is one TEXT column per rashi, mirroring the daily table, so the same NewRashiInfo type
     * holds a row from either table.
     */
    String tablequery = "CREATE TABLE if not exists `yearly_rashifal_tb` (`Mesh` TEXT,`Brish` TEXT,`Mithun` TEXT,`Karkat` TEXT, `Singha` TEXT, `Kanya` TEXT, `Tula` TEXT, `Brishchik` TEXT, `Dhanu` TEXT, `Makar` TEXT, `Kumbha` TEXT, `Min` TEXT)";

    public YearlyRashifalDbhelper(Context context) {
        super(context,name,null,version);
        // Opening the writable database and then running the statement means the table exists on
        // first use even though onCreate is empty. IF NOT EXISTS keeps later constructions from
        // failing.
        getWritableDatabase().execSQL(tablequery);
    }

    /**
     * Builds one NewRashiInfo per row by reading each of the twelve columns by name. An empty
     * table returns an empty list. The cursor is closed after the loop, and the database itself is
     * not closed here.
     */
    public ArrayList<NewRashiInfo> getrashilist() {
        ArrayList<NewRashiInfo> temparr = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from yearly_rashifal_tb", null);
        while (cursor.moveToNext()) {
            NewRashiInfo newRashiInfo = new NewRashiInfo();

            newRashiInfo.setMesh(cursor.getString(cursor.getColumnIndex("Mesh")));
            newRashiInfo.setBrish(cursor.getString(cursor.getColumnIndex("Brish")));
            newRashiInfo.setMithun(cursor.getString(cursor.getColumnIndex("Mithun")));
            newRashiInfo.setKarkat(cursor.getString(cursor.getColumnIndex("Karkat")));
            newRashiInfo.setSingha(cursor.getString(cursor.getColumnIndex("Singha")));
            newRashiInfo.setKanya(cursor.getString(cursor.getColumnIndex("Kanya")));
            newRashiInfo.setTula(cursor.getString(cursor.getColumnIndex("Tula")));
            newRashiInfo.setBrishchik(cursor.getString(cursor.getColumnIndex("Brishchik")));
            newRashiInfo.setDhanu(cursor.getString(cursor.getColumnIndex("Dhanu")));
            newRashiInfo.setMakar(cursor.getString(cursor.getColumnIndex("Makar")));
            newRashiInfo.setKumbha(cursor.getString(cursor.getColumnIndex("Kumbha")));
            newRashiInfo.setMin(cursor.getString(cursor.getColumnIndex("Min")));
            temparr.add(newRashiInfo);
        }
        cursor.close();
        return temparr;

    }


    /**
     * Left empty because table creation runs in the constructor.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Empty, so changing the version would alter no schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
