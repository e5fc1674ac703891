/*
 * Shows the File list passed in by the caller in a ViewPager, starting at the given position, and
 * deletes entries from disk and MediaStore. Below Android 10 the File is deleted directly, then
 * its MediaStore row is removed by path. From Android 10 on, the row is looked up by path and
 * deleted through the ContentResolver. If that throws RecoverableSecurityException, the system
 * consent prompt starts, and an OK result in onActivityResult repeats the delete on
 * pendingDeleteUri. Each successful delete ends in removeCurrentItem, which drops the entry,
 * refreshes the pager and leaves when the list is empty.
 */
package com.priverex.toolkit.statussaver.activity;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.gallery.FileListController;

import com.upinsta.R;

import androidx.appcompat.app.AppCompatActivity;
import utils.MediaOpener;

import java.io.File;
import java.util.ArrayList;

import listeners.PreviewBackPressListener;
import listeners.PreviewDeleteConfirmListener;
import listeners.PreviewItemClickListener;
import listeners.PreviewPageChangeListener;
import listeners.WhatsAppShareListener;

public class InstaPreviewActivity extends AppCompatActivity {

    public FileListController pagerAdapter;
    public ViewPager viewPager;
    /**
     * Starts at the intent's Position extra. removeCurrentItem removes the entry at this index.
     */
    public int position = 0;
    public ArrayList<File> previewFiles;
    public ImageView whatsappShareButton,shareButton,deleteButton,closeButton;
    /**
     * Set in onResume and used as the context for the deletion toasts.
     */
    public InstaPreviewActivity activity;
    /**
     * Saved before each delete from Android 10 on, so onActivityResult can repeat that delete once
     * the user allows it.
     */
    public Uri pendingDeleteUri;
    /**
     * For example, with 3 files and position 2, the list shrinks to 2 entries. Emptying the list
     * closes the screen.
     */
    public void removeCurrentItem() {
        previewFiles.remove(position);
        // tell the pager and its observers that the data set changed
        pagerAdapter.notifyDataSetChanged();
        if (previewFiles.size() == 0) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        viewPager = findViewById(R.id.vp_view);
        deleteButton=findViewById(R.id.imDelete);
        shareButton=findViewById(R.id.imShare);
        whatsappShareButton=findViewById(R.id.imWhatsappShare);
        closeButton=findViewById(R.id.im_close);

        // Without extras, previewFiles stays null and position stays 0.
        if (getIntent().getExtras() != null) {
            previewFiles = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
            position = getIntent().getIntExtra("Position", 0);
        }

        pagerAdapter = new FileListController(InstaPreviewActivity.this, previewFiles, InstaPreviewActivity.this);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new PreviewPageChangeListener(InstaPreviewActivity.this));

        deleteButton.setOnClickListener(new PreviewDeleteConfirmListener(InstaPreviewActivity.this));

        shareButton.setOnClickListener(new PreviewItemClickListener(InstaPreviewActivity.this));
        whatsappShareButton.setOnClickListener(new WhatsAppShareListener(InstaPreviewActivity.this));
        closeButton.setOnClickListener(new PreviewBackPressListener(InstaPreviewActivity.this));

    }

    /**
     * The file is chosen by the argument, but removeCurrentItem removes the entry at the position
     * field. Callers must pass the same index.
     */
    public void deleteFile(int position)
    {
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q) {
            // If delete() returns false, nothing else happens: no toast, and the entry stays.
            if (previewFiles.get(position).delete()) {
                // the file's MediaStore row, found by its path, goes with it
                try {
                    if (previewFiles.get(position).getPath().endsWith(".jpg") || previewFiles.get(position).getPath().endsWith(".jpeg") || previewFiles.get(position).getPath().endsWith(".png")) {
                        String[] selectionArgs = new String[]{previewFiles.get(position).getAbsolutePath()};
                        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        // DATA holds the absolute path, so the row is matched by the path of the
                        // deleted file.
                        getContentResolver().delete(collection, MediaStore.Images.Media.DATA + " = ?", selectionArgs);
                    } else {
                        String[] selectionArgs = new String[]{previewFiles.get(position).getAbsolutePath()};
                        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        getContentResolver().delete(collection, MediaStore.Video.Media.DATA + " = ?", selectionArgs);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // only a file that is gone from disk leaves the pager
                removeCurrentItem();
            }
        }
        else
        {
            try {
                // The collection is chosen by extension. ".jpg", ".jpeg" and ".png" use Images.
                // Anything else, such as ".mp4", uses Video.
                if (previewFiles.get(position).getPath().endsWith(".jpg") || previewFiles.get(position).getPath().endsWith(".jpeg") || previewFiles.get(position).getPath().endsWith(".png")) {

                    String[] selectionArgs = new String[]{previewFiles.get(position).getAbsolutePath()};
                    Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    String selection = MediaStore.Images.Media.DATA+ " = ?";
                    ContentResolver resolver = getContentResolver();
                    String[] projection=new String[]{MediaStore.Images.Media._ID};
                    // Closed on leaving the block, whether a row matched or the delete threw.
                    try (Cursor deleteCursor=resolver.query(collection,projection,selection,selectionArgs,null)) {
                        // If no row matches the path, nothing is deleted and the entry stays in
                        // the pager.
                        if (deleteCursor.moveToFirst())
                        {
                            long id=deleteCursor.getLong(deleteCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                            Uri deleteUri= ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,id);
                            pendingDeleteUri=deleteUri;
                            // Deleting an item the app does not own throws
                            // RecoverableSecurityException, which is handled in the catch below.
                            resolver.delete(deleteUri,null,null);
                            MediaOpener.showToast(activity,getResources().getString(R.string.file_deleted));
                            removeCurrentItem();

                        }
                    }
                } else {

                    String[] selectionArgs = new String[]{previewFiles.get(position).getAbsolutePath()};
                    Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    String selection = MediaStore.Video.Media.DATA+ " = ?";
                    ContentResolver resolver = getContentResolver();
                    String[] projection=new String[]{MediaStore.Video.Media._ID};
                    try (Cursor deleteCursor=resolver.query(collection,projection,selection,selectionArgs,null)) {
                        if (deleteCursor.moveToFirst())
                        {
                            long id=deleteCursor.getLong(deleteCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            Uri deleteUri= ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,id);
                            pendingDeleteUri=deleteUri;
                            resolver.delete(deleteUri,null,null);
                            // The toast and the removal happen only after delete returns without
                            // throwing.
                            MediaOpener.showToast(activity,getResources().getString(R.string.file_deleted));
                            removeCurrentItem();
                        }
                    }

                }
            }
            catch (SecurityException securityException)
            {
                // This exception type exists from API 29, and this branch runs only from Android
                // 10 on.
                if(securityException instanceof RecoverableSecurityException) {
                    RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) securityException;
                    try {
                        PendingIntent deleteIntent = recoverableSecurityException.getUserAction().getActionIntent();

                        // Request code 12 starts the system prompt that asks the user to allow the
                        // delete. Its answer arrives in onActivityResult.
                        startIntentSenderForResult(deleteIntent.getIntentSender(), 12, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException sendIntentException) {
                        sendIntentException.printStackTrace();

                    }
                } else{
                    // Any other security failure goes up to the caller as an unchecked exception.
                    throw new RuntimeException(securityException.getMessage(), securityException);
                }
            }
        }
    }

    /**
     * This acts on RESULT_OK whatever the request code. It deletes the saved URI, then removes the
     * current entry.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK) {
            getContentResolver().delete(pendingDeleteUri,null,null);
            Toast.makeText(activity,R.string.file_deleted,Toast.LENGTH_SHORT).show();
            removeCurrentItem();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity field is set here, so it is null before the first resume.
        activity=this;
    }

}
