/*
 * Keeps a local SQLite copy of items, each with an image name, a name and a price, and shows it as
 * a vertical list. When the device is online, onCreate starts the getsamagri SOAP request, and
 * populate draws whatever the table holds right away. When the reply arrives, the table is wiped,
 * refilled from the reply and drawn again. Status "0" replaces the rows, "1200" empties the table
 * and shows the empty text, and any other code changes nothing.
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

import beltario.com.ssk.Adapter.Branch.BranchRefInfo;
import beltario.com.ssk.Adapter.Samagri.Adapter_samagri;
import beltario.com.ssk.Adapter.Samagri.SamagriInfo;
import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.DbFolder.SamagriDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_samagri extends AppCompatActivity {

    SamagriDbhelper samagriDbhelper;
    ArrayList<BranchRefInfo> list;
    RecyclerView mRecylerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_samagri);
        // init
        mRecylerview = (RecyclerView) findViewById(R.id.recyclervideo);
        // One helper serves both populate's reads and the writes in the task's callback.
        samagriDbhelper = new SamagriDbhelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.btn_samagri));
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Offline, no request is made, and the list comes only from the rows stored by the last
        // successful sync.
        if (CheckNetwork.isConnected(this)) {
            new samagriapisync().execute();
        }

        // Runs at once with the cached rows, because execute does not wait for the reply.
        populate();
    }

    /**
     * Each call reads the whole of samagri_tb and attaches a new adapter and layout manager, so
     * calling it again replaces the previous list. With zero rows it shows the empty text and
     * hides the list.
     */
    public void populate() {
        ArrayList<SamagriInfo> list = samagriDbhelper.getsamagrilist();

        if (list.size() != 0) {
            findViewById(R.id.emptytext).setVisibility(View.GONE);
            mRecylerview.setVisibility(View.VISIBLE);

            Adapter_samagri mAdapter = new Adapter_samagri(list, Activity_samagri.this);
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
     * Calls getsamagri with no parameters. The request runs in doInBackground, and the reply is
     * parsed and stored on the main thread in onPostExecute.
     */
    private class samagriapisync extends AsyncTask<String, Void, SoapObject> {
        private static final String NAMESPACE = "WebServices";
        HttpTransportSE androidHttpTransport;
        private final String URL = AppUrl.main_url;
        private final String SOAP_ACTION = "WebServices/getsamagri";
        private final String METHOD_NAME = "getsamagri";


        @Override
        protected SoapObject doInBackground(String... params) {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.debug = true;
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // A failed call or a response that is not a complex object is logged and returned
                // as null, and nothing on screen changes.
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
                    // Property 0 of the reply is the status object; property 1 holds the rows only
                    // when STATUS_CODE is "0".
                    SoapObject statusobj = (SoapObject) response.getProperty(0);
                    String status = statusobj.getProperty("STATUS_CODE").toString();
                    if (status.equals("0")) {
                        SoapObject rows = (SoapObject) response.getProperty(1);
                        findViewById(R.id.emptytext).setVisibility(View.GONE);
                        mRecylerview.setVisibility(View.VISIBLE);

                        // Deleting before the inserts makes the table mirror the latest reply
                        // exactly, so items removed on the server disappear here too.
                        SQLiteDatabase db = samagriDbhelper.getWritableDatabase();
                        String query = "Delete from samagri_tb";
                        db.execSQL(query);
                        db.close();

                        for (int i = 0; i < rows.getPropertyCount(); i++) {
                            SoapObject data = (SoapObject) rows.getProperty(i);
                            String imageName_cn = "";
                            // ksoap2 renders an empty element as anyType{}. An empty Image becomes
                            // "0", while an empty Price or Name becomes "-"; for example, a row
                            // with only Name "Lamp" is stored as ("0", "Lamp", "-").
                            if (data.getProperty("Image").toString().equals("anyType{}")) {
                                imageName_cn = "0";
                            } else {
                                imageName_cn = data.getProperty("Image").toString();
                            }

                            String price_cn = "";
                            if (data.getProperty("Price").toString().equals("anyType{}")) {
                                price_cn = "-";
                            } else {
                                price_cn = data.getProperty("Price").toString();
                            }

                            String name_cn = "";
                            if (data.getProperty("Name").toString().equals("anyType{}")) {
                                name_cn = "-";
                            } else {
                                name_cn = data.getProperty("Name").toString();
                            }

                            SQLiteDatabase db1 = samagriDbhelper.getWritableDatabase();
                            // The column order is Image, Name, Price, so the bound array lists
                            // name_cn before price_cn even though price is read first; both orders
                            // must change together.
                            query = "insert into samagri_tb(Image,Name,Price) values(?,?,?)";
                            db1.execSQL(query, new Object[]{imageName_cn, name_cn, price_cn});
                            db1.close();

                        }
                        // Redraws from the rows just written, replacing the list drawn in
                        // onCreate.
                        populate();
                    } else if (status.equals("1200")) {
                        // Code "1200" empties the cache, so the previous items are not shown again
                        // on a later offline launch.
                        SQLiteDatabase db1 = samagriDbhelper.getWritableDatabase();
                        String query = "Delete from samagri_tb";
                        db1.execSQL(query);
                        db1.close();

                        findViewById(R.id.emptytext).setVisibility(View.VISIBLE);

                        mRecylerview.setVisibility(View.GONE);

                    }

                } catch (Exception ex) {
                    if (getApplicationContext() != null) {
                        // The toast shows the exception's message, for example from a missing
                        // property or a failed cast; rows inserted before the error remain in the
                        // table.
                        Toast.makeText(Activity_samagri.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }


        }
    }

}
