/*
 * Lists the photos of one album, fetched live through the Getphoto SOAP operation with the album
 * id from the launching intent. Unlike the album screen, nothing is cached: offline, only the
 * empty text is shown and no call is made. On status 0 the shared list is rebuilt from the record
 * set and populate attaches a new adapter to the grid. Any other status, or a malformed response,
 * shows an "Error" toast.
 */
package beltario.com.ssk.Gallery;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import beltario.com.ssk.Adapter.Gallery.Adapter_photo;
import beltario.com.ssk.Adapter.Gallery.Photoinfo;
import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.DbFolder.AlbumDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_photo extends AppCompatActivity{

    GridView mgrid;
    /**
     * Intent extras; they must carry "albumname" for the title and "albumid" for the request.
     */
    Bundle bb;
    AlbumDbhelper albumDbhelper;
    ArrayList<Photoinfo> list=new ArrayList<>();
    Adapter_photo myAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_photo);
        mgrid=findViewById(R.id.gridview_photo);
        bb=getIntent().getExtras();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(bb.getString("albumname"));
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });
        albumDbhelper=new AlbumDbhelper(this);
        if (CheckNetwork.isConnected(Activity_photo.this)) {
            // The grid is shown before results arrive, so it stays visible but empty until
            // populate runs.
            mgrid.setVisibility(View.VISIBLE);
            findViewById(R.id.emptytext).setVisibility(View.GONE);
            new getphoto().execute();
        }else {
            mgrid.setVisibility(View.GONE);
            findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
        }

    }

    private class getphoto extends AsyncTask<String, Void, SoapObject> {
        private final String METHOD_NAME = "Getphoto";
        private final String SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;

        private final String URL = AppUrl.main_url;
        private static final String NAMESPACE = "WebServices";
        HttpTransportSE androidHttpTransport;

        @Override
        protected SoapObject doInBackground(String... values) {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // This runs on the background thread and reads the album id from the extras captured
            // in onCreate.
            request.addProperty("albumid",bb.getString("albumid"));
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER10);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.debug = true;
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                return (SoapObject) envelope.getResponse();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(SoapObject response) {
            super.onPostExecute(response);
            // A null response means the call threw; no toast is shown and the grid stays empty.
            if (response != null) {
                try {
                    // Property 0 is the status block and property 1 is the record set, the same
                    // layout the album screen reads.
                    SoapObject soapObject2 = (SoapObject) response.getProperty(0);
                    if (soapObject2.getProperty("STATUS_CODE").toString().equals("0")) {
                        SoapObject recordset = (SoapObject) response.getProperty(1);
                        // The list is cleared first so that a repeated fetch does not append to
                        // earlier results.
                        list.clear();
                        for (int i = 0; i < recordset.getPropertyCount(); i++) {
                            SoapObject detailsObj = (SoapObject) recordset.getProperty(i);
                            // "anyType{}" is ksoap2's text for an empty element; an empty image
                            // becomes "0" and an empty id becomes "-".
                            String image = detailsObj.getProperty("Image").toString().equals("anyType{}") ? "0" : detailsObj.getProperty("Image").toString();
                            String imgid = detailsObj.getProperty("ImageID").toString().equals("anyType{}") ? "-" : detailsObj.getProperty("ImageID").toString();
                            Photoinfo mPhotoinfo=new Photoinfo();
                            mPhotoinfo.setImage(image);
                            mPhotoinfo.setImageid(imgid);
                            list.add(mPhotoinfo);
                        }
                        populate();
                    }else {
                        Toast.makeText(Activity_photo.this,"Error",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e){
                    Toast.makeText(Activity_photo.this,"Error",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds a new adapter over the shared list on every call and reuses the album item layout for
     * each cell.
     */
    public void populate() {
        myAdapter = new Adapter_photo(Activity_photo.this, R.layout.ly_item_album, list);
        myAdapter.notifyDataSetChanged();
        mgrid.setAdapter(myAdapter);

    }

}
