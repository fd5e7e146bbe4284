/*
 * Shows twelve image-and-text entries read from a local SQLite table, and refreshes that table
 * from a SOAP web service. When the view is created, and on each pull-to-refresh, the fragment
 * starts the rashifalapi task if a network is found and redraws at once from the rows already
 * stored. When the task ends, onPostExecute replaces the table's rows with the fetched ones and
 * calls populate again. The views and the database helper are fields set in onCreateView, so that
 * method must run before populate or the task's callback. populate shows either the data layout or
 * the no-data layout, depending on whether any row is stored.
 */
package beltario.com.ssk.Rashifal;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.Class.NewRashiInfo;
import beltario.com.ssk.DbFolder.TodayRashifalDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Fragment whose view fields and dbhelper are shared between the UI thread code and the inner
 * task's onPostExecute callback.
 */
public class Fragment_today extends Fragment {
    SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * ly_data and lynodata are shown alternately by populate, and never both at once.
     */
    LinearLayout lynodata,ly_data;
    /**
     * Helper for the today_rashifal_tb table, used both by populate to read and by rashifalapi to
     * delete and insert.
     */
    TodayRashifalDbhelper dbhelper;
    /**
     * Label for each of the twelve columns, filled with the text after "#" in the stored value.
     */
    TextView Mesh,Brish,Mithun,Karkat,Singha,Kanya,Tula,Brishchik,Dhanu,Makar,Kumbha,Min;
    ImageView imgMesh,imgBrish,imgMithun,imgKarkat,imgSingha,imgKanya,imgTula,imgBrishchik,imgDhanu,imgMakar,imgKumbha,imgMin;
    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after a
     * configuration change.
     */
    public Fragment_today() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_fragment_rashifal, container, false);
        ly_data=view.findViewById(R.id.ly_da);
        lynodata=view.findViewById(R.id.ly_nodata);
        mySwipeRefreshLayout= view.findViewById(R.id.refreshly);
        Mesh=view.findViewById(R.id.tv_mesh);
        Brish=view.findViewById(R.id.tv_bris);
        Mithun=view.findViewById(R.id.tv_mithin);
        Karkat=view.findViewById(R.id.tv_karkat);
        Singha=view.findViewById(R.id.tv_sinha);
        Kanya=view.findViewById(R.id.tv_kanya);
        Tula=view.findViewById(R.id.tv_tula);
        Brishchik=view.findViewById(R.id.tv_brischik);
        Dhanu=view.findViewById(R.id.tv_dhanu);
        Makar=view.findViewById(R.id.tv_makar);
        Kumbha=view.findViewById(R.id.tv_khumba);
        Min=view.findViewById(R.id.tv_min);
        imgMesh=view.findViewById(R.id.imageView1);
        imgBrish=view.findViewById(R.id.imageView2);
        imgMithun=view.findViewById(R.id.imageView3);
        imgKarkat=view.findViewById(R.id.imageView4);
        imgSingha=view.findViewById(R.id.imageView5);
        imgKanya=view.findViewById(R.id.imageView6);
        imgTula=view.findViewById(R.id.imageView7);
        imgBrishchik=view.findViewById(R.id.imageView8);
        imgDhanu=view.findViewById(R.id.imageView9);
        imgMakar=view.findViewById(R.id.imageView10);
        imgKumbha=view.findViewById(R.id.imageView11);
        imgMin=view.findViewById(R.id.imageView12);
        // Created here rather than in onCreate, so populate and the task's callback only work
        // after onCreateView has run.
        dbhelper=new TodayRashifalDbhelper(getActivity());
        // implement setOnRefreshListener event on SwipeRefreshLayout
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // This runs on the main thread after 2000 ms. rashifalapi fetches in the
                        // background, so the populate() right after execute() redraws from the
                        // rows already stored. The fresh rows appear only when onPostExecute calls
                        // populate() again.
                        new Handler().postDelayed(new Runnable() {
                            @Override public void run() {
                                // The spinner stays on until rashifalapi's onPostExecute turns it
                                // off; without a network it is cleared at once below.
                                mySwipeRefreshLayout.setRefreshing(true);
                                if (CheckNetwork.isConnected(getActivity())) {
                                    new rashifalapi().execute();
                                    populate();
                                } else {
                                    mySwipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        }, 2000);
                    }
                }
        );
        // Both branches call populate, so stored rows appear even offline; only the connected
        // branch also starts a fetch that redraws later.
        if (CheckNetwork.isConnected(getActivity())) {
            new rashifalapi().execute();
            populate();
        }else {
            populate();
        }
        return view;
    }

    /**
     * Fills the views from the stored rows. Each sign column must hold "image#text": index 0 is
     * loaded by Picasso and index 1 becomes the label. A value with no "#", such as the "-" stored
     * for an empty field, shows the label "-".
     * Example: "a.png # Good day" gives image "a.png" and text "Good day" after trim.
     */
    void populate() {
        // Reads every stored row; an empty list selects the no-data layout below.
        final ArrayList<NewRashiInfo> rashilist = dbhelper.getrashilist();
        if (rashilist.size() > 0) {
            // Every row writes to the same twelve views, so with more than one row only the last
            // row's values stay on screen.
            for (NewRashiInfo rashi : rashilist) {

                // String.split drops trailing empty strings, so "a.png#" gives a one-element array
                // and its label becomes "-".
                String[] separatedMesh=rashi.getMesh().split("#");
                String[] separatedBrish=rashi.getBrish().split("#");
                String[] separatedMithun=rashi.getMithun().split("#");
                String[] separatedKarkat=rashi.getKarkat().split("#");
                String[] separatedSingha=rashi.getSingha().split("#");
                String[] separatedKanya=rashi.getKanya().split("#");
                String[] separatedTula=rashi.getTula().split("#");
                String[] separatedBrishchik=rashi.getBrishchik().split("#");
                String[] separatedDhanu=rashi.getDhanu().split("#");
                String[] separatedMakar=rashi.getMakar().split("#");
                String[] separatedKumbha=rashi.getKumbha().split("#");
                String[] separatedMin=rashi.getMin().split("#");
                // Index 0 always exists after split, so each load call gets a path even for a "-"
                // value; the placeholder colour shows until the image arrives.
                Picasso.with(getActivity()).load(separatedMesh[0].trim()).fit().placeholder(R.color.placeholder).into(imgMesh);
                Picasso.with(getActivity()).load(separatedBrish[0].trim()).fit().placeholder(R.color.placeholder).into(imgBrish);
                Picasso.with(getActivity()).load(separatedMithun[0].trim()).fit().placeholder(R.color.placeholder).into(imgMithun);
                Picasso.with(getActivity()).load(separatedKarkat[0].trim()).fit().placeholder(R.color.placeholder).into(imgKarkat);
                Picasso.with(getActivity()).load(separatedSingha[0].trim()).fit().placeholder(R.color.placeholder).into(imgSingha);
                Picasso.with(getActivity()).load(separatedKanya[0].trim()).fit().placeholder(R.color.placeholder).into(imgKanya);
                Picasso.with(getActivity()).load(separatedTula[0].trim()).fit().placeholder(R.color.placeholder).into(imgTula);
                Picasso.with(getActivity()).load(separatedBrishchik[0].trim()).fit().placeholder(R.color.placeholder).into(imgBrishchik);
                Picasso.with(getActivity()).load(separatedDhanu[0].trim()).fit().placeholder(R.color.placeholder).into(imgDhanu);
                Picasso.with(getActivity()).load(separatedMakar[0].trim()).fit().placeholder(R.color.placeholder).into(imgMakar);
                Picasso.with(getActivity()).load(separatedKumbha[0].trim()).fit().placeholder(R.color.placeholder).into(imgKumbha);
                Picasso.with(getActivity()).load(separatedMin[0].trim()).fit().placeholder(R.color.placeholder).into(imgMin);

                // The length check avoids an out-of-bounds read when the value has no "#" or
                // nothing after it.
                Mesh.setText(separatedMesh.length>1?separatedMesh[1].trim():"-");
                Brish.setText(separatedBrish.length>1?separatedBrish[1].trim():"-");
                Mithun.setText(separatedMithun.length>1?separatedMithun[1].trim():"-");
                Karkat.setText(separatedKarkat.length>1?separatedKarkat[1].trim():"-");
                Singha.setText(separatedSingha.length>1?separatedSingha[1].trim():"-");
                Kanya.setText(separatedKanya.length>1?separatedKanya[1].trim():"-");
                Tula.setText(separatedTula.length>1?separatedTula[1].trim():"-");
                Brishchik.setText(separatedBrishchik.length>1?separatedBrishchik[1].trim():"-");
                Dhanu.setText(separatedDhanu.length>1?separatedDhanu[1].trim():"-");
                Makar.setText(separatedMakar.length>1?separatedMakar[1].trim():"-");
                Kumbha.setText(separatedKumbha.length>1?separatedKumbha[1].trim():"-");
                Min.setText(separatedMin.length>1?separatedMin[1].trim():"-");
            }
            // Reached only when at least one row was found, after all views have been filled.
            ly_data.setVisibility(View.VISIBLE);
            lynodata.setVisibility(View.GONE);
        } else {
            ly_data.setVisibility(View.GONE);
            lynodata.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Non-static inner class, so doInBackground and onPostExecute can reach the fragment's views
     * and dbhelper directly.
     */
    public class rashifalapi extends AsyncTask<String, Void, SoapObject> {
        private static final String NAMESPACE = "WebServices";
        private final String URL = AppUrl.kundali_url;
        /**
         * SOAP_ACTION is NAMESPACE and METHOD_NAME joined by "/", and it must match the service's
         * action for the call to be routed.
         */
        private final String SOAP_ACTION = "WebServices/getDailyRashi";
        private final String METHOD_NAME = "getDailyRashi";
        HttpTransportSE androidHttpTransport;

        @Override
        protected SoapObject doInBackground(String... strings) {
            // No properties are added, so the request carries no parameters and asks for the daily
            // data as a whole.
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // dotNet makes the request use .NET-style serialization.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            // With debug on, ksoap2 keeps the raw request and response text on the transport
            // object.
            androidHttpTransport.debug = true;

            // Any failure, such as a network error, a fault, or a response that is not a
            // SoapObject, makes the task return null, and onPostExecute then keeps the stored
            // rows.
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The cast fails when the response is a primitive value, and that failure is
                // caught below.
                return (SoapObject) envelope.getResponse();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(SoapObject SoapResponse) {
            // Runs on the main thread, so the views and the database can be touched here directly.
            super.onPostExecute(SoapResponse);
            // The pull-to-refresh spinner stops once the fetch has ended.
            mySwipeRefreshLayout.setRefreshing(false);
            // A null result means the call failed; only the spinner is stopped, and the screen
            // keeps showing the rows already stored.
            if (SoapResponse != null) {
                try {
                    // Property 0 is read as a status object holding STATUS_CODE and MESSAGE, and
                    // property 1 as the list of data entries.
                    SoapObject object = (SoapObject) SoapResponse.getProperty(0);
                    String status_code = object.getProperty("STATUS_CODE").toString();
                    // Only status "0" takes the replace path; any other status is checked against
                    // the "No data found." message below.
                    if (status_code.equals("0")) {
                        SoapObject object1 = (SoapObject) SoapResponse.getProperty(1);
                        SQLiteDatabase db = dbhelper.getWritableDatabase();
                        // The table is emptied before inserting, so it holds only this response's
                        // rows; if the list at property 1 has no children, the table stays empty
                        // and populate shows the no-data layout.
                        db.execSQL("Delete from today_rashifal_tb");
                        db.close();
                        // Each child of the list becomes one table row, with its twelve named
                        // properties copied into the matching columns.
                        for (int i = 0; i < object1.getPropertyCount(); i++) {
                            SoapObject CdetailResponse = (SoapObject) object1.getProperty(i);
                            String Mesh;
                            // ksoap2 renders an empty element as the text "anyType{}", which is
                            // stored as "-" so populate shows "-" as the label.
                            if (CdetailResponse.getProperty("Mesh").toString().equals("anyType{}"))
                            {Mesh="-";}
                            else {Mesh = CdetailResponse.getProperty("Mesh").toString();}

                            String Brish;
                            if (CdetailResponse.getProperty("Brish").toString().equals("anyType{}"))
                            {Brish ="-";}
                            else {Brish = CdetailResponse.getProperty("Brish").toString();}

                            String Mithun;
                            if (CdetailResponse.getProperty("Mithun").toString().equals("anyType{}"))
                            {Mithun ="-";}
                            else {Mithun = CdetailResponse.getProperty("Mithun").toString();}
                            String Karkat;
                            if (CdetailResponse.getProperty("Karkat").toString().equals("anyType{}"))
                            {Karkat ="-";}
                            else {Karkat = CdetailResponse.getProperty("Karkat").toString();}

                            String Singha;
                            if (CdetailResponse.getProperty("Singha").toString().equals("anyType{}"))
                            {Singha ="-";}
                            else {Singha = CdetailResponse.getProperty("Singha").toString();}

                            String Kanya;
                            if (CdetailResponse.getProperty("Kanya").toString().equals("anyType{}"))
                            {Kanya ="-";}
                            else {Kanya = CdetailResponse.getProperty("Kanya").toString();}

                            String Tula;
                            if (CdetailResponse.getProperty("Tula").toString().equals("anyType{}"))
                            {Tula ="-";}
                            else {Tula = CdetailResponse.getProperty("Tula").toString();}

                            String Brishchik;
                            if (CdetailResponse.getProperty("Brishchik").toString().equals("anyType{}"))
                            {Brishchik ="-";}
                            else {Brishchik = CdetailResponse.getProperty("Brishchik").toString();}

                            String Dhanu;
                            if (CdetailResponse.getProperty("Dhanu").toString().equals("anyType{}"))
                            {Dhanu ="-";}
                            else {Dhanu = CdetailResponse.getProperty("Dhanu").toString();}

                            String Makar;
                            if (CdetailResponse.getProperty("Makar").toString().equals("anyType{}"))
                            {Makar ="-";}
                            else {Makar = CdetailResponse.getProperty("Makar").toString();}

                            String Kumbha;
                            if (CdetailResponse.getProperty("Kumbha").toString().equals("anyType{}"))
                            {Kumbha ="-";}
                            else {Kumbha = CdetailResponse.getProperty("Kumbha").toString();}

                            String Min;
                            if (CdetailResponse.getProperty("Min").toString().equals("anyType{}"))
                            {Min ="-";}
                            else {Min = CdetailResponse.getProperty("Min").toString();}


                            // A writable database is opened and closed for every row, and the
                            // values are bound through "?" placeholders rather than joined into
                            // the SQL text.
                            SQLiteDatabase db2 = dbhelper.getWritableDatabase();
                            db2.execSQL("insert into today_rashifal_tb(Mesh,Brish,Mithun,Karkat,Singha," +
                                    "Kanya,Tula,Brishchik,Dhanu,Makar,Kumbha,Min) " +
                                    "values(?,?,?,?,?,?,?,?,?,?,?,?)",
                                    new Object[]{Mesh, Brish, Mithun, Karkat, Singha,
                                    Kanya, Tula, Brishchik, Dhanu,
                                    Makar, Kumbha, Min});
                            db2.close();
                        }
                        // Redraws from the freshly written rows, which replaces the view state set
                        // by the populate call made right after execute.
                        populate();
                    } else if (object.getProperty("MESSAGE").toString().equals("No data found.")) {
                        // getActivity is null once the fragment is detached; the check avoids
                        // database and view work in that case.
                        if(getActivity()!=null){
                        SQLiteDatabase db = dbhelper.getWritableDatabase();
                        db.execSQL("Delete from today_rashifal_tb");
                        db.close();
                        populate();}
                    }
                } catch (Exception e) {
                    // Any parse error, such as a missing property or a failed cast, is shown as a
                    // short toast, but only while the fragment is still attached.
                    if(getActivity()!=null) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

}
