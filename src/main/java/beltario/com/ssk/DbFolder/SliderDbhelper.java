/*
 * Reads the one-column slider_tb table from the shared "accountinfo" database into a list of
 * Sliderimageinfo objects. The constructor creates the table if it is missing, so a read never
 * depends on onCreate, which is empty.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Adapter.Sliderimage.Sliderimageinfo;

import java.util.ArrayList;

public class SliderDbhelper extends SQLiteOpenHelper {
    static String name = "accountinfo";
    static int version = 1;
    String tablequery = "CREATE TABLE if not exists `slider_tb` ( `image` TEXT)";

    public SliderDbhelper(Context context) {
        super(context, name, null, version);
        // Runs on every construction; IF NOT EXISTS keeps this harmless once the table exists.
        getWritableDatabase().execSQL(tablequery);
    }

    /**
     * Each row yields one Sliderimageinfo holding only its image text. An empty table gives an
     * empty list.
     */
    public ArrayList<Sliderimageinfo> getimagelist() {
        ArrayList<Sliderimageinfo> temparr = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from slider_tb", null);
        while (cursor.moveToNext()) {
            Sliderimageinfo imageinfo = new Sliderimageinfo();
            imageinfo.setImage(cursor.getString(cursor.getColumnIndex("image")));

            temparr.add(imageinfo);
        }
        cursor.close();
        return temparr;

    }

    /**
     * Empty because the constructor already creates slider_tb.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
