/*
 * Shows media saved under a Pictures/UpInsta/Posts/ path in a RecyclerView, with an empty layout
 * taking its place when the list has no items. onAttach stores the Activity context, onCreateView
 * binds the views and hooks pull-to-refresh to a RefreshListener holding this fragment, and
 * onResume calls loadMedia so the list is rebuilt every time the fragment is resumed. From API 29
 * loadMedia collects image and video Uris from MediaStore; on older releases it lists
 * MediaOpener.postsDirectory. openPreview starts InstaPreviewActivity at the tapped position.
 */
package fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.FileAdapter;
import app.gallery.UriListAdapter;
import app.ui.RefreshListener;

import callbacks.PreviewOpener;
import utils.MediaOpener;

import com.priverex.toolkit.statussaver.activity.InstaPreviewActivity;
import com.upinsta.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PostsFragment extends Fragment implements PreviewOpener {



    public static final int INITIAL_VALUE = 0;
    public RecyclerView recyclerView;
    public FileAdapter fileAdapter;
    public UriListAdapter uriAdapter;
    /**
     * Assigned in onAttach only when the context is an Activity; loadMedia and openPreview both
     * depend on it.
     */
    public Context context;
    /**
     * Filled by the pre-API-29 branch of loadMedia and passed whole to the preview as a
     * Serializable extra.
     */
    public ArrayList<File> files;
    /**
     * Filled by the API 29+ branch, with matching images ahead of matching videos.
     */
    public ArrayList<Uri> uris;
    public View rootView;
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout swipeRefreshLayout;


    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, returning from the preview or another app picks up
        // newly saved or removed media.
        loadMedia();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_post, container, false);

        recyclerView = rootView.findViewById(R.id.rv_fileList);
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        // Called before onResume triggers the first loadMedia, whose pre-29 branch reads
        // MediaOpener.postsDirectory.
        MediaOpener.init();



        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        return rootView;
    }

    @Override
    public void openPreview(int pos) {
        Intent previewIntent=new Intent(context, InstaPreviewActivity.class);
        previewIntent.putExtra("ImageDataFile",files);
        previewIntent.putExtra("Position",pos);
        startActivity(previewIntent);
    }

    /**
     * Load media in @{@link RecyclerView} as @{@link FileAdapter} or @{@link UriListAdapter} and check @emptyLayout depending on list.
     */
    public final void loadMedia() {
        if (Build.VERSION.SDK_INT >= 29) {
            uris = new ArrayList<>();
            try {
                // The % wildcards on both sides let LIKE match any RELATIVE_PATH containing the
                // folder, e.g. Pictures/UpInsta/Posts/ and a nested Pictures/UpInsta/Posts/Extra/
                // alike.
                String selection = MediaStore.MediaColumns.RELATIVE_PATH + " like ? ";
                String[] selectionArgs = new String[]{"%"+"Pictures/UpInsta/Posts/"+"%"};

                ContentResolver resolver = context.getContentResolver();
                // Passing a null projection fetches every column though only _ID is used; one try
                // covers both queries, so image Uris gathered before a video query failure stay in
                // the list.
                Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null);
                if (cursor.moveToFirst()) {
                    do {
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        // A row id of 7 becomes the images external content Uri with /7 appended.
                        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        uris.add(uri);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null);
                if (cursor.moveToFirst()) {
                    do {
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                        uris.add(uri);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                // The exception is only logged; the adapter is still created from the Uris
                // gathered so far, so a query failing at the start ends with the empty layout
                // visible.
                e.printStackTrace();
            }
            uriAdapter = new UriListAdapter(context, uris);
            recyclerView.setAdapter(uriAdapter);
            if (uriAdapter.getItemCount() == 0) {
                recyclerView.setVisibility(View.INVISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);

            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        } else {

            files = new ArrayList<>();
            try {
                // listFiles returns null for a missing path or a non-directory, in which case
                // files stays empty.
                File[] fileList=MediaOpener.postsDirectory.listFiles();
                if (fileList != null)
                    files.addAll(Arrays.asList(fileList));
                fileAdapter = new FileAdapter(context, files,this);
                recyclerView.setAdapter(fileAdapter);
                if (fileAdapter.getItemCount() == 0) {
                    recyclerView.setVisibility(View.INVISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Adapter creation lies inside the try on this branch, so an exception keeps the
                // previous adapter and visibility in place.
                e.printStackTrace();
            }
        }
    }
}
