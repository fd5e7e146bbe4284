/*
 * Binds cached blog posts to list rows, choosing a full or a small row layout for each post from
 * its viewID. Each row shows the title and description and loads the banner with Picasso when one
 * is stored. Tapping a row opens the detail screen with the post's id, title, banner and
 * description as extras.
 */
package beltario.com.ssk.Blog;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import beltario.com.ssk.R;

import java.util.ArrayList;

public class Adapter_all_blog extends RecyclerView.Adapter<Adapter_all_blog.MyViewHolder>
{
    /**
     * List handed in by the activity; the adapter reads it by position and keeps no copy of its
     * own.
     */
    private ArrayList<BlogInfo> bloglist;
    Context mcontext;
    String catName="";
    /**
     * The viewID of the last item bound. New view holders take their item's own viewID through
     * getItemViewType: "1" inflates the small item and any other the full one.
     */
    String viewID="0";
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tv_title ,tv_desc;
        ImageView img_banner;
        LinearLayout btn;

        public MyViewHolder(View view)
        {
            super(view);
            img_banner = view.findViewById(R.id.img_banner);
            tv_title = view.findViewById(R.id.tv_ttile);
            tv_desc = view.findViewById(R.id.tv_dec);
            btn = view.findViewById(R.id.cd);
        }
    }
    public Adapter_all_blog(ArrayList<BlogInfo> bloglist, Context mcontext, String catName)
    {
        this.bloglist = bloglist;
        this.mcontext = mcontext;
        this.catName = catName;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Example: viewID "1" gives type 1 and the small layout; "0", "-" or any other text gives
        // type 0.
        return bloglist.get(position).getViewID().equals("1") ? 1 : 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // getItemViewType returns only 0 or 1, so one of the cases always sets view before the
        // holder is built.
        View view = null;
        switch(viewType)
        {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_blog, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_blog_small, parent, false);
                break;
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        final BlogInfo blog = bloglist.get(position);
        holder.tv_title.setText(blog.getTitle());
        holder.tv_desc.setText(blog.getDescr());
        viewID = blog.getViewID();

        // Empty text and "-", the value stored for an empty server field, both count as no banner.
        if(!blog.getBanner().isEmpty() && !blog.getBanner().equals("-"))
        {
            // A coloured placeholder shows until Picasso delivers the cropped image.
            Picasso.with(mcontext)
                    .load(blog.getBanner())
                    .centerCrop()
                    .fit()
                    .placeholder(R.color.placeholder)
                    .into(holder.img_banner);
        }
        else
        {
            // A recycled holder drops the banner of the post it showed before.
            Picasso.with(mcontext).cancelRequest(holder.img_banner);
            holder.img_banner.setImageDrawable(null);
        }
        // The listener captures this position's post, so a recycled holder gets a new listener on
        // each bind.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Starts the detail screen from the context given to the constructor.
                Intent intent = new Intent(mcontext,Activity_blog_detail.class);
                intent.putExtra("bid",blog.getBlogID());
                intent.putExtra("cat",catName);
                intent.putExtra("title",blog.getTitle());
                intent.putExtra("banner",blog.getBanner());
                intent.putExtra("desc",blog.getDescr());
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return bloglist.size();
    }
}
