/*
 * Shows the English text and title of each GuruVaninfo as a card in a RecyclerView, and lets the
 * user share that pair as plain text through the system chooser. Entries whose English text and
 * title are both the string "Empty" are hidden rather than removed, so item positions still match
 * the list. Holders are recycled, so each bind sets the visibility, the text and the share
 * listener afresh.
 */
package beltario.com.ssk.Adapter.Guruvani;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import beltario.com.ssk.R;

import java.util.ArrayList;

public class Adapter_englishguruvani extends RecyclerView.Adapter<Adapter_englishguruvani.ExampleViewHolder> {
    Context mcontext;
    private ArrayList<GuruVaninfo> mCustomObjects;


    public Adapter_englishguruvani(ArrayList<GuruVaninfo> customDataSet, Context context) {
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
                .inflate(R.layout.ly_item_guruvani, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(ExampleViewHolder holder, int position) {
        final GuruVaninfo object = mCustomObjects.get(position);
        // Both fields must be non-null, as equals is called on them. An item with only one of them
        // set to "Empty" is still shown, with the literal word.
        if (object.getEnglishtitle().equals("Empty") && object.getEnglishvani().equals("Empty")) {
            holder.cardview.setVisibility(View.GONE);
        } else {
            // VISIBLE is set explicitly because a holder hidden for an "Empty" item may be reused
            // for a normal one.
            holder.cardview.setVisibility(View.VISIBLE);
            String first_column = object.getEnglishvani();
            String second_column = object.getEnglishtitle();
            holder.text1.setText(first_column);
            holder.text2.setText(second_column);
        }
        holder.text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is the vani, then the title on the next line. For example, vani
                // "Be kind" and title "Day 1" share as "Be kind" followed by "- Day 1".
                String sharevani = object.getEnglishvani() + "\n- " + object.getEnglishtitle();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, sharevani);
                mcontext.startActivity(Intent.createChooser(share, "Share Via"));


            }
        });


    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    public class ExampleViewHolder extends RecyclerView.ViewHolder {

        TextView text1, text2, text3;
        CardView cardview;


        ExampleViewHolder(View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.tv_vani);
            text2 = (TextView) itemView.findViewById(R.id.text_post_points);
            text3 = (TextView) itemView.findViewById(R.id.tv_share);
            cardview = itemView.findViewById(R.id.card_view);
        }
    }
}
