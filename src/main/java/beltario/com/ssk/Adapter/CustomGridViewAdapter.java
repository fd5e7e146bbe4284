/*
 * Backs a GridView with two parallel arrays held by reference. getCount is the label count, and
 * getView reuses or inflates ly_item_grid, then sets the text and icon found at the same index.
 * getItem returns the label, and the item id is the position itself, which Activity_navigation's
 * click handler uses as its index.
 */
package beltario.com.ssk.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import beltario.com.ssk.R;

/**
 * One tile per entry: the icon imageId[i] above the label web[i]. Both arrays must have the same
 * length and order.
 */
public class CustomGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private final int[] imageId;
    private final String[] web;

    public CustomGridViewAdapter(Context c, int[] imageId, String[] web) {
        mContext = c;
        this.imageId = imageId;
        this.web = web;
    }

    @Override
    public int getCount() {
        // The count follows web alone, so an imageId shorter than web throws
        // ArrayIndexOutOfBoundsException in getView; for 20 labels, imageId needs at least 20
        // entries.
        return web.length;
    }

    @Override
    public Object getItem(int position) {
        return web[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid = convertView;
        if (grid == null) {
            grid = LayoutInflater.from(mContext).inflate(R.layout.ly_item_grid, parent, false);
        }
        TextView textView = (TextView) grid.findViewById(R.id.grid_text);
        ImageView imageView = (ImageView) grid.findViewById(R.id.grid_image);
        textView.setText(web[position]);
        // Both views are set on every call, since a recycled tile still shows the values of its
        // previous position.
        imageView.setImageResource(imageId[position]);
        return grid;
    }
}
