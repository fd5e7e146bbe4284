/*
 * Feeds a ListView from a list of Bhajaninfo kept by reference, not copied: getCount and getItem
 * read it directly. getView inflates ly_item_bhajan only when no recycled row is given, then fills
 * the name and sets a click listener for that position's bhajan.
 */
package beltario.com.ssk.Adapter.Bhajan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beltario.com.ssk.R;

import java.util.ArrayList;

/**
 * ListView rows of bhajan names. Tapping a row opens its url in an outside app with ACTION_VIEW.
 */
public class Adapter_bhajan extends BaseAdapter {
    Context mcontext;
    ArrayList<Bhajaninfo> list;

    public Adapter_bhajan(Context context, ArrayList<Bhajaninfo> list) {
        this.mcontext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the returned row itself.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.ly_item_bhajan, parent, false);
        }
        // Declared final so the click listener below can capture this row's bhajan.
        final Bhajaninfo object = list.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        name.setText(object.getFilename());
        // The listener is set on every call, so a reused row opens its current bhajan.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse does not validate the url; the system picks an app that handles its
                // scheme, such as a browser for http.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(object.getFilesource()));
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }
}
