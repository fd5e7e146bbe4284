/*
 * Shows a splash screen for two seconds, then opens the navigation screen and closes itself.
 * During that time it subscribes to a push topic, applies the language saved in preferences, and
 * schedules a daily 7:30 a.m. broadcast to the notification receiver. When the device is online it
 * also starts three background SOAP calls. Each call fetches one data set from the shared service
 * URL. Each then replaces one local SQLite table on the main thread, through one of the three
 * database helpers held in fields. Nothing waits for these calls, so they may finish after the
 * screen has closed.
 */
package beltario.com.ssk.Dashboard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;

import beltario.com.ssk.Activity_navigation;
import beltario.com.ssk.Adapter.Video.Videoinfo;
import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.DbFolder.GuruVaniDbhelper;
import beltario.com.ssk.DbFolder.GurudevDbhelper;
import beltario.com.ssk.DbFolder.SliderDbhelper;
import beltario.com.ssk.Notification.Reciever;
import beltario.com.ssk.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_splash extends AppCompatActivity {
     /**
      * Helpers for the three cached tables. They are created in onCreate before any task starts,
      * because each task's onPostExecute writes through one of them.
      */
     SliderDbhelper sliderDbhelper;
     GuruVaniDbhelper guruVaniDbhelper;
     GurudevDbhelper gurudevDbhelper;
    ArrayList<Videoinfo> list;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);


        sliderDbhelper=new SliderDbhelper(this);
        guruVaniDbhelper=new GuruVaniDbhelper(this);
        gurudevDbhelper=new GurudevDbhelper(this);

        // Runs on every launch of this screen, whether or not the device is online.
        FirebaseMessaging.getInstance().subscribeToTopic("ssknepal");

        //Retrive Selected Language
        SharedPreferences selectlan=getSharedPreferences("app_language",MODE_PRIVATE);
        // Falls back to "en" when no language has been saved yet.
        String lan=selectlan.getString("language","en");

        Locale local = new Locale(lan);
        Locale.setDefault(local);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = local;
        // setContentView has already run, so the splash layout's text was resolved before this
        // change. Strings loaded after this call, such as on the next screen, use the saved
        // language.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        // When offline, no task runs and each table keeps whatever an earlier launch stored.
        if (CheckNetwork.isConnected(Activity_splash.this))
        {
                // With execute() these share AsyncTask's default serial executor, so the three
                // requests run one after another in this order, not in parallel.
                new guruvaniapi().execute();
                new Getsliderimage().execute();
                new getalldetailapi().execute();

        }
         if (getSupportActionBar()!=null)
             getSupportActionBar().hide();
         //SplashPage Runtime
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                Intent x=new Intent(getApplication(),Activity_navigation.class);
                startActivity(x);
                finish();
            }
        },2000);
        // Called on every launch. It reschedules the same alarm rather than adding another.
        registerAlarm();
    }
    //AlarmFunction
    private void registerAlarm()
    {
        AlarmManager alarmManager=(AlarmManager)getSystemService(ALARM_SERVICE);
        // Request code 0 and the same explicit intent give a matching PendingIntent on each
        // launch. AlarmManager therefore replaces the earlier alarm instead of stacking a second
        // one.
        PendingIntent pendingIntent=PendingIntent.getBroadcast(this,0,new Intent(this, Reciever.class),0);
        // Set the alarm to start at 7:30 a.m.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // HOUR is the 12-hour field. It only means 7 a.m. once AM_PM is set below.
        calendar.set(Calendar.HOUR, 7);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        // With AM, HOUR 7 means 7 a.m.
        calendar.set(Calendar.AM_PM, Calendar.AM);
        // setRepeating() lets you specify a precise custom interval.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }
        // RTC_WAKEUP wakes the device at the wall-clock time. After the first trigger it repeats
        // every INTERVAL_DAY, with timing the system may batch.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    //Guruvani Api
    private class guruvaniapi extends AsyncTask<String,Void,SoapObject>
    {
        /**
         * All three tasks call the same service URL and namespace. The SOAP action is namespace,
         * slash, method, giving WebServices/getvani here.
         */
        private static final String NAMESPACE="WebServices";
        private final String URL= AppUrl.main_url;
        private final String METHOD_NAME="getvani";
        private final String SOAP_ACTION=NAMESPACE+"/"+METHOD_NAME;
        HttpTransportSE androidHttpTransport;
        @Override
        protected SoapObject doInBackground(String... strings) {
            // The request carries no parameters, so the service returns the whole set each time.
            SoapObject request=new SoapObject(NAMESPACE,METHOD_NAME);
            SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes ksoap2 serialize the request in the form .NET web services expect.
            envelope.dotNet=true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport=new HttpTransportSE(URL);
            // Debug mode keeps the raw request and response dumps on the transport object.
            androidHttpTransport.debug=true;

            try {
                androidHttpTransport.call(SOAP_ACTION,envelope);
                return (SoapObject) envelope.getResponse();
            } catch (Exception e) {
                e.printStackTrace();
                // Null stands for any failure: network error, SOAP fault, or a response that is
                // not an object, since the cast is inside the try.
                return null;
            }
        }

        @Override
        protected void onPostExecute(SoapObject soapObject)
        {
            super.onPostExecute(soapObject);
            // On null the table is left untouched, keeping data from an earlier run.
            if(soapObject!=null)
            {

                // Any exception inside is swallowed, such as a missing property or a failed cast.
                // Rows inserted before it stay in the table.
                try{
                    // Expected shape: property 0 holds STATUS_CODE and property 1 holds the list
                    // of rows.
                    SoapObject statuscode=(SoapObject)soapObject.getProperty(0);
                    String status=statuscode.getProperty("STATUS_CODE").toString();
                    if (status.equals("0"))
                    {
                        SoapObject data=(SoapObject)soapObject.getProperty(1);
                        SQLiteDatabase db=guruVaniDbhelper.getWritableDatabase();
                        // The table is cleared before refilling, so it mirrors the latest response
                        // rather than merging with it. If the list has no properties, the table
                        // ends empty.
                        db.execSQL("Delete from guruvani_tb");
                        db.close();
                        for (int i=0;i<data.getPropertyCount();i++)
                        {
                            SoapObject myget=(SoapObject)data.getProperty(i);
                            // ksoap2 prints an empty element as "anyType{}". Such values are
                            // stored as "0" for the Hindi fields and "-" for the Nepali and
                            // English ones.
                            String hindivani=myget.getProperty("Hindi_vani").toString().equals("anyType{}")?"0":myget.getProperty("Hindi_vani").toString();
                            String nepalivani=myget.getProperty("Nepali_vani").toString().equals("anyType{}")?"-":myget.getProperty("Nepali_vani").toString();
                            String englishvani=myget.getProperty("English_vani").toString().equals("anyType{}")?"-":myget.getProperty("English_vani").toString();
                            String hinditile=myget.getProperty("Hindi_title").toString().equals("anyType{}")?"0":myget.getProperty("Hindi_title").toString();
                            String nepalititile=myget.getProperty("Nepali_title").toString().equals("anyType{}")?"-":myget.getProperty("Nepali_title").toString();
                            String englishtitile=myget.getProperty("English_title").toString().equals("anyType{}")?"-":myget.getProperty("English_title").toString();
                            // Each row opens and closes its own writable connection.
                            SQLiteDatabase db1=guruVaniDbhelper.getWritableDatabase();
                            db1.execSQL("insert into guruvani_tb(hindiVani,nepaliVani,englishVani,hindiTitle,nepaliTitle,englishTitle)  values(?,?,?,?,?,?)",
                                    new Object[]{hindivani,nepalivani,englishvani,hinditile,nepalititile,englishtitile});
                            db1.close();
                        }

                    }
                    else if (status.equals("1200"))
                    {
                        // Status 1200 clears the table without inserting anything. Any other
                        // status leaves the table as it was.
                        SQLiteDatabase db=guruVaniDbhelper.getWritableDatabase();
                        db.execSQL("Delete from guruvani_tb");
                        db.close();
                    }
                }
                catch (Exception ex){}

            }
        }
    }

    //Slider Api
    private class Getsliderimage extends AsyncTask<String,Void,SoapObject>
    {
        private static final String NAMESPACE="WebServices";
        private final String URL= AppUrl.main_url;
        /**
         * Same request, response shape and error handling as the previous task, for the
         * Getsliderimage method.
         */
        private final String METHOD_NAME="Getsliderimage";
        private final String SOAP_ACTION=NAMESPACE+"/"+METHOD_NAME;
        HttpTransportSE androidHttpTransport;
        @Override
        protected SoapObject doInBackground(String... strings) {
            SoapObject request=new SoapObject(NAMESPACE,METHOD_NAME);
            SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet=true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport=new HttpTransportSE(URL);
            androidHttpTransport.debug=true;

            try {
                androidHttpTransport.call(SOAP_ACTION,envelope);
                return (SoapObject) envelope.getResponse();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(SoapObject soapObject)
        {
            super.onPostExecute(soapObject);
            if(soapObject!=null)
            {

                try{
                    SoapObject statuscode=(SoapObject)soapObject.getProperty(0);
                    String status=statuscode.getProperty("STATUS_CODE").toString();
                    if (status.equals("0"))
                    {
                        SoapObject data=(SoapObject)soapObject.getProperty(1);
                        SQLiteDatabase db=sliderDbhelper.getWritableDatabase();
                        db.execSQL("Delete from slider_tb");
                        db.close();
                        // One row per list entry, holding a single image value.
                        for (int i=0;i<data.getPropertyCount();i++)
                        {
                            SoapObject myget=(SoapObject)data.getProperty(i);
                            // An empty Image element is stored as "0".
                            String getimage=myget.getProperty("Image").toString().equals("anyType{}")?"0":myget.getProperty("Image").toString();
                            SQLiteDatabase db1=sliderDbhelper.getWritableDatabase();
                            db1.execSQL("insert into slider_tb(image) values(?)", new Object[]{getimage});
                            db1.close();
                        }

                    }
                    else if (status.equals("1200"))
                    {
                        // As before, status 1200 only clears the table and other statuses change
                        // nothing.
                        SQLiteDatabase db=sliderDbhelper.getWritableDatabase();
                        db.execSQL("Delete from slider_tb");
                        db.close();

                    }
                }
                catch (Exception ex){}

            }
        }
    }

    //Getalldeatil
    private class getalldetailapi extends AsyncTask<String,Void,SoapObject>
    {
        private static final String NAMESPACE="WebServices";
        private final String URL= AppUrl.main_url;
        /**
         * Same request pattern and error handling, for the GetSSKDetail method.
         */
        private final String METHOD_NAME="GetSSKDetail";
        private final String SOAP_ACTION=NAMESPACE+"/"+METHOD_NAME;
        HttpTransportSE androidHttpTransport;
        @Override
        protected SoapObject doInBackground(String... strings) {
            SoapObject request=new SoapObject(NAMESPACE,METHOD_NAME);
            SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet=true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport=new HttpTransportSE(URL);
            androidHttpTransport.debug=true;

            try {
                androidHttpTransport.call(SOAP_ACTION,envelope);
                return (SoapObject) envelope.getResponse();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(SoapObject soapObject)
        {
            super.onPostExecute(soapObject);
            if(soapObject!=null)
            {

                try{
                    SoapObject statuscode=(SoapObject)soapObject.getProperty(0);
                    String status=statuscode.getProperty("STATUS_CODE").toString();
                    if (status.equals("0"))
                    {
                        SoapObject data=(SoapObject)soapObject.getProperty(1);
                        SQLiteDatabase db=gurudevDbhelper.getWritableDatabase();
                        // Clearing first means the table holds exactly the rows of this response.
                        db.execSQL("Delete from gurudev_tb");
                        db.close();
                        for (int i=0;i<data.getPropertyCount();i++)
                        {
                            SoapObject myget=(SoapObject)data.getProperty(i);
                            // Empty elements become "0" for detailid and Description, and "-" for
                            // Name and Image.
                            String id=myget.getProperty("detailid").toString().equals("anyType{}")?"0":myget.getProperty("detailid").toString();
                            String name=myget.getProperty("Name").toString().equals("anyType{}")?"-":myget.getProperty("Name").toString();
                            String image=myget.getProperty("Image").toString().equals("anyType{}")?"-":myget.getProperty("Image").toString();
                            String discription=myget.getProperty("Description").toString().equals("anyType{}")?"0":myget.getProperty("Description").toString();
                            SQLiteDatabase db1=gurudevDbhelper.getWritableDatabase();
                            // The service's detailid, Name, Image and Description map to the
                            // gurudevid, gurudevname, gurudevimage and gurudevdescription columns.
                            db1.execSQL("insert into gurudev_tb(gurudevid,gurudevname,gurudevimage,gurudevdescription) values(?,?,?,?)",
                                    new Object[]{id,name,image,discription});
                            db1.close();
                        }

                    }
                    else if (status.equals("1200"))
                    {
                        // Status 1200 leaves the table empty. Other statuses keep the existing
                        // rows.
                        SQLiteDatabase db=gurudevDbhelper.getWritableDatabase();
                        db.execSQL("Delete from gurudev_tb");
                        db.close();

                    }
                }
                catch (Exception ex){}

            }
        }
    }
}
