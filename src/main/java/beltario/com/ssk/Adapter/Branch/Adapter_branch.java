/*
 * Lists Branchinfo rows in a RecyclerView, showing only each branch's address. A tap starts
 * Activity_branchdetail with that address as its single extra. onCreateViewHolder inflates
 * ly_item_branch once per holder, and onBindViewHolder refills the title and click listener each
 * time a holder is reused for another position.
 */
package beltario.com.ssk.Adapter.Branch;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import beltario.com.ssk.Dashboard.Activity_branchdetail;
import beltario.com.ssk.R;

import java.util.ArrayList;

/**
 * Branch rows titled by the branch address. Activity_branchdetail looks the branch up by the
 * adress column, so a tap passes the address as "branchname".
 */
public class Adapter_branch extends RecyclerView.Adapter<Adapter_branch.ExampleViewHolder> {
    Context mcontext;
    private ArrayList<Branchinfo> mCustomObjects;

    public Adapter_branch(ArrayList<Branchinfo> customDataSet, Context context) {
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
                .inflate(R.layout.ly_item_branch, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ExampleViewHolder holder, int position) {
        // Copied to a final local so the listener keeps this position's address even after the
        // holder is rebound.
        final String adress = mCustomObjects.get(position).getBranchAdress();
        holder.title.setText(adress);
        // Setting the listener on every bind replaces the one left from the holder's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, Activity_branchdetail.class);
                // Two branches with the same address send the same extra, so the detail screen
                // receives nothing that tells them apart.
                intent.putExtra("branchname", adress);
                mcontext.startActivity(intent);
            }
        });
    }

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ExampleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
