/*
 * Collects a referral (name, phone, start date and optional remark) and submits it to the
 * PostReferMember SOAP service, tagged with the member ID stored in the "userinformation"
 * preferences. onCreateView binds the four input fields and reads that ID. The send button checks
 * the required fields in a fixed order and, when they pass and the device is online, starts
 * refermemberapisync. That task builds the request from the fields' current text in the
 * background, then on the main thread reads a status block from the reply. It shows a success
 * dialog and clears the form, or shows the server's message.
 */
package beltario.com.ssk.Sadasya;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.R;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Fragment_refer_member extends Fragment {

    /**
     * Bound in onCreateView and read again by the task, so the request carries whatever text the
     * fields hold when doInBackground runs, not when the button was pressed.
     */
    EditText mname,mphone,mstartdate,mremark;
    Button msend;
    /**
     * Member ID from preferences, sent as referID; it is the empty string when "memID" was never
     * stored, and the request is still sent.
     */
    String ID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_refer_member, container, false);

        mname = rootView.findViewById(R.id.et_memname);
        mphone = rootView.findViewById(R.id.et_phone);
        mstartdate = rootView.findViewById(R.id.et_startdate);
        mremark = rootView.findViewById(R.id.et_remark);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userinformation",getActivity().MODE_PRIVATE);
        ID=sharedPreferences.getString("memID","");

        msend = rootView.findViewById(R.id.btn_send);

        // Checks stop at the first empty required field, so only one message shows per tap. For
        // example, with the name filled and both phone and date empty, only the number prompt
        // appears. The remark is never checked.
        msend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isEmpty does not trim, so a field holding only spaces counts as filled.
                if (mname.getText().toString().isEmpty()){
                    // setCancelable(false) means back or an outside tap cannot close the dialog;
                    // only the Ok button dismisses it, and it does nothing else.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("कृपया नाम लेख्नुहोस्")
                            .setCancelable(false)
                            .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }else if (mphone.getText().toString().isEmpty()){

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("कृपया नम्बर लेख्नुहोस्")
                            .setCancelable(false)
                            .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();


                }else if (mstartdate.getText().toString().isEmpty()){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("कृपया सुरू मिति लेख्नुहोस्")
                            .setCancelable(false)
                            .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                }  else {
                    // Each tap that passes the checks starts a fresh task, so tapping again before
                    // a reply arrives sends the referral again.
                    if (CheckNetwork.isConnected(getActivity())){
                        new refermemberapisync().execute();
                    }else {
                        Toast.makeText(getActivity(),"No internet Connection!!!",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Runs one PostReferMember call off the main thread and reports the outcome on it; a task
     * instance can only be executed once, hence a new one per tap.
     */
    private class refermemberapisync extends AsyncTask<String, Void, SoapObject> {

        HttpTransportSE androidHttpTransport;
        private static final String NAMESPACE = "WebServices";
        private final String URL = AppUrl.main_url;
        /**
         * The action is the namespace, a slash and the method name; both must match what the
         * service declares or the call fails.
         */
        private final String SOAP_ACTION = "WebServices/PostReferMember";
        private final String METHOD_NAME = "PostReferMember";

        @Override
        protected SoapObject doInBackground(String... params) {

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            // These property names are the service's parameter names; renaming one breaks the call
            // without any compile error.
            request.addProperty("memName", mname.getText().toString());
            request.addProperty("memPhone", mphone.getText().toString());
            request.addProperty("startDate", mstartdate.getText().toString());
            request.addProperty("remarks", mremark.getText().toString());
            request.addProperty("referID", ID);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            // dotNet tells ksoap2 to encode the request in the form .NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.debug = true;

            // Any failure here, including a network error, a SOAP fault or a reply that is not a
            // SoapObject, is printed and turned into a null return, which onPostExecute reports as
            // an error.
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                return (SoapObject) envelope.getResponse();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(SoapObject response) {
            super.onPostExecute(response);


            // A null response means the call failed, which a toast reports.
            if (response != null) {

                try {
                    // The result can arrive after the fragment has left its activity; without an
                    // activity no dialog can be built, so nothing is shown.
                    if (getActivity() != null) {
                        // The first child of the reply holds STATUS_CODE and MESSAGE; a code of
                        // "0" means the referral was accepted, and any other code shows MESSAGE
                        // instead.
                        SoapObject detail = (SoapObject) response.getProperty(0);
                        if (detail.getProperty("STATUS_CODE").toString().equals("0")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("सदस्यलाई सफलतापूर्वक अनुरोध गरियो")
                                    .setCancelable(false)
                                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();

                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();

                            // The form is cleared only on success, so after a rejection the user
                            // can correct the entries and send again.
                            mname.setText("");
                            mphone.setText("");
                            mstartdate.setText("");
                            mremark.setText("");

                        } else {

                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(detail.getProperty("MESSAGE").toString())
                                    .setCancelable(false)
                                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();

                        }
                    }
                } catch (Exception e) {
                    // A reply with a missing property or an unexpected shape lands here, and the
                    // exception's message is shown in a dialog.
                    if (getActivity() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(e.getMessage())
                                .setCancelable(false)
                                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();

                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();

                    }
                }
            } else if (getActivity() != null) {
                Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
