/*
 * Signs a member in by sending the typed member ID to the LoginMember SOAP operation. On success
 * it caches the returned profile in the "userinformation" shared preferences and opens
 * Activity_sadasya. A blank ID is refused with a dialog before any network work, and an offline
 * device gets a toast instead of a request. The background task reads the ID field when it runs,
 * so the field must still hold the submitted value at that moment. A status other than "0" shows
 * the server's MESSAGE text in a dialog and leaves the user on this screen.
 */
package beltario.com.ssk.Dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.R;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_sadasyalogin extends AppCompatActivity {
    Button mlogin;
    EditText mid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sadasyalogin);

        //init widget
        mid = (EditText) findViewById(R.id.et_id);
        mlogin = (Button) findViewById(R.id.btn_continue);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.btn_sadasya));
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty treats only zero-length text as blank, so an ID made of spaces passes
                // this check and is sent as typed.
                if(mid.getText().toString().isEmpty()){
                    // The dialog is not cancelable, so it closes only through its Ok button.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Activity_sadasyalogin.this);
                    builder.setMessage("कृपया आईडी प्रविष्ट गर्नुहोस्")
                            .setCancelable(false)
                            .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }else {
                    // Connectivity is checked on each tap, so the user can retry after
                    // reconnecting without leaving the screen.
                    if (CheckNetwork.isConnected(Activity_sadasyalogin.this)) {
                        // A new task object is made on every tap because an AsyncTask instance can
                        // be executed only once. Repeated taps start separate requests.
                        new login_api().execute();
                    }else {
                        Toast.makeText(Activity_sadasyalogin.this, "No Internet Connection !!",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }
    private class login_api extends AsyncTask<String, Void, SoapObject> {
        private static final String NAMESPACE = "WebServices";
        HttpTransportSE androidHttpTransport;
        private final String URL = AppUrl.main_url;
        private final String SOAP_ACTION = "WebServices/LoginMember";
        private final String METHOD_NAME = "LoginMember";



        @Override
        protected SoapObject doInBackground(String... params) {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // memID is the only parameter. Its text is read from the EditText on the background
            // thread.
            request.addProperty("memID",mid.getText().toString() );

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.debug = true;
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

            // A null response, meaning the call failed, leaves the screen unchanged and shows no
            // message.
            if (response != null) {
                try {
                    // The reply has the same layout as in the other services: a status object
                    // first, then the rows when STATUS_CODE is "0".
                    SoapObject statusobj = (SoapObject) response.getProperty(0);
                    String status = statusobj.getProperty("STATUS_CODE").toString();
                    if (status.equals("0")) {
                        SoapObject rows = (SoapObject) response.getProperty(1);
                        // Every field of a row is normalised the same way: an empty element, which
                        // ksoap2 renders as anyType{}, becomes "-". For example, a member with no
                        // billNo is saved with billNo "-".
                        for (int i = 0; i < rows.getPropertyCount(); i++) {
                            SoapObject data = (SoapObject) rows.getProperty(i);
                            String memID_cn = "";
                            if (data.getProperty("memID").toString().equals("anyType{}")) {
                                memID_cn = "-";
                            } else {
                                memID_cn = data.getProperty("memID").toString();
                            }
                            String name_cn = "";
                            if (data.getProperty("name").toString().equals("anyType{}")) {
                                name_cn = "-";
                            } else {
                                name_cn = data.getProperty("name").toString();
                            }
                            String phone_cn = "";
                            if (data.getProperty("phone").toString().equals("anyType{}")) {
                                phone_cn = "-";
                            } else {
                                phone_cn = data.getProperty("phone").toString();
                            }
                            String startdate_cn = "";
                            if (data.getProperty("startDate").toString().equals("anyType{}")) {
                                startdate_cn = "-";
                            } else {
                                startdate_cn = data.getProperty("startDate").toString();
                            }
                            String validDate_cn = "";
                            if (data.getProperty("validDate").toString().equals("anyType{}")) {
                                validDate_cn = "-";
                            } else {
                                validDate_cn = data.getProperty("validDate").toString();
                            }
                            String renewdate_cn = "";
                            if (data.getProperty("renewDate").toString().equals("anyType{}")) {
                                renewdate_cn = "-";
                            } else {
                                renewdate_cn = data.getProperty("renewDate").toString();
                            }
                            String billno_cn = "";
                            if (data.getProperty("billNo").toString().equals("anyType{}")) {
                                billno_cn = "-";
                            } else {
                                billno_cn = data.getProperty("billNo").toString();
                            }
                            String referMemID_cn = "";
                            if (data.getProperty("referMemID").toString().equals("anyType{}")) {
                                referMemID_cn = "-";
                            } else {
                                referMemID_cn = data.getProperty("referMemID").toString();
                            }
                            String status_cn = "";
                            if (data.getProperty("status").toString().equals("anyType{}")) {
                                status_cn = "-";
                            } else {
                                status_cn = data.getProperty("status").toString();
                            }

                            // The toast and the preference write run once per row. Every row
                            // writes the same keys, so when there are several rows the last row's
                            // values remain.
                            Toast.makeText(Activity_sadasyalogin.this, "लगइन सफलतापूर्वक भयो", Toast.LENGTH_SHORT).show();
                            // The profile goes into the private "userinformation" preferences
                            // file, and "Logined" is set to true alongside it.
                            SharedPreferences preferences = getSharedPreferences("userinformation", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("Logined", true);
                            editor.putString("name", name_cn);
                            editor.putString("memID", memID_cn);
                            editor.putString("phone", phone_cn);
                            editor.putString("startDate", startdate_cn);
                            editor.putString("validDate", validDate_cn);
                            editor.putString("renewDate", renewdate_cn);
                            editor.putString("billNo", billno_cn);
                            editor.putString("referMemID", referMemID_cn);
                            editor.putString("status", status_cn);
                            // apply writes to disk in the background but updates the in-memory
                            // values at once, so the activity started next already sees them.
                            editor.apply();


                        }
                        // finish removes the login screen from the back stack, so pressing back in
                        // Activity_sadasya does not return here. The activity is not destroyed
                        // until this callback returns, so startActivity still works after finish.
                        finish();
                        Intent intent=new Intent(Activity_sadasyalogin.this,Activity_sadasya.class);
                        // CLEAR_TOP discards any activities above an existing Activity_sadasya in
                        // the task instead of stacking another copy on top of them.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    } else {
                        // Any status other than "0" lands here, and the MESSAGE text from the
                        // status object is shown unchanged.
                        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_sadasyalogin.this);
                        builder.setMessage(statusobj.getProperty("MESSAGE").toString())
                                .setCancelable(false)
                                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                } catch (Exception ex) {
                }
            }


        }
    }
}
