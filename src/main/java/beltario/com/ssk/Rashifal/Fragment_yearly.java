/*
 * Shows a yearly reading for twelve signs, each as an image plus a line of text, drawn from a
 * local SQLite table that serves as a cache. On creation the fragment draws whatever the table
 * holds and, when the network is up, starts a SOAP fetch in the background. On success the task
 * deletes every row, inserts the rows from the response and redraws. populate reads only the
 * table, so the screen shows the cache, and an empty table shows the no-data layout instead.
 * Pull-to-refresh reruns the same fetch after a delay, and all paths share dbhelper and the views
 * bound in onCreateView.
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
import beltario.com.ssk.DbFolder.YearlyRashifalDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Fragment_yearly extends Fragment {

    /**
     * populate is the only method that toggles these two: ly_data is shown when the cache has
     * rows, and lynodata is shown when it has none.
     */
    LinearLayout ly_data,lynodata;
    /**
     * Each TextView pairs with the ImageView of the same sign on the next line, in the same order
     * (Mesh with imageView1, through Min with imageView12).
     */
    TextView Mesh,Brish,Mithun,Karkat,Singha,Kanya,Tula,Brishchik,Dhanu,Makar,Kumbha,Min;
    ImageView imgMesh,imgBrish,imgMithun,imgKarkat,imgSingha,imgKanya,imgTula,imgBrishchik,imgDhanu,imgMakar,imgKumbha,imgMin;

    /**
     * Created in onCreateView. populate and the fetch task both use it, so neither may run before
     * onCreateView has set it.
     */
    YearlyRashifalDbhelper dbhelper;
    SwipeRefreshLayout mySwipeRefreshLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views must be bound before populate runs, because populate writes into them without
        // null checks; the first populate call comes only after this binding.
        View view = inflater.inflate(R.layout.layout_fragment_rashifal, container, false);

        ly_data = (LinearLayout) view.findViewById(R.id.ly_da);
        lynodata = (LinearLayout) view.findViewById(R.id.ly_nodata);
        mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshly);

        Mesh = (TextView) view.findViewById(R.id.tv_mesh);
        Brish = (TextView) view.findViewById(R.id.tv_bris);
        Mithun = (TextView) view.findViewById(R.id.tv_mithin);
        Karkat = (TextView) view.findViewById(R.id.tv_karkat);
        Singha = (TextView) view.findViewById(R.id.tv_sinha);
        Kanya = (TextView) view.findViewById(R.id.tv_kanya);
        Tula = (TextView) view.findViewById(R.id.tv_tula);
        Brishchik = (TextView) view.findViewById(R.id.tv_brischik);
        Dhanu = (TextView) view.findViewById(R.id.tv_dhanu);
        Makar = (TextView) view.findViewById(R.id.tv_makar);
        Kumbha = (TextView) view.findViewById(R.id.tv_khumba);
        Min = (TextView) view.findViewById(R.id.tv_min);

        imgMesh = (ImageView) view.findViewById(R.id.imageView1);
        imgBrish = (ImageView) view.findViewById(R.id.imageView2);
        imgMithun = (ImageView) view.findViewById(R.id.imageView3);
        imgKarkat = (ImageView) view.findViewById(R.id.imageView4);
        imgSingha = (ImageView) view.findViewById(R.id.imageView5);
        imgKanya = (ImageView) view.findViewById(R.id.imageView6);
        imgTula = (ImageView) view.findViewById(R.id.imageView7);
        imgBrishchik = (ImageView) view.findViewById(R.id.imageView8);
        imgDhanu = (ImageView) view.findViewById(R.id.imageView9);
        imgMakar = (ImageView) view.findViewById(R.id.imageView10);
        imgKumbha = (ImageView) view.findViewById(R.id.imageView11);
        imgMin = (ImageView) view.findViewById(R.id.imageView12);

        // A single helper serves both the reads in populate and the delete/insert writes in
        // rashifalapi.
        dbhelper=new YearlyRashifalDbhelper(getActivity());

        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // After a 2000 ms delay the refresh runs on the main thread. The spinner
                        // stays on while the fetch continues in the background, until its
                        // onPostExecute (or at once when offline).
                        new Handler().postDelayed(new Runnable() {
                            @Override public void run() {
                                // Switches the spinner on again before deciding, so the offline
                                // branch can turn it off right away.
                                mySwipeRefreshLayout.setRefreshing(true);
                                if (CheckNetwork.isConnected(getActivity())){
                                    new rashifalapi().execute();
                                    // This shows the current cache. The fetched data is drawn
                                    // later by rashifalapi.onPostExecute.
                                    populate();
                                } else {
                                    mySwipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        }, 2000);
                    }
                }
        );

        // Both branches draw the cache at once, so the screen has content before the fetch ends,
        // or when it never runs. The task's onPostExecute redraws later if fresh data arrives.
        if (CheckNetwork.isConnected(getActivity())){
            new rashifalapi().execute();
            populate();
        }else {
            populate();
        }
        return view;
    }

    void populate(){
        // An empty list selects the no-data layout in the else branch below.
        ArrayList<NewRashiInfo> rashilist = dbhelper.getrashilist();
        if (rashilist.size() > 0) {
            // Every row writes to the same twelve views, so when the table holds several rows, the
            // last row in the list is what stays on screen.
            for (NewRashiInfo rashi : rashilist) {
                String mesh = rashi.getMesh();
                String brish = rashi.getBrish();
                String mithun = rashi.getMithun();
                String karkat = rashi.getKarkat();
                String singha = rashi.getSingha();
                String kanya = rashi.getKanya();
                String tula = rashi.getTula();
                String brishchik = rashi.getBrishchik();
                String dhanu = rashi.getDhanu();
                String makar = rashi.getMakar();
                String kumbha = rashi.getKumbha();
                String min = rashi.getMin();

                // Each stored value is expected as "imageUrl#text". Index 0 is loaded as the
                // sign's image and index 1 is shown as its text. For example, "u#abc" gives the
                // image from "u" and the text "abc". A value without '#', such as the "-" stored
                // for an empty field, shows the text "-".
                String meshData[]=mesh.split("#");
                String brishData[]=brish.split("#");
                String mithunData[]=mithun.split("#");
                String karkatData[]=karkat.split("#");
                String singhaData[]=singha.split("#");
                String kanyaData[]=kanya.split("#");
                String tulaData[]=tula.split("#");
                String brishchikData[]=brishchik.split("#");
                String dhanuData[]=dhanu.split("#");
                String makarData[]=makar.split("#");
                String kumbhaData[]=kumbha.split("#");
                String minData[]=min.split("#");

                // The URL part is trimmed of surrounding spaces. The placeholder colour fills the
                // view until Picasso delivers the image, and fit() scales the image to the view's
                // measured size.
                Picasso.with(getActivity()).load(meshData[0].trim()).fit().placeholder(R.color.placeholder).into(imgMesh);
                Picasso.with(getActivity()).load(brishData[0].trim()).fit().placeholder(R.color.placeholder).into(imgBrish);
                Picasso.with(getActivity()).load(mithunData[0].trim()).fit().placeholder(R.color.placeholder).into(imgMithun);
                Picasso.with(getActivity()).load(karkatData[0].trim()).fit().placeholder(R.color.placeholder).into(imgKarkat);
                Picasso.with(getActivity()).load(singhaData[0].trim()).fit().placeholder(R.color.placeholder).into(imgSingha);
                Picasso.with(getActivity()).load(kanyaData[0].trim()).fit().placeholder(R.color.placeholder).into(imgKanya);
                Picasso.with(getActivity()).load(tulaData[0].trim()).fit().placeholder(R.color.placeholder).into(imgTula);
                Picasso.with(getActivity()).load(brishchikData[0].trim()).fit().placeholder(R.color.placeholder).into(imgBrishchik);
                Picasso.with(getActivity()).load(dhanuData[0].trim()).fit().placeholder(R.color.placeholder).into(imgDhanu);
                Picasso.with(getActivity()).load(makarData[0].trim()).fit().placeholder(R.color.placeholder).into(imgMakar);
                Picasso.with(getActivity()).load(kumbhaData[0].trim()).fit().placeholder(R.color.placeholder).into(imgKumbha);
                Picasso.with(getActivity()).load(minData[0].trim()).fit().placeholder(R.color.placeholder).into(imgMin);

                // Only the first two '#'-separated parts are used: "u#abc#x" shows the text "abc",
                // and the "x" is ignored.
                Mesh.setText(meshData.length>1?meshData[1].trim():"-");
                Brish.setText(brishData.length>1?brishData[1].trim():"-");
                Mithun.setText(mithunData.length>1?mithunData[1].trim():"-");
                Karkat.setText(karkatData.length>1?karkatData[1].trim():"-");
                Singha.setText(singhaData.length>1?singhaData[1].trim():"-");
                Kanya.setText(kanyaData.length>1?kanyaData[1].trim():"-");
                Tula.setText(tulaData.length>1?tulaData[1].trim():"-");
                Brishchik.setText(brishchikData.length>1?brishchikData[1].trim():"-");
                Dhanu.setText(dhanuData.length>1?dhanuData[1].trim():"-");
                Makar.setText(makarData.length>1?makarData[1].trim():"-");
                Kumbha.setText(kumbhaData.length>1?kumbhaData[1].trim():"-");
                Min.setText(minData.length>1?minData[1].trim():"-");

            }
            ly_data.setVisibility(View.VISIBLE);
            lynodata.setVisibility(View.GONE);

        } else {

            ly_data.setVisibility(View.GONE);
            lynodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes no arguments, because doInBackground never reads params. It yields the raw SOAP
     * response, or null on any failure, for onPostExecute to store.
     */
    public class rashifalapi extends AsyncTask<String, Void, SoapObject> {
        /**
         * NAMESPACE and SOAP_ACTION must match the service's declared namespace and operation,
         * since the SOAP action is the namespace plus the method name.
         */
        private static final String NAMESPACE = "WebServices";
        private final String URL = AppUrl.kundali_url;
        private final String SOAP_ACTION = "WebServices/getYearlyRashi";
        private final String METHOD_NAME = "getYearlyRashi";
        HttpTransportSE androidHttpTransport;

        @Override
        protected SoapObject doInBackground(String... params) {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            // dotNet makes ksoap2 write the request in the form .NET SOAP services expect, with
            // the method element namespace-qualified.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            // With debug set, the transport keeps the raw request and response text, which helps
            // when the service returns an unexpected shape.
            androidHttpTransport.debug = true;

            try {
                // Any exception here returns null, including a network failure, a SOAP fault, or a
                // ClassCastException when the response is not a SoapObject. onPostExecute then
                // leaves the cache untouched.
                androidHttpTransport.call(SOAP_ACTION, envelope);
                return (SoapObject) envelope.getResponse();
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            // Runs on the main thread, so touching views and the database here is done outside the
            // background thread.
            super.onPostExecute(result);
            // The pull-to-refresh spinner stops once the fetch has ended.
            mySwipeRefreshLayout.setRefreshing(false);

            // A null result changes nothing: the spinner is already off and the cached rows stay
            // on screen.
            if (result != null) {
                try {
                    // The response holds two children: property 0 carries STATUS_CODE and MESSAGE,
                    // and property 1 holds the list of rows. A STATUS_CODE of "0" means success.
                    SoapObject resultObj = (SoapObject) result.getProperty(0); // for status codes
                    if (resultObj.getProperty("STATUS_CODE").toString().equals("0")) {
                        SoapObject mySoapObject = (SoapObject) result.getProperty(1); // for response.
                        SQLiteDatabase db1=dbhelper.getWritableDatabase();
                        // The table is emptied before inserting, so the response replaces the
                        // cache instead of adding to it. If an exception stops the loop partway,
                        // only the rows inserted before it remain.
                        db1.execSQL("Delete from yearly_rashifal_tb");
                        db1.close();
                        // Each child of the list becomes one table row with all twelve columns.
                        for (int i = 0; i < mySoapObject.getPropertyCount(); i++) {
                            SoapObject soapresult = (SoapObject) mySoapObject.getProperty(i);

                            // ksoap2 renders an empty element as "anyType{}", so an empty field is
                            // stored as "-". populate then shows it as "-" because it has no '#'.
                            String mesh = soapresult.getProperty("Mesh").toString().equals("anyType{}")?"-":soapresult.getProperty("Mesh").toString();
                            String brish = soapresult.getProperty("Brish").toString().equals("anyType{}")?"-":soapresult.getProperty("Brish").toString();
                            String mithun = soapresult.getProperty("Mithun").toString().equals("anyType{}")?"-":soapresult.getProperty("Mithun").toString();
                            String karkat = soapresult.getProperty("Karkat").toString().equals("anyType{}")?"-":soapresult.getProperty("Karkat").toString();
                            String singha = soapresult.getProperty("Singha").toString().equals("anyType{}")?"-":soapresult.getProperty("Singha").toString();
                            String kanya = soapresult.getProperty("Kanya").toString().equals("anyType{}")?"-":soapresult.getProperty("Kanya").toString();
                            String tula = soapresult.getProperty("Tula").toString().equals("anyType{}")?"-":soapresult.getProperty("Tula").toString();
                            String brishchik = soapresult.getProperty("Brishchik").toString().equals("anyType{}")?"-":soapresult.getProperty("Brishchik").toString();
                            String dhanu = soapresult.getProperty("Dhanu").toString().equals("anyType{}")?"-":soapresult.getProperty("Dhanu").toString();
                            String makar = soapresult.getProperty("Makar").toString().equals("anyType{}")?"-":soapresult.getProperty("Makar").toString();
                            String kumbha = soapresult.getProperty("Kumbha").toString().equals("anyType{}")?"-":soapresult.getProperty("Kumbha").toString();
                            String min = soapresult.getProperty("Min").toString().equals("anyType{}")?"-":soapresult.getProperty("Min").toString();

                            // The database is opened and closed for each row instead of once for
                            // the whole loop.
                            SQLiteDatabase db=dbhelper.getWritableDatabase();
                            String qry="insert into yearly_rashifal_tb(Mesh,Brish,Mithun,Karkat,Singha,Kanya,Tula," +
                                    "Brishchik,Dhanu,Makar,Kumbha,Min) values(?,?,?,?,?,?,?,?,?,?,?,?)" ;
                            // The twelve values are bound to the ? placeholders in the same order
                            // as the column list, so a value containing quotes does not alter the
                            // SQL.
                            db.execSQL(qry, new Object[]{mesh, brish, mithun, karkat, singha, kanya, tula,
                                    brishchik, dhanu, makar, kumbha, min});
                            db.close();
                        }
                        // Redraws from the table just written, so the screen matches the stored
                        // cache.
                        populate();
                    } else if (resultObj.getProperty("MESSAGE").toString().equals("No data found.")) {
                        if (getActivity() != null) {
                            SQLiteDatabase db1=dbhelper.getWritableDatabase();
                            db1.execSQL("Delete from yearly_rashifal_tb");
                            db1.close();
                            populate();
                        }
                    }
                } catch (Exception e) {
                    if (getActivity()!= null) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }
    }
}
