/*
 * Shows SamagriInfo items as RecyclerView cards and opens a detail screen on tap.
 * onCreateViewHolder inflates ly_item_samagri and caches the name, price and image views.
 * onBindViewHolder fills them, starts a Picasso load for the image and sets a listener that starts
 * Activity_viewsamagri with the item's name. The name is the only value sent with the intent;
 * bidhi and use never leave this list.
 */
package beltario.com.ssk.Adapter.Samagri;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import beltario.com.ssk.Dashboard.Activity_viewsamagri;
import beltario.com.ssk.R;

import java.util.ArrayList;

/**
 * Samagri cards: image, name and price. A tap opens Activity_viewsamagri, which looks the item up
 * by the name passed in "branchname".
 */
public class Adapter_samagri extends RecyclerView.Adapter<Adapter_samagri.ExampleViewHolder> {
    Context mcontext;
    private ArrayList<SamagriInfo> mCustomObjects;

    public Adapter_samagri(ArrayList<SamagriInfo> customDataSet, Context context) {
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
                .inflate(R.layout.ly_item_samagri, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ExampleViewHolder holder, int position) {
        // Declared final so the listener captures this bound item rather than whatever the holder
        // shows after a later rebind.
        final SamagriInfo object = mCustomObjects.get(position);
        holder.name.setText(object.getName());
        // The price is already text, so it shows exactly as stored, with no number formatting.
        holder.price.setText(object.getPrice());
        // Picasso cancels the holder's earlier request when a recycled ImageView gets a new url,
        // and the placeholder colour shows until the new image arrives.
        Picasso.with(mcontext).load(object.getImage()).placeholder(R.color.placeholder).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, Activity_viewsamagri.class);
                // Two items with the same name send the same extra, so the detail screen receives
                // nothing that tells them apart.
                intent.putExtra("branchname", object.getName());
                mcontext.startActivity(intent);
            }
        });
    }

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView name, price;
        ImageView image;

        ExampleViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_title);
            price = (TextView) itemView.findViewById(R.id.tv_rate);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
