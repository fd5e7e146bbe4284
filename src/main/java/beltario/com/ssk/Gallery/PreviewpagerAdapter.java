/*
 * Supplies one zoomable image page per photo for the preview pager. instantiateItem inflates a
 * page, loads the photo's URL into its ZoomageView with Picasso, adds the page to the container
 * and returns the view itself as the page key. isViewFromObject matches that key by identity, and
 * destroyItem removes the same view. The list is held by reference, so getCount follows whatever
 * the caller's list contains.
 */
package beltario.com.ssk.Gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import beltario.com.ssk.Adapter.Gallery.Photoinfo;
import beltario.com.ssk.R;

import java.util.ArrayList;

public class PreviewpagerAdapter extends PagerAdapter {
    private final Context context;
    private LayoutInflater layoutInflater;
    ArrayList<Photoinfo> list;
    public PreviewpagerAdapter(Context context,ArrayList<Photoinfo> list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_single_photopreview, null);
        ZoomageView zoomageView=view.findViewById(R.id.GalleryPreviewImg);
        String imgurl1=list.get(position).getImage();
        // Google Drive share links are rewritten to a direct download link
        if (imgurl1.toLowerCase().indexOf("https://drive.google.com/") != -1){
            // Drive links are expected to contain "id="; the text after the first occurrence
            // becomes the file id, e.g. a link ending "?id=ABC" yields "ABC".
            String[] array = list.get(position).getImage().split("id=");
            array[1] = array[1].trim();
            String imgurl = "https://drive.google.com/uc?export=download&id=" + array[1];

            // fit and centerInside scale the image to the view's bounds while keeping its aspect
            // ratio. The empty callbacks mean a failed load simply leaves the page blank.
            Picasso.with(context).load(imgurl).fit().centerInside().noPlaceholder().into(zoomageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        }else {
            Picasso.with(context).load(list.get(position).getImage()).fit().centerInside().noPlaceholder().into(zoomageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        }



        // The pager requires instantiateItem to add its own page to the container before returning
        // it.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
