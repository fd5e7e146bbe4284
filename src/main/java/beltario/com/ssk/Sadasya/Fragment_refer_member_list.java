/*
 * Fetches the members referred by the stored member ID from the getrefermember SOAP service and
 * lists them as rows in a vertical container. onCreateView binds the container and an empty-state
 * text, then starts refermemberlistapisync only when the device is online. The reply's first child
 * carries a status code. On "0", its second child holds one entry per member, whose name, phone
 * and valid date fill the list field, and populate() draws it. Any other code shows the
 * empty-state text and removes existing rows.
 */
package beltario.com.ssk.Sadasya;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import beltario.com.ssk.Adapter.Sadasya.SadasyaInfo;
import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Fragment_refer_member_list extends Fragment {

    LinearLayout mcontainer;
    TextView tv;
    String ID;

    /**
     * Lives with the fragment instance rather than the view, written by the task and read by
     * populate().
     */
    ArrayList<SadasyaInfo> list = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_refer_member_list, container, false);

        mcontainer = rootView.findViewById(R.id.container);
        tv = rootView.findViewById(R.id.emptytext);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userinformation",getActivity().MODE_PRIVATE);
        ID=sharedPreferences.getString("memID","");

        // When offline nothing is fetched and no message is shown; the view keeps the visibility
        // its layout declares.
        if (CheckNetwork.isConnected(getActivity())){
            new refermemberlistapisync().execute();
        }


        return rootView;
    }


    private class refermemberlistapisync extends AsyncTask<String, Void, SoapObject> {

        HttpTransportSE androidHttpTransport;
        private static final String NAMESPACE = "WebServices";
        private final String URL = AppUrl.main_url;
        private final String SOAP_ACTION = "WebServices/getrefermember";
        private final String METHOD_NAME = "getrefermember";

        @Override
        protected SoapObject doInBackground(String... params) {

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            // An empty string is sent when "memID" is missing from preferences.
            request.addProperty("referMemID", ID);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.debug = true;

            // Every failure becomes a null return; a null reply is then ignored, leaving the
            // screen unchanged with no message.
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


            if (response != null) {

                try {

                    SoapObject detail = (SoapObject) response.getProperty(0);
                    if (detail.getProperty("STATUS_CODE").toString().equals("0")) {
                        // Read only after the status is "0", since the second child is expected
                        // only on success.
                        SoapObject detail2 = (SoapObject) response.getProperty(1);

                        // The rows and the empty text are shown one at a time; this branch swaps
                        // to the rows before they are added.
                        tv.setVisibility(View.GONE);
                        mcontainer.setVisibility(View.VISIBLE);
                        // Cleared first, so a fetch for a recreated view does not repeat the rows.
                        list.clear();

                        for (int i = 0; i < detail2.getPropertyCount(); i++) {
                            SoapObject detail3 = (SoapObject) detail2.getProperty(i);

                            // An element with no value comes back as the text "anyType{}", so it
                            // is replaced. A missing name shows "0", and a missing phone or date
                            // shows "-".
                            String name = detail3.getProperty("name").toString().equals("anyType{}") ? "0" : detail3.getProperty("name").toString();
                            String phone = detail3.getProperty("phone").toString().equals("anyType{}") ? "-" : detail3.getProperty("phone").toString();
                            String validdate = detail3.getProperty("validDate").toString().equals("anyType{}") ? "-" : detail3.getProperty("validDate").toString();

                            SadasyaInfo info = new SadasyaInfo();
                            info.setName(name);
                            info.setPhone(phone);
                            info.setValiddate(validdate);
                            // populate() draws every entry of the fragment's list field.
                            list.add(info);


                        }
                        populate();
                    } else {
                        if (getActivity() != null) {

                            // Rows left from an earlier successful fetch are removed so they do
                            // not stay hidden behind the empty text.
                            tv.setVisibility(View.VISIBLE);
                            mcontainer.setVisibility(View.GONE);
                            mcontainer.removeAllViews();

                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        // A missing field or an entry that is not a SoapObject ends the whole
                        // listing and shows the exception message in a toast.
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }

        /**
         * Rebuilds the container from list; removing the old rows first means each call shows
         * every entry exactly once, in list order.
         */
        public void populate() {
            mcontainer.removeAllViews();

            for (SadasyaInfo info : list) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // Each row is inflated without a parent and then added to the container, one row
                // per entry.
                final View rootView = inflater.inflate(R.layout.ly_item_member_list, null);
                TextView name = rootView.findViewById(R.id.tv_name);
                TextView phone = rootView.findViewById(R.id.tv_number);
                TextView validdate= rootView.findViewById(R.id.tv_validdate);
                name.setText(info.getName());
                phone.setText(info.getPhone());
                validdate.setText(info.getValiddate());


                mcontainer.addView(rootView);
            }
        }
    }
}
