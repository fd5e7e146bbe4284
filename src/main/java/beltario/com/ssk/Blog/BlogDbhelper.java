/*
 * Keeps the local cache of blog posts in one SQLite table, all_blog_tb, and reads it back as
 * BlogInfo objects for a given catid. The table is created in the constructor instead of in
 * onCreate, so it exists as soon as any helper is built.
 */
package beltario.com.ssk.Blog;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class BlogDbhelper extends SQLiteOpenHelper
{

    static String name ="errassashifsdvaslDB";
    static int version = 1;

    /**
     * Runs the CREATE TABLE IF NOT EXISTS statement on every construction; it does nothing once
     * the table exists. tablequery is already set at this point, since field initialisers run
     * right after the super call.
     */
    public BlogDbhelper(Context context) {
        super(context, name, null, version);
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(tablequery);
    }
    /**
     * All columns are TEXT with no key or uniqueness, so repeated inserts keep duplicate rows.
     */
    String tablequery = "CREATE TABLE if not exists `all_blog_tb` (`catid` TEXT,`pname` TEXT,`plogo` TEXT,`date` TEXT,`ntitle` TEXT,`tdesc` TEXT,`nbanner` TEXT,`nview` TEXT,`nurl` TEXT,`blogid` TEXT)";
    /**
     * Selects rows whose catid matches the argument through a bound parameter and maps each column
     * to a BlogInfo setter, with nurl going into redurl. No matching rows gives an empty list,
     * never null.
     */
    public ArrayList<BlogInfo> getBlogInfo(String cat)
    {
        String selectionquery = "select * from all_blog_tb where catid=?";
        ArrayList<BlogInfo> arrayList = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(selectionquery, new String[]{String.valueOf(cat)});
        while (cursor.moveToNext())
        {
            BlogInfo blogInfo = new BlogInfo();
            blogInfo.setBlogID(cursor.getString(cursor.getColumnIndex("blogid")));
            blogInfo.setCatID(cursor.getString(cursor.getColumnIndex("catid")));
            blogInfo.setAuthor(cursor.getString(cursor.getColumnIndex("pname")));
            blogInfo.setLogo(cursor.getString(cursor.getColumnIndex("plogo")));
            blogInfo.setPostedDate(cursor.getString(cursor.getColumnIndex("date")));

            blogInfo.setTitle(cursor.getString(cursor.getColumnIndex("ntitle")));
            blogInfo.setDescr(cursor.getString(cursor.getColumnIndex("tdesc")));
            blogInfo.setBanner(cursor.getString(cursor.getColumnIndex("nbanner")));
            blogInfo.setViewID(cursor.getString(cursor.getColumnIndex("nview")));
            blogInfo.setRedurl(cursor.getString(cursor.getColumnIndex("nurl")));
            arrayList.add(blogInfo);
        }
        // The cursor is closed here, while the database stays open inside the helper.
        cursor.close();
        return arrayList;
    }
    /**
     * Left empty because the constructor creates the table; with version 1 and an empty onUpgrade,
     * no migration runs.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
