/*
 * Shows a list of notices kept in a local SQLite table and refreshes that table from a SOAP
 * service when a network is available. onCreate starts the request and then calls populate at
 * once, so the cached rows appear first. When the reply arrives, notificationapi replaces the rows
 * in notification_tb and calls populate again. A status of "0" brings rows to store, "1200" clears
 * the table and shows the empty text, and any other status leaves both the cache and the screen as
 * they were.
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

import beltario.com.ssk.Adapter.Notification.Adapter_notification;
import beltario.com.ssk.Adapter.Notification.Notificationinfo;
import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.DbFolder.NotificationDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_notification extends AppCompatActivity {

    /**
     * Shared by populate, which reads the rows, and by the task's callback, which deletes and
     * inserts them.
     */
    NotificationDbhelper notificationDbhelper;
    RecyclerView mRecylerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_notification);

        //init the widget

        mRecylerview = (RecyclerView) findViewById(R.id.recycler);
        notificationDbhelper = new NotificationDbhelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.btn_notification));
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Offline, no request is made, and the screen shows whatever the last successful sync
        // stored.
        if (CheckNetwork.isConnected(this)) {
            new notificationapi().execute();
        }
        // Runs before the request finishes because execute returns immediately; the list is built
        // again from the table in onPostExecute.
        populate();
    }

    /**
     * Each call reads the whole table and attaches a new adapter and layout manager, so a second
     * call replaces the first list. With zero rows it shows the empty text and hides the list
     * instead.
     */
    public void populate() {
        ArrayList<Notificationinfo> list = notificationDbhelper.getnotificationlist();
        if (list.size() != 0) {
            findViewById(R.id.emptytext).setVisibility(View.GONE);
            mRecylerview.setVisibility(View.VISIBLE);

            Adapter_notification mAdapter = new Adapter_notification(list, Activity_notification.this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecylerview.setLayoutManager(linearLayoutManager);

            mRecylerview.setAdapter(mAdapter);
        } else {
            findViewById(R.id.emptytext).setVisibility(View.VISIBLE);

            mRecylerview.setVisibility(View.GONE);
        }
    }

    /**
     * Calls the Getnotification operation with no parameters. Only onPostExecute, which runs on
     * the main thread, touches views and the database.
     */
    private class notificationapi extends AsyncTask<String, Void, SoapObject> {
        private static final String NAMESPACE = "WebServices";
        HttpTransportSE androidHttpTransport;
        private final String URL = AppUrl.main_url;
        private final String SOAP_ACTION = "WebServices/Getnotification";
        private final String METHOD_NAME = "Getnotification";


        @Override
        protected SoapObject doInBackground(String... params) {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            // dotNet makes ksoap2 serialise the request in the form a .NET web service expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.debug = true;
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // Any failure, whether from the network or from the cast of the response, is
                // logged and turned into a null result.
                return (SoapObject) envelope.getResponse();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(SoapObject response) {
            super.onPostExecute(response);

            // A null result means the call failed, and the screen is left unchanged.
            if (response != null) {
                try {
                    // The reply is read by position: property 0 is a status object holding
                    // STATUS_CODE, and property 1 holds the rows when the code is "0".
                    SoapObject statusobj = (SoapObject) response.getProperty(0);
                    String status = statusobj.getProperty("STATUS_CODE").toString();
                    if (status.equals("0")) {
                        SoapObject rows = (SoapObject) response.getProperty(1);
                        findViewById(R.id.emptytext).setVisibility(View.GONE);
                        mRecylerview.setVisibility(View.VISIBLE);
                        SQLiteDatabase db = notificationDbhelper.getWritableDatabase();
                        // Clearing the table before inserting makes it an exact copy of the latest
                        // reply instead of piling up duplicates.
                        String query = "Delete from notification_tb";
                        db.execSQL(query);
                        db.close();
                        for (int i = 0; i < rows.getPropertyCount(); i++) {
                            SoapObject data = (SoapObject) rows.getProperty(i);
                            String title_cn = "";
                            // ksoap2 renders an empty element as the text anyType{}. An empty
                            // Title is stored as "0" and an empty Description as "-", so a row
                            // with only Description "Meeting" is stored with title "0" and body
                            // "Meeting".
                            if (data.getProperty("Title").toString().equals("anyType{}")) {
                                title_cn = "0";
                            } else {
                                title_cn = data.getProperty("Title").toString();
                            }

                            String des_cn = "";
                            if (data.getProperty("Description").toString().equals("anyType{}")) {
                                des_cn = "-";
                            } else {
                                des_cn = data.getProperty("Description").toString();
                            }

                            SQLiteDatabase db1 = notificationDbhelper.getWritableDatabase();
                            // Bound parameters keep quotes in server text from breaking the SQL
                            // statement.
                            query = "insert into notification_tb(title,body) values(?,?)";
                            db1.execSQL(query, new Object[]{title_cn, des_cn});
                            db1.close();

                        }
                        // Re-reads the table just written, so the list shows exactly what was
                        // stored.
                        populate();
                    } else if (status.equals("1200")) {
                        {
                            // Code "1200" means no notices: the cache is emptied so an older list
                            // does not come back on the next offline launch.
                            findViewById(R.id.emptytext).setVisibility(View.VISIBLE);

                            mRecylerview.setVisibility(View.GONE);
                            //delete all data from database
                            SQLiteDatabase db1 = notificationDbhelper.getWritableDatabase();
                            String query = "Delete from notification_tb";
                            db1.execSQL(query);
                            db1.close();
                        }

                    }

                } catch (Exception ex) {
                    // Any parsing error, such as a missing property or a failed cast, is shown as
                    // a toast with the exception's message; rows inserted before the error stay in
                    // the table.
                    Toast.makeText(Activity_notification.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }


        }
    }
}
