/*
 * A ViewPager adapter over a list of files. Each page is a fresh ImageView that Glide fills from
 * the file's path; the page is added to the container and returned as its own key object. Pages
 * are removed on destroy and all rebuilt after any data change, so whoever edits the file list
 * must notify the adapter.
 */
package app.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.priverex.toolkit.statussaver.activity.InstaPreviewActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The preview's pager: one page per file showing its picture (a video's first frame); a tap on
 * the page opens the file in a viewer for its type.
 */
public class FileListController extends PagerAdapter {
    public Context context;
    public ArrayList<File> files;
    public InstaPreviewActivity host;

    public FileListController(Context context, ArrayList<File> files, InstaPreviewActivity host) {
        this.context = context;
        this.files = files;
        this.host = host;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of throwing.
        return files == null ? 0 : files.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so the key and the view are matched by
        // identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        Glide.with(context).load(files.get(position).getPath()).into(page);
        // The listener captures this page's position when the page is created, which is why every
        // page is rebuilt after a change.
        page.setOnClickListener(new FileMenuClickListener(this, position, 0));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** Every page is rebuilt after a change, so a removed file's page goes and the rest move up. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
