package beltario.com.ssk.Blog;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Holds the blog cache table, whose rows are keyed by catid stored as text.
 */
public class BlogDbhelper extends SQLiteOpenHelper
{

    static String name ="errassashifsdvaslDB";
    static int version = 1;

    /**
     * The table is created on every construction rather than in onCreate; CREATE TABLE IF NOT
     * EXISTS makes this a no-op once it exists. tablequery is set by a field initializer, which
     * runs after super() and before this body.
     */
    public BlogDbhelper(Context context) {
        super(context, name, null, version);
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(tablequery);
    }
    String tablequery = "CREATE TABLE if not exists `all_blog_tb` (`catid` TEXT,`pname` TEXT,`plogo` TEXT,`date` TEXT,`ntitle` TEXT,`tdesc` TEXT,`nbanner` TEXT,`nview` TEXT,`nurl` TEXT,`blogid` TEXT)";
    /**
     * Returns all rows whose catid equals cat, in no defined order, or an empty list when none
     * match. nurl is read into Redurl.
     */
    public ArrayList<BlogInfo> getBlogInfo(String cat)
    {
        String selectionquery = "select * from all_blog_tb where catid=?";
        ArrayList<BlogInfo> arrayList = new ArrayList<>();
        Cursor exc = getReadableDatabase().rawQuery(selectionquery, new String[]{String.valueOf(cat)});
        while (exc.moveToNext())
        {
            BlogInfo sta_db_info = new BlogInfo();
            sta_db_info.setBlogID(exc.getString(exc.getColumnIndex("blogid")));
            sta_db_info.setCatID(exc.getString(exc.getColumnIndex("catid")));
            sta_db_info.setAuthor(exc.getString(exc.getColumnIndex("pname")));
            sta_db_info.setLogo(exc.getString(exc.getColumnIndex("plogo")));
            sta_db_info.setPostedDate(exc.getString(exc.getColumnIndex("date")));

            sta_db_info.setTitle(exc.getString(exc.getColumnIndex("ntitle")));
            sta_db_info.setDescr(exc.getString(exc.getColumnIndex("tdesc")));
            sta_db_info.setBanner(exc.getString(exc.getColumnIndex("nbanner")));
            sta_db_info.setViewID(exc.getString(exc.getColumnIndex("nview")));
            sta_db_info.setRedurl(exc.getString(exc.getColumnIndex("nurl")));
            arrayList.add(sta_db_info);
        }
        exc.close();
        return arrayList;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
