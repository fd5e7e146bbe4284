/*
 * Turns a list of UpcomingInfo into RecyclerView cards with four text fields and no click
 * handling. onCreateViewHolder inflates ly_item_upcoming and the holder caches the four TextViews,
 * which onBindViewHolder overwrites on every bind.
 */
package beltario.com.ssk.Adapter.Upcoming;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import beltario.com.ssk.R;

import java.util.ArrayList;

/**
 * Event cards. The title comes from eventtime, the column Activity_upcoming stores it in.
 */
public class Adapter_upcoming extends RecyclerView.Adapter<Adapter_upcoming.ExampleViewHolder> {
    Context mcontext;
    private ArrayList<UpcomingInfo> mCustomObjects;

    public Adapter_upcoming(ArrayList<UpcomingInfo> customDataSet, Context context) {
        mCustomObjects = customDataSet;
        this.mcontext = context;
    }

    @Override
    public int getItemCount() {
        return mCustomObjects.size();
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ly_item_upcoming, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ExampleViewHolder holder, int position) {
        UpcomingInfo object = mCustomObjects.get(position);
        // Each of the four getters feeds exactly one of the card's four views; a field that was
        // never set shows as empty text.
        holder.title.setText(object.getEventtime());
        holder.date.setText(object.getEventdate());
        holder.place.setText(object.getEventplace());
        holder.detail.setText(object.getEventdetail());
    }

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView title, date, place, detail;

        /**
         * These ids must exist in ly_item_upcoming, or the lookup returns null and the first bind
         * fails on setText.
         */
        ExampleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            date = (TextView) itemView.findViewById(R.id.tv_date);
            place = (TextView) itemView.findViewById(R.id.tv_place);
            detail = (TextView) itemView.findViewById(R.id.tv_detail);
        }
    }
}
