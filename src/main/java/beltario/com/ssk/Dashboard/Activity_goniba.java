/*
 * Lists stored PDF entries (a pdfurl and a date) from the local table goniba_tb and refreshes them
 * from a SOAP service when the device is online. onCreate shows the cached rows through populate
 * and, if connected, starts gonibaapisync. A status "0" reply rewrites goniba_tb and calls
 * populate again. Status "1200" clears the table and shows the empty text. gonibaDbhelper is
 * shared by populate and the task.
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

import beltario.com.ssk.Adapter.Goniba.Adapter_goniba;
import beltario.com.ssk.Adapter.Goniba.GonibaInfo;
import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.DbFolder.GonibaDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_goniba extends AppCompatActivity {
    RecyclerView mRecylerview;
    GonibaDbhelper gonibaDbhelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_goniba);
        Toolbar tool=(Toolbar)findViewById(R.id.toolbar);
        this.mRecylerview=(RecyclerView)findViewById(R.id.mrecycler);
        gonibaDbhelper=new GonibaDbhelper(this);
        tool.setTitle("गोरक्ष निखिल वाणी");
        tool.setNavigationIcon(R.drawable.wback);
        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The network sync is optional; populate below shows cached rows right away, whether or
        // not the sync runs.
        if(CheckNetwork.isConnected(this))
        {
            new gonibaapisync().execute();
        }
        populate();
    }

    /**
     * Loads all rows through gonibaDbhelper.getgonibalist and shows either the empty text or a
     * RecyclerView with a new vertical adapter. Each call replaces the previous adapter.
     */
    public void populate(){
        ArrayList<GonibaInfo> data=gonibaDbhelper.getgonibalist();
        if(data.size()!=0)
        {
            findViewById(R.id.emptytext).setVisibility(View.GONE);
            mRecylerview.setVisibility(View.VISIBLE);
            Adapter_goniba adapter=new Adapter_goniba(data,this);
            LinearLayoutManager manger=new LinearLayoutManager(this);
            manger.setOrientation(LinearLayoutManager.VERTICAL);
            mRecylerview.setLayoutManager(manger);
            mRecylerview.setAdapter(adapter);

        }
        else
        {
            findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
            mRecylerview.setVisibility(View.GONE);
        }
    }


    /**
     * The SOAP call runs in doInBackground off the main thread; onPostExecute applies the result
     * on the UI thread.
     */
    private class gonibaapisync extends AsyncTask<String, Void, SoapObject> {
        private final String URL = AppUrl.main_url;
        private static final String NAMESPACE = "WebServices";
        private final String SOAP_ACTION = NAMESPACE + "/getgoniba";
        private final String METHOD_NAME = "getgoniba";
        HttpTransportSE androidHttpTransport;

        @Override
        protected SoapObject doInBackground(String... strings) {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // ksoap2 then formats the request the way .NET-style SOAP services expect it.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.debug = true;
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // Any failure returns null, and onPostExecute then does nothing, so the cached
                // rows stay on screen.
                return (SoapObject) envelope.getResponse();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        @Override
        protected void onPostExecute(SoapObject response) {
            super.onPostExecute(response);
            if (response != null) {
                try {
                    // Index 0 of the response carries STATUS_CODE; on success, index 1 carries the
                    // rows.
                    SoapObject object = (SoapObject) response.getProperty(0);
                    String status = object.getProperty("STATUS_CODE").toString();
                    if (status.equals("0")) {
                        // The list is made visible before any rows are written. The later populate
                        // call hides it again if the reply held zero rows, for example when
                        // data.getPropertyCount() is 0.
                        findViewById(R.id.emptytext).setVisibility(View.GONE);
                        mRecylerview.setVisibility(View.VISIBLE);
                        SoapObject data = (SoapObject) response
                                .getProperty(1);
                        SQLiteDatabase sq=gonibaDbhelper.getWritableDatabase();
                        // Clearing first keeps each sync from duplicating earlier entries. An
                        // exception in the loop leaves only the rows inserted so far.
                        sq.execSQL("Delete from goniba_tb");
                        sq.close();
                        for (int i = 0; i < data.getPropertyCount(); i++) {
                            SoapObject row = (SoapObject) data.getProperty(i);
                            // "anyType{}" is how the service sends an empty value
                            String date = row.getProperty("date")
                                    .toString().equals("anyType{}") ? "0" : row
                                    .getProperty("date").toString();
                            // A missing date is stored as "0" and a missing pdfurl as "-".
                            String pdfurl = row.getProperty("pdfurl")
                                    .toString().equals("anyType{}") ? "-" : row
                                    .getProperty("pdfurl").toString();


                            // A new writable handle is opened and closed for every row. The insert
                            // column order (pdfurl, date) must match the array order.
                            SQLiteDatabase sqQLiteDatabase=gonibaDbhelper.getWritableDatabase();
                            sqQLiteDatabase.execSQL("insert into goniba_tb(pdfurl,date) values(?,?)",
                                    new Object[]{pdfurl,date});
                            sqQLiteDatabase.close();

                        }
                        // Redraws from goniba_tb, so the screen shows exactly what was stored.
                        populate();

                    }
                    else if(status.equals("1200")){
                        // Status "1200" empties the table and shows the empty text without calling
                        // populate. Any other status changes nothing.
                        SQLiteDatabase sq=gonibaDbhelper.getWritableDatabase();
                        sq.execSQL("Delete from goniba_tb");
                        sq.close();
                        findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
                        mRecylerview.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Cast or missing-property errors while reading the reply are shown to the
                    // user as a short toast with the exception message.
                    if (getApplicationContext() != null) {
                        Toast.makeText(Activity_goniba.this,
                                e.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }

        }
    }
}
