/*
 * Reads monthly_rashifal_tb, a table of twelve text columns from Mesh through Min, into
 * NewRashiInfo objects, with each row filling all twelve fields. Unlike most helpers in this
 * folder, it uses its own database file name, so its table does not share a file with the
 * accountinfo tables. The constructor creates the table before any read.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Class.NewRashiInfo;

import java.util.ArrayList;

public class MonthlyRashifalDbhelper extends SQLiteOpenHelper {

    String tablequery="CREATE TABLE if not exists `monthly_rashifal_tb` (`Mesh` TEXT,`Brish` TEXT,`Mithun` TEXT,`Karkat` TEXT, `Singha` TEXT, `Kanya` TEXT, `Tula` TEXT, `Brishchik` TEXT, `Dhanu` TEXT, `Makar` TEXT, `Kumbha` TEXT, `Min` TEXT)";
    /**
     * No other helper in this folder uses this file name. It differs from the accountinfo name
     * used by the album, book and similar helpers, and from PanchangaDBhelper's name.
     */
    static String name="rashifvaslDB";
    static int version=1;

    public MonthlyRashifalDbhelper(Context context) {
        super(context, name, null, version);
        getWritableDatabase().execSQL(tablequery);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public ArrayList<NewRashiInfo>getrashilist(){
        ArrayList<NewRashiInfo>newRashiInfos=new ArrayList<>();
        String query="select * from monthly_rashifal_tb";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query, null);
        // Each column is copied into the setter with the same name. One stored row gives a list of
        // one object holding all twelve values, and an empty table gives an empty list.
        while(cursor.moveToNext()){
            NewRashiInfo newRashiInfo=new NewRashiInfo();
            newRashiInfo.setMesh(cursor.getString(cursor.getColumnIndex( "Mesh")));
            newRashiInfo.setBrish(cursor.getString(cursor.getColumnIndex( "Brish")));
            newRashiInfo.setMithun(cursor.getString(cursor.getColumnIndex( "Mithun")));
            newRashiInfo.setKarkat(cursor.getString(cursor.getColumnIndex( "Karkat")));
            newRashiInfo.setSingha(cursor.getString(cursor.getColumnIndex( "Singha")));
            newRashiInfo.setKanya(cursor.getString(cursor.getColumnIndex( "Kanya")));
            newRashiInfo.setTula(cursor.getString(cursor.getColumnIndex( "Tula")));
            newRashiInfo.setBrishchik(cursor.getString(cursor.getColumnIndex( "Brishchik")));
            newRashiInfo.setDhanu(cursor.getString(cursor.getColumnIndex( "Dhanu")));
            newRashiInfo.setMakar(cursor.getString(cursor.getColumnIndex( "Makar")));
            newRashiInfo.setKumbha(cursor.getString(cursor.getColumnIndex( "Kumbha")));
            newRashiInfo.setMin(cursor.getString(cursor.getColumnIndex( "Min")));

            newRashiInfos.add(newRashiInfo);

        }
        cursor.close();
        return newRashiInfos;

    }



}
