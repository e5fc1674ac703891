/*
 * Takes a reel link, fetches its metadata and hands the media to downloads, then keeps a grid of
 * the reels already saved. loadReel rebuilds the link, checks network and login, and sends it
 * through StoryRepository with responseCallback as the observer. responseCallback parses the reply
 * into a MediaResponse and downloads it into MediaOpener.reelsDirectory. The download-complete
 * broadcast, onResume, the permission results and onListEmpty each call loadDownloads, which
 * starts a ReelsLoader. That loader lists the saved reels off the main thread and then replaces
 * the grid's adapter. The list is loaded only once storage permission is held, so onCreate and
 * onRequestPermissionsResult first drive the permission prompts.
 */
package com.priverex.toolkit.statussaver.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.upinsta.R;

import api.StoryRepository;
import io.reactivex.observers.DisposableObserver;
import androidx.appcompat.app.AppCompatActivity;
import callbacks.EmptyStateListener;
import callbacks.PreviewOpener;
import androidx.core.content.ContextCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.gallery.RecentReelsAdapter;
import app.gallery.SelectableFileAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import listeners.ReelsDismissFinishListener;
import listeners.ReelsExitDialogListener;
import listeners.ReelsOpenInstagramListener;
import listeners.ReelsPasteListener;
import listeners.ReelsReadPermissionListener;
import listeners.ReelsStoragePermissionListener;
import listeners.ReelsUrlSubmitListener;
import model.MediaResponse;
import androidx.core.app.ActivityCompat;
import utils.MediaOpener;
import utils.PrefsManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Screen that takes a reel link, requests its metadata, and lists reels already saved on the
 * device. On API 29+ the list is built from MediaStore content URIs in reelUris; below that it is
 * built from files in MediaOpener.reelsDirectory, in fileList. Only one of the two lists is filled on
 * a given device.
 */
public class InstaReelsDownload extends AppCompatActivity implements PreviewOpener, EmptyStateListener {
    public static final int DEFAULT_INDEX = 0;
    public ImageView downloadIcon;
    public TextInputEditText linkInput;
    public Button pasteButton, openInstagramButton;
    public RecyclerView recentReelsRecycler;
    public BroadcastReceiver downloadReceiver, loginReceiver;
    public RecentReelsAdapter reelsAdapter;
    public SelectableFileAdapter filesAdapter;
    public TextView seeAllText;
    public ClipboardManager clipboardManager;
    public LinearLayout noReelsLayout;
    public ArrayList<File> fileList;
    public ArrayList<Uri> reelUris;
    public StoryRepository apiClient;

    //Activity Functions
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reel_download);
        //Control of the Optionsbar
        Toolbar toolbar = findViewById(R.id.reels_download_toolbar);
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            assert getSupportActionBar() != null;
            //Enabling Back Button to the Layout
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        downloadIcon = findViewById(R.id.reels_download);
        linkInput = findViewById(R.id.reels_link);
        pasteButton = findViewById(R.id.reels_link_pasted);
        openInstagramButton = findViewById(R.id.openInstagramReels);
        recentReelsRecycler = findViewById(R.id.recentReelsRecycler);
        // The column count comes from MediaOpener.calculateColumns, computed from the application
        // context when the screen is created.
        GridLayoutManager layoutManager = new GridLayoutManager(this, MediaOpener.calculateColumns(getApplicationContext(), 96));
        recentReelsRecycler.setLayoutManager(layoutManager);
        seeAllText = findViewById(R.id.seeAllReels);
        noReelsLayout = findViewById(R.id.no_reels);
        //Reloads the list whenever a download finishes
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadDownloads();

            }
        };

        // Registered here and unregistered only in onDestroy, so a download that completes while
        // the screen is stopped but not yet destroyed still triggers a reload.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        if (hasStoragePermission()) {
            loadDownloads();
        } else {
            // On API 29+ only read access is asked for. Below 29 both write and read are needed,
            // which matches the two branches of hasStoragePermission.
            if (Build.VERSION.SDK_INT >= 29) {
                //Read Permissions are checked initially to load the Downloads
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // shouldShowRequestPermissionRationale is false both on the first request and
                    // after the user chose not to be asked again. Either way the system request is
                    // made at once, and the result arrives in onRequestPermissionsResult under
                    // code 1002.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                } else {
                    MaterialAlertDialogBuilder mBuilder = new MaterialAlertDialogBuilder(this);
                    mBuilder.setTitle(R.string.notification_access_title);
                    mBuilder.setMessage(R.string.storage_permission_required);
                    // setCancelable(false) below means the dialog can only be left through one of
                    // its two buttons, whose handlers are the listener objects given here.
                    AlertDialog.Builder res = mBuilder.setPositiveButton(R.string.grant_permission, new ReelsReadPermissionListener(this));
                    DialogInterface.OnClickListener cancelListener = new ReelsDismissFinishListener(this);
                    res = res.setNegativeButton(R.string.cancel_permission, cancelListener);
                    res.setCancelable(false);
                    res.show();
                }
            } else {
                // A rationale for either permission is enough to show the explaining dialog first.
                // Otherwise the request goes out directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    MaterialAlertDialogBuilder mBuilder = new MaterialAlertDialogBuilder(this);
                    mBuilder.setTitle(R.string.notification_access_title);
                    mBuilder.setMessage(R.string.storage_permission_required);
                    AlertDialog.Builder res = mBuilder.setPositiveButton(R.string.grant_permission, new ReelsStoragePermissionListener(this));
                    DialogInterface.OnClickListener cancelListener = new ReelsExitDialogListener(this);
                    res = res.setNegativeButton(R.string.cancel_permission, cancelListener);
                    res.setCancelable(false);
                    res.show();
                } else {
                    // Below API 23 permissions are granted at install time, so no runtime request
                    // is made on those versions.
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                    }
                }
            }
        }
        apiClient = StoryRepository.getInstance(this);
        MediaOpener.init();
        downloadIcon.setOnClickListener(new ReelsUrlSubmitListener(this));
        pasteButton.setOnClickListener(new ReelsPasteListener(this));
        openInstagramButton.setOnClickListener(new ReelsOpenInstagramListener(this));
        // Opens InstaMainGalleryActivity, with no extras, when "see all" is tapped.
        seeAllText.setOnClickListener(v -> {
            Intent seeAll = new Intent(this, InstaMainGalleryActivity.class);
            startActivity(seeAll);
        });
    }
    //All Listeners

    //Receives the metadata requested in loadReel
    public DisposableObserver<JsonObject> responseCallback = new DisposableObserver<JsonObject>() {

        // All three callbacks hide the progress that loadReel shows before sending the request, so
        // it is cleared on success, on error and on completion.
        @Override
        public void onComplete() {
            //Hide Progress Dialog after the response is received completely.
            MediaOpener.hideProgress();
        }

        // A failed request is only logged here, so the user sees the progress disappear with no
        // message.
        @Override
        public void onError(Throwable e) {
            MediaOpener.hideProgress();
            e.printStackTrace();
        }

        @Override
        public void onNext(JsonObject coreMetaData) {
            MediaOpener.hideProgress();
            try {
                // The reply is logged in full at error level before parsing.
                Log.e("onNext: ", coreMetaData.toString());
                // Parsing uses the type captured by InstaReelsDownloadCallback.
                Gson gson = new Gson();
                InstaReelsDownloadCallback responseType = new InstaReelsDownloadCallback();
                // A reply that does not fit MediaResponse, or that parses to null, throws before
                // download is reached. The catch below then shows the try-again toast.
                MediaResponse response = gson.fromJson(coreMetaData.toString(), responseType.getType());
                // Each media item of the reply is handed to DownloadManager, into the Reels folder.
                response.download(InstaReelsDownload.this, MediaOpener.reelsDirectory);
            } catch (Exception e) {
                e.printStackTrace();
                MediaOpener.showToast(InstaReelsDownload.this, getResources().getString(R.string.tryAgain));
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        //Unsubscribing the previous subscribes
        responseCallback.dispose();
        // The null check together with clearing the field keeps a second onDestroy pass from
        // unregistering the receiver twice.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1002: {
                // A request cut short answers with empty arrays: nothing was decided, so nothing
                // is done.
                if (grantResults.length == 0) {
                    break;
                }
                // On API 29+ the 1002 request carries one permission, so only grantResults[0] is
                // read. Below 29 it carries two, which is why grantResults[1] can be read in the
                // other branch.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        // Denied with no rationale means the system will not show the prompt
                        // again. The only way to grant access left is the app's details page in
                        // Settings, so that dialog is offered.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            MaterialAlertDialogBuilder mBuilder = new MaterialAlertDialogBuilder(this);
                            mBuilder.setTitle(R.string.notification_access_title);
                            mBuilder.setMessage(R.string.storage_permission_required_settigns);
                            AlertDialog.Builder res = mBuilder.setPositiveButton(R.string.grant_permission, (dialog, which) -> {
                                // The package: URI built from getPackageName() points the Settings
                                // screen at this app. When the user comes back, onResume re-checks
                                // the permission and loads the list if it is now granted.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 1002);
                            });
                            // Declining ends the screen, because the list cannot be shown without
                            // storage access.
                            DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            };
                            res = res.setNegativeButton(R.string.cancel_permission, cancelListener);
                            res.setCancelable(false);
                            res.show();
                        } else {
                            MaterialAlertDialogBuilder mBuilder = new MaterialAlertDialogBuilder(this);
                            mBuilder.setTitle(R.string.notification_access_title);
                            mBuilder.setMessage(R.string.storage_permission_required);
                            // The rationale can still be shown, so the positive button simply asks
                            // for read access again under the same request code, which lands back
                            // in this method.
                            AlertDialog.Builder res = mBuilder.setPositiveButton(R.string.grant_permission, (dialog, which) -> requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002));
                            DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            };
                            res = res.setNegativeButton(R.string.cancel_permission, cancelListener);
                            res.setCancelable(false);
                            res.show();
                        }
                    } else {
                        loadDownloads();
                    }
                } else {
                    // The dialogs appear only when both write and read are denied. Every other
                    // combination of results goes straight to loadDownloads.
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                        // Only when a rationale applies to both permissions is the request simply
                        // repeated. Otherwise the user is sent to the app's Settings page.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            MaterialAlertDialogBuilder mBuilder = new MaterialAlertDialogBuilder(this);
                            mBuilder.setTitle(R.string.notification_access_title);
                            mBuilder.setMessage(R.string.storage_permission_required);
                            AlertDialog.Builder res = mBuilder.setPositiveButton(R.string.grant_permission, (dialog, which) -> {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                                }
                            });
                            DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            };
                            res = res.setNegativeButton(R.string.cancel_permission, cancelListener);
                            res.setCancelable(false);
                            res.show();
                        } else {
                            MaterialAlertDialogBuilder mBuilder = new MaterialAlertDialogBuilder(this);
                            mBuilder.setTitle(R.string.notification_access_title);
                            mBuilder.setMessage(R.string.storage_permission_required_settigns);
                            AlertDialog.Builder res = mBuilder.setPositiveButton(R.string.grant_permission, (dialog, which) -> {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 1002);
                            });
                            DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            };
                            res = res.setNegativeButton(R.string.cancel_permission, cancelListener);
                            res.setCancelable(false);
                            res.show();
                        }
                    } else {
                        loadDownloads();
                    }
                }
            }
        }
    }

    /**
     * The toolbar's up arrow behaves like the back key. Returning true tells the framework the
     * navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
//Custom Methods

    /**
     * This method is used for the Fetching the link copied into CLipboard, If it is Correct
     */
    public final void pasteLinkFromClipboard() {
        // Depends on clipboardManager, which is assigned in onResume. Any exception, such as
        // having no primary clip, is caught and leaves the field empty.
        try {
            // The field is cleared first, so clipboard text without "instagram.com" leaves it
            // blank rather than keeping an older link.
            linkInput.setText("");
            if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                if (item.getText().toString().contains("instagram.com")) {
                    linkInput.setText(item.getText().toString());
                }
            } else {
                if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                    linkInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean hasStoragePermission() {
        // Uses the same permission split as the requests: read only on API 29+, and both write and
        // read below that.
        if (Build.VERSION.SDK_INT >= 29) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Each call starts a new ReelsLoader. Several can overlap, and whichever finishes last sets
     * the adapter.
     */
    public final void loadDownloads() {
        new ReelsLoader(this).execute();
    }

    public final void loadReel(String url) {
        String finalUrl = "";

        try {
            // A malformed link makes the URI constructor throw. The user then gets the invalid-URL
            // toast and nothing is sent.
            URI uri = new URI(url);
            finalUrl = new URI(uri.getScheme(),
                    uri.getAuthority(),
                    uri.getPath(),
                    null,// Ignore the query part of the input url
                    uri.getFragment()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            MediaOpener.showToast(InstaReelsDownload.this, getResources().getString(R.string.enter_valid_url));
            return;
        }
        finalUrl = finalUrl + "?__a=1";

        try {
            // Checks are made in this order: network, then repository, then stored login. If
            // apiClient is null, nothing happens and no message is shown.
            if (new MediaOpener(InstaReelsDownload.this).isNetworkAvailable()) {
                if (apiClient != null) {
                    if (PrefsManager.getInstance(this).prefs.getBoolean("IsInstaLogin", false)) {
                        MediaOpener.showProgress(InstaReelsDownload.this);
                        // The third argument is the string "ds_user_id=<user_id>;
                        // sessionid=<session_id>", built from stored preferences. A missing value
                        // becomes an empty string after its "=".
                        apiClient.request(responseCallback, finalUrl, "ds_user_id=" + PrefsManager.getInstance(this).prefs.getString("user_id", "") + "; sessionid=" + PrefsManager.getInstance(this).prefs.getString("session_id", ""));
                    } else {
                        // When "IsInstaLogin" is false or absent, the login popup is shown instead
                        // of sending the request.
                        MediaOpener.showLoginPopup(InstaReelsDownload.this);
                    }
                }
            } else {
                // Internet Connection is not present
                MediaOpener.showToast(InstaReelsDownload.this, getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openPreview(int position) {
        Intent intent = new Intent(this, InstaPreviewActivity.class);
        // Passes fileList, which is filled only below API 29, with the tapped position so the
        // preview can open at that item.
        intent.putExtra("ImageDataFile", fileList);
        intent.putExtra("Position", position);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clipboard service is fetched on every resume, and the paste check runs each time. A
        // link copied in another app is therefore picked up when the user returns.
        clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        pasteLinkFromClipboard();
        // Reloading on every resume also covers coming back from the Settings page opened by the
        // permission dialogs.
        if (hasStoragePermission()) {
            loadDownloads();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // Listens for the "LOGINPOPUP.REQUIRED" broadcast only between onStart and onStop, so
            // the login popup is shown only while the screen is visible.
            IntentFilter intentFilter = new IntentFilter("LOGINPOPUP.REQUIRED");
            loginReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction() != null) {
                        MediaOpener.showLoginPopup(InstaReelsDownload.this);
                    }
                }
            };
            // Registration can fail. It is logged, and the matching unregisterReceiver in onStop
            // will then throw and be caught there.
            registerReceiver(loginReceiver, intentFilter);
            Log.d("RecoverDeleted", "onStart: Successfully registered");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("RecoverDeleted", "onStart: Unable to register");
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // A receiver that was never registered makes unregisterReceiver throw
            // IllegalArgumentException, which is caught and logged here.
            unregisterReceiver(loginReceiver);
            Log.d("RecoverDeleted", "onStop: Unregistered Successfully");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("RecoverDeleted", "onStop: Not able to unregister");
        }
    }

    /**
     * Called through EmptyStateListener by the file adapter, which receives this activity as that
     * listener. It reloads the list from storage.
     */
    @Override
    public void onListEmpty() {
        loadDownloads();
    }

    /*Insta Reels Task handles the Loading method of the Reels from UpInsta Folder*/
    public class ReelsLoader extends AsyncTask<Void, String, Void> {
        /**
         * Used for the content resolver and the adapters' context.
         */
        public final WeakReference<InstaReelsDownload> activityRef;
        // This run's own lists, handed to reelUris and fileList only in onPostExecute, so a run
        // that overlaps another (onCreate and onResume each start one) never fills a shown list.
        public final ArrayList<Uri> foundUris = new ArrayList<>();
        public final ArrayList<File> foundFiles = new ArrayList<>();

        public ReelsLoader(InstaReelsDownload activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Void doInBackground(final Void... params) {
            // The branch here must match the one in onPostExecute, because each fills only its own
            // list: foundUris on API 29+ and foundFiles below.
            if (Build.VERSION.SDK_INT >= 29) {
                try {
                    //The Filter is added so that only the Photos in UpInsta Folder are loaded
                    //mSelectionClause should be string
                    String mSelectionClause = "relative_path like ? ";
                    //mSelectionArgs should be string list
                    String[] mSelectionArgs = {"%" + Environment.DIRECTORY_PICTURES + "/UpInsta/Reels/%"};
                    // Environment.DIRECTORY_PICTURES is "Pictures", so the LIKE pattern is
                    // "%Pictures/UpInsta/Reels/%". It matches any relative_path containing that
                    // folder, including items in subfolders below it.
                    Cursor cursor;
                    Uri collection = null;

                    ContentResolver contentResolver = activityRef.get().getContentResolver();
                    // Images are queried first and videos second. The list therefore holds every
                    // saved image before any video, with each group in MediaStore's unsorted
                    // order.
                    cursor = contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            null,
                            mSelectionClause,  // The columns for the WHERE clause
                            mSelectionArgs,       // The values for the WHERE clause
                            null                   // Don't sort the rows
                    );

                    if (cursor.moveToFirst()) {
                        do {
                            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                            collection = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                            foundUris.add(collection);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();

                    cursor = contentResolver.query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            null,
                            mSelectionClause,  // The columns for the WHERE clause
                            mSelectionArgs,       // The values for the WHERE clause
                            null                   // Don't sort the rows
                    );

                    if (cursor.moveToFirst()) {
                        do {
                            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            collection = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                            foundUris.add(collection);
                        } while (cursor.moveToNext());
                    }
                    // If either query throws, the catch keeps whatever was already added. For
                    // example, images found before a failing video query still appear.
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // listFiles returns null when the directory is missing or is not a directory,
                    // which leaves foundFiles empty. Every entry is added, including
                    // subdirectories, in no guaranteed order.
                    File[] files = MediaOpener.reelsDirectory.listFiles();
                    if (files != null) {
                        foundFiles.addAll(Arrays.asList(files));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        /**
         * Runs on the main thread, so it can replace the list field and the adapter and toggle the
         * views. A new adapter is built on every run instead of updating the old one.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (Build.VERSION.SDK_INT >= 29) {
                Log.d("InstaReelsDownload", "Inside Version 10");
                // The shown list is swapped for this run's list only at this point, so the adapter
                // never sees a list that a running loader is still filling.
                reelUris = foundUris;
                reelsAdapter = new RecentReelsAdapter(activityRef.get(), reelUris);
                recentReelsRecycler.setAdapter(reelsAdapter);

                // INVISIBLE rather than GONE keeps the hidden view's space in the layout, so
                // switching between the empty message and the grid does not move other views.
                if (reelsAdapter.getItemCount() == 0) {
                    noReelsLayout.setVisibility(View.VISIBLE);
                    recentReelsRecycler.setVisibility(View.INVISIBLE);
                } else {
                    noReelsLayout.setVisibility(View.INVISIBLE);
                    recentReelsRecycler.setVisibility(View.VISIBLE);
                }
            } else {
                fileList = foundFiles;
                // The activity is passed as the context, the PreviewOpener and the
                // EmptyStateListener, so taps reach openPreview and an emptied list reaches
                // onListEmpty.
                filesAdapter = new SelectableFileAdapter(activityRef.get(), fileList, activityRef.get(), activityRef.get());
                recentReelsRecycler.setAdapter(filesAdapter);
                if (filesAdapter.getItemCount() == 0) {
                    noReelsLayout.setVisibility(View.VISIBLE);
                    recentReelsRecycler.setVisibility(View.INVISIBLE);
                } else {
                    noReelsLayout.setVisibility(View.INVISIBLE);
                    recentReelsRecycler.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
