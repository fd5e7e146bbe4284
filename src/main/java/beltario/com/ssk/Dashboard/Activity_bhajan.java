/*
 * Lists rows with a name and a URL from a local SQLite cache, and refreshes that cache from a SOAP
 * web service when the device is online. onCreate shows whatever is cached right away while the
 * background task calls the getbhajan operation. When the task replies, onPostExecute replaces the
 * table contents and calls populate again, so the list reflects the fresh rows. Status 1200
 * empties the cache, other codes leave it untouched, and a failed call changes nothing.
 */
package beltario.com.ssk.Dashboard;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import beltario.com.ssk.Adapter.Bhajan.Adapter_bhajan;
import beltario.com.ssk.Adapter.Bhajan.Bhajaninfo;
import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.DbFolder.BhajanDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_bhajan extends AppCompatActivity {
    ListView mlist;
    ArrayList<Bhajaninfo> list=new ArrayList<>();
    BhajanDbhelper bhajanDbhelper;

    @Override
    public  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bhajan);
        mlist=(ListView)findViewById(R.id.list);
        bhajanDbhelper=new BhajanDbhelper(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.btn_bhajan));
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The network task starts only when the device is connected, but populate runs in both
        // cases. Cached rows therefore appear at once, and an offline user still sees the last
        // saved list.
        if(CheckNetwork.isConnected(this)) {
            new bhajanapisync().execute();
        }
        populate();
    }

    /**
     * Reads the whole table through the helper and builds a new adapter on each call, so the
     * second call after a refresh replaces the earlier list rather than adding to it.
     */
    public void populate(){
        ArrayList<Bhajaninfo> list=bhajanDbhelper.getbhajanlist();
        if(list.size()>0){
            mlist.setVisibility(View.VISIBLE);
            findViewById(R.id.emptytext).setVisibility(View.GONE);
            Adapter_bhajan adapter_bhajan=new Adapter_bhajan(this,list);
            mlist.setAdapter(adapter_bhajan);
        }else{
            mlist.setVisibility(View.GONE);
            findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
        }
    }

    private class bhajanapisync  extends AsyncTask<String,Void,SoapObject>
    {
        private final String URL = AppUrl.main_url;
        private static final String NAMESPACE="WebServices";
        private final String SOAP_ACTION = NAMESPACE+"/getbhajan";
        private final String METHOD_NAME ="getbhajan";
        HttpTransportSE androidHttpTransport;

        @Override
        protected SoapObject doInBackground(String... login) {

            SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Turns on ksoap2's .NET-style serialization for the envelope. Setting debug keeps the
            // raw request and response text on the transport.
            envelope.dotNet=true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.debug = true;
            // Any failure, whether from the network or from parsing, is printed and becomes a null
            // result. onPostExecute ignores null, so the cached list stays on screen.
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
                    // The code expects the status object in property 0 and the rows in property 1.
                    // It treats STATUS_CODE "0" as rows to store and "1200" as an empty result.
                    SoapObject statusobj = (SoapObject) response.getProperty(0);
                    if (statusobj.getProperty("STATUS_CODE").toString().equals("0")) {
                        mlist.setVisibility(View.VISIBLE);
                        findViewById(R.id.emptytext).setVisibility(View.GONE);
                        SoapObject obj = (SoapObject) response.getProperty(1);
                        SQLiteDatabase db = bhajanDbhelper.getWritableDatabase();
                        // The table is cleared before any insert. If a row throws partway through,
                        // the rows already inserted stay, populate is not called, and the catch
                        // shows the exception message in a toast.
                        db.execSQL("Delete from bhajan_tb");
                        db.close();
                        for (int i = 0; i < obj.getPropertyCount(); i++) {
                            SoapObject obj1 = (SoapObject) obj.getProperty(i);
                            // A property whose text is anyType{} is stored as a placeholder
                            // instead: "0" for the title and "-" for the URL.
                            String title=obj1.getProperty("title").toString().equals("anyType{}")? "0":obj1.getProperty("title").toString();
                            String url=obj1.getProperty("videourl").toString().equals("anyType{}")? "-":obj1.getProperty("videourl").toString();
                            SQLiteDatabase db1 = bhajanDbhelper.getWritableDatabase();
                            db1.execSQL("insert into bhajan_tb(name,url) values(?,?)", new Object[]{title, url});
                            db1.close();
                        }
                        populate();
                    } else if (statusobj.getProperty("STATUS_CODE").toString().equals("1200")) {
                        SQLiteDatabase db = bhajanDbhelper.getWritableDatabase();
                        db.execSQL("Delete from bhajan_tb");
                        db.close();
                        mlist.setVisibility(View.GONE);
                        findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    if (Activity_bhajan.this.getApplicationContext() != null) {
                        Toast.makeText(Activity_bhajan.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
