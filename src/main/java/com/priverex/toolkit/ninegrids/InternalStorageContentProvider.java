/*
 * Serves one fixed file, temp_photo.jpg in the app's internal files directory, through content
 * URIs under CONTENT_URI. onCreate makes sure the file exists, and openFile then returns a
 * descriptor on it for any URI, throwing if it is still absent. Every other data call only logs
 * its arguments and returns 0 or null.
 */
package com.priverex.toolkit.ninegrids;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class InternalStorageContentProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.priverex.toolkit.ninegrids/");
    /**
     * Keys are matched as URI suffixes by getType. Both keys map to image/jpeg.
     */
    public static final HashMap<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put(".jpg", "image/jpeg");
        MIME_TYPES.put(".jpeg", "image/jpeg");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Log.d("delete: ", "delete: " + uri + selection + Arrays.toString(selectionArgs));
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        String url = uri.toString();
        // The match is case-sensitive endsWith on the whole URI string. A URI ending ".jpg" gives
        // image/jpeg, while one ending ".JPG" or ".png" falls through to null.
        for (Map.Entry<String, String> entry : MIME_TYPES.entrySet()) {
            if (url.endsWith(entry.getKey())) {
                return MIME_TYPES.get(entry.getKey());
            }
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Log.d("delete1: ", "delete1: " + uri + values);
        return null;
    }

    @Override
    public boolean onCreate() {
        try {
            File file = new File(getContext().getFilesDir(), "temp_photo.jpg");
            // If the file already exists, creation and the change notification are both skipped.
            if (file.exists()) {
                return true;
            }
            getContext().getContentResolver().notifyChange(CONTENT_URI, null);
            // Any exception, such as a missing context or an I/O error, is caught below and
            // reported as a failed start.
            return file.createNewFile();
        } catch (Exception e) {
            Log.e("onCreate: ", "onCreate: ", e);
            return false;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
            throws FileNotFoundException {
        Log.d("openFile: ", "openFile: " + uri + mode);
        // The URI path and the mode argument do not pick the file: every request opens this same
        // file.
        File file = new File(getContext().getFilesDir(), "temp_photo.jpg");
        if (!file.exists()) {
            throw new FileNotFoundException(uri.getPath());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_WRITE_ONLY
                | ParcelFileDescriptor.MODE_READ_WRITE);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Log.d("delete2: ", "delete2: " + uri + Arrays.toString(projection) + selection
                + Arrays.toString(selectionArgs) + sortOrder);
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        Log.d("delete3: ", "delete3: " + uri + values + selection + Arrays.toString(selectionArgs));
        return 0;
    }

}
