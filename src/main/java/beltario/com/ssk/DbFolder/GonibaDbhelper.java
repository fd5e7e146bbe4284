/*
 * Lists the rows of goniba_tb as GonibaInfo objects. Only two of the three stored columns are
 * read: date goes into the name field and pdfurl into the url field. The image column stays in the
 * table and is not loaded.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Adapter.Goniba.GonibaInfo;

import java.util.ArrayList;

public class GonibaDbhelper extends SQLiteOpenHelper {

    String tablequery="CREATE TABLE if not exists `goniba_tb` ( `image` TEXT, `pdfurl` TEXT , `date` TEXT )";
    static String name="accountinfo";
    static int version=1;

    public GonibaDbhelper(Context context) {
        super(context, name, null, version);
        // Creates goniba_tb on every construction, so the table exists even when another helper
        // created the shared file first.
        getWritableDatabase().execSQL(tablequery);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public ArrayList<GonibaInfo> getgonibalist(){
        ArrayList<GonibaInfo> gonibaInfos =new ArrayList<>();
        String query="select * from goniba_tb";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query, null);
        // Every row yields an object, even one with a null date or url. Those fields are then set
        // to null.
        while(cursor.moveToNext()){
            GonibaInfo gonibaInfo =new GonibaInfo();
            gonibaInfo.setName(cursor.getString(cursor.getColumnIndex( "date")));
            gonibaInfo.setUrl(cursor.getString(cursor.getColumnIndex( "pdfurl")));
            gonibaInfos.add(gonibaInfo);
        }
        cursor.close();
        return gonibaInfos;

    }



}
