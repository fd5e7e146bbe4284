/*
 * Reads guruvani_tb, which stores a title and a text column for each of Hindi, Nepali and English,
 * and serves each language as its own list of GuruVaninfo objects. Each getter scans the whole
 * table but fills only its own language's title and text, so callers pick the language by picking
 * the method. The constructor must run first to create the table in the shared database file.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Adapter.Guruvani.GuruVaninfo;

import java.util.ArrayList;

public class GuruVaniDbhelper extends SQLiteOpenHelper {

    String tablequery="CREATE TABLE if not exists `guruvani_tb` ( `hindiVani` TEXT, `nepaliVani` TEXT , `englishVani` TEXT ,`hindiTitle` TEXT, `nepaliTitle` TEXT , `englishTitle` TEXT)";
    static String name="accountinfo";
    static int version=1;

    public GuruVaniDbhelper(Context context) {
        super(context, name, null, version);
        // This is here rather than in onCreate because the database file is shared and onCreate
        // runs only for the helper that first creates it.
        getWritableDatabase().execSQL(tablequery);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Fills only the Hindi title and text. The Nepali and English setters are never called on
     * these objects.
     */
    public ArrayList<GuruVaninfo>gethindivani(){
        ArrayList<GuruVaninfo>guruvaninfodatum=new ArrayList<>();
        String query="select * from guruvani_tb";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query, null);
        while(cursor.moveToNext()){
            GuruVaninfo guruVaninfo=new GuruVaninfo();
            guruVaninfo.setHindititle(cursor.getString(cursor.getColumnIndex( "hindiTitle")));
            guruVaninfo.setHindivani(cursor.getString(cursor.getColumnIndex( "hindiVani")));
            guruvaninfodatum.add(guruVaninfo);
        }
        cursor.close();
        return guruvaninfodatum;

    }

    /**
     * Does the same full-table scan as gethindivani, but over the Nepali columns. A table of four
     * rows gives four objects here and four there, so the lists have the same size as long as the
     * table does not change between calls.
     */
    public ArrayList<GuruVaninfo>getnepalivani(){
        ArrayList<GuruVaninfo>guruvaninfodatum=new ArrayList<>();
        String query="select * from guruvani_tb";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query, null);
        while(cursor.moveToNext()){
            GuruVaninfo guruVaninfo=new GuruVaninfo();
            guruVaninfo.setNepalititle(cursor.getString(cursor.getColumnIndex( "nepaliTitle")));
            guruVaninfo.setNepalivani(cursor.getString(cursor.getColumnIndex( "nepaliVani")));
            guruvaninfodatum.add(guruVaninfo);
        }
        cursor.close();
        return guruvaninfodatum;

    }

    /**
     * English counterpart of the two getters above. A row whose English columns are NULL still
     * produces an entry, with a null title and text.
     */
    public ArrayList<GuruVaninfo>getenglishvani(){
        ArrayList<GuruVaninfo>guruvaninfodatum=new ArrayList<>();
        String query="select * from guruvani_tb";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query, null);
        while(cursor.moveToNext()){
            GuruVaninfo guruVaninfo=new GuruVaninfo();
            guruVaninfo.setEnglishtitle(cursor.getString(cursor.getColumnIndex( "englishTitle")));
            guruVaninfo.setEnglishvani(cursor.getString(cursor.getColumnIndex( "englishVani")));
            guruvaninfodatum.add(guruVaninfo);
        }
        cursor.close();
        return guruvaninfodatum;

    }



}
