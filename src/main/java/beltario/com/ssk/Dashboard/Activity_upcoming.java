/*
 * Shows upcoming events from a local SQLite table and refreshes that table from a SOAP web service
 * when a network connection is present. onCreate starts the background request and then fills the
 * list at once from the rows already stored, so cached events appear while the request runs. The
 * AsyncTask makes the call off the main thread. Its onPostExecute runs on the UI thread, rewrites
 * the table according to the returned status code, and calls populate again. The UpcomingDbhelper
 * created in onCreate is the store that both paths share.
 */
package beltario.com.ssk.Dashboard;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import beltario.com.ssk.Adapter.Branch.BranchRefInfo;
import beltario.com.ssk.Adapter.Upcoming.Adapter_upcoming;
import beltario.com.ssk.Adapter.Upcoming.UpcomingInfo;
import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.DbFolder.UpcomingDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_upcoming  extends AppCompatActivity {
    UpcomingDbhelper upcomingDbhelper;
    ArrayList<BranchRefInfo> list;
    RecyclerView mRecylerview;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_upcoming);
        upcomingDbhelper = new UpcomingDbhelper(this);
        mRecylerview = (RecyclerView) findViewById(R.id.upcomingrecycler);
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.btn_comingactivities));
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a connection no request is made, and the screen shows only the rows stored by an
        // earlier successful refresh.
        if (CheckNetwork.isConnected(this))
        new upcomingapisync().execute();
        // execute returns immediately, so this first populate shows the stored rows before the
        // response arrives.
        populate();
    }

    /**
     * Reads every stored event through geteventlist and shows either the list or the empty-state
     * text. Each call builds a new adapter and layout manager, so a later call replaces the whole
     * list rather than adding to it.
     */
    public void populate(){
        ArrayList<UpcomingInfo> list=upcomingDbhelper.geteventlist();
        if (list.size() != 0) {
            findViewById(R.id.emptytext).setVisibility(View.GONE);
            mRecylerview.setVisibility(View.VISIBLE);
            Adapter_upcoming upcomingadapter = new Adapter_upcoming(list, this);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            mRecylerview.setLayoutManager(llm);
            mRecylerview.setAdapter(upcomingadapter);
        }
        else {
            findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
            mRecylerview.setVisibility(View.GONE);
        }
    }
    /**
     * The String parameters are never read. The result is the response body, or null when the call
     * or the cast throws.
     */
    private class upcomingapisync extends AsyncTask<String, Void, SoapObject> {

        private final String SOAP_ACTION = "WebServices/getupcomingevent";
        private final String METHOD_NAME = "getupcomingevent";
        private final String URL = AppUrl.main_url;
        private static final String NAMESPACE = "WebServices";
        HttpTransportSE androidHttpTransport;

        @Override
        protected SoapObject doInBackground(String... params) {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // With dotNet set, ksoap2 encodes the request in the form that .NET SOAP services
            // expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            androidHttpTransport = new HttpTransportSE(URL);
            // With debug on, the transport keeps the raw request and response text.
            androidHttpTransport.debug = true;
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);

                // A non-object response makes this cast throw, and the catch below turns that into
                // a null result.
                return (SoapObject) envelope.getResponse();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(SoapObject response) {
            super.onPostExecute(response);
            // A null result leaves both the table and the current list unchanged.
            if (response != null) {
                try {
                    // The response is read by position: child 0 holds STATUS_CODE, and child 1
                    // holds one child object per event.
                    SoapObject statusobject = (SoapObject) response.getProperty(0);

                    // Status "0" means events were returned. The table is emptied first, so the
                    // refresh replaces the old rows instead of appending to them; for example,
                    // three events in the response leave exactly three rows. Each statement runs
                    // outside a transaction, so the delete is not undone if a later step throws.
                    if (statusobject.getProperty("STATUS_CODE").toString().equals("0")) {
                        String eventtitle,eventdetail,place,nepalidate;
                        SoapObject upObject = (SoapObject) response.getProperty(1);
                        SQLiteDatabase sqLiteDatabase = upcomingDbhelper.getWritableDatabase();
                        sqLiteDatabase.execSQL("Delete from upcoming_tb");
                        sqLiteDatabase.close();
                        for (int i = 0; i < upObject.getPropertyCount(); i++) {
                            SoapObject soapObject = (SoapObject) upObject.getProperty(i);
                            // "anyType{}" is how the service sends an empty value
                            nepalidate = soapObject.getProperty("nepaliDateTime").toString().equals("anyType{}") ? "0" : soapObject.getProperty("nepaliDateTime").toString();
                            // Missing text fields are stored as "-", while a missing date is
                            // stored as "0".
                            eventdetail = soapObject.getProperty("eventDetail").toString().equals("anyType{}") ? "-" : soapObject.getProperty("eventDetail").toString();
                            eventtitle=  soapObject.getProperty("eventTitle").toString().equals("anyType{}") ? "-" : soapObject.getProperty("eventTitle").toString();
                            place = soapObject.getProperty("eventPlace").toString().equals("anyType{}") ? "-" : soapObject.getProperty("eventPlace").toString();
                            findViewById(R.id.emptytext).setVisibility(View.GONE);
                            mRecylerview.setVisibility(View.VISIBLE);
                            // Each insert opens and closes its own writable connection.
                            SQLiteDatabase sqLiteDatabase1 = upcomingDbhelper.getWritableDatabase();
                            sqLiteDatabase1.execSQL("insert into upcoming_tb(detail,place,time,date) values(?,?,?,?)", new Object[]{eventdetail, place, eventtitle, nepalidate});
                            sqLiteDatabase1.close();
                        }
                        // Re-reading the table makes the list show exactly the rows that were just
                        // stored.
                        populate();
                    }
                    else if(statusobject.getProperty("STATUS_CODE").toString().equals("1200")){
                        SQLiteDatabase sqLiteDatabase = upcomingDbhelper.getWritableDatabase();
                        sqLiteDatabase.execSQL("Delete from upcoming_tb");
                        sqLiteDatabase.close();
                        findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
                        mRecylerview.setVisibility(View.GONE);
                    }
                }
                catch (Exception e){

                }
            }
        }
    }
}
