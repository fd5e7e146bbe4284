/*
 * Reads title and URL pairs from video_tb in the shared "accountinfo" database into Videoinfo
 * objects. The constructor creates the table if it is missing, so reads never rely on the empty
 * onCreate.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Adapter.Video.Videoinfo;

import java.util.ArrayList;

public class VideoHelper extends SQLiteOpenHelper {
    static String name = "accountinfo";
    static int version = 1;
    String tablequery = "CREATE TABLE if not exists `video_tb` ( `title` TEXT, `videourl` TEXT )";

    public VideoHelper(Context context) {
        super(context, name, null, version);
        // Runs the IF NOT EXISTS statement after opening the database, so repeated construction is
        // harmless.
        getWritableDatabase().execSQL(tablequery);
    }

    /**
     * The videourl column feeds setUrl and title feeds setTitle, giving one Videoinfo per row; an
     * empty table returns an empty list.
     */
    public ArrayList<Videoinfo> getvideolist() {
        ArrayList<Videoinfo> temparr = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from video_tb", null);
        while (cursor.moveToNext()) {
            Videoinfo videoinfo = new Videoinfo();
            videoinfo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            videoinfo.setUrl(cursor.getString(cursor.getColumnIndex("videourl")));

            temparr.add(videoinfo);
        }
        cursor.close();
        return temparr;

    }

    /**
     * Empty; the constructor handles table creation.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
