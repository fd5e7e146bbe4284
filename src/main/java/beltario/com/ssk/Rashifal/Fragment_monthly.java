/*
 * Shows a monthly horoscope for twelve signs, each as an image and a text, read from a local
 * SQLite table that a SOAP fetch refreshes. onCreateView binds the views and shows what is already
 * stored through populate; when a network is present, it also starts the rashifalapi task, and
 * pull-to-refresh repeats this after a two-second delay. The task calls getMonthlyRashi off the
 * main thread. Back on the main thread, it replaces the stored rows with the returned ones and
 * calls populate again so the screen follows the new table. dbhelper is the shared state: the task
 * writes through it and populate reads through it.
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
import beltario.com.ssk.DbFolder.MonthlyRashifalDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Fragment_monthly extends Fragment {
    /**
     * One text view here and one image view below for each sign, filled by populate from the
     * matching column of the stored row.
     */
    TextView Mesh,Brish, Mithun, Karkat, Singha, Kanya, Tula, Brishchik, Dhanu,Makar,Kumbha,Min;
    SwipeRefreshLayout mySwipeRefreshLayout;
    ImageView imgMesh,imgBrish,imgMithun,imgKarkat,imgSingha,imgKanya,imgTula,imgBrishchik,imgDhanu,imgMakar,imgKumbha,imgMin;
    /**
     * populate shows ly_data when at least one row is stored and lynodata otherwise, so exactly
     * one of the two is visible after each call.
     */
    LinearLayout ly_data, lynodata;
    MonthlyRashifalDbhelper dbhelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_fragment_rashifal, container, false);
        ly_data = (LinearLayout) rootView.findViewById(R.id.ly_da);
        lynodata = (LinearLayout) rootView.findViewById(R.id.ly_nodata);
        mySwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshly);
        Mesh = (TextView) rootView.findViewById(R.id.tv_mesh);
        Brish = (TextView) rootView.findViewById(R.id.tv_bris);
        Mithun = (TextView) rootView.findViewById(R.id.tv_mithin);
        Karkat = (TextView) rootView.findViewById(R.id.tv_karkat);
        Singha = (TextView) rootView.findViewById(R.id.tv_sinha);
        Kanya = (TextView) rootView.findViewById(R.id.tv_kanya);
        Tula = (TextView) rootView.findViewById(R.id.tv_tula);
        Brishchik = (TextView) rootView.findViewById(R.id.tv_brischik);
        Dhanu = (TextView) rootView.findViewById(R.id.tv_dhanu);
        Makar = (TextView) rootView.findViewById(R.id.tv_makar);
        Kumbha= (TextView) rootView.findViewById(R.id.tv_khumba);
        Min= (TextView) rootView.findViewById(R.id.tv_min);

        imgMesh = (ImageView) rootView.findViewById(R.id.imageView1);
        imgBrish = (ImageView) rootView.findViewById(R.id.imageView2);
        imgMithun = (ImageView) rootView.findViewById(R.id.imageView3);
        imgKarkat = (ImageView) rootView.findViewById(R.id.imageView4);
        imgSingha = (ImageView) rootView.findViewById(R.id.imageView5);
        imgKanya = (ImageView) rootView.findViewById(R.id.imageView6);
        imgTula = (ImageView) rootView.findViewById(R.id.imageView7);
        imgBrishchik = (ImageView) rootView.findViewById(R.id.imageView8);
        imgDhanu = (ImageView) rootView.findViewById(R.id.imageView9);
        imgMakar = (ImageView) rootView.findViewById(R.id.imageView10);
        imgKumbha = (ImageView) rootView.findViewById(R.id.imageView11);
        imgMin = (ImageView) rootView.findViewById(R.id.imageView12);

        // Created before the first populate call below, which reads the table through it.
        dbhelper = new MonthlyRashifalDbhelper(getActivity());
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The refresh work runs 2000 ms after the pull, posted to a Handler made
                        // on the main thread, so run may touch the views directly.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Keeps the spinner showing: onPostExecute of the task clears it,
                                // or the else branch below clears it at once when offline.
                                mySwipeRefreshLayout.setRefreshing(true);

                                if (CheckNetwork.isConnected(getActivity())) {
                                    // populate runs right after execute, before the task has
                                    // finished, so it redraws the stored rows; fresh rows appear
                                    // only when onPostExecute calls populate again.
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
        // Both branches show the stored table at once; only the online branch also starts a fetch
        // whose result later replaces it.
        if (CheckNetwork.isConnected(getActivity())) {
            new rashifalapi().execute();
            populate();
        } else {

            populate();

        }

        return rootView;
    }

    /**
     * Fills the twelve signs from the local table. Each stored value has the form "image
     * URL#text". Index 0 is loaded into the sign's image and index 1 becomes its text; a value
     * without '#', such as the "-" stored for an empty field, shows the text "-".
     */
    void populate() {
        // If the table holds several rows, each pass overwrites the same twelve views, so the last
        // row returned is the one left on screen.
        ArrayList<NewRashiInfo> rashilist = dbhelper.getrashilist();
        if (rashilist.size() > 0) {
            for (NewRashiInfo rashi : rashilist) {
                String[] separatedMesh = rashi.getMesh().split("#");
                String[] separatedBrish = rashi.getBrish().split("#");
                String[] separatedMithun = rashi.getMithun().split("#");
                String[] separatedKarkat = rashi.getKarkat().split("#");
                String[] separatedSingha = rashi.getSingha().split("#");
                String[] separatedKanya = rashi.getKanya().split("#");
                String[] separatedTula = rashi.getTula().split("#");
                String[] separatedBrishchik = rashi.getBrishchik().split("#");
                String[] separatedDhanu = rashi.getDhanu().split("#");
                String[] separatedMakar = rashi.getMakar().split("#");
                String[] separatedKumbha = rashi.getKumbha().split("#");
                String[] separatedMin = rashi.getMin().split("#");
                // split always yields at least one element, so index 0 exists even for a value of
                // "-"; the placeholder colour fills the view until Picasso delivers the image.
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
                // For "a.png # Good month " the split gives "a.png " and " Good month ", trimmed
                // to "a.png" and "Good month"; anything after a second '#' is dropped, so "x#y#z"
                // shows "y".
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
            // Visibility is switched only after every row has been applied to the views.
            ly_data.setVisibility(View.VISIBLE);
            lynodata.setVisibility(View.GONE);
        } else {
            ly_data.setVisibility(View.GONE);
            lynodata.setVisibility(View.VISIBLE);
        }
    }

    //api call
    public class rashifalapi extends AsyncTask<String, Void, SoapObject> {
        /**
         * These form the SOAP 1.1 call: NAMESPACE and METHOD_NAME name the request element,
         * SOAP_ACTION is passed as the action to HttpTransportSE.call, and URL comes from
         * AppUrl.kundali_url.
         */
        private static final String NAMESPACE = "WebServices";
        private final String URL = AppUrl.kundali_url;
        private final String SOAP_ACTION = "WebServices/getMonthlyRashi";
        private final String METHOD_NAME = "getMonthlyRashi";

        /**
         * Set anew on each doInBackground run; with debug on, ksoap2 keeps dumps of the last
         * request and response on it.
         */
        HttpTransportSE androidHttpTransport;

        public rashifalapi() {

        }


        @Override
        protected SoapObject doInBackground(String... params) {
            // The request carries no parameters, and dotNet = true switches ksoap2 to its
            // .NET-style encoding of the envelope.
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.debug = true;
            try {
                // Any failure, whether network, parsing or the cast below, is printed and becomes
                // a null result, as does a null response, so onPostExecute receives either a
                // SoapObject or null.
                androidHttpTransport.call(SOAP_ACTION, envelope);
                final SoapObject response = (SoapObject) envelope.getResponse();
                if (response != null) {
                    return response;
                }
            } catch (final Exception e) {
                e.printStackTrace();

            }

            return null;
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            // The pull-to-refresh spinner stops once the fetch has ended.
            mySwipeRefreshLayout.setRefreshing(false);
            // On a null result nothing else changes: the table and the screen keep their previous
            // contents.
            if (result != null) {
                try {
                    // Property 0 is a status table; property 1 is read as the data rows only when
                    // STATUS_CODE is "0".
                    SoapObject table = (SoapObject) result.getProperty(0);
                    String status = table.getProperty("STATUS_CODE").toString();
                    if (status.equals("0")) {
                        SoapObject table1 = (SoapObject) result.getProperty(1);
                        SQLiteDatabase sqLiteDatabase = dbhelper.getWritableDatabase();//insert or update or delete
                        // The old rows are deleted before any insert, so the table ends up holding
                        // only this response; if a row throws midway, the rows inserted before it
                        // remain.
                        sqLiteDatabase.execSQL("Delete from monthly_rashifal_tb");
                        sqLiteDatabase.close();
                        // Each child of table1 is one row with the twelve named sign properties; a
                        // missing property makes its line throw, and control goes to the catch
                        // below.
                        for (int i = 0; i < table1.getPropertyCount(); i++) {
                            SoapObject row = (SoapObject) table1.getProperty(i);
                            // ksoap2 renders an empty element as "anyType{}", which is stored as
                            // "-" instead; any other value is stored unchanged.
                            String Mesht = row.getProperty("Mesh").toString().equals("anyType{}") ? "-" : row.getProperty("Mesh").toString();
                            String Brisht = row.getProperty("Brish").toString().equals("anyType{}") ? "-" : row.getProperty("Brish").toString();
                            String Mithunt = row.getProperty("Mithun").toString().equals("anyType{}") ? "-" : row.getProperty("Mithun").toString();
                            String Karkatt = row.getProperty("Karkat").toString().equals("anyType{}") ? "-" : row.getProperty("Karkat").toString();
                            String Singhat = row.getProperty("Singha").toString().equals("anyType{}") ? "-" : row.getProperty("Singha").toString();
                            String Kanyat = row.getProperty("Kanya").toString().equals("anyType{}") ? "-" : row.getProperty("Kanya").toString();
                            String Tulat = row.getProperty("Tula").toString().equals("anyType{}") ? "-" : row.getProperty("Tula").toString();
                            String Brishchikt = row.getProperty("Brishchik").toString().equals("anyType{}") ? "-" : row.getProperty("Brishchik").toString();
                            String Dhanut = row.getProperty("Dhanu").toString().equals("anyType{}") ? "-" : row.getProperty("Dhanu").toString();
                            String Makart = row.getProperty("Makar").toString().equals("anyType{}") ? "-" : row.getProperty("Makar").toString();
                            String Kumbhat = row.getProperty("Kumbha").toString().equals("anyType{}") ? "-" : row.getProperty("Kumbha").toString();
                            String Mint = row.getProperty("Min").toString().equals("anyType{}") ? "-" : row.getProperty("Min").toString();

                            // Each row opens the writable database, inserts with bound ? arguments
                            // in the listed column order, and closes it again.
                            sqLiteDatabase = dbhelper.getWritableDatabase();//insert or update or delete
                            sqLiteDatabase.execSQL("insert into monthly_rashifal_tb(Mesh,Brish,Mithun,Karkat,Singha,Kanya,Tula,Brishchik,Dhanu,Makar,Kumbha,Min) values(?,?,?,?,?,?,?,?,?,?,?,?)",
                                    new Object[]{Mesht, Brisht, Mithunt, Karkatt, Singhat, Kanyat, Tulat, Brishchikt, Dhanut, Makart, Kumbhat, Mint});
                            sqLiteDatabase.close();

                        }

                        // Redraws only after every row is stored, so the views never show a partly
                        // written table.
                        populate();

                    } else {
                        // Any other status leaves the table untouched unless MESSAGE is exactly
                        // "No data found.", in which case the table is emptied and populate
                        // switches to the no-data layout.
                        String message = table.getProperty("MESSAGE").toString();
                        if (message.equals("No data found.")) {
                            // The task can finish after the fragment has been detached, when
                            // getActivity returns null, and then the clear and the redraw are
                            // skipped.
                            if(getActivity()!=null) {
                                SQLiteDatabase sqLiteDatabase = dbhelper.getWritableDatabase();
                                sqLiteDatabase.execSQL("Delete from monthly_rashifal_tb");
                                sqLiteDatabase.close();
                                populate();
                            }


                        }

                    }


                } catch (Exception e) {
                    // Parse or database errors show their message as a short toast, again only
                    // while an activity is attached.
                    if (getActivity() != null) {
                        String message = e.getMessage();
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                    }
                }


            }


        }
    }

}
