/*
 * Reads notification_tb into Notificationinfo objects, one per row, copying the title and body
 * text. The constructor creates the table inside the shared accountinfo database if it is missing,
 * so getnotificationlist can run right after construction.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Adapter.Notification.Notificationinfo;

import java.util.ArrayList;

public class NotificationDbhelper extends SQLiteOpenHelper {

    String tablequery="CREATE TABLE if not exists `notification_tb` ( `title` TEXT, `body` TEXT )";
    static String name="accountinfo";
    static int version=1;

    public NotificationDbhelper(Context context) {
        super(context, name, null, version);
        // This is kept out of onCreate because that callback fires only for whichever helper first
        // creates the shared file.
        getWritableDatabase().execSQL(tablequery);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public ArrayList<Notificationinfo>getnotificationlist(){
        ArrayList<Notificationinfo>notificationinfos=new ArrayList<>();
        String query="select * from notification_tb";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery(query, null);
        // There is no ORDER BY, so the query does not fix the order of notifications in the list.
        while(cursor.moveToNext()){
            Notificationinfo notificationinfo=new Notificationinfo();
            notificationinfo.setNotificationtitle(cursor.getString(cursor.getColumnIndex( "title")));
            notificationinfo.setNotificationbody(cursor.getString(cursor.getColumnIndex( "body")));
            notificationinfos.add(notificationinfo);
        }
        cursor.close();
        return notificationinfos;

    }



}
