/*
 * Shows the Hindi entries from the local GuruVani database as a vertical list. onCreateView
 * inflates the shared list layout, keeps its RecyclerView, creates the database helper and calls
 * populate. populate reads the rows and attaches a new adapter with a vertical layout manager.
 * Because populate uses both fields, it must run after onCreateView.
 */
package beltario.com.ssk.Fragment_guruvani;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import beltario.com.ssk.Adapter.Guruvani.Adapter_hindiguruvani;
import beltario.com.ssk.Adapter.Guruvani.GuruVaninfo;
import beltario.com.ssk.DbFolder.GuruVaniDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

public class Fragment_hindi extends Fragment {

    GuruVaniDbhelper guruVaniDbhelper;
    RecyclerView mRecylerview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares the Nepali list layout; the recycler id is all this fragment needs from it.
        View view = inflater.inflate(R.layout.ly_vani_nepali,container,false);
        mRecylerview =  (RecyclerView) view.findViewById(R.id.recycler);
        guruVaniDbhelper = new GuruVaniDbhelper(getActivity());
        populate();
        return view;
    }
    public void populate() {

        // Every call re-reads the Hindi rows and swaps in a new adapter.
        ArrayList<GuruVaninfo> list = guruVaniDbhelper.gethindivani();
        Adapter_hindiguruvani adapter = new Adapter_hindiguruvani(list, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecylerview.setLayoutManager(manager);
        mRecylerview.setAdapter(adapter);
    }
}
