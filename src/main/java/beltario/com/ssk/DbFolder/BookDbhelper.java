/*
 * Turns each row of book_tb into a BookInfo holding its name, description and image text, and
 * returns them together as a list. The constructor creates the table in the shared database file,
 * so reading works right after construction.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Adapter.Book.BookInfo;

import java.util.ArrayList;

public class BookDbhelper extends SQLiteOpenHelper {

    String tablequery="CREATE TABLE if not exists `book_tb` ( `name` TEXT, `description` TEXT, `image` TEXT )";
    /**
     * The album, bhajan and other helpers in this folder use the same file name, and each adds its
     * own table to that file.
     */
    static String name="accountinfo";
    static int version=1;

    public BookDbhelper(Context context) {
        super(context, name, null, version);
        getWritableDatabase().execSQL(tablequery);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public ArrayList<BookInfo>getbooklist(){
        ArrayList<BookInfo>bookInfos=new ArrayList<>();
        String query="select * from book_tb";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query, null);
        // Columns are looked up by name, so the table's column order does not change which setter
        // gets which value.
        while(cursor.moveToNext()){
            BookInfo bookInfo=new BookInfo();
            bookInfo.setBookname(cursor.getString(cursor.getColumnIndex("name")));
            bookInfo.setBookdescription(cursor.getString(cursor.getColumnIndex("description")));
            bookInfo.setBookimage(cursor.getString(cursor.getColumnIndex("image")));
            bookInfos.add(bookInfo);
        }
        cursor.close();
        return bookInfos;

    }



}
