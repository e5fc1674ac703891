/*
 * An Android screen that takes a username, lists recently used usernames as removable chips stored
 * in the SQLite table recent_chips_table, starts a ProfileFetchTask on a background thread, and
 * saves the picture shown in hdPicView as a PNG under Pictures/StatusSaver/Profile. onCreate binds
 * every view field and loads the chips, so addChip and the button handlers rely on it having run
 * first. Saving first checks storage permissions, which differ by API level; a request uses code
 * 1002, and onRequestPermissionsResult answers a denial with a dialog that asks again or opens the
 * app's settings. The view fields are public, and the helper listeners are given the activity
 * itself.
 */
package com.priverex.toolkit.profiledownloader;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.upinsta.R;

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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.squareup.picasso.Transformation;
import timing.RoundedCornersTransformation;

import app.profile.ui.ChipRemoveListener;
import app.profile.ui.ClearRecentListener;
import app.profile.ui.DismissAndRetryListener;
import app.profile.ui.DismissRetryListener;
import app.profile.ui.NoOpClickListener;
import app.profile.ui.ProfileFetchTask;
import app.profile.ui.RecentDbHelper;
import app.profile.ui.RecentUser;
import app.profile.ui.StoragePermissionListener;
import app.profile.ui.UsernameCheckListener;
import app.profile.ui.WritePermissionListener;

/**
 * Activity holding the downloader's views and the recent-username store; showSearchLayout is the
 * common way back to the search state from retry and from every cancel button.
 */
public class ProfileDownloaderMain
        extends AppCompatActivity {
    /**
     * Picasso transformation built once in the constructor with the arguments 150 and 0; it is
     * final and public, so it is the same instance for the whole activity.
     */
    public final Transformation roundedCorners;
    /**
     * Shown by showSearchLayout, which also hides resultLayout, hdPicView and buttonLayout.
     */
    public LinearLayout searchLayout;
    public LinearLayout resultLayout;
    /**
     * Receives the text of a checked chip from addChip's listener and is cleared when that chip is
     * unchecked.
     */
    public TextInputEditText usernameInput;
    /**
     * The save handler casts this view's drawable to BitmapDrawable, so it must hold a bitmap
     * before Save is tapped.
     */
    public ImageView hdPicView;
    public ImageView profilePic;
    public TextView nameText;
    /**
     * Tapping it opens a yes/no dialog whose yes action is a ClearRecentListener.
     */
    public TextView deleteAllText;
    public TextView bioText;
    public TextView followersText;
    public TextView postsText;
    public TextView followingText;
    public Button retryButton;
    public MaterialButton downloadButton;
    public MaterialButton saveButton;
    /**
     * Parent of the recent-username chips, filled in onCreate and by addChip.
     */
    public ChipGroup chipGroup;
    /**
     * Helper used by addChip for lookups, inserts and deletes; onCreate reads the recent list
     * through a separate RecentDbHelper instance.
     */
    public RecentDbHelper dbHandler;
    /**
     * Hidden by showSearchLayout together with the result views.
     */
    public LinearLayout buttonLayout;

    /**
     * Runs before onCreate, so both fields exist before any view is bound; the helper is only
     * asked for a database later, in addChip.
     */
    public ProfileDownloaderMain() {
        roundedCorners = new RoundedCornersTransformation(150, 0);
        dbHandler = new RecentDbHelper(ProfileDownloaderMain.this);
    }

    /**
     * Adds a username to the recent list only when no row with that username exists: it counts
     * matching rows, and only for a count of zero shows the chip and inserts a row. Calling it
     * twice with "a" adds one chip and one row; the second call builds a chip and its listeners
     * but never adds it to chipGroup.
     */
    public void addChip(String username) {
        final Chip choiceChip = (Chip) getLayoutInflater().inflate(R.layout.item_cat_chip_group_choice, chipGroup, false);
        final RecentUser recentUser = new RecentUser();
        recentUser.username = username;
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        String selectQuery = "SELECT * FROM recent_chips_table WHERE username = ?";
        // The username is bound through the ? placeholder rather than joined into the SQL text, so
        // quotes in it are read as data.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(recentUser.username)});
        // Only the count matters, so the cursor is closed at once.
        boolean stored = cursor.getCount() > 0;
        cursor.close();
        if (!stored) {
            choiceChip.setText(username);
            chipGroup.addView(choiceChip);
            // onCreate reads this table ordered by id descending and takes at most five rows, so
            // only the newest entries reappear on the next start.
            db = dbHandler.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("username", recentUser.username);
            db.insert("recent_chips_table", null, values);
        }
        // Removes the chip from the group and the user's row from the table, keeping the screen
        // and the stored list in step.
        choiceChip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chipGroup.removeView(choiceChip);
                dbHandler.deleteUser(recentUser);
            }
        });
        // A checked chip copies its text into the username field; unchecking empties the field.
        choiceChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isChecked()) {
                    usernameInput.setText(compoundButton.getText());
                } else {
                    usernameInput.setText("");
                }
            }
        });
    }

    /**
     * Binds views, loads the recent chips, then wires the retry, save, delete-all and download
     * buttons; the fields set here are used by every handler below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_downloader_profile);
        final Toolbar toolbar = findViewById(R.id.profile_pic_toolbar);
        // Without a toolbar in the layout the action bar setup is skipped; with one,
        // requireNonNull throws if no support action bar was produced.
        if (null != toolbar) {
            getDelegate().setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        hdPicView = findViewById(R.id.hdPic);
        profilePic = findViewById(R.id.profilepic);
        downloadButton = findViewById(R.id.download);
        saveButton = findViewById(R.id.savebtn);
        retryButton = findViewById(R.id.retry);
        usernameInput = findViewById(R.id.username);
        nameText = findViewById(R.id.txtname);
        bioText = findViewById(R.id.txtbio);
        followingText = findViewById(R.id.txtfollow);
        followersText = findViewById(R.id.txtfollowed);
        postsText = findViewById(R.id.txtposts);
        searchLayout = findViewById(R.id.SearchLayout);
        resultLayout = findViewById(R.id.resultLayout);
        chipGroup = findViewById(R.id.chip_group);
        buttonLayout = findViewById(R.id.buttonLayout);
        deleteAllText = findViewById(R.id.deleteAll);
        LinearLayout recentHeading = findViewById(R.id.recentHeading);
        // Separate helper instance, also handed to each ChipRemoveListener below.
        RecentDbHelper recentDbHelper = new RecentDbHelper(ProfileDownloaderMain.this);
        // Load the five most recent usernames
        ArrayList<RecentUser> recents = new ArrayList<>();
        SQLiteDatabase readableDatabase = recentDbHelper.getReadableDatabase();
        Log.d(recentDbHelper.tag, "SELECT username FROM recent_chips_table ORDER BY id DESC LIMIT 5");
        try {
            // Newest five by id, so a table of eight rows gives the five with the highest ids,
            // highest first.
            Cursor cursor = readableDatabase.rawQuery("SELECT username FROM recent_chips_table ORDER BY id DESC LIMIT 5", null);
            // moveToFirst is false on an empty table, which leaves recents empty and adds no
            // chips.
            if (cursor.moveToFirst()) {
                do {
                    RecentUser recent = new RecentUser();
                    recent.username = cursor.getString(0);
                    recents.add(recent);
                } while (cursor.moveToNext());
            }
            cursor.close();
            readableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TAG", "Something went wrong in RecentDbHandler");
            // Any failure while reading discards rows already read, so the screen shows either the
            // full result or no chips.
            recents = new ArrayList<>();
        }
        // Chips appear in query order; their listeners come from helper classes instead of the
        // inline ones addChip uses.
        for (final RecentUser recentUser : recents) {
            final Chip choiceChip = (Chip) getLayoutInflater().inflate(R.layout.item_cat_chip_group_choice, chipGroup, false);
            choiceChip.setText(recentUser.username);
            chipGroup.addView(choiceChip);
            choiceChip.setOnCheckedChangeListener(new UsernameCheckListener(ProfileDownloaderMain.this));
            choiceChip.setOnCloseIconClickListener(new ChipRemoveListener(ProfileDownloaderMain.this, choiceChip, recentDbHelper, recentUser));
        }
        // Retry returns to the search state without clearing the username field.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearchLayout();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 29 only READ_EXTERNAL_STORAGE is checked; below that WRITE and READ
                // must both be granted.
                final int CURRENT_API_VERSION = Build.VERSION.SDK_INT;
                boolean hasPermission = (CURRENT_API_VERSION >= Build.VERSION_CODES.Q)
                        ? (ContextCompat.checkSelfPermission(ProfileDownloaderMain.this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
                        : ((ContextCompat.checkSelfPermission(ProfileDownloaderMain.this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) &&
                        (ContextCompat.checkSelfPermission(ProfileDownloaderMain.this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED));

                if (!hasPermission) {
                    if (CURRENT_API_VERSION >= Build.VERSION_CODES.Q) {
                        // Without a rationale the system prompt is shown directly; the answer
                        // arrives in onRequestPermissionsResult under code 1002.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(ProfileDownloaderMain.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    1002);
                        } else {
                            // With a rationale due, a non-cancelable dialog explains the need
                            // first; its buttons are handled by StoragePermissionListener and
                            // DismissRetryListener.
                            new MaterialAlertDialogBuilder(ProfileDownloaderMain.this)
                                    .setTitle(R.string.notification_access_title)
                                    .setMessage(R.string.storage_permission_required)
                                    .setPositiveButton(R.string.grant_permission, new StoragePermissionListener(ProfileDownloaderMain.this))
                                    .setNegativeButton(R.string.cancel_permission, new DismissRetryListener(ProfileDownloaderMain.this))
                                    .setCancelable(false)
                                    .show();
                        }
                    } else {
                        // A rationale for either permission is enough to show the explanation
                        // dialog here.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(ProfileDownloaderMain.this, "android.permission.WRITE_EXTERNAL_STORAGE")
                                ||
                                ActivityCompat.shouldShowRequestPermissionRationale(ProfileDownloaderMain.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                            new MaterialAlertDialogBuilder(ProfileDownloaderMain.this)
                                    .setTitle(R.string.notification_access_title)
                                    .setMessage(R.string.storage_permission_required)
                                    .setPositiveButton(R.string.grant_permission, new WritePermissionListener(ProfileDownloaderMain.this))
                                    .setNegativeButton(R.string.cancel_permission, new DismissAndRetryListener(ProfileDownloaderMain.this))
                                    .setCancelable(false)
                                    .show();
                        } else {
                            // Below API 23 there are no runtime requests, so nothing is requested.
                            if (CURRENT_API_VERSION >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                            }
                        }
                        // The file below needs both permissions, so the save waits for the next
                        // tap once they are granted.
                        return;
                    }
                }
                // On 29 and later the save runs in the same click whether or not a request above
                // is still pending.
                try {
                    // Only IOException is caught below, so an empty view or a drawable that is not
                    // a BitmapDrawable is not handled by that catch.
                    Bitmap bitmap = ((BitmapDrawable) hdPicView.getDrawable()).getBitmap();
                    // The name is the current time in milliseconds, so a value of 1234 gives
                    // "1234.png".
                    String fileName = String.format("%d.png", System.currentTimeMillis());

                    // From API 29 the picture goes through MediaStore, so no file path or write
                    // permission is needed.
                    if (CURRENT_API_VERSION >= Build.VERSION_CODES.Q) {
                        ContentResolver resolver = getContentResolver();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                        // Same folder the older path builds in createProfileImageFile, so both API
                        // ranges save to one place.
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/StatusSaver/Profile");
                        // insert creates the media entry and returns its Uri, which
                        // openOutputStream then opens for writing.
                        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        OutputStream fos = resolver.openOutputStream(imageUri);
                        // PNG is lossless, so the quality argument of 100 has no effect. A failed
                        // write makes compress return false rather than throw.
                        boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        // The stream is flushed and closed before the result is checked, so it is
                        // closed even when compress fails.
                        fos.flush();
                        fos.close();
                        if (!written) {
                            throw new IOException("The picture was not written");
                        }
                    } else {
                        // Below API 29 the file is written directly; a null file means the folder
                        // could not be created, so the method stops without a toast.
                        File pictureFile = createProfileImageFile();
                        if (pictureFile == null) {
                            Log.e("ProfileDownloaderMain",
                                    "Error creating media file, check storage permissions: ");
                            return;
                        } else {
                            try {
                                // FileNotFoundException must be caught before IOException because
                                // it is a subclass; either one logs and returns before the toast.
                                FileOutputStream fos = new FileOutputStream(pictureFile);
                                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.close();
                                if (!written) {
                                    throw new IOException("The picture was not written");
                                }
                            } catch (FileNotFoundException e) {
                                Log.e("ProfileDownloaderMain", "File not found: " + e.getMessage());
                                return;
                            } catch (IOException e) {
                                Log.e("ProfileDownloaderMain", "Error accessing file: " + e.getMessage());
                                return;
                            }
                        }
                        // Asks the media scanner to index the new file so it shows in gallery
                        // apps; the MediaStore path needs no scan because insert registers the
                        // entry.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + pictureFile.toString())));
                    }
                    // Reached only after a successful write on either path.
                    Toast.makeText(ProfileDownloaderMain.this, R.string.downloaded, Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        deleteAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is cleared until the user confirms; the negative button shares one
                // NoOpClickListener instance.
                final AlertDialog alertDialog = new AlertDialog.Builder(ProfileDownloaderMain.this)
                        .setMessage(R.string.deleteRecent)
                        .setPositiveButton(R.string.yes,
                                new ClearRecentListener(ProfileDownloaderMain.this))
                        .setNegativeButton(R.string.no, NoOpClickListener.INSTANCE)
                        .create();
                alertDialog.show();
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new thread, so the fetch does not run on the UI thread and
                // repeated taps start separate fetches.
                new Thread(new ProfileFetchTask(ProfileDownloaderMain.this)).start();
            }
        });
    }

    /**
     * Handles only request code 1002; on a denial it builds one of two non-cancelable dialogs,
     * asking again when a rationale is due and otherwise sending the user to the app's settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // The superclass is called first so it still sees results for any code, including those
        // this method ignores.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AlertDialog.Builder permissionDialogBuilder;
        if (requestCode != 1002) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and later a single permission was requested, so only the first result is
            // read. A grant, or an interrupted request with no results, needs no dialog.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_DENIED) {
                return;
            }
            // After a denial, a false rationale means the system will not show the prompt again,
            // so the other branch points to Settings instead.
            if (ActivityCompat.shouldShowRequestPermissionRationale(ProfileDownloaderMain.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                permissionDialogBuilder = new MaterialAlertDialogBuilder(ProfileDownloaderMain.this)
                        .setTitle(R.string.notification_access_title)
                        .setMessage(R.string.storage_permission_required)
                        .setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Asks again with the same code, so the answer comes back into
                                // this method.
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                            }
                        })
                        .setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                showSearchLayout();
                            }
                        });
            } else {
                permissionDialogBuilder = new MaterialAlertDialogBuilder(ProfileDownloaderMain.this)
                        .setTitle(R.string.notification_access_title)
                        .setMessage(R.string.storage_permission_required_settigns)
                        .setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Opens this app's details screen, built from a "package" Uri
                                // holding the package name, where the user can grant storage by
                                // hand.
                                final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(android.net.Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent, 1002);
                            }
                        })
                        .setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                showSearchLayout();
                            }
                        });
            }
        } else {
            // Below 29 the dialog appears only when both WRITE and READ were denied; if either was
            // granted, or the request was interrupted, this returns.
            if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_DENIED ||
                    grantResults[1] != PackageManager.PERMISSION_DENIED) {
                return;
            }
            // Both rationales must be due here; if either is false, for example WRITE true and
            // READ false, the settings dialog is shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") &&
                    ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                permissionDialogBuilder = new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.notification_access_title)
                        .setMessage(R.string.storage_permission_required)
                        .setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The request repeats the pair, so the result again arrives here
                                // with two entries.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                showSearchLayout();
                            }
                        });
            } else {
                permissionDialogBuilder = new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.notification_access_title)
                        .setMessage(R.string.storage_permission_required_settigns)
                        .setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(android.net.Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent, 1002);
                            }
                        })
                        .setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                showSearchLayout();
                            }
                        });
            }
        }
        // Every branch that reaches this point has assigned the builder; non-cancelable means the
        // user must choose a button, and each cancel returns to the search layout.
        permissionDialogBuilder.setCancelable(false);
        permissionDialogBuilder.show();
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Returns the target file for saves below API 29, creating the folder if needed, or null when
     * mkdirs fails; the file itself is not created here.
     */
    public final File createProfileImageFile() {
        // java.io.File normalizes the doubled separator that comes from File.separator followed by
        // "/StatusSaver/Profile".
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString() + File.separator + "/StatusSaver/Profile");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // The name is the app name, a dash and a minute-precision time from the day-month-year,
        // hour-minute pattern, so two saves in the same minute share a name and the later write
        // replaces the earlier file.
        return new File(mediaStorageDir.getPath() + File.separator +
                getString(R.string.app_name) + "-" + new SimpleDateFormat(
                "ddMMyyyy_HHmm", Locale.getDefault()).format(new Date()) + ".png");
    }

    /**
     * Returns the screen to the search state by hiding every result view; retry and all dialog
     * cancel buttons call it.
     */
    public void showSearchLayout() {
        resultLayout.setVisibility(View.GONE);
        hdPicView.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
    }
}
