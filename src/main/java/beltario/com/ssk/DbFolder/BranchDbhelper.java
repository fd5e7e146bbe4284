/*
 * Reads branch_tb into Branchinfo objects, each carrying the type, name, adress, fb, map, number,
 * detail and image text of one row. The constructor creates this eight-column table in the shared
 * database if it is absent, and getbranchlist can read it after that.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Adapter.Branch.Branchinfo;

import java.util.ArrayList;

public class BranchDbhelper extends SQLiteOpenHelper {

    /**
     * The column is spelled adress, and the read below asks for that exact name. getColumnIndex
     * returns -1 for a name that is not in the result, and getString would then fail.
     */
    String tablequery="CREATE TABLE if not exists `branch_tb` ( `type` TEXT, `name` TEXT , `adress` TEXT, `fb` TEXT, `map` TEXT , `number` TEXT, `detail` TEXT, `image` TEXT  )";
    static String name="accountinfo";
    static int version=1;

    public BranchDbhelper(Context context) {
        super(context, name, null, version);
        getWritableDatabase().execSQL(tablequery);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public ArrayList<Branchinfo>getbranchlist(){
        ArrayList<Branchinfo>branchinfos=new ArrayList<>();
        String query="select * from branch_tb";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query, null);
        // The setters are called in a different order from the table's columns, which does not
        // matter because each value is fetched by column name. For example, three stored rows give
        // a three-element list.
        while(cursor.moveToNext()){
            Branchinfo branchinfo=new Branchinfo();
            branchinfo.setBranchType(cursor.getString(cursor.getColumnIndex("type")));
            branchinfo.setBranchname(cursor.getString(cursor.getColumnIndex("name")));
            branchinfo.setBranchnumber(cursor.getString(cursor.getColumnIndex("number")));
            branchinfo.setBranchFb(cursor.getString(cursor.getColumnIndex("fb")));
            branchinfo.setBranchMap(cursor.getString(cursor.getColumnIndex("map")));
            branchinfo.setBranchAdress(cursor.getString(cursor.getColumnIndex("adress")));
            branchinfo.setBranchDetail(cursor.getString(cursor.getColumnIndex("detail")));
            branchinfo.setBranchimage(cursor.getString(cursor.getColumnIndex("image")));

            branchinfos.add(branchinfo);
        }
        cursor.close();
        return branchinfos;

    }



}
