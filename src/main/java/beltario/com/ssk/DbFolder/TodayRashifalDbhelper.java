/*
 * Reads daily rashi text from today_rashifal_tb in the "rafsshisfalDB" database, which is a
 * different database name from the one the yearly helper opens. The constructor creates the
 * twelve-column table if it is missing. getrashilist turns each row into one NewRashiInfo. getrshi
 * and getTodayRashi query by a rashid column and fill RashifalInfo from name, detail and icon
 * columns. Each read gets a readable database, walks the cursor to the end, closes it and returns
 * the list it built.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Class.NewRashiInfo;
import beltario.com.ssk.Class.RashifalInfo;

import java.util.ArrayList;
import java.util.List;

public class TodayRashifalDbhelper extends SQLiteOpenHelper {
    static String name = "rafsshisfalDB";
    static int version = 1;
  /**
   * There is one TEXT column per rashi, so a single row carries text for all twelve.
   */
  String tablequery = "CREATE TABLE if not exists `today_rashifal_tb` (`Mesh` TEXT,`Brish` TEXT,`Mithun` TEXT,`Karkat` TEXT, `Singha` TEXT, `Kanya` TEXT, `Tula` TEXT, `Brishchik` TEXT, `Dhanu` TEXT, `Makar` TEXT, `Kumbha` TEXT, `Min` TEXT)";

    public TodayRashifalDbhelper(Context context) {
        super(context, name, null, version);
        // Opening the writable database and then creating the table here means the table exists
        // before any of the three readers run.
        getWritableDatabase().execSQL(tablequery);
    }



    /**
     * Maps each of the twelve columns by name onto the matching setter of a new NewRashiInfo, one
     * object per row. An empty table returns an empty list.
     */
    public ArrayList<NewRashiInfo> getrashilist() {
        ArrayList<NewRashiInfo> temparr = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from today_rashifal_tb", null);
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
     * Collects the rashid value of every row as a plain string list, in whatever order the
     * unordered query returns.
     */
    public List<String> getrshi() {
        List<String> temparr = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select rashid from today_rashifal_tb", null);
        while (cursor.moveToNext()) {
            temparr.add(cursor.getString(cursor.getColumnIndex("rashid")));
        }
        cursor.close();
        return temparr;
    }

    /**
     * The id is bound as a query argument rather than joined into the SQL text. String.valueOf on
     * a null id yields the text "null", which is then matched literally.
     */
    public ArrayList<RashifalInfo> getTodayRashi(String id) {
        String query = "select * from today_rashifal_tb where rashid=?";
        ArrayList<RashifalInfo> temparr = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
        while (cursor.moveToNext()) {
            RashifalInfo rashifalInfo = new RashifalInfo();
            // Here the name column feeds setRashid, detail feeds setRashdetail and icon feeds
            // setRashifalimage.
            rashifalInfo.setRashid(cursor.getString(cursor.getColumnIndex("name")));
            rashifalInfo.setRashdetail(cursor.getString(cursor.getColumnIndex("detail")));
            rashifalInfo.setRashifalimage(cursor.getString(cursor.getColumnIndex("icon")));
            temparr.add(rashifalInfo);
        }
        cursor.close();
        return temparr;

    }

    /**
     * Empty; table creation happens in the constructor.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
