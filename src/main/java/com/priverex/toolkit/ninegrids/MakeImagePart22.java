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

/**
 * Cuts the image named by the "urii" extra into a ROWS x COLS grid and shows the first four tiles
 * in four views.
 */
public class MakeImagePart22 extends AppCompatActivity {

    public static final int ZERO = 0;
    public Context context = this;
    public ImageView firstImage, secondImage, thirdImage, fourthImage;
    public ArrayList<Bitmap> bitmaps;
    public Dialog dialog;

    /**
     * Saves into Pictures/UpInsta/9 Grids/ on public external storage. Null is returned when the
     * directory can neither be found nor made, or when the file cannot be written.
     */
    public String saveImageToFile(Bitmap bitmap, int part) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "/UpInsta/9 Grids/");
        File mediaFile = null;

        /** Create a suffix to append to the filename. This uses the current date */
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy_HHmm", Locale.getDefault());
        String date = dateFormat.format(new Date());

        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {//if the desired directory (or any parent directories) exists, this will not create a new one
            // The stamp resolves to the minute, so saving the same part twice in one minute
            // overwrites the earlier file.
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + part + "_" + getString(R.string.app_name) + "-" + date + ".jpg");
        }

        if (mediaFile == null) {
            Log.e("save", "Error creating media file, check storage permissions: ");
            return null;
        }

        try {
            FileOutputStream fos = new FileOutputStream(mediaFile);
            // The encoding is PNG, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("save1", "File not found: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.e("save2", "Error accessing file: " + e.getMessage());
            return null;
        }

        // Either exception above returns null, so this line runs only after the write succeeded.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mediaFile.toString())));
        return mediaFile.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nine_cut_custom_grid_22);

        firstImage = findViewById(R.id.imageView00);
        secondImage = findViewById(R.id.ImageView01);
        thirdImage = findViewById(R.id.ImageView03);
        fourthImage = findViewById(R.id.ImageView04);
        MaterialButton downButton = findViewById(R.id.down);

        downButton.setOnClickListener(new ViewClickListener(this));
        final ImageView firstMark = findViewById(R.id.imageViewmark_00);
        final ImageView secondMark = findViewById(R.id.imageViewmark_01);
        final ImageView thirdMark = findViewById(R.id.imageViewmark_03);
        final ImageView fourMark = findViewById(R.id.imageViewmark_04);

        fourMark.setImageResource(R.drawable.mark2);

        // Neither value may be 0, since both divide the image size below. An absent extra reads as
        // 0.
        int ROWS = getIntent().getExtras().getInt("row");
        int COLS = getIntent().getExtras().getInt("column");
        int tileCount = ROWS * COLS;
        Bitmap srcBMP = null;
        try {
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
        //with the following approach we can keep order
        //to access to block(i, j) use the index = i*COLS + j
        Bitmap bitmapScaled = Bitmap.createScaledBitmap(srcBMP, srcBMP.getWidth(), srcBMP.getHeight(), true);
        // A tile is image height / ROWS high and image width / COLS wide. For example, 1080x1080
        // at 2x2 gives 540x540 tiles, and index 3 is block (1, 1). Pixels lost to integer division
        // stay uncut.
        int tileHeight = srcBMP.getHeight() / ROWS;
        int tileWidth = srcBMP.getWidth() / COLS;
        int y = 0;
        for (int i = 0; i < ROWS; i++) {
            int x = 0;
            for (int j = 0; j < COLS; j++) {
                bitmaps.add(Bitmap.createBitmap(bitmapScaled, x, y, tileWidth, tileHeight));
                x += tileWidth;
            }
            y += tileHeight;
        }
        // At least four tiles are required, ROWS * COLS >= 4, or get(3) throws.
        firstImage.setImageBitmap(bitmaps.get(0));
        secondImage.setImageBitmap(bitmaps.get(1));
        thirdImage.setImageBitmap(bitmaps.get(2));
        fourthImage.setImageBitmap(bitmaps.get(3));

        Toolbar toolbar = findViewById(R.id.two_two_toolbar);
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Inserts through MediaStore with RELATIVE_PATH, which exists from Android 10 on. The
     * millisecond stamp in the display name keeps each save separate. Failures, including a null
     * URI from insert, end in a printed stack trace with no toast.
     */
    public final void saveImageToGallery(Bitmap bitmap, int part) {
        String name = part + "_" + getString(R.string.app_name) + System.currentTimeMillis() + ".jpg";
        OutputStream fos;

        try {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/UpInsta/9 Grids/");
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = resolver.openOutputStream(imageUri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            Toast.makeText(this, R.string.downloaded, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
