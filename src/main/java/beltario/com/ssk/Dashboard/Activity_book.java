/*
 * Shows a vertical list of books, each with a name, a description and an image, read from a local
 * SQLite cache. When the device is online, a SOAP call to the getbook operation refreshes that
 * cache. populate displays the cached rows first. The background task then fetches the server list
 * and, in onPostExecute on the main thread, replaces the book_tb contents on status 0 or clears
 * them on status 1200. A failed call returns null and leaves the screen as it was.
 */
package beltario.com.ssk.Dashboard;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import beltario.com.ssk.Adapter.Book.Adapter_Book;
import beltario.com.ssk.Adapter.Book.BookInfo;
import beltario.com.ssk.Adapter.Branch.BranchRefInfo;
import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.DbFolder.BookDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_book extends AppCompatActivity {
    RecyclerView mRecylerview;
    ArrayList<BranchRefInfo> list;
    BookDbhelper bookDbhelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_book);
        mRecylerview=(RecyclerView)findViewById(R.id.recycler);
        bookDbhelper=new BookDbhelper(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.btn_book));
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Starting the task before populate does not delay the cached display. The request runs on
        // a background thread, and its result is delivered only after onCreate returns.
        if(CheckNetwork.isConnected(this)) {
            new bookapisync().execute();
        }
        populate();
    }

    /**
     * Each call reads the full table and installs a fresh adapter and LinearLayoutManager, so
     * refreshed data fully replaces what was shown before.
     */
    public void populate() {
        ArrayList<BookInfo> list=bookDbhelper.getbooklist();
        if(list.size()!=0){
            findViewById(R.id.emptytext).setVisibility(View.GONE);
            mRecylerview.setVisibility(View.VISIBLE);
            Adapter_Book adapter=new Adapter_Book(list,this);
            LinearLayoutManager lmanager=new LinearLayoutManager(this);
            lmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecylerview.setLayoutManager(lmanager);
            mRecylerview.setAdapter(adapter);
        }else{
            findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
            mRecylerview.setVisibility(View.GONE);
        }
    }

    private class bookapisync  extends AsyncTask<String,Void,SoapObject>
    {
        private final String URL = AppUrl.main_url;
        private static final String NAMESPACE="WebServices";
        private final String SOAP_ACTION = NAMESPACE+"/getbook";
        private final String METHOD_NAME ="getbook";
        HttpTransportSE androidHttpTransport;

        @Override
        protected SoapObject doInBackground(String... login) {

            SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // The .NET flag sets ksoap2's .NET-style serialization for the envelope. With debug
            // on, the transport keeps dumps of the request and the response.
            envelope.dotNet=true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.debug = true;
            // Exceptions are printed and then swallowed, so a timeout or an unreachable host
            // yields null and no change to the UI.
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                return (SoapObject) envelope.getResponse();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(SoapObject response) {
            super.onPostExecute(response);
            if (response != null) {
                try {
                    // The code expects property 0 to hold the status object and property 1 the
                    // book rows. A missing property or a wrong type throws, and the catch reports
                    // it in a toast.
                    SoapObject statusobj = (SoapObject) response.getProperty(0);
                    if (statusobj.getProperty("STATUS_CODE").toString().equals("0")) {
                        findViewById(R.id.emptytext).setVisibility(View.GONE);
                        mRecylerview.setVisibility(View.VISIBLE);
                        SoapObject obj = (SoapObject) response.getProperty(1);
                        SQLiteDatabase db = bookDbhelper.getWritableDatabase();
                        // The table is cleared once before the loop, and each insert opens and
                        // closes its own writable handle. A failure partway through therefore
                        // keeps only the rows stored so far and skips populate.
                        db.execSQL("Delete from book_tb");
                        db.close();
                        for (int i = 0; i < obj.getPropertyCount(); i++) {
                            SoapObject obj1 = (SoapObject) obj.getProperty(i);
                            // A value reading anyType{} becomes "0" for the image and "-" for the
                            // name and the description. For example, a book with no description is
                            // stored with "-" in that column.
                            String image=obj1.getProperty("image").toString().equals("anyType{}")? "0":obj1.getProperty("image").toString();
                            String name=obj1.getProperty("bookname").toString().equals("anyType{}")? "-":obj1.getProperty("bookname").toString();
                            String description=obj1.getProperty("bookdescription").toString().equals("anyType{}")? "-":obj1.getProperty("bookdescription").toString();
                            SQLiteDatabase db1 = bookDbhelper.getWritableDatabase();
                            db1.execSQL("insert into book_tb(name,description,image) values(?,?,?)", new Object[]{name, description, image});
                            db1.close();
                        }
                        populate();
                    } else if (statusobj.getProperty("STATUS_CODE").toString().equals("1200")) {
                        SQLiteDatabase db = bookDbhelper.getWritableDatabase();
                        db.execSQL("Delete from book_tb");
                        db.close();
                        findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
                        mRecylerview.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    if (Activity_book.this.getApplicationContext() != null) {
                        Toast.makeText(Activity_book.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
