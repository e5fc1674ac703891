/*
 * A ContentProvider registered under MediaStore.AUTHORITY that keeps images and video in two
 * tables of an in-memory SQLite database, picking the table from the URI's second path segment and
 * a row id from a fourth. install empties the four folders and registers a fresh provider in the
 * static store, so it must run before put, rows or any activity that reads media. put writes an
 * empty file and its row together, and rows counts both tables.
 */
package com.priverex.toolkit.statussaver.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import utils.MediaOpener;

/**
 * The tests' saved media: files in MediaOpener's folders, each with its row in a small MediaStore
 * (Images and Video apart, with _data, relative_path and mime_type). Robolectric's FakeMediaProvider
 * answers the video query with images too, refuses a given _data and deletes only by id.
 */
public class SavedMedia extends ContentProvider {
    /**
     * Replaced by each install, so every test starts with empty tables.
     */
    static SavedMedia store;
    SQLiteDatabase db;

    /** Empty folders, an empty MediaStore, AsyncTasks run in place. */
    public static void install() {
        // MediaOpener keeps the folders of the first test of this JVM: this test's storage goes there.
        ShadowEnvironment.setExternalStorageDirectory(MediaOpener.rootDir.getParentFile().getParentFile().toPath());
        // FileProvider caches each authority's path roots here; clearing it makes them resolve
        // against the storage directory just set.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        for (File dir : new File[]{MediaOpener.reelsDirectory, MediaOpener.postsDirectory, MediaOpener.storiesDirectory, MediaOpener.igtvDirectory}) {
            dir.mkdirs();
            for (File file : dir.listFiles()) {
                file.delete();
            }
        }
        store = Robolectric.setupContentProvider(SavedMedia.class, MediaStore.AUTHORITY);
        // AsyncTasks run on the calling thread, so the app's background loads finish before the
        // next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Sets the version the app's code reads (the runtime stays SDK 35). */
    public static void sdk(int level) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    /** Saves Pictures/UpInsta/folder/name with its row. */
    public static File put(String folder, String name) throws IOException {
        File file = new File(new File(MediaOpener.rootDir, folder), name);
        // The folder must exist, as install makes the four; any other folder makes
        // FileOutputStream throw FileNotFoundException.
        new FileOutputStream(file).close();
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("relative_path", "Pictures/UpInsta/" + folder + "/");
        // Only .mp4 counts as video: c.png and clip are stored as image/jpeg rows in images.
        row.put("mime_type", name.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
        store.insert(name.endsWith(".mp4") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    /** The view of a list's row, after a layout pass. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so a
        // position outside the 1080 by 1920 area throws NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static long rows() {
        return DatabaseUtils.queryNumEntries(store.db, "images") + DatabaseUtils.queryNumEntries(store.db, "video");
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lives with this provider.
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video"}) {
            db.execSQL("create table " + table + " (_id integer primary key, _data text, relative_path text, mime_type text)");
        }
        return true;
    }

    // content://media/external/<images|video>/media[/<id>]
    private static String where(Uri uri, String selection) {
        return uri.getPathSegments().size() > 3 ? "_id = ?" : selection;
    }

    private static String[] args(Uri uri, String[] args) {
        return uri.getPathSegments().size() > 3 ? new String[]{uri.getLastPathSegment()} : args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query(uri.getPathSegments().get(1), projection, where(uri, selection), args(uri, args), null, null, order);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor row = query(uri, new String[]{"mime_type"}, null, null, null)) {
            // An empty result gives null; on a collection URI this is the first row's type.
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLite's insert gives -1 on failure, which would come back as an id of -1.
        return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(1), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(uri.getPathSegments().get(1), where(uri, selection), args(uri, args));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
