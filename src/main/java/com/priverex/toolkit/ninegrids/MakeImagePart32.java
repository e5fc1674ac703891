/*
 * Cuts one picked image into a grid of equal cells and shows the first six, taken row by row, in a
 * layout of two rows by three columns. onCreate reads the row count, column count and image Uri
 * from the launching intent's extras. It then decodes the image, slices it into cellBitmaps and
 * gives the download button a ViewClickListener built with this activity. Two public savers each
 * write one bitmap. saveBitmapToFile writes a file under the public Pictures folder and broadcasts
 * a media-scan request for it. saveBitmapToGallery inserts a MediaStore entry and streams into it.
 * Start opens this screen for 3 columns by 2 rows.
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

import com.google.android.material.button.MaterialButton;
import com.upinsta.R;

import app.ui.ViewClickListener;

import androidx.appcompat.app.ActionBar;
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

public class MakeImagePart32 extends AppCompatActivity {

    public Context context = this;
    public Dialog dialog;
    public static final int defaultValue = 0;

    /**
     * Holds every cut cell in row-major order. It is created empty just before the null-bitmap
     * check, so after an early finish it is an empty list rather than null.
     */
    public ArrayList<Bitmap> cellBitmaps;
    /**
     * Each view shows the cell at its own index; only the first six cells are displayed.
     */
    public ImageView cellImage0, cellImage1, cellImage2, cellImage3, cellImage4, cellImage5;

    public MaterialButton downButton;

    /**
     * Writes bmp into a file named from imageno, the app name and a timestamp to the minute, and
     * returns its absolute path. It returns null when the folder can't be made or the stream can't
     * be opened or closed. Because the stamp stops at minutes, two saves of the same imageno
     * within one minute reuse one path, and the second replaces the first.
     */
    public String saveBitmapToFile(Bitmap bmp, int imageno) {
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmm", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator+"/UpInsta/9 Grids/";
        File mediaStorageDir = new File(path);
        File file = null;
        // exists() is tested first, so mkdirs runs only for a missing folder. If neither succeeds,
        // file stays null and the check below returns null.
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            file = new File(mediaStorageDir.getPath() + File.separator + imageno + "_" + getString(R.string.app_name) + "-" + currentDateandTime + ".jpg");
        }
        if (file == null) {
            Log.e("save", "Error creating media file, check storage permissions: ");
            return null ;
        }

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);

            // PNG is lossless, so the quality value of 100 has no effect. The stream is closed
            // inside the try, so a failure on close also reaches the IOException handler.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();
        } catch (FileNotFoundException e) {
            String msg = "File not found: " + e.getMessage();
            Log.e("save1", msg);
            return null;
        } catch (IOException e) {
            String msg = "Error accessing file: " + e.getMessage();
            Log.e("save2", msg);
            return null;
        }
        // Write errors above return null, so a non-null return means the image was written.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.toString())));
        return file.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; the framework rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.nine_cut_custom_grid_32);


        /***************************************TOOLBAR**************************************************************/
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is optional in the layout; without it no up arrow is shown.
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            // Fails at once if the support action bar is still missing after setSupportActionBar,
            // rather than on the call after it.
            Objects.requireNonNull(ab);
            ab.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        /***************************************TOOLBAR**************************************************************/

        cellImage0 = findViewById(R.id.imageView00);
        cellImage1 = findViewById(R.id.ImageView01);
        cellImage2 = findViewById(R.id.ImageView02);
        cellImage3 = findViewById(R.id.ImageView03);
        cellImage4 = findViewById(R.id.ImageView04);
        cellImage5 = findViewById(R.id.ImageView05);
        downButton =findViewById(R.id.down);

        //mark
        ImageView iv0 =findViewById(R.id.imageViewmark_00);
        ImageView iv1 =findViewById(R.id.imageViewmark_01);
        ImageView iv2 =findViewById(R.id.imageViewmark_02);
        ImageView iv3 =findViewById(R.id.imageViewmark_03);
        ImageView iv4 =findViewById(R.id.imageViewmark_04);
        ImageView iv5 =findViewById(R.id.imageViewmark_05);
        // Only the last of the six mark views gets the mark drawable; iv0 to iv4 keep what the
        // layout gives them.
        iv5.setImageResource(R.drawable.mark2);



        // getExtras() must be non-null. A missing "row" or "column" reads as 0, and the integer
        // divisions below then throw ArithmeticException.
        int rows = getIntent().getExtras().getInt("row");
        int columns = getIntent().getExtras().getInt("column");

        // The image arrives as a Uri string under "urii"; a missing value makes Uri.parse throw
        // before any decoding.
        Uri uri = Uri.parse(getIntent().getExtras().getString("urii"));
        Bitmap bitmap = null;
        try {
            // A failed decode is only logged, which leaves bitmap null for the check below.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (IOException e) {
            Log.e("onCreate: ", "onCreate: ", e);
        }
        cellBitmaps = new ArrayList<Bitmap>(rows * columns);
        // If loading failed above, bitmap is still null and the screen closes before any cell is
        // cut.
        if (bitmap == null) {
            finish();
            return;
        }
        // Scaling to the bitmap's own width and height keeps its size, so offsets computed from
        // bitmap below are valid in rBmp.
        Bitmap rBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        // Integer division drops the remainder: a 1000x700 bitmap with 2 rows and 3 columns gives
        // 333x350 cells, so the rightmost pixel column is never used.
        int cellHeight = bitmap.getHeight() / rows;
        int cellWidth = bitmap.getWidth() / columns;

        int yCoord = 0;
        for (int row = 0; row < rows; row++) {
            // xCoord restarts at 0 for each row while yCoord keeps growing, so a cell starts at
            // column * cellWidth, row * cellHeight. With 333x350 cells, the cell at row 1, column
            // 2 starts at 666, 350.
            int xCoord = 0;
            for (int column = 0; column < columns; column++) {
                // Cells are appended row by row, so the cell at row, column sits at index row *
                // columns + column. The views below rely on this order.
                cellBitmaps.add(Bitmap.createBitmap(rBmp, xCoord, yCoord, cellWidth, cellHeight));
                xCoord += cellWidth;
            }
            yCoord += cellHeight;
        }


        // Indexes 0 to 5 need rows * columns of at least 6; with 2 rows and 3 columns the list
        // holds exactly six cells.
        cellImage0.setImageBitmap(cellBitmaps.get(0));
        cellImage1.setImageBitmap(cellBitmaps.get(1));
        cellImage2.setImageBitmap(cellBitmaps.get(2));
        cellImage3.setImageBitmap(cellBitmaps.get(3));
        cellImage4.setImageBitmap(cellBitmaps.get(4));
        cellImage5.setImageBitmap(cellBitmaps.get(5));

        // The click handling lives in ViewClickListener, which is handed this activity.
        downButton.setOnClickListener(new ViewClickListener(this));
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Saves finalBitmap through MediaStore rather than a direct path. It inserts an entry in the
     * external images collection with a display name, MIME type and relative folder under
     * Pictures, then streams the image into the returned Uri.
     */
    public final void saveBitmapToGallery(Bitmap finalBitmap, int imageno) {

        // currentTimeMillis keeps names distinct to the millisecond, unlike the minute stamp used
        // by saveBitmapToFile.
        String fileName = imageno + "_" + getString(R.string.app_name) + System.currentTimeMillis() + ".jpg";

        try {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/UpInsta/9 Grids/");
            // insert returns null when the entry can't be created; openOutputStream on the next
            // line then throws, and the catch below takes it.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream fos = resolver.openOutputStream(imageUri);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // The toast appears only after flush and close succeed; any exception skips it.
            Toast.makeText(this, R.string.downloaded, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // Every failure ends here with a printed stack trace and no message to the user, and
            // the method returns normally.
            e.printStackTrace();
        }
    }
}
