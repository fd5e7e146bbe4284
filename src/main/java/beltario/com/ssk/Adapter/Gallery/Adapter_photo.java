/*
 * Shows one image per row for an ArrayAdapter-backed view and opens a full preview when a row is
 * tapped. Each image comes from Photoinfo.getImage(). Google Drive links are rebuilt into Drive's
 * direct-download form from the text after 'id=', and other links go to Picasso unchanged. A tap
 * hands the whole photo list and the tapped position to Activity_gallerypreview, which works
 * because Photoinfo is Parcelable.
 */
package beltario.com.ssk.Adapter.Gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import beltario.com.ssk.Gallery.Activity_gallerypreview;
import beltario.com.ssk.R;

import java.util.ArrayList;

public class Adapter_photo extends ArrayAdapter {
    /**
     * This is the same list object as the ArrayAdapter data. Its elements must be Photoinfo, since
     * the raw constructor argument is assigned unchecked.
     */
    ArrayList<Photoinfo> photoList = new ArrayList<>();
    Context mcontext;

    public Adapter_photo(Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);
        // This is the same list handed to super, so getCount() and the photoList indices always
        // match.
        this.photoList = objects;
        this.mcontext = context;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.ly_item_photo, null);


        ImageView imgView = (ImageView) rowView.findViewById(R.id.galleryImage);


        // The Drive rule is a case-insensitive match anywhere in the link. The trimmed text
        // between the first 'id=' and any second one becomes the file id, so a link ending in
        // 'id=XYZ' loads the download form with id XYZ.
        if (photoList.get(position).getImage().toLowerCase().indexOf("https://drive.google.com/") != -1) {
            String parts2[] = photoList.get(position).getImage().split("id=");
            parts2[1] = parts2[1].trim();
            Picasso.with(mcontext)
                    .load("https://drive.google.com/uc?export=download&id=" + parts2[1])
                    .centerCrop().fit().noPlaceholder().into(imgView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        } else {
            Picasso.with(mcontext)
                    .load(photoList.get(position).getImage())
                    .centerCrop().fit().noPlaceholder().into(imgView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        }


        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview is started through the adapter's context with
                // FLAG_ACTIVITY_NEW_TASK, which Android requires when that context is not an
                // Activity.
                Intent intent = new Intent(getContext(), Activity_gallerypreview.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Each Photoinfo is written through its writeToParcel. The position extra
                // identifies the tapped entry within that list.
                intent.putParcelableArrayListExtra("photolist", photoList);
                intent.putExtra("position", position);
                getContext().startActivity(intent);
            }
        });
        return rowView;
    }
}
