/*
 * The activity shows today's panchanga from a local SQLite table and refreshes that table from a
 * SOAP web service. onCreate binds the views, shows a progress dialog and starts GetPanchanga when
 * the network check passes, then calls populate at once so rows stored by an earlier fetch appear
 * straight away. GetPanchanga makes the service call off the main thread. Back on the main thread
 * it empties panchanga_tb, inserts every returned row and calls populate again. The null-result,
 * error-status and exception paths also empty the table before populate runs, which hides the
 * card. The table is the only state the task and populate share, and populate shows only what
 * getpachangeofToday returns from it.
 */
package beltario.com.ssk.Panchanga;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.Class.Function;
import beltario.com.ssk.Class.PanchangaInfo;
import beltario.com.ssk.DbFolder.PanchangaDBhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_abt_today extends AppCompatActivity {
    TextView mtitle,mauthor,mdate;
    TextView mplay,mexcerpt;
    CircleImageView mlogo;
    ImageView mbanner;
    /**
     * Holds the rows read by populate; it is replaced by the helper's result on every populate
     * call.
     */
    ArrayList<PanchangaInfo> lst=new ArrayList<>();
    TextView en_date,np_date,en_day,np_day,rise,set,tithi,nakesthra,yog,karan,rahukal,yamghantak,gulikal,murhat,chandrarashi,anandyog,amritkal,sidhiyog,rash_n_1,rash_n_2,rash_n_3,rash_n_4,rash_t_1,rash_t_2,rash_t_3,rash_t_4,event;
    SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Shown in onCreate only when the network check passes; onPostExecute dismisses it on each of
     * its paths.
     */
    ProgressDialog progressDialog;
    PanchangaDBhelper panchangaDBhelper;
    CardView bCard;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_panchanga);
        bCard=findViewById(R.id.cd_blog);
        panchangaDBhelper = new PanchangaDBhelper(this);
        progressDialog = new ProgressDialog(Activity_abt_today.this);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("आजको पञ्चाङ्ग");
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        en_date=(TextView)findViewById(R.id.tv_en_date);
        np_date=(TextView)findViewById(R.id.tv_np_date);
        en_day=(TextView)findViewById(R.id.tv_en_day);
        np_day=(TextView)findViewById(R.id.tv_np_day);
        rise=(TextView)findViewById(R.id.tv_sun_rise);
        set=(TextView)findViewById(R.id.tv_sun_set);
        tithi=(TextView)findViewById(R.id.tv_tithi);
        nakesthra=(TextView)findViewById(R.id.tv_nakeshtra);
        yog=(TextView)findViewById(R.id.tv_yog);
        karan=(TextView)findViewById(R.id.tv_karan);

        rahukal=(TextView)findViewById(R.id.tv_kal);
        yamghantak=(TextView)findViewById(R.id.tv_yam);
        gulikal=(TextView)findViewById(R.id.tv_gulik);
        murhat=(TextView)findViewById(R.id.tv_murhat);
        chandrarashi=(TextView)findViewById(R.id.tv_chandra_rashi);
        anandyog=(TextView)findViewById(R.id.tv_anand_yog);
        amritkal=(TextView)findViewById(R.id.tv_amrit_kal);
        sidhiyog=(TextView)findViewById(R.id.tv_sidhi_yog);

        rash_n_1=(TextView)findViewById(R.id.tv_r_1);
        rash_n_2=(TextView)findViewById(R.id.tv_r_2);
        rash_n_3=(TextView)findViewById(R.id.tv_r_3);
        rash_n_4=(TextView)findViewById(R.id.tv_r_4);
        rash_t_1=(TextView)findViewById(R.id.tv_r_t_1);
        rash_t_2=(TextView)findViewById(R.id.tv_r_t_2);
        rash_t_3=(TextView)findViewById(R.id.tv_r_t_3);
        rash_t_4=(TextView)findViewById(R.id.tv_r_t_4);

        event=(TextView)findViewById(R.id.tv_event);

        mtitle=(TextView)findViewById(R.id.tv_title);
        mauthor=(TextView)findViewById(R.id.tv_b_author);
        mdate=(TextView)findViewById(R.id.tv_b_posted_date);
        mplay=(TextView)findViewById(R.id.mplay);
        mexcerpt=(TextView)findViewById(R.id.excerpt);
        mlogo=(CircleImageView)findViewById(R.id.logo);
        mbanner=(ImageView)findViewById(R.id.banner);

        mySwipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.refreshly);
        // A pull starts a 2000 ms delay, then fetches only when connected; the spinner is switched
        // on and off within the same run, so it stops before the task finishes.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (getApplicationContext()!=null){
                            final Handler handler1 = new Handler();
                            handler1.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mySwipeRefreshLayout.setRefreshing(true);
                                    if(CheckNetwork.isConnected(Activity_abt_today.this)) {
                                        new GetPanchanga().execute();
                                        // Runs right after the task starts, so it shows the rows
                                        // already stored; the task calls populate again once the
                                        // new rows are written.
                                        populate();
                                    }
                                    mySwipeRefreshLayout.setRefreshing(false);
                                }
                            }, 2000);
                        }
                    }
                }
        );
        // The background and custom layout are applied after show(); setCancelable(true) lets the
        // user dismiss the dialog while the task keeps running.
        if (CheckNetwork.isConnected(Activity_abt_today.this)){
            progressDialog.show();
            progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            progressDialog.setContentView(R.layout.custom_progressdialog);
            progressDialog.setCancelable(true);
            new GetPanchanga().execute();

        } else{
            progressDialog.dismiss();
            Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
        }

        // Runs whether or not a fetch was started, so with no connection the screen still shows
        // whatever the table already holds.
        populate();

    }

    /**
     * Reads the rows from the helper and fills the card; an empty result hides card cd. Each row
     * overwrites the same views, so if the helper returns several rows the last one is what stays
     * on screen. A field stored as "-" hides its optional layout (amrit kal, sidhi yog, rashi)
     * instead of showing the dash.
     */
    void populate(){
        lst.clear();
        lst=panchangaDBhelper.getpachangeofToday();
        if (lst.size()>0){
            findViewById(R.id.cd).setVisibility(View.VISIBLE);
            for (int i = 0; i <lst.size() ; i++) {
                en_date.setText(Function.getFormattedDateOf(lst.get(i).getEn_date()));
                np_date.setText(Function.getFormatedFullNepaliDate(lst.get(i).getNp_date()));
                en_day.setText(lst.get(i).getDay());
                np_day.setText(Function.getDayInNepali(lst.get(i).getDay()));
                rise.setText(lst.get(i).getSunrise());
                set.setText(lst.get(i).getSunset());
                tithi.setText(lst.get(i).getTithi());
                nakesthra.setText(lst.get(i).getNakeshtra());
                yog .setText(lst.get(i).getYog());
                karan .setText(lst.get(i).getKaran());

                rahukal .setText(lst.get(i).getRahukal());
                yamghantak.setText(lst.get(i).getYamghantak());
                gulikal .setText(lst.get(i).getGulikal());
                murhat .setText(lst.get(i).getAbhijitmurhat());
                chandrarashi .setText(lst.get(i).getChandrarashi());


                anandyog .setText(lst.get(i).getAnandyog());
                // "-" is the value onPostExecute stores for an empty service element, so it marks
                // amrit kal as absent for this row.
                if (!lst.get(i).getAmrtikal().equals("-")){
                    findViewById(R.id.ly_amritkal).setVisibility(View.VISIBLE);
                    amritkal .setText(lst.get(i).getAmrtikal());
                }else {
                    findViewById(R.id.ly_amritkal).setVisibility(View.GONE);
                }

                // Same rule as amrit kal: a stored "-" hides the sidhi yog row, any other text is
                // shown.
                if (!lst.get(i).getSwarthasidhiyog().equals("-")){
                    findViewById(R.id.ly_sidhi_yog).setVisibility(View.VISIBLE);
                    sidhiyog .setText(lst.get(i).getSwarthasidhiyog());
                }else{
                    findViewById(R.id.ly_sidhi_yog).setVisibility(View.GONE);
                }

                // rashiname is a comma-separated list; "Mesh, Brish, Mithun, Karkat" splits into
                // four parts that are trimmed before the dash check and display.
                String[] rash_n=lst.get(i).getRashiname().split(",");
                // A whole field stored as "-" splits into a single part, so this branch is skipped
                // rather than hiding ly_rashi.
                if (rash_n.length==4){
                    // All four names must be real for ly_rashi to show; one "-" among them hides
                    // the whole block.
                    if (!rash_n[0].trim().equals("-") && !rash_n[1].trim().equals("-")&& !rash_n[2].trim().equals("-")&& !rash_n[3].trim().equals("-")){
                        findViewById(R.id.ly_rashi).setVisibility(View.VISIBLE);
                        rash_n_1.setText(rash_n[0].trim());
                        rash_n_2.setText(rash_n[1].trim());
                        rash_n_3.setText(rash_n[2].trim());
                        rash_n_4.setText(rash_n[3].trim());
                    }else {
                        findViewById(R.id.ly_rashi).setVisibility(View.GONE);
                    }
                }
                // This check runs after the name check and only while ly_rashi is shown: names all
                // set but a time of "-" still hides ly_rashi, and names of "-" keep it hidden. If
                // either string does not split into exactly 4 parts, ly_rashi keeps whatever
                // visibility it had before.
                String[] rash_t=lst.get(i).getRashitime().split(",");
                if (rash_t.length==4 && findViewById(R.id.ly_rashi).getVisibility()==View.VISIBLE){
                    if (!rash_t[0].trim().equals("-") && !rash_t[1].trim().equals("-")&& !rash_t[2].trim().equals("-")&& !rash_t[3].trim().equals("-")){
                        findViewById(R.id.ly_rashi).setVisibility(View.VISIBLE);
                        rash_t_1.setText(rash_t[0].trim());
                        rash_t_2.setText(rash_t[1].trim());
                        rash_t_3.setText(rash_t[2].trim());
                        rash_t_4.setText(rash_t[3].trim());
                    }else{
                        findViewById(R.id.ly_rashi).setVisibility(View.GONE);
                    }
                }
                // td_event defaults to "-" in onPostExecute and is stored that way when the
                // element is empty, so a day with no event shows a dash here.
                event.setText(lst.get(i).getTd_event());
            }

        }else{
            // No stored row for today, either because the fetch found none or because a failure
            // path emptied the table.
            findViewById(R.id.cd).setVisibility(View.GONE);
        }

    }

    /**
     * Takes no arguments and sends a request without parameters; the result is the raw SOAP
     * response, or null on failure.
     */
    public class GetPanchanga extends AsyncTask<String, Void, SoapObject> {
        private final String URL = AppUrl.kundali_url;
        private static final String NAMESPACE = "WebServices";
        /**
         * Forms the action "WebServices/getPanchanga" from the namespace and method name.
         */
        private final String SOAP_ACTION = NAMESPACE + "/" + "getPanchanga";
        private final String METHOD_NAME = "getPanchanga";
        /**
         * A new transport is created on every doInBackground call.
         */
        HttpTransportSE androidHttpTransport;

        @Override
        protected SoapObject doInBackground(String... strings) {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // dotNet adjusts the serialization to what .NET-style services expect.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            // With debug on, the transport keeps the request and response text it exchanged.
            androidHttpTransport.debug = true;
            try {
                // Any exception here, from the network or from the cast of the response, is
                // printed and turned into a null result, which onPostExecute handles in its null
                // branch.
                androidHttpTransport.call(SOAP_ACTION, envelope);
                return (SoapObject) envelope.getResponse();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }


        }

        @Override
        protected void onPostExecute(SoapObject result) {
            // Runs on the main thread, so the database writes and populate calls below happen
            // there.
            super.onPostExecute(result);
            try {
                // The defaults only matter for the declarations; every field is overwritten for
                // each row before it is inserted.
                String en_date="",np_date="",day="",sunrise="",sunset="",tithi="",rahukal="",yamghantak="",gulikal="",abhijitmurhat="",karan="",nakeshtra="",yog="",chandrarashi="",anandyog="",amrtikal="",swarthasidhiyog="",rashiname="",rashitime="",td_event="-";
                Log.i("whatisresponse", String.valueOf(result));
                if (result != null) {
                    // The response's first property is a status object carrying STATUS_CODE and
                    // MESSAGE, and the second holds the rows; only status "0" leads to the insert
                    // loop.
                    SoapObject soapObject = (SoapObject) result.getProperty(0);
                    if (soapObject.getProperty("STATUS_CODE").toString().equals("0")) {
                        SoapObject array = (SoapObject) result.getProperty(1);
                        SQLiteDatabase db = panchangaDBhelper.getWritableDatabase();
                        // The table is emptied before inserting, so after a successful fetch it
                        // holds only the rows from this response and nothing from earlier fetches.
                        db.execSQL("Delete from panchanga_tb");
                        db.close();
                        // With zero rows in the array nothing is inserted, the table stays empty
                        // and populate hides the card.
                        for (int i = 0; i < array.getPropertyCount(); i++) {
                            SoapObject object = (SoapObject) array.getProperty(i);
                            // empty elements arrive as "anyType{}" and are stored as "-"
                             en_date = object.getProperty("en_date").toString().equals(("anyType{}")) ? "-" : object.getProperty("en_date").toString();
                             np_date = object.getProperty("np_date").toString().equals(("anyType{}")) ? "-" : object.getProperty("np_date").toString();
                             day = object.getProperty("day").toString().equals(("anyType{}")) ? "-" : object.getProperty("day").toString();
                             sunrise = object.getProperty("sunrise").toString().equals(("anyType{}")) ? "-" : object.getProperty("sunrise").toString();
                             sunset = object.getProperty("sunset").toString().equals(("anyType{}")) ? "-" : object.getProperty("sunset").toString();
                             tithi = object.getProperty("tithi").toString().equals(("anyType{}")) ? "-" : object.getProperty("tithi").toString();
                             rahukal = object.getProperty("rahukal").toString().equals(("anyType{}")) ? "-" : object.getProperty("rahukal").toString();
                             yamghantak = object.getProperty("yamghantak").toString().equals(("anyType{}")) ? "-" : object.getProperty("yamghantak").toString();
                             gulikal = object.getProperty("gulikal").toString().equals(("anyType{}")) ? "-" : object.getProperty("gulikal").toString();
                             abhijitmurhat = object.getProperty("abhijitmurhat").toString().equals(("anyType{}")) ? "-" : object.getProperty("abhijitmurhat").toString();
                             karan = object.getProperty("karan").toString().equals(("anyType{}")) ? "-" : object.getProperty("karan").toString();
                             nakeshtra = object.getProperty("nakeshtra").toString().equals(("anyType{}")) ? "-" : object.getProperty("nakeshtra").toString();
                             yog = object.getProperty("yog").toString().equals(("anyType{}")) ? "-" : object.getProperty("yog").toString();
                             chandrarashi = object.getProperty("chandrarashi").toString().equals(("anyType{}")) ? "-" : object.getProperty("chandrarashi").toString();
                             anandyog = object.getProperty("anandyog").toString().equals(("anyType{}")) ? "-" : object.getProperty("anandyog").toString();
                             amrtikal = object.getProperty("amrtikal").toString().equals(("anyType{}")) ? "-" : object.getProperty("amrtikal").toString();
                             swarthasidhiyog = object.getProperty("swarthasidhiyog").toString().equals(("anyType{}")) ? "-" : object.getProperty("swarthasidhiyog").toString();
                             rashiname = object.getProperty("rashiname").toString().equals(("anyType{}")) ? "-" : object.getProperty("rashiname").toString();
                             rashitime = object.getProperty("rashitime").toString().equals(("anyType{}")) ? "-" : object.getProperty("rashitime").toString();
                             td_event = object.getProperty("td_event").toString().equals(("anyType{}")) ? "-" : object.getProperty("td_event").toString();

                            // The database is opened and closed once per row; the values are bound
                            // as parameters in the same order as the column list.
                            db = panchangaDBhelper.getWritableDatabase();
                            String sQuery = "insert into panchanga_tb" +
                                    "(en_date,np_date,day,sunrise,sunset,tithi,rahukal,yamghantak,gulikal,abhijitmurhat,karan,nakeshtra,yog,chandrarashi,anandyog,amrtikal,swarthasidhiyog,rashiname,rashitime,td_event) " +
                                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


                            db.execSQL(sQuery, new Object[]{en_date, np_date, day, sunrise, sunset, tithi, rahukal, yamghantak, gulikal, abhijitmurhat, karan, nakeshtra, yog, chandrarashi, anandyog, amrtikal, swarthasidhiyog, rashiname, rashitime, td_event});
                            db.close();

                        }
                        // The table now holds the new rows, so this repaints the card with them.
                        if (getApplicationContext()!=null) {
                            populate();
                            }
                            progressDialog.dismiss();

                    } else if (soapObject.getProperty("MESSAGE").toString().equals("No data found.")) {
                        if (getApplicationContext()!=null) {
                        SQLiteDatabase db = panchangaDBhelper.getWritableDatabase();
                        db.execSQL("Delete from panchanga_tb");
                        db.close();
                        populate();
                        }
                        progressDialog.dismiss();
                    } else {
                        // Any other status also clears the table, so an error response leaves no
                        // stale rows on screen.
                        SQLiteDatabase db = panchangaDBhelper.getWritableDatabase();
                        db.execSQL("Delete from panchanga_tb");
                        db.close();
                        populate();
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                    SQLiteDatabase db = panchangaDBhelper.getWritableDatabase();
                    db.execSQL("Delete from panchanga_tb");
                    db.close();
                    populate();
                    Toast.makeText(getApplicationContext(), "NULL", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                if (getApplicationContext()!=null) {
                    SQLiteDatabase db = panchangaDBhelper.getWritableDatabase();
                    db.execSQL("Delete from panchanga_tb");
                    db.close();
                    populate();
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }



}
