/*
 * Lets the user paste a link, fetch that link's media reply over the network with a stored login
 * cookie, and hand the parsed reply on for download, while a grid shows what is already saved in
 * the Igtv folder. On Android 10 and later, LoadMediaTask fills the grid with MediaStore content
 * URIs, images first and then videos, selected by relative path. Below Android 10 it lists File
 * objects from MediaOpener.igtvDirectory. Storage permission gates loading, and request code 1002
 * is shared by onCreate, onRequestPermissionsResult and the app settings screen. A
 * download-complete broadcast, onResume and onListEmpty each start a new load, and a login
 * receiver that lives only between onStart and onStop raises the login popup.
 */
package com.priverex.toolkit.statussaver.activity;

import androidx.core.app.ActivityCompat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import api.StoryRepository;
import androidx.core.content.ContextCompat;
import io.reactivex.observers.DisposableObserver;
import callbacks.EmptyStateListener;
import callbacks.PreviewOpener;
import model.MediaResponse;
import androidx.appcompat.app.AppCompatActivity;
import utils.MediaOpener;
import utils.PrefsManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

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
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.upinsta.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import listeners.IgtvDismissFinishListener;
import listeners.IgtvExitDialogListener;
import listeners.IgtvOpenInstagramListener;
import listeners.IgtvPasteListener;
import listeners.IgtvReadPermissionListener;
import listeners.IgtvStoragePermissionListener;
import listeners.IgtvUrlSubmitListener;

import app.gallery.RecentReelsAdapter;
import app.gallery.SelectableFileAdapter;

/**
 * The activity implements PreviewOpener and EmptyStateListener through openPreview and
 * onListEmpty, and LoadMediaTask passes this same activity to SelectableFileAdapter three times.
 */
public class InstaIGTVDownload extends AppCompatActivity
        implements PreviewOpener, EmptyStateListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * One observer instance serves every request made by downloadFromUrl for the whole life of the
     * activity, and onDestroy disposes it. Once disposed, an RxJava DisposableObserver receives no
     * further events.
     */
    public DisposableObserver<JsonObject> responseCallback = new DisposableObserver<JsonObject>() {
        @Override
        public void onNext(JsonObject data) {
            // The progress indicator is hidden before parsing, so it closes even when parsing or
            // the download throws.
            MediaOpener.hideProgress();
            try {
                Log.e("onNext: ", data.toString());
                // Each media item of the reply is handed to DownloadManager, into the Igtv folder.
                Objects.requireNonNull((MediaResponse) new Gson().fromJson(data.toString()
                        , new InstaIgtvDownloadCallback().getType())).download(InstaIGTVDownload.this, MediaOpener.igtvDirectory);
            } catch (Exception e) {
                // Any failure in parsing or in the download call ends here with the tryAgain
                // toast. A network failure goes to onError instead, which shows no toast.
                e.printStackTrace();
                MediaOpener.showToast(InstaIGTVDownload.this, getResources().getString(R.string.tryAgain));
            }
        }

        @Override
        public void onComplete() {
            // onNext has already hidden the indicator after a reply. This call covers a stream
            // that completes without sending an item.
            MediaOpener.hideProgress();
        }

        @Override
        public void onError(Throwable t) {
            // A failed request only closes the indicator and logs the error, so the user gets no
            // message.
            MediaOpener.hideProgress();
            t.printStackTrace();
        }
    };

    /**
     * Set only by the pre-Android-10 branch of LoadMediaTask and replaced on every load.
     * openPreview reads it.
     */
    public ArrayList<File> downloadedFiles;
    public ImageView downloadIcon;

    public SelectableFileAdapter fileAdapter;
    public RecentReelsAdapter uriAdapter;

    public Button pasteButton, openInstagramButton;

    /**
     * Fetched in onResume before pasteLinkFromClipboard uses it, so it is null before the first
     * resume.
     */
    public ClipboardManager clipboardManager;
    public TextInputEditText linkInput;

    /**
     * Set only by the Android 10 and later branch of LoadMediaTask, with a fresh list on every
     * load.
     */
    public ArrayList<Uri> mediaUris;
    /**
     * Assigned in onCreate. downloadFromUrl sends nothing while it is null.
     */
    public StoryRepository networkClient;

    /**
     * downloadReceiver is registered in onCreate and removed in onDestroy. loginReceiver is
     * recreated in onStart and removed in onStop.
     */
    public BroadcastReceiver downloadReceiver, loginReceiver;
    public RecyclerView recyclerView;

    public LinearLayout noReelsLayout;

    public TextView seeAllText;

    /**
     * Strips the query from the link, appends "?__a=1", checks the network and the login flag,
     * then sends the request with a cookie built from saved preferences. The reply arrives in
     * responseCallback.
     */
    public final void downloadFromUrl(String url) {
        String cleanUrl = "";
        try {
            URI sourceUri = new URI(url);
            URI uri = new URI(sourceUri.getScheme(), sourceUri.getAuthority(),
                    sourceUri.getPath(), null, sourceUri.getFragment());
            cleanUrl = uri.toString();

        } catch (Exception e) {
            // A malformed link throws URISyntaxException. The user sees the enter_valid_url toast
            // and no request is made.
            e.printStackTrace();
            MediaOpener.showToast(InstaIGTVDownload.this, getResources().getString(R.string.enter_valid_url));
            return;
        }

        // The cleanUrl passed here has no query, so "?__a=1" is the only query on the request URL.
        String apiUrl = cleanUrl + "?__a=1";
        try {
            MediaOpener mediaOpener = new MediaOpener(InstaIGTVDownload.this);
            // The offline case is checked before the login flag, so an offline user gets the
            // no_net_conn toast rather than the login popup.
            if (!mediaOpener.isNetworkAvailable()) {
                MediaOpener.showToast(InstaIGTVDownload.this, getResources().getString(R.string.no_net_conn));
            } else {
                // While networkClient is null, the method does nothing and shows no message.
                if (networkClient != null) {
                    // Without the IsInstaLogin flag, no request is sent and the login popup is
                    // shown instead.
                    if (PrefsManager.getInstance(this).prefs.getBoolean("IsInstaLogin", false)) {
                        MediaOpener.showProgress(InstaIGTVDownload.this);
                        // The cookie joins the stored user_id and session_id, with an empty string
                        // for either one missing. For example, user_id 7 and session_id abc give
                        // "ds_user_id=7; sessionid=abc".
                        networkClient.request(responseCallback,
                                apiUrl,
                                "ds_user_id=" + PrefsManager.getInstance(InstaIGTVDownload.this).prefs.getString("user_id", "") + "; sessionid=" + PrefsManager.getInstance(InstaIGTVDownload.this).prefs.getString("session_id", ""));
                    } else {
                        MediaOpener.showLoginPopup(InstaIGTVDownload.this);
                    }
                }
            }
        } catch (Exception e) {
            // Any other exception is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_insta_igtv);

        Toolbar toolbar = findViewById(R.id.reels_download_toolbar);
        // The toolbar is optional here. Without it, no action bar is set up.
        if (toolbar != null) {
            this.getDelegate().setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        downloadIcon = findViewById(R.id.reels_download);
        linkInput = findViewById(R.id.reels_link);
        pasteButton = findViewById(R.id.reels_link_pasted);
        openInstagramButton = findViewById(R.id.openInstagramReels);
        recyclerView = findViewById(R.id.recentReelsRecycler);
        // The span count is whatever MediaOpener.calculateColumns returns for 96.
        recyclerView.setLayoutManager(new GridLayoutManager(this, MediaOpener.calculateColumns(getApplicationContext(), 96.0F)));
        seeAllText = findViewById(R.id.seeAllReels);
        noReelsLayout = findViewById(R.id.no_reels);
        /**
         * Initially Permission check, If permission is granted or not.
         */

        if (hasStoragePermission()) {
            loadMedia();
        } else {
            // From Android 10 only READ_EXTERNAL_STORAGE is requested. Older versions ask for
            // WRITE and READ together.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // shouldShowRequestPermissionRationale is false before the first request, so the
                // system prompt is shown directly. When it is true, the user denied once before,
                // and an explanation dialog comes first.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(InstaIGTVDownload.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                } else {
                    // The dialog cannot be cancelled, so the user must press one of the two
                    // buttons, whose handlers are the listener objects given here.
                    new MaterialAlertDialogBuilder(InstaIGTVDownload.this)
                            .setTitle(R.string.notification_access_title)
                            .setMessage(R.string.storage_permission_required)
                            .setPositiveButton(R.string.grant_permission, new IgtvReadPermissionListener(this))
                            .setNegativeButton(R.string.cancel_permission, new IgtvDismissFinishListener(this))
                            .setCancelable(false)
                            .show();
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(InstaIGTVDownload.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(InstaIGTVDownload.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Activity.requestPermissions exists only from API 23, hence the guard. Below
                // that, permissions are granted at install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                }
            } else {
                // This dialog appears when a rationale is due for either permission.
                new MaterialAlertDialogBuilder(InstaIGTVDownload.this)
                        .setTitle(R.string.notification_access_title)
                        .setMessage(R.string.storage_permission_required)
                        .setPositiveButton(R.string.grant_permission, new IgtvStoragePermissionListener(this))
                        .setNegativeButton(R.string.cancel_permission, new IgtvExitDialogListener(this))
                        .setCancelable(false)
                        .show();
            }
        }

        // Each completed DownloadManager download reloads the grid, so a new file shows without
        // the user refreshing.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadMedia();
            }
        };

        // This registration stays active until onDestroy, including while the activity is stopped.
        registerReceiver(downloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        networkClient = StoryRepository.getInstance(this);
        MediaOpener.init();

        downloadIcon.setOnClickListener(new IgtvUrlSubmitListener(this));
        pasteButton.setOnClickListener(new IgtvPasteListener(this));
        openInstagramButton.setOnClickListener(new IgtvOpenInstagramListener(this));
        // "See all" opens InstaMainGalleryActivity.
        seeAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InstaIGTVDownload.this, InstaMainGalleryActivity.class));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a reply that arrives after destruction from reaching responseCallback
        // and touching the dead activity.
        responseCallback.dispose();
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            // Clearing the field keeps a second pass from unregistering the same receiver again.
            downloadReceiver = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request 1002 are handled. Other codes fall through untouched, and so
        // does a request cut short, whose result arrays are empty.
        if (requestCode == 1002 && grantResults.length > 0) {
            /**
             * Dialog will be shown if any permission is not granted by the user.
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and later only READ was requested, so index 0 is its result.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // Denied with no rationale due means the user chose not to be asked again, so
                    // only the settings screen can grant it. With a rationale due, the dialog
                    // below asks again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(InstaIGTVDownload.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        new MaterialAlertDialogBuilder(InstaIGTVDownload.this)
                                .setTitle(R.string.notification_access_title)
                                .setMessage(R.string.storage_permission_required_settigns)
                                .setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens this app's details page in system settings. No
                                        // result handler is shown; on return, onResume re-checks
                                        // permission and loads if granted.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", InstaIGTVDownload.this.getPackageName(), null));
                                        startActivityForResult(intent, 1002);
                                    }
                                }).setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Refusing closes the screen, since the grid cannot load
                                        // without storage access.
                                        finish();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        new MaterialAlertDialogBuilder(InstaIGTVDownload.this)
                                .setTitle(R.string.notification_access_title)
                                .setMessage(R.string.storage_permission_required)
                                .setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                                    }
                                }).setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }
                } else {
                    loadMedia();
                }
            } else {
                // Index 0 is WRITE and index 1 is READ, matching the order of the request. The
                // branch counts as a denial only when both are denied. Any other mix goes to
                // loadMedia.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED
                        && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                    // If either permission has no rationale due, the user is sent to settings
                    // rather than asked again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(InstaIGTVDownload.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || !ActivityCompat.shouldShowRequestPermissionRationale(InstaIGTVDownload.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        new MaterialAlertDialogBuilder(InstaIGTVDownload.this)
                                .setTitle(R.string.notification_access_title)
                                .setMessage(R.string.storage_permission_required_settigns)
                                .setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", InstaIGTVDownload.this.getPackageName(), null));
                                        startActivityForResult(intent, 1002);
                                    }
                                }).setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        new MaterialAlertDialogBuilder(InstaIGTVDownload.this)
                                .setTitle(R.string.notification_access_title)
                                .setMessage(R.string.storage_permission_required)
                                .setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Same API 23 guard as in onCreate.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                                        }
                                    }
                                }).setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }

                } else {
                    // At least one of the two permissions was granted, so the grid is loaded.
                    loadMedia();
                }
            }
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Clears the field, then copies the first clip item's text into it only if that text contains
     * "instagram.com". Both branches test the same first item, whatever the clip's MIME type. An
     * empty clipboard or an item without text throws inside the try, leaving the field empty.
     * Because onResume calls this, typed text is replaced each time the screen resumes.
     */
    public final void pasteLinkFromClipboard() {
        try {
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
        // Android 10 and later need only READ. Older versions need both WRITE and READ, so one
        // missing permission makes the result false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(InstaIGTVDownload.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(InstaIGTVDownload.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(InstaIGTVDownload.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }


    public final void loadMedia() {

        // A fresh task is made on each call, since an AsyncTask instance can be executed only
        // once.
        new LoadMediaTask(this).execute();
    }

    /**
     * Builds the list off the main thread and binds it in onPostExecute. The list is held in the
     * task's own fields between the two steps and handed to the activity's only when bound, so a
     * run that overlaps another (onCreate and onResume each start one) never fills a shown list.
     */
    public class LoadMediaTask extends AsyncTask<Void, Void, Void> {
        /**
         * Supplies the content resolver in the background and the adapter context on the main
         * thread.
         */
        public final WeakReference<InstaIGTVDownload> activityRef;
        public final ArrayList<Uri> foundUris = new ArrayList<>();
        public final ArrayList<File> foundFiles = new ArrayList<>();

        public LoadMediaTask(InstaIGTVDownload activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // onPostExecute makes the same version check, so it always reads the list this branch
            // filled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A fresh list on each run (foundUris), so earlier results are never merged with
                // new ones.
                try {

                    // A null projection returns all columns. The LIKE pattern has wildcards on
                    // both sides, so it matches any relative path containing
                    // Pictures/UpInsta/Igtv/, including subfolders. A null sort order leaves the
                    // order to the provider.
                    String[] projection = null;
                    String selection = MediaStore.MediaColumns.RELATIVE_PATH + " like ? ";
                    String[] selectionArgs = new String[]{
                            "%Pictures/UpInsta/Igtv/%"
                    };
                    String sortOrder = null;

                    Uri collection;

                    //Fetching images first
                    collection =
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                    ContentResolver contentResolver = activityRef.get().getContentResolver();
                    Cursor cursor = contentResolver.query(
                            collection,
                            projection,
                            selection,
                            selectionArgs,
                            sortOrder
                    );

                    // moveToFirst returns false for an empty result, so no rows are read.
                    if (cursor.moveToFirst()) {
                        long id;
                        Uri contentUri;
                        do {
                            id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                            // Appends the row id to the collection URI. For example, id 42 gives
                            // the images collection URI followed by /42.
                            contentUri = ContentUris.withAppendedId(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    id
                            );
                            foundUris.add(contentUri);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();

                    //Fetching videos after fetching images

                    collection =
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                    // The video query runs after the image query, so every image URI comes before
                    // every video URI in foundUris.
                    cursor = contentResolver.query(
                            collection,
                            projection,
                            selection,
                            selectionArgs,
                            sortOrder
                    );

                    if (cursor.moveToFirst()) {
                        long id;
                        Uri contentUri;
                        do {
                            id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            contentUri = ContentUris.withAppendedId(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    id
                            );
                            foundUris.add(contentUri);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();

                } catch (Exception e) {
                    // If the image query succeeded and the video query failed, the images already
                    // added stay in the list and are shown.
                    e.printStackTrace();
                }
            } else {
                try {

                    // The pre-Android-10 path reads the folder directly, so any file there is
                    // listed, in the unspecified order of listFiles.
                    File[] files = MediaOpener.igtvDirectory.listFiles();

                    if (files == null) {
                        // listFiles returns null when the folder is missing or unreadable.
                        // onPostExecute still runs with an empty list and shows the empty state.
                        return null;
                    }

                    foundFiles.addAll(Arrays.asList(files));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.d("InstaPostsDownload", "Inside Version 10");
                mediaUris = foundUris;
                // A new adapter is built on every load rather than the old one being updated.
                uriAdapter = new RecentReelsAdapter(activityRef.get(), mediaUris);
                recyclerView.setAdapter(uriAdapter);
                // An empty list shows no_reels and makes the grid INVISIBLE. The early return
                // skips the lines at the end that would show the grid.
                if (uriAdapter.getItemCount() == 0) {
                    noReelsLayout.setVisibility(LinearLayout.VISIBLE);
                    recyclerView.setVisibility(RecyclerView.INVISIBLE);
                    return;
                }
            } else {
                downloadedFiles = foundFiles;
                // The activity is passed as context and twice more as the adapter's other
                // arguments.
                fileAdapter = new SelectableFileAdapter(activityRef.get(), downloadedFiles, activityRef.get(), activityRef.get());
                recyclerView.setAdapter(fileAdapter);
                if (fileAdapter.getItemCount() == 0) {
                    noReelsLayout.setVisibility(LinearLayout.VISIBLE);
                    recyclerView.setVisibility(RecyclerView.INVISIBLE);
                    return;
                }
            }

            // Reached only when the list has items: the empty view is hidden and the grid is
            // shown.
            noReelsLayout.setVisibility(LinearLayout.INVISIBLE);
            recyclerView.setVisibility(RecyclerView.VISIBLE);
        }
    }


    @Override
    public void openPreview(int position) {
        Intent intent = new Intent(InstaIGTVDownload.this, InstaPreviewActivity.class);
        intent.putExtra("ImageDataFile", downloadedFiles);
        intent.putExtra("Position", position);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetched each time so that pasteLinkFromClipboard, called next, has a manager.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        pasteLinkFromClipboard();
        // Reloading on resume also covers a return from the settings screen with the permission
        // now granted.
        if (hasStoragePermission()) {
            loadMedia();
        }

    }

    @Override
    public void onStart() {
        // A fresh receiver is registered on each start and removed in onStop, so the login popup
        // can appear only while the screen is visible.
        super.onStart();
        try {
            IntentFilter intentFilter = new IntentFilter("LOGINPOPUP.REQUIRED");
            loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // A broadcast matching the filter always carries an action, so the popup is
                    // shown for each one received.
                    if (action != null) {
                        MediaOpener.showLoginPopup(InstaIGTVDownload.this);
                    }
                }
            };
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
            // If registration in onStart failed, unregistering throws. The catch only logs that.
            unregisterReceiver(loginReceiver);
            Log.d("RecoverDeleted", "onStop: Unregistered Successfully");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("RecoverDeleted", "onStop: Not able to unregister");
        }
    }

    @Override
    public void onListEmpty() {
        loadMedia();
    }


}
