/*
 * Fills a list or grid of album rows for an ArrayAdapter-backed view. Each row shows the album
 * name and a cover image loaded by Picasso, and tapping a row opens Activity_photo for that album.
 * The list given to the constructor is both the ArrayAdapter's data and the albumList read in
 * getView, so positions map one to one. Cover links that point at Google Drive are rebuilt into
 * Drive's direct-download form before loading; any other link is loaded as it is.
 */
package beltario.com.ssk.Adapter.Gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import beltario.com.ssk.Gallery.Activity_photo;
import beltario.com.ssk.R;

import java.util.ArrayList;

public class Adapter_album extends ArrayAdapter {
    /**
     * Replaced in the constructor. Its elements must be Albuminfo, since the raw list passed in is
     * assigned without a check and each element is cast only when getView reads it.
     */
    ArrayList<Albuminfo> albumList = new ArrayList<>();
    Context mcontext;

    public Adapter_album(Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);
        // This is the same list handed to super, so getCount() and the albumList indices always
        // match.
        this.albumList = objects;
        this.mcontext = context;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated for each position, so the name, image and click listener below
        // are set on a new view every time.
        View rowView = inflater.inflate(R.layout.ly_item_album, null);

        TextView tvname = (TextView) rowView.findViewById(R.id.album_name);
        ImageView imgView = (ImageView) rowView.findViewById(R.id.album_image);


        tvname.setText(albumList.get(position).getAlbumname());

        // Drive links are matched case-insensitively anywhere in the string. The link must contain
        // 'id=', and only the text after the first 'id=' is used: for a link ending in 'id=XYZ ',
        // parts2[1] is 'XYZ ' and trimming leaves 'XYZ'.
        if (albumList.get(position).getAlbumphoto().toLowerCase().indexOf("https://drive.google.com/") != -1) {
            String parts2[] = albumList.get(position).getAlbumphoto().split("id=");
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
                    .load(albumList.get(position).getAlbumphoto())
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
                Intent intent = new Intent(mcontext, Activity_photo.class);
                // The keys albumid, position and albumname carry the tapped album's id, its list
                // position and its name to Activity_photo.
                intent.putExtra("albumid", albumList.get(position).getAlbumid());
                intent.putExtra("position", position);
                intent.putExtra("albumname", albumList.get(position).getAlbumname());
                mcontext.startActivity(intent);
            }
        });
        return rowView;
    }
}
