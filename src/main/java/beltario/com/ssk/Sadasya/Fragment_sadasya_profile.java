/*
 * Shows the stored member's profile read-only, taking all nine values from the "userinformation"
 * preferences with no network call. onCreateView binds one TextView per value and fills each from
 * its key, so any missing key shows as empty text. The status line alone gets a fixed prefix.
 */
package beltario.com.ssk.Sadasya;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import beltario.com.ssk.R;

public class Fragment_sadasya_profile extends Fragment {

    /**
     * Bound once per created view; nothing updates them afterwards.
     */
    TextView tv_name,tv_id,tv_phone,tv_startdate,tv_validate,tv_renewdate,tv_billno,tv_refermemid,tv_status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_sadasya_profile, container, false);

        tv_name = rootView.findViewById(R.id.user_name);
        tv_id = rootView.findViewById(R.id.user_id);
        tv_phone = rootView.findViewById(R.id.user_phone);
        tv_startdate = rootView.findViewById(R.id.user_startdate);
        tv_validate = rootView.findViewById(R.id.user_validate);
        tv_renewdate = rootView.findViewById(R.id.user_renewdate);
        tv_billno = rootView.findViewById(R.id.user_billno);
        tv_refermemid = rootView.findViewById(R.id.user_refermemid);
        tv_status = rootView.findViewById(R.id.user_profile_short_bio);

        // Values are read each time the view is built, so changes to these preferences appear only
        // when the view is next created.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userinformation",getActivity().MODE_PRIVATE);
        String name =sharedPreferences.getString("name","");
        String memID =sharedPreferences.getString("memID","");
        String phone =sharedPreferences.getString("phone","");
        String startDate =sharedPreferences.getString("startDate","");
        String validate =sharedPreferences.getString("validDate","");
        String renewDate =sharedPreferences.getString("renewDate","");
        String billNo =sharedPreferences.getString("billNo","");
        // Stored under "referMemID" and shown in the refer-member field; it is independent of the
        // ID used by the referral screens.
        String referID =sharedPreferences.getString("referMemID","");
        String shortbio =sharedPreferences.getString("status","");

        tv_name.setText(name);
        tv_id.setText(memID);
        tv_phone.setText(phone);
        tv_startdate.setText(startDate);
        tv_validate.setText(validate);
        tv_renewdate.setText(renewDate);
        tv_billno.setText(billNo);
        tv_refermemid.setText(referID);
        // With no stored status, the line reads just "Status : ".
        tv_status.setText("Status : "+shortbio);



        return rootView;
    }
}
