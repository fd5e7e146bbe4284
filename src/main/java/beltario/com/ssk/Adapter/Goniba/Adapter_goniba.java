/*
 * Binds a list of GonibaInfo entries to a RecyclerView as cards. Each card shows a name and, when
 * tapped, opens Activity_pdfview with the entry's URL. Construction also asks for the CALL_PHONE
 * permission when it has not been granted, so in that case the context passed in must be an
 * AppCompatActivity. Every card uses one layout and one view type.
 */
package beltario.com.ssk.Adapter.Goniba;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import beltario.com.ssk.Activity_pdfview;
import beltario.com.ssk.R;

import java.util.ArrayList;

public class Adapter_goniba extends RecyclerView.Adapter<Adapter_goniba.ExampleViewHolder> {
    /**
     * This request code is handed to requestPermissions, and the activity's permission-result
     * callback receives it so it can recognise this request.
     */
    private static final int CALL_PHONE_PERMISSION_CONSTANT = 100;
    Context mcontext;
    private ArrayList<GonibaInfo> mCustomObjects;


    public Adapter_goniba(ArrayList<GonibaInfo> customDataSet, Context context) {
        mCustomObjects = customDataSet;
        this.mcontext = context;
        if ((ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED)) {
            // The cast throws ClassCastException unless the context is an AppCompatActivity. The
            // request runs asynchronously, and the constructor does not wait for the answer.
            ActivityCompat.requestPermissions((AppCompatActivity) context,
                    new String[]{Manifest.permission.CALL_PHONE},
                    CALL_PHONE_PERMISSION_CONSTANT);
        }

    }


    @Override
    public int getItemCount() {
        return mCustomObjects.size();
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ly_item_goniba, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(ExampleViewHolder holder, int position) {
        GonibaInfo object = mCustomObjects.get(position);
        String name = object.getName();
        // Final so the click listener below can capture it. Each bind installs a new listener, so
        // a recycled card always opens the PDF of the entry now bound to it.
        final String url = object.getUrl();


        holder.name.setText(name);

        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, Activity_pdfview.class);
                intent.putExtra("pdfurl", url);
                mcontext.startActivity(intent);


            }
        });


    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    public class ExampleViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        CardView cardview;


        ExampleViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.textViewTitle);
            // The whole card is the click target, not only the title text.
            cardview = itemView.findViewById(R.id.watchvideo);
        }
    }
}
