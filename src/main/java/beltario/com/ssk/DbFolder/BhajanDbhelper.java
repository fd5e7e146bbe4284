/*
 * Reads every row of bhajan_tb into a list of Bhajaninfo objects. The name column goes to the file
 * name and the url column to the file source. The constructor makes sure the table exists in the
 * shared database before any read.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Adapter.Bhajan.Bhajaninfo;

import java.util.ArrayList;

public class BhajanDbhelper extends SQLiteOpenHelper {

    String tablequery="CREATE TABLE if not exists `bhajan_tb` ( `name` TEXT, `url` TEXT )";
    static String name="accountinfo";
    static int version=1;

    public BhajanDbhelper(Context context) {
        super(context, name, null, version);
        // This has to run outside onCreate because several helpers open the same file, and
        // onCreate runs only when the file is first created.
        getWritableDatabase().execSQL(tablequery);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public ArrayList<Bhajaninfo>getbhajanlist(){
        ArrayList<Bhajaninfo>bhajaninfos=new ArrayList<>();
        String query="select * from bhajan_tb";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query, null);
        // Each row gives one Bhajaninfo. There is no ORDER BY, so the list order is whatever
        // SQLite returns.
        while(cursor.moveToNext()){
            Bhajaninfo bhajaninfo=new Bhajaninfo();
            bhajaninfo.setFilename(cursor.getString(cursor.getColumnIndex("name")));
            bhajaninfo.setFilesource(cursor.getString(cursor.getColumnIndex( "url")));
            bhajaninfos.add(bhajaninfo);
        }
        cursor.close();
        return bhajaninfos;

    }



}
