/*
 * Loads all rows of album_tb into Albuminfo objects, one object per row, carrying the album name,
 * image and id text. The constructor opens the database and creates the table if it is missing, so
 * getalbumlist needs no setup call first.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Adapter.Gallery.Albuminfo;

import java.util.ArrayList;

public class AlbumDbhelper extends SQLiteOpenHelper {

    String tablequery="CREATE TABLE if not exists `album_tb` ( `albumname` TEXT, `albumimage` TEXT, `albumid` TEXT )";
    static String name="accountinfo";
    static int version=1;

    public AlbumDbhelper(Context context) {
        super(context, name, null, version);
        // The table is created here, not in the empty onCreate, because the database file is
        // shared with other helpers and onCreate runs only for the helper that first creates the
        // file.
        getWritableDatabase().execSQL(tablequery);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public ArrayList<Albuminfo>getalbumlist(){
        ArrayList<Albuminfo>albuminfos=new ArrayList<>();
        String query="select * from album_tb";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query, null);
        // An empty table skips the loop and returns an empty list, and SQL NULL columns come back
        // as null strings.
        while(cursor.moveToNext()){
            Albuminfo albuminfo=new Albuminfo();
            albuminfo.setAlbumname(cursor.getString(cursor.getColumnIndex("albumname")));
            albuminfo.setAlbumphoto(cursor.getString(cursor.getColumnIndex( "albumimage")));
            albuminfo.setAlbumid(cursor.getString(cursor.getColumnIndex("albumid")));
            albuminfos.add(albuminfo);
        }
        cursor.close();
        return albuminfos;

    }



}
