/*
 * Cuts an image into a grid of ROWS by COLS tiles and shows the first three tiles. The image URI
 * and the grid size come from the "urii", "row" and "column" intent extras. The download button's
 * handler is built with this activity. Tiles can be written out in two ways: saveImageToFile
 * writes a file directly under the public Pictures directory and asks the media scanner to index
 * it, and saveImageToGallery inserts an entry through MediaStore and streams into it.
 */
package com.priverex.toolkit.ninegrids;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.ui.ViewClickListener;

import com.google.android.material.button.MaterialButton;
import com.upinsta.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class MakeImagePart31 extends AppCompatActivity {

    public static final int ZERO = 0;
    public Context context = this;
    public ImageView firstImage, secondImage, thirdImage;
    public MaterialButton downButton;
    /**
     * Holds the tiles in row-major order, so block (i, j) is at index i*COLS + j. It is filled in
     * onCreate and is public, so any code holding this activity can read it.
     */
    public ArrayList<Bitmap> bitmaps;
    public Dialog dialog;

    /**
     * The target directory is Pictures/UpInsta/9 Grids/ on public external storage. The method
     * returns null if that directory is absent and mkdirs fails, or if the write fails.
     */
    public String saveImageToFile(Bitmap bitmap, int part) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "/UpInsta/9 Grids/");
        File mediaFile = null;

        /** Create a suffix to append to the filename. This uses the current date */
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy_HHmm", Locale.getDefault());
        // The stamp has minute precision. Two saves of the same part within one minute get the
        // same name, and the second write replaces the first.
        String date = dateFormat.format(new Date());

        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {//if the desired directory (or any parent directories) exists, this will not create a new one
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + part + "_" + getString(R.string.app_name) + "-" + date + ".jpg");
        }

        // Null here only means the directory was missing and mkdirs failed.
        if (mediaFile == null) {
            Log.e("save", "Error creating media file, check storage permissions: ");
            return null;
        }

        try {
            FileOutputStream fos = new FileOutputStream(mediaFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("save1", "File not found: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.e("save2", "Error accessing file: " + e.getMessage());
            return null;
        }

        // Both catch blocks return null, so the scan request and the returned path follow only a
        // write that worked.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mediaFile.toString())));
        return mediaFile.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nine_cut_custom_grid_31);

        firstImage = findViewById(R.id.ImageView03);
        secondImage = findViewById(R.id.ImageView04);
        thirdImage = findViewById(R.id.ImageView05);
        downButton = findViewById(R.id.down);

        final ImageView oneMark = findViewById(R.id.imageViewmark_03);
        final ImageView twoMark = findViewById(R.id.imageViewmark_04);
        final ImageView threeMark = findViewById(R.id.imageViewmark_05);

        threeMark.setImageResource(R.drawable.mark2);

        // Both extras must be positive. getInt returns 0 for a missing key, and a zero row or
        // column count makes the tile-size division throw.
        int ROWS = getIntent().getExtras().getInt("row");
        int COLS = getIntent().getExtras().getInt("column");
        int tileCount = ROWS * COLS;
        Bitmap srcBMP = null;
        try {
            // The whole image is decoded from the content URI. An IOException is logged and leaves
            // srcBMP null, which the check below handles.
            srcBMP = MediaStore.Images.Media.getBitmap(getContentResolver(),
                    Uri.parse(getIntent().getExtras().getString("urii")));
        } catch (IOException e) {
            Log.e("onCreate: ", "onCreate: ", e);
        }
        if (srcBMP == null) {
            // The image could not be read, so there is nothing to cut and the screen closes.
            finish();
            return;
        }
        bitmaps = new ArrayList<Bitmap>(tileCount);
        // The target size is the source's own width and height, so the tiles are cut at the
        // source's pixel size.
        Bitmap bitmapScaled = Bitmap.createScaledBitmap(srcBMP, srcBMP.getWidth(), srcBMP.getHeight(), true);
        // Each tile is image width / COLS wide and image height / ROWS high. For example, 1080x1350
        // with 3 rows and 1 column gives three tiles of 1080x450. Remainder pixels are not part of
        // any tile.
        int tileHeight = srcBMP.getHeight() / ROWS;
        int tileWidth = srcBMP.getWidth() / COLS;
        int y = 0;
        // x restarts at 0 for each row and y moves down one tile height after it. With 3 rows and
        // 1 column on a 1080x1350 image, the tiles start at y = 0, 450 and 900.
        for (int i = 0; i < ROWS; i++) {
            int x = 0;
            for (int j = 0; j < COLS; j++) {
                bitmaps.add(Bitmap.createBitmap(bitmapScaled, x, y, tileWidth, tileHeight));
                x += tileWidth;
            }
            y += tileHeight;
        }
        Log.e("nummm", String.valueOf(bitmaps.size()));
        // At least three tiles are needed, or get throws. With a 3x3 grid, these three are the top
        // row.
        firstImage.setImageBitmap(bitmaps.get(0));
        secondImage.setImageBitmap(bitmaps.get(1));
        thirdImage.setImageBitmap(bitmaps.get(2));

        downButton.setOnClickListener(new ViewClickListener(this));

        // A missing toolbar is allowed. When it is present, requireNonNull guards the action bar
        // it has just provided.
        Toolbar toolbar = findViewById(R.id.two_one_toolbar);
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    public final void saveImageToGallery(Bitmap bitmap, int part) {
        // A millisecond timestamp follows the app name directly, with no separator, so repeated
        // saves in the same minute still get distinct names.
        String name = part + "_" + getString(R.string.app_name) + System.currentTimeMillis() + ".jpg";
        OutputStream fos;

        try {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/UpInsta/9 Grids/");
            // Any exception from insert through close lands in the catch below. It prints the
            // stack trace and skips the toast, so a failed save shows the user nothing.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = resolver.openOutputStream(imageUri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // The toast appears only after the stream has been flushed and closed without error.
            Toast.makeText(this, R.string.downloaded, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
