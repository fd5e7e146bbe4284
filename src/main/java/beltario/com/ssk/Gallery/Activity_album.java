/*
 * Shows photo albums in a grid, filled from a local album table that a SOAP call refreshes while
 * the device is online. onCreate fills the grid from the table at once and, if the device is
 * connected, starts getalbum. On status 0 that task replaces the table contents with the server's
 * albums and calls populate again. Status 1200 empties the table and shows the empty text. Any
 * other status, or a failed call, leaves the current screen as it is.
 */
package beltario.com.ssk.Gallery;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import beltario.com.ssk.Adapter.Gallery.Adapter_album;
import beltario.com.ssk.Adapter.Gallery.Albuminfo;
import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.DbFolder.AlbumDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_album extends AppCompatActivity {

    GridView simpleList;
    AlbumDbhelper albumDbhelper;
    ArrayList<Albuminfo> list=new ArrayList<>();
    Adapter_album myAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_album);
        albumDbhelper = new AlbumDbhelper(this);
        simpleList = findViewById(R.id.gridview_album);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.btn_photo));
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The fetch runs in the background, so populate below first shows the cached rows;
        // offline, only the cached rows are ever shown.
        if (CheckNetwork.isConnected(Activity_album.this)) {
            new getalbum().execute();
        }

        populate();

    }

    /**
     * Reloads the list from album_tb and switches between grid and empty text: an empty table
     * hides the grid, and any rows replace the adapter.
     */
    public void populate() {
        list = albumDbhelper.getalbumlist();
        if (list.size() != 0) {
            findViewById(R.id.emptytext).setVisibility(View.GONE);
            simpleList.setVisibility(View.VISIBLE);
            myAdapter = new Adapter_album(Activity_album.this, R.layout.ly_item_album, list);
            myAdapter.notifyDataSetChanged();
            simpleList.setAdapter(myAdapter);
        } else {
            findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
            simpleList.setVisibility(View.GONE);
        }

    }
    /**
     * Calls the Getalbum SOAP operation with no parameters. A null result means the call threw,
     * and onPostExecute then does nothing.
     */
    private class getalbum extends AsyncTask<String, Void, SoapObject> {
        private final String METHOD_NAME = "Getalbum";
        /**
         * NAMESPACE is a compile-time constant, so this is "WebServices/Getalbum" even though
         * NAMESPACE is declared below.
         */
        private final String SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;

        private final String URL = AppUrl.main_url;
        private static final String NAMESPACE = "WebServices";
        HttpTransportSE androidHttpTransport;

        @Override
        protected SoapObject doInBackground(String... values) {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER10);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.debug = true;
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The call blocks on this background thread; any network or parse error is caught
                // and becomes a null result.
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
                    // Property 0 of the response holds the status block and property 1 holds the
                    // record set.
                    SoapObject soapObject2 = (SoapObject) response.getProperty(0);
                    if (soapObject2.getProperty("STATUS_CODE").toString().equals("0")) {
                        SoapObject recordset = (SoapObject) response.getProperty(1);

                        findViewById(R.id.emptytext).setVisibility(View.GONE);
                        simpleList.setVisibility(View.VISIBLE);
                        SQLiteDatabase db3 = albumDbhelper.getWritableDatabase();
                        // Old rows are deleted before the inserts, so the table mirrors the latest
                        // server list rather than accumulating it.
                        db3.execSQL("Delete from album_tb");
                        db3.close();
                        for (int i = 0; i < recordset.getPropertyCount(); i++) {
                            SoapObject detailsObj = (SoapObject) recordset.getProperty(i);
                            // ksoap2 renders an empty element as the text "anyType{}". An empty
                            // name is stored as "0", and an empty image or id is stored as "-".
                            String albumname = detailsObj.getProperty("Albumname").toString().equals("anyType{}") ? "0" : detailsObj.getProperty("Albumname").toString();
                            String albumimage = detailsObj.getProperty("AlbumImage").toString().equals("anyType{}") ? "-" : detailsObj.getProperty("AlbumImage").toString();
                            String albumid = detailsObj.getProperty("AlbumId").toString().equals("anyType{}") ? "-" : detailsObj.getProperty("AlbumId").toString();

                            // Each row opens and closes its own writable connection. A failure
                            // midway leaves the table holding only the rows inserted so far.
                            SQLiteDatabase db2 = albumDbhelper.getWritableDatabase();
                            db2.execSQL("insert into album_tb(albumname,albumimage,albumid) values(?,?,?)", new Object[]{albumname, albumimage, albumid});
                            db2.close();

                        }
                        // Re-reads the refreshed table so the grid shows the new rows.
                        populate();
                    } else if(soapObject2.getProperty("STATUS_CODE").toString().equals("1200")) {
                        SQLiteDatabase db3 = albumDbhelper.getWritableDatabase();
                        db3.execSQL("Delete from album_tb");
                        db3.close();
                        findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
                        simpleList.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    if (Activity_album.this.getApplicationContext() != null) {
                        Toast.makeText(Activity_album.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
