/*
 * Binds a list of VideoInfo items to rows that show a title and a banner image loaded with
 * Picasso. Tapping a row starts YouTubeActivity with the app's API key and that item's video id.
 */
package beltario.com.ssk.Video;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.youtubeview.activity.YouTubeActivity;
import com.squareup.picasso.Picasso;

import beltario.com.ssk.AppUrl;
import beltario.com.ssk.Class.VideoInfo;
import beltario.com.ssk.R;

import java.util.ArrayList;

public class Adapter_all_video extends RecyclerView.Adapter<Adapter_all_video.MyViewHolder> {


    private ArrayList<VideoInfo> videolist;
    Context mcontext;
    String cname="";
    public Adapter_all_video(ArrayList<VideoInfo> videolist, Context mcontext,String cname) {
        this.videolist = videolist;
        this.mcontext = mcontext;
this.cname= cname;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_video, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener below can capture it; the listener is set again on every
        // bind, so a recycled row always opens the video now at its position.
        final VideoInfo video = videolist.get(position);

        holder.tv_title.setText(video.getTitle());
        final String banner = video.getBanner();
        // The same placeholder colour stands in while loading and when loading fails; fit with
        // centerCrop scales the image to the ImageView's size.
        Picasso.with(mcontext).load(banner)
                .placeholder(R.color.placeholder)
                .error(R.color.placeholder)
                .centerCrop()
                .fit()
                .into(holder.img_banner);
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(mcontext,YouTubeActivity.class);
                // The key and the stored video id are passed under the extra names apiKey and
                // videoId.
                i.putExtra("apiKey",AppUrl.YT_API_KEY);
                i.putExtra("videoId",video.getVideoID());
                mcontext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor; changes to that list show only
        // after the adapter is notified or replaced.
        return videolist.size();
    }

    /**
     * Looks up its three views once when the row is inflated, so binding does no further lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout btn;
        public TextView tv_title;
        ImageView img_banner;

        public MyViewHolder(View view) {
            super(view);
            tv_title=(TextView)view.findViewById(R.id.tv_ttile);
            btn = (LinearLayout)view.findViewById(R.id.cd);
            img_banner=(ImageView) view.findViewById(R.id.img_banner);

        }
    }
}
