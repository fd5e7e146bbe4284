/*
 * Reads gurudev_tb, where each row holds an id, name, image and description. Five getters each
 * return only the rows whose gurudevid matches one fixed text value, from '0' through '4'. All
 * five build GurudevInfo objects the same way, copying name, image and description, and use the id
 * only for filtering. The constructor creates the table in the shared database file, so it must
 * finish before any getter runs.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Adapter.GurudevInfo;

import java.util.ArrayList;

public class GurudevDbhelper extends SQLiteOpenHelper {

    /**
     * gurudevid is TEXT and the queries compare it with quoted literals, so matching is exact text
     * equality. For example, a row stored as '01' is not returned by getnikhil, which asks for
     * '1'.
     */
    String tablequery="CREATE TABLE if not exists `gurudev_tb` ( `gurudevid` TEXT, `gurudevname` TEXT,`gurudevimage` TEXT, `gurudevdescription` TEXT )";
    static String name="accountinfo";
    static int version=1;

    public GurudevDbhelper(Context context) {
        super(context, name, null, version);
        // This runs here because onCreate is empty and fires only for the helper that first
        // creates the shared file.
        getWritableDatabase().execSQL(tablequery);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Returns the rows with gurudevid '0'. Several such rows give several entries, and no such row
     * gives an empty list. The returned objects do not keep the id.
     */
    public ArrayList<GurudevInfo>getgnjdv(){
        ArrayList<GurudevInfo>gurudevInfos=new ArrayList<>();
        String query="select * from gurudev_tb where gurudevid='0'";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query, null);
        while(cursor.moveToNext()){
            GurudevInfo gurudevInfo=new GurudevInfo();
            gurudevInfo.setName(cursor.getString(cursor.getColumnIndex( "gurudevname")));
            gurudevInfo.setImage(cursor.getString(cursor.getColumnIndex( "gurudevimage")));
            gurudevInfo.setDetail(cursor.getString(cursor.getColumnIndex( "gurudevdescription")));
            gurudevInfos.add(gurudevInfo);
        }
        cursor.close();
        return gurudevInfos;

    }

    /**
     * Uses the same mapping as getgnjdv, with the filter set to '1'.
     */
    public ArrayList<GurudevInfo>getnikhil(){
        ArrayList<GurudevInfo>gurudevInfos=new ArrayList<>();
        String query="select * from gurudev_tb where gurudevid='1'";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query, null);
        while(cursor.moveToNext()){
            GurudevInfo gurudevInfo=new GurudevInfo();
            gurudevInfo.setName(cursor.getString(cursor.getColumnIndex( "gurudevname")));
            gurudevInfo.setImage(cursor.getString(cursor.getColumnIndex( "gurudevimage")));
            gurudevInfo.setDetail(cursor.getString(cursor.getColumnIndex( "gurudevdescription")));
            gurudevInfos.add(gurudevInfo);
        }
        cursor.close();
        return gurudevInfos;

    }

    /**
     * Filter value '2'. Otherwise this is identical to the other getters.
     */
    public ArrayList<GurudevInfo>getgorakh(){
        ArrayList<GurudevInfo>gurudevInfos=new ArrayList<>();
        String query="select * from gurudev_tb where gurudevid='2'";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query, null);
        while(cursor.moveToNext()){
            GurudevInfo gurudevInfo=new GurudevInfo();
            gurudevInfo.setName(cursor.getString(cursor.getColumnIndex( "gurudevname")));
            gurudevInfo.setImage(cursor.getString(cursor.getColumnIndex( "gurudevimage")));
            gurudevInfo.setDetail(cursor.getString(cursor.getColumnIndex( "gurudevdescription")));
            gurudevInfos.add(gurudevInfo);
        }
        cursor.close();
        return gurudevInfos;

    }

    /**
     * Filter value '3'. A row whose id is outside '0' to '4', or is NULL, is returned by none of
     * the five methods.
     */
    public ArrayList<GurudevInfo>getssk(){
        ArrayList<GurudevInfo>gurudevInfos=new ArrayList<>();
        String query="select * from gurudev_tb where gurudevid='3'";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query, null);
        while(cursor.moveToNext()){
            GurudevInfo gurudevInfo=new GurudevInfo();
            gurudevInfo.setName(cursor.getString(cursor.getColumnIndex( "gurudevname")));
            gurudevInfo.setImage(cursor.getString(cursor.getColumnIndex( "gurudevimage")));
            gurudevInfo.setDetail(cursor.getString(cursor.getColumnIndex( "gurudevdescription")));
            gurudevInfos.add(gurudevInfo);
        }
        cursor.close();
        return gurudevInfos;

    }

    /**
     * Filter value '4'. Despite the method name, it reads gurudev_tb, not the book_tb table that
     * BookDbhelper uses.
     */
    public ArrayList<GurudevInfo>getbook(){
        ArrayList<GurudevInfo>gurudevInfos=new ArrayList<>();
        String query="select * from gurudev_tb where gurudevid='4'";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query, null);
        while(cursor.moveToNext()){
            GurudevInfo gurudevInfo=new GurudevInfo();
            gurudevInfo.setName(cursor.getString(cursor.getColumnIndex( "gurudevname")));
            gurudevInfo.setImage(cursor.getString(cursor.getColumnIndex( "gurudevimage")));
            gurudevInfo.setDetail(cursor.getString(cursor.getColumnIndex( "gurudevdescription")));
            gurudevInfos.add(gurudevInfo);
        }
        cursor.close();
        return gurudevInfos;

    }




}
