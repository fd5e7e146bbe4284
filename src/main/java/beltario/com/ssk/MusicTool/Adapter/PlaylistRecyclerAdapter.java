/*
 * Binds a list of media metadata to rows. onBindViewHolder sets each row's title and marks it when
 * its position equals mSelectedIndex. A tap passes the row's current adapter position to the
 * IMediaSelector. The host moves the highlight with setSelectedIndex, which rebinds every row, and
 * getIndexOfItem turns a media item into the position that call expects.
 */
package beltario.com.ssk.MusicTool.Adapter;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import beltario.com.ssk.R;

import java.util.ArrayList;

/**
 * Shows one row per media item with its title. The selected row is marked (its view is selected,
 * which its background shows), and a tap reports the row's position to the IMediaSelector.
 */
public class PlaylistRecyclerAdapter extends RecyclerView.Adapter<PlaylistRecyclerAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<MediaMetadataCompat> mMediaList;
    private final IMediaSelector mIMediaSelector;
    /**
     * -1 matches no position, so no row is marked until setSelectedIndex is called.
     */
    private int mSelectedIndex = -1;

    public PlaylistRecyclerAdapter(Context context, ArrayList<MediaMetadataCompat> mediaList, IMediaSelector mediaSelector) {
        this.mContext = context;
        // The list is held by reference, so changes made to it elsewhere show only after a notify
        // call.
        this.mMediaList = mediaList;
        this.mIMediaSelector = mediaSelector;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_playlist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.title.setText(mMediaList.get(position).getDescription().getTitle());
        // Set on every bind, so a recycled view that was marked for another position loses its
        // mark.
        holder.itemView.setSelected(position == mSelectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time,
                // since the holder may have moved since then. During a layout change it can be
                // NO_POSITION (-1).
                mIMediaSelector.onMediaSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMediaList.size();
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        // Rebinding all rows clears the old highlight and sets the new one in one pass.
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * The position of the item with the same media id, or -1.
     */
    public int getIndexOfItem(MediaMetadataCompat mediaItem) {
        String mediaId = mediaItem.getDescription().getMediaId();
        for (int i = 0; i < mMediaList.size(); i++) {
            // The first match wins, so with ids [a, b, b] a search for b gives 1.
            if (mMediaList.get(i).getDescription().getMediaId().equals(mediaId)) {
                return i;
            }
        }
        return -1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.media_title);
        }
    }

    public interface IMediaSelector {
        void onMediaSelected(int position);
    }
}
