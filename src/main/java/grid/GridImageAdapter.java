/*
 * Feeds square image cells to an AbsListView such as a GridView. getCount and getItem read
 * straight from the id array. getView reuses a recycled ImageView when one is handed back, and
 * creates and sizes a new one only otherwise.
 */
package grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows one drawable per grid cell, in the order of the given ids.
 */
public class GridImageAdapter extends BaseAdapter {
    public final Context context;
    public final int[] images;

    public GridImageAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates ImageViews.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // 110 dp in pixels, truncated: at density 2.0 that is 220 px, at 1.5 it is 165.
            int size = (int) (110 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The padding is 8 raw pixels, not scaled by density like the size.
            imageView.setPadding(8, 8, 8, 8);
        }
        // Set on every call so that a reused view shows the image for its new position.
        imageView.setImageResource(images[position]);
        return imageView;
    }
}
