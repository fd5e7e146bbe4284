/*
 * Keeps a SQLite table of video entries and reads them back as VideoInfo objects. The table is
 * created from the constructor rather than in onCreate, with "if not exists". Because of that,
 * each new helper makes sure the table exists even when the database file is already there.
 * onCreate and onUpgrade do nothing.
 */
package beltario.com.ssk.Dashboard;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Class.VideoInfo;

import java.util.ArrayList;

public class VideoDbhelper extends SQLiteOpenHelper {
    static String name="rsashifsdvaslDB";
    static int version=1;
    String tablequery="CREATE TABLE if not exists `all_vid_tb` (`catID` TEXT,`Date` TEXT,`videoID` TEXT,`ImageLink` TEXT,`Title` TEXT,`Description` TEXT,`ChannelName` TEXT,`logo` TEXT,`channelID` TEXT)";

    public VideoDbhelper(Context context) {
        super(context, name, null, version);
        // Opening a writable database creates the file on first use. The CREATE statement then
        // adds the table if it is missing.
        SQLiteDatabase sqLiteDatabase=getWritableDatabase();
        sqLiteDatabase.execSQL(tablequery);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * Returns every row with no filter, in the order the query yields them. The catID and
     * channelID columns are not read. An empty table gives an empty list, not null.
     */
    public ArrayList<VideoInfo> getVideoList(){
        ArrayList<VideoInfo> list=new ArrayList<>();
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery("select * from all_vid_tb",null);
        while (cursor.moveToNext()){
            VideoInfo info=new VideoInfo();
            info.setPostedDate(cursor.getString(cursor.getColumnIndex("Date")));
            info.setVideoID(cursor.getString(cursor.getColumnIndex("videoID")));
            info.setBanner(cursor.getString(cursor.getColumnIndex("ImageLink")));
            info.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
            info.setDescr(cursor.getString(cursor.getColumnIndex("Description")));
            info.setAuthor(cursor.getString(cursor.getColumnIndex("ChannelName")));
            info.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
            list.add(info);
        }
        cursor.close();
        return list;
    }
}
