/*
 * Shows a list of Notificationinfo as RecyclerView cards with a title and a body, with no click
 * handling. onCreateViewHolder inflates ly_item_notification and the holder caches its two
 * TextViews. onBindViewHolder rewrites both for each position, so nothing from a recycled card
 * survives.
 */
package beltario.com.ssk.Adapter.Notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import beltario.com.ssk.R;

import java.util.ArrayList;

/**
 * Notification cards: title and body.
 */
public class Adapter_notification extends RecyclerView.Adapter<Adapter_notification.ExampleViewHolder> {
    Context mcontext;
    private ArrayList<Notificationinfo> mCustomObjects;

    /**
     * The caller's list is kept, not copied, so items added to it show only after the caller
     * notifies this adapter.
     */
    public Adapter_notification(ArrayList<Notificationinfo> customDataSet, Context context) {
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
                .inflate(R.layout.ly_item_notification, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ExampleViewHolder holder, int position) {
        Notificationinfo object = mCustomObjects.get(position);
        holder.title.setText(object.getNotificationtitle());
        // A null title or body shows as empty text, since TextView treats null as an empty string.
        holder.body.setText(object.getNotificationbody());
    }

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView title, body;

        ExampleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            body = (TextView) itemView.findViewById(R.id.tv_detail);
        }
    }
}
