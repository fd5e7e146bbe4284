/*
 * Loads every row of samagri_tb from the local SQLite database "accountinfo" into a list of
 * SamagriInfo objects. The constructor creates the table if it is missing before any read can run,
 * because onCreate and onUpgrade are both empty. The slider, upcoming and video helpers open the
 * same database name and version.
 */
package beltario.com.ssk.DbFolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beltario.com.ssk.Adapter.Samagri.SamagriInfo;

import java.util.ArrayList;

public class SamagriDbhelper extends SQLiteOpenHelper {
    static String name = "accountinfo";
    static int version = 1;
    /**
     * Every column is TEXT, including Price, so the reader takes each field with getString. IF NOT
     * EXISTS lets this statement run on every construction without error.
     */
    String tablequery = "CREATE TABLE if not exists `samagri_tb` ( `Image` TEXT, `Name` TEXT , `Price` TEXT, `Bidhi` TEXT, `Use` TEXT )";

    public SamagriDbhelper(Context context) {
        super(context, name, null, version);
        // Opening the writable database first makes the framework create or open the file. The
        // table statement then runs, so samagri_tb exists before getsamagrilist queries it.
        getWritableDatabase().execSQL(tablequery);
    }

    /**
     * Builds one SamagriInfo per row and returns an empty list when the table has no rows. Columns
     * are looked up by name, so the order of the setter calls and of the table columns does not
     * matter.
     */
    public ArrayList<SamagriInfo> getsamagrilist() {
        ArrayList<SamagriInfo> temparr = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from samagri_tb", null);
        while (cursor.moveToNext()) {
            SamagriInfo samagriInfo = new SamagriInfo();
            samagriInfo.setImage(cursor.getString(cursor.getColumnIndex("Image")));
            samagriInfo.setName(cursor.getString(cursor.getColumnIndex("Name")));
            samagriInfo.setBidhi(cursor.getString(cursor.getColumnIndex("Bidhi")));
            samagriInfo.setPrice(cursor.getString(cursor.getColumnIndex("Price")));
            samagriInfo.setUse(cursor.getString(cursor.getColumnIndex("Use")));
            temparr.add(samagriInfo);
        }
        cursor.close();
        return temparr;

    }

    /**
     * Nothing is created here; the constructor runs the table statement instead.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
