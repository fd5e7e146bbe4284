/*
 * Shows the English entries from the local GuruVani database as a vertical list. onCreateView
 * inflates the shared list layout, finds its RecyclerView, creates the database helper and then
 * calls populate. populate reads the rows and attaches a fresh adapter and layout manager. It uses
 * both fields, so it can only run after onCreateView has set them.
 */
package beltario.com.ssk.Fragment_guruvani;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import beltario.com.ssk.Adapter.Guruvani.Adapter_englishguruvani;
import beltario.com.ssk.Adapter.Guruvani.GuruVaninfo;
import beltario.com.ssk.DbFolder.GuruVaniDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

public class Fragment_english extends Fragment {
    public static Fragment_english newInstance() {
        return new Fragment_english();
    }
    GuruVaniDbhelper guruVaniDbhelper;
    RecyclerView mRecylerview;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reuses the Nepali list layout; only its recycler view is needed here.
        View view = inflater.inflate(R.layout.ly_vani_nepali,container,false);
        mRecylerview =  (RecyclerView) view.findViewById(R.id.recycler);
        guruVaniDbhelper = new GuruVaniDbhelper(getActivity());

        populate();
        return view;
    }
    public void populate() {

        // Each call re-reads the table and replaces the adapter rather than updating the old one.
        ArrayList<GuruVaninfo> list = guruVaniDbhelper.getenglishvani();
        Adapter_englishguruvani adapter = new Adapter_englishguruvani(list, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecylerview.setLayoutManager(manager);
        mRecylerview.setAdapter(adapter);
    }
}
