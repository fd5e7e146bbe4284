/*
 * Binds a list of BookInfo into RecyclerView cards. onCreateViewHolder inflates ly_item_book, and
 * the holder finds its three views once. onBindViewHolder then fills them for each position as
 * cards are recycled. The adapter keeps the caller's list itself, so the list's size at each
 * getItemCount call decides how many cards show.
 */
package beltario.com.ssk.Adapter.Book;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import beltario.com.ssk.R;

import java.util.ArrayList;

/**
 * Book cards: name, description and the cover image loaded by Picasso.
 */
public class Adapter_Book extends RecyclerView.Adapter<Adapter_Book.ExampleViewHolder> {
    Context mcontext;
    private ArrayList<BookInfo> mCustomObjects;

    public Adapter_Book(ArrayList<BookInfo> customDataSet, Context context) {
        mCustomObjects = customDataSet;
        this.mcontext = context;
    }

    @Override
    public int getItemCount() {
        return mCustomObjects.size();
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the card the parent's layout
        // params while leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ly_item_book, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ExampleViewHolder holder, int position) {
        BookInfo object = mCustomObjects.get(position);
        holder.name.setText(object.getBookname());
        holder.description.setText(object.getBookdescription());
        // Loading into a recycled ImageView replaces any request Picasso still has running for it,
        // so fast scrolling does not leave an earlier book's cover in place; the placeholder
        // colour covers the old image until the new one arrives.
        Picasso.with(mcontext).load(object.getBookimage()).placeholder(R.color.placeholder).into(holder.image);
    }

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView name, description;
        ImageView image;

        /**
         * Views are looked up once here rather than on every bind.
         */
        ExampleViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_title);
            description = (TextView) itemView.findViewById(R.id.tv_detail);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
