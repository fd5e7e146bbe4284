/*
 * Shows a list of blog posts that are cached in a local SQLite table and refreshed from a SOAP web
 * service. onCreate sets up the toolbar, the list and pull-to-refresh. When the device is online
 * it starts GetAllBlog, whose background call fetches every post, while populate draws at once
 * whatever rows are already cached. When the reply arrives, onPostExecute deletes the cached rows
 * for the current catid, inserts the new ones and calls populate again, so the list always
 * reflects the table rather than the raw reply. The catid key in val is shared by the delete, the
 * insert and the populate query, so all three must use the same value.
 */
package beltario.com.ssk.Blog;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_blog extends AppCompatActivity
{
    /**
     * List view; populate gives it a new adapter on each call.
     */
    RecyclerView mlist;
    BlogDbhelper blogDbhelper;
    /**
     * Passed to each adapter, which forwards it to the detail screen as the "cat" extra.
     */
    String catName="";
    /**
     * Category key written into the catid column and used to select rows; each use turns it into
     * text with String.valueOf or string concatenation.
     */
    int val;
    /**
     * Rows last read from the table; populate replaces this reference on every call.
     */
    ArrayList<BlogInfo> nlist = new ArrayList<>();
    SwipeRefreshLayout mySwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_blog);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.btn_blog));
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        mlist = (RecyclerView)findViewById(R.id.recyclerview);

        blogDbhelper = new BlogDbhelper(this);

        mySwipeRefreshLayout =  findViewById(R.id.refreshly);

        // Offline, no fetch starts and only the cached rows from the populate call at the end of
        // onCreate are shown.
        if(CheckNetwork.isConnected(this))
        {
            new GetAllBlog().execute();
            // Draws the cached rows right away; the fetch above runs in the background and
            // repopulates when it finishes.
            populate();
        }
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener()
                {
                    @Override
                    public void onRefresh()
                    {
                        // Reload after a short delay, then stop the refresh indicator.
                        if(getApplicationContext() != null)
                        {
                            // The runnable runs on the main thread after 2000 ms. It starts a new
                            // fetch and redraws from the cache, then clears the refresh indicator
                            // at once rather than when the fetch returns.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mySwipeRefreshLayout.setRefreshing(true);
                                    if(CheckNetwork.isConnected(Activity_blog.this))
                                    {
                                        new GetAllBlog().execute();
                                        populate();
                                    }
                                    mySwipeRefreshLayout.setRefreshing(false);
                                }
                            }, 2000);
                        }
                    }
                }
        );
        // Runs on every create, online or not, so cached rows appear even without a network.
        populate();
    }

    void populate()
    {
        // Empties the list the current adapter holds before the field is pointed at a fresh list
        // from the database.
        nlist.clear();
        nlist = blogDbhelper.getBlogInfo(String.valueOf(val));
        // An empty result hides the list instead of showing an empty adapter. Example: two cached
        // rows for this catid give a visible list of two items; none gives GONE.
        if(nlist.size()>0)
        {
            mlist.setVisibility(View.VISIBLE);
            // A fresh adapter is set on each call rather than updating the old one.
            Adapter_all_blog adapter_all_blog = new Adapter_all_blog(nlist,this,catName);
            mlist.setAdapter(adapter_all_blog);
            mlist.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        }
        else
        {
            mlist.setVisibility(View.GONE);
        }
    }
    /**
     * Fetches all blog posts with a parameterless SOAP call off the main thread, then writes them
     * into all_blog_tb under the current catid on the main thread. Each execute needs a new
     * instance, since an AsyncTask runs only once.
     */
    public class GetAllBlog extends AsyncTask<String, Void, SoapObject>
    {
        private static final String NAMESPACE = "WebServices";
        private final String URL = AppUrl.kundali_url;
        private final String SOAP_ACTION = "WebServices/getBlogForSSK";
        private final String METHOD_NAME = "getBlogForSSK";
        HttpTransportSE androidHttpTransport;

        public GetAllBlog()
        {}
        @Override
        protected SoapObject doInBackground(String... params)
        {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Encodes the request in the style a .NET SOAP service expects.
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            // Lets the transport keep the raw request and response text.
            androidHttpTransport.debug = true;
            try {
                androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
                // Any network or parse failure falls through to return null, which onPostExecute
                // reports with a toast.
                return (SoapObject) soapEnvelope.getResponse();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(SoapObject response)
        {
            super.onPostExecute(response);
            try {
                Log.i("whatisresponse",String.valueOf(response));
                if (response != null)
                {
                    // Property 0 is the status block with STATUS_CODE and MESSAGE; property 1,
                    // read only on success, holds one child per post.
                    SoapObject success = (SoapObject) response.getProperty(0);
                    // Status "0" is the only code that replaces the cache with the reply.
                    if(success.getProperty("STATUS_CODE").toString().equals("0"))
                    {
                        SoapObject pii = (SoapObject) response.getProperty(1);
                        String id_info="",psname_info="",pslogo_url_info="",time_info="",title_info="",descr_info="",banner_url_info="",viewid_info="";
                        SQLiteDatabase db = blogDbhelper.getWritableDatabase();
                        // Clears this category's cached rows first so the inserts below replace
                        // the old set rather than add to it; an empty reply list leaves the
                        // category empty.
                        db.execSQL("Delete from all_blog_tb where catid='"+val+"'");
                        db.close();
                        for (int i = 0; i < pii.getPropertyCount(); i++)
                        {
                            SoapObject pi = (SoapObject) pii.getProperty(i);
                            // ksoap2 prints an empty element as anyType{}, so each such field is
                            // stored as "-", which the adapter treats as no banner.
                            id_info =pi.getProperty("blogID").toString().equals("anyType{}") ? "-" : pi.getProperty("blogID").toString();
                            title_info =pi.getProperty("title").toString().equals("anyType{}") ? "-" : pi.getProperty("title").toString();
                            banner_url_info  =pi.getProperty("banner").toString().equals("anyType{}") ? "-" : pi.getProperty("banner").toString();
                            descr_info =pi.getProperty("descr").toString().equals("anyType{}") ? "-" : pi.getProperty("descr").toString();
                            time_info =pi.getProperty("addedDate").toString().equals("anyType{}") ? "-" : pi.getProperty("addedDate").toString();
                            psname_info =pi.getProperty("author").toString().equals("anyType{}") ? "-" : pi.getProperty("author").toString();
                            pslogo_url_info =pi.getProperty("logo").toString().equals("anyType{}") ? "-" : pi.getProperty("logo").toString();
                            viewid_info =pi.getProperty("viewid").toString().equals("anyType{}") ? "-" : pi.getProperty("viewid").toString();
                            // A writable database is opened and closed again for each row
                            // inserted.
                            db = blogDbhelper.getWritableDatabase();
                            // Nine bound values fill the listed columns in order, and nurl is
                            // always stored as an empty string.
                            db.execSQL("insert into all_blog_tb(catid,blogid,pname,plogo,date,ntitle,tdesc,nbanner,nview,nurl) values(?,?,?,?,?,?,?,?,?,'')",
                                    new Object[]{String.valueOf(val),id_info,psname_info,pslogo_url_info,time_info,title_info,descr_info,banner_url_info,viewid_info});
                            db.close();
                        }
                        // Redraws from the table, not from the reply, so the list shows exactly
                        // what was stored.
                        if(getApplicationContext() != null)
                        {
                            populate();
                        }
                    }
                    else
                    {
                        // Only this exact message clears the cache; any other non-zero status
                        // leaves the cached rows and the list as they were.
                        if(success.getProperty("MESSAGE").toString().equals("No data found."))
                        {
                            if(getApplicationContext() != null)
                            {
                                SQLiteDatabase db = blogDbhelper.getWritableDatabase();
                                db.execSQL("Delete from all_blog_tb where catid='"+val+"'");
                                db.close();
                                populate();
                            }
                        }
                    }

                }
                else
                {
                    // A null reply, which comes from a failed call, keeps the cached rows and only
                    // shows a toast.
                    Toast.makeText(Activity_blog.this,"NULL",Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // An exception while reading the reply, such as a missing property or a failed
                // cast, empties this category's cache and hides the list before the exception
                // message is shown.
                if(getApplicationContext() != null)
                {
                    SQLiteDatabase db = blogDbhelper.getWritableDatabase();
                    db.execSQL("Delete from all_blog_tb where catid='"+val+"'");
                    db.close();
                    populate();
                    Toast.makeText(Activity_blog.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
