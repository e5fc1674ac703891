/*
 * Takes a post link, strips its query, appends "?__a=1" and, when the IsInstaLogin pref is set,
 * sends it through postsClient with a cookie built from the stored user and session ids.
 * responseObserver turns the JSON reply into a MediaResponse and starts the downloads. The
 * saved-posts grid is rebuilt by MediaLoadTask, which runs on creation once storage permission is
 * held, on each resume, on each download-complete broadcast, after a grant and from onListEmpty.
 * Below Android 10 the grid holds File entries, and openPreview passes them to
 * InstaPreviewActivity. A login-popup receiver lives from onStart to onStop, while the download
 * receiver and the observer live until onDestroy.
 */
package com.priverex.toolkit.statussaver.activity;

import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.observers.DisposableObserver;
import androidx.core.content.ContextCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import callbacks.EmptyStateListener;
import callbacks.PreviewOpener;
import listeners.PostsCancelListenerLegacy;
import listeners.PostsCancelListenerQ;
import listeners.PostsGrantListenerQ;
import listeners.PostsOpenInstagramListener;
import listeners.PostsPasteListener;
import listeners.PostsStoragePermissionListener;
import listeners.PostsUrlSubmitListener;
import listeners.SeeAllPostsClickListener;
import model.MediaResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import androidx.core.app.ActivityCompat;
import api.StoryRepository;
import utils.MediaOpener;
import utils.PrefsManager;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.RecentReelsAdapter;
import app.gallery.SelectableFileAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.upinsta.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Screen for fetching Instagram posts by link and listing the posts already saved. On Android 10
 * and later the list comes from MediaStore URIs. Before that it comes from plain files in
 * MediaOpener.postsDirectory.
 */
public class InstaPostsDownload extends AppCompatActivity implements PreviewOpener, EmptyStateListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set once in onCreate. While it is null, fetchPostData sends nothing and shows nothing.
     */
    public StoryRepository postsClient;
    public MaterialButton openInstagramButton;
    /**
     * Fetched again in each onResume, just before pasteClipboardLink reads it.
     */
    public ClipboardManager clipboardManager;
    public Button pasteLinkButton;
    public TextInputEditText postLinkInput;
    public SelectableFileAdapter fileAdapter;
    public ImageView downloadIcon;
    /**
     * loginPopupReceiver is registered in onStart and unregistered in onStop.
     * downloadCompleteReceiver is registered in onCreate, then unregistered and nulled in
     * onDestroy.
     */
    public BroadcastReceiver loginPopupReceiver,downloadCompleteReceiver;
    public RecentReelsAdapter uriAdapter;
    /**
     * MediaLoadTask.onPostExecute replaces these lists with new ones instead of changing them in
     * place. downloadedFiles is filled only below Android 10, and mediaUris only from Android 10
     * on.
     */
    public ArrayList<File> downloadedFiles;
    public ArrayList<Uri> mediaUris;
    public RecyclerView postsRecycler;
    /**
     * Shown only while the current adapter has no items. The recycler is then set to INVISIBLE, so
     * it keeps its layout space.
     */
    public LinearLayout noPostsLayout;
    public TextView seeAllPostsText;

    /**
     * Receives the result of postsClient.request. Its subscription is disposed in onDestroy.
     */
    public DisposableObserver<JsonObject> responseObserver = new DisposableObserver<JsonObject>() {

        // The progress indicator is hidden before parsing, so it goes away even when the reply
        // cannot be read.
        @Override
        public void onNext(JsonObject urlData) {

            MediaOpener.hideProgress();
            try {
                Log.e("onNext: ",urlData.toString());
                // Each media item of the reply is handed to DownloadManager, into the Posts folder.
                Objects.requireNonNull((MediaResponse) new Gson().fromJson(urlData.toString(), new InstaPostsDownloadCallback().getType())).download(InstaPostsDownload.this, MediaOpener.postsDirectory);
            } catch (Exception e) {
                // A response that cannot be parsed is printed, and the user is asked to try again.
                e.printStackTrace();
                MediaOpener.showToast(InstaPostsDownload.this, getResources().getString(R.string.tryAgain));
            }

        }

        @Override
        public void onComplete() {
            MediaOpener.hideProgress();
        }

        // onComplete and onError both hide the progress indicator. An error is only printed, so
        // the user gets no message.
        @Override
        public void onError(Throwable t) {
            MediaOpener.hideProgress();
            t.printStackTrace();
        }
    };

    /**
     * Sends the request only when the network is up, postsClient exists and the login flag is set.
     * Otherwise it shows a no-network toast or the login popup, or does nothing when postsClient
     * is null.
     */
    public final void fetchPostData(String postUrl) {

        String cleanUrl= "";
        try {
            URI uri = new URI(postUrl);
            URI newUri = new URI(
                    uri.getScheme(),
                    uri.getAuthority(),
                    uri.getPath(),
                    null, // Ignore the query part of the input url
                    uri.getFragment());
            cleanUrl = newUri.toString();
        } catch (Exception e) {
            e.printStackTrace();
            MediaOpener.showToast(InstaPostsDownload.this, getResources().getString(R.string.enter_valid_url));
            return;
        }

        final String postLink = cleanUrl + "?__a=1";

        try {
            MediaOpener mediaOpener = new MediaOpener(InstaPostsDownload.this);
            if (!mediaOpener.isNetworkAvailable()) {

                MediaOpener.showToast(InstaPostsDownload.this, getResources().getString(R.string.no_net_conn));

            } else if (postsClient != null) {
                // A missing IsInstaLogin pref reads as false, so a user who never logged in gets
                // the login popup instead of a request.
                if (PrefsManager.getInstance(InstaPostsDownload.this).prefs.getBoolean("IsInstaLogin", false)) {
                    // The progress indicator shown here is hidden by whichever responseObserver
                    // callback runs.
                    MediaOpener.showProgress(InstaPostsDownload.this);
                    // With user_id "123" and session_id "s" the cookie is "ds_user_id=123;
                    // sessionid=s". A missing pref leaves its value empty.
                    String cookie = "ds_user_id="+PrefsManager.getInstance(InstaPostsDownload.this).prefs.getString("user_id", "")+"; sessionid="+PrefsManager.getInstance(InstaPostsDownload.this).prefs.getString("session_id", "");
                    postsClient.request(responseObserver, postLink, cookie);
                } else {
                    MediaOpener.showLoginPopup(InstaPostsDownload.this);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is loaded here only if permission is already held. Otherwise loading waits for
     * onRequestPermissionsResult, or for a later onResume that finds the permission granted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_insta_posts);

        MaterialToolbar toolbar = findViewById(R.id.posts_download_toolbar);

        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        downloadIcon = findViewById(R.id.login_btn1);
        postLinkInput = findViewById(R.id.post_link);
        pasteLinkButton = findViewById(R.id.pasteLink);
        openInstagramButton = findViewById(R.id.openInstagram);
        postsRecycler=findViewById(R.id.downloadedPostsRecycler);
        postsRecycler.setLayoutManager(new GridLayoutManager(this,MediaOpener.calculateColumns(getApplicationContext(),96)));
        noPostsLayout=findViewById(R.id.no_posts_layout);
        seeAllPostsText=findViewById(R.id.seeAllPosts);

        postsClient = StoryRepository.getInstance(InstaPostsDownload.this);

        if (hasStoragePermission()) {
            loadMediaList();
        } else {

            // From Android 10 on, only READ_EXTERNAL_STORAGE is asked for. It is requested
            // directly when no rationale is due, and otherwise through a dialog that cannot be
            // cancelled, so the user must press one of its two buttons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if(!ActivityCompat.shouldShowRequestPermissionRationale(InstaPostsDownload.this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1002);
                }
                else {
                    AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(InstaPostsDownload.this)
                            .setTitle(R.string.notification_access_title)
                            .setMessage(R.string.storage_permission_required)
                            .setPositiveButton(R.string.grant_permission, new PostsGrantListenerQ(InstaPostsDownload.this))
                            .setNegativeButton(R.string.cancel_permission, new PostsCancelListenerQ(InstaPostsDownload.this));
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.show();
                }

            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(InstaPostsDownload.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(InstaPostsDownload.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Below Android 10 the direct request for WRITE and READ is made only when neither
                // permission wants a rationale. The SDK check guards requestPermissions, which
                // exists only from M.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                }
            } else {
                // At least one permission wants a rationale, so the user is shown the explanation
                // dialog before any request.
                AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(InstaPostsDownload.this)
                        .setTitle(R.string.notification_access_title)
                        .setMessage(R.string.storage_permission_required)
                        .setPositiveButton(R.string.grant_permission, new PostsStoragePermissionListener(InstaPostsDownload.this))
                        .setNegativeButton(R.string.cancel_permission, new PostsCancelListenerLegacy(InstaPostsDownload.this));
                dialogBuilder.setCancelable(false);
                dialogBuilder.show();
            }
        }

        // No download id is checked, so every completion broadcast this receiver gets reloads the
        // whole list.
        downloadCompleteReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadMediaList();
            }
        };

        // Because it stays registered until onDestroy, reloads also happen while the screen is
        // stopped.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        MediaOpener.init();

        downloadIcon.setOnClickListener(new PostsUrlSubmitListener(this));

        pasteLinkButton.setOnClickListener(new PostsPasteListener(this));
        openInstagramButton.setOnClickListener(new PostsOpenInstagramListener(this));
        seeAllPostsText.setOnClickListener(new SeeAllPostsClickListener(this));

    }

    /**
     * Disposing stops results of a request still in flight from reaching the destroyed screen.
     * Nulling the receiver means it is never unregistered twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        responseObserver.dispose();
        if(downloadCompleteReceiver!=null)
        {
            unregisterReceiver(downloadCompleteReceiver);
            downloadCompleteReceiver=null;
        }
    }

    /**
     * 1002 is the request code of every permission request in this class, including the ones made
     * again from the dialogs below. Each answer therefore comes back here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1002:
                // A request cut short answers with empty arrays: nothing was decided, so nothing
                // is done.
                if (grantResults.length == 0) {
                    break;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Android 10 and later only READ_EXTERNAL_STORAGE was requested, so index 0
                    // is that permission.
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        AlertDialog.Builder dialogBuilder;
                        // After a denial, no rationale means the user chose not to be asked again.
                        // In that case this dialog can only send them to the app's settings page.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(InstaPostsDownload.this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                            dialogBuilder = new MaterialAlertDialogBuilder(InstaPostsDownload.this)
                                    .setTitle(R.string.notification_access_title)
                                    .setMessage(R.string.storage_permission_required_settigns)
                                    .setPositiveButton(R.string.grant_permission, (dialog, which) -> {
                                        // move to application setting where user can grant storage permission
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", InstaPostsDownload.this.getPackageName(), null);
                                        intent.setData(uri);
                                        // This class does not override onActivityResult. On
                                        // return, onResume checks the permission again and loads
                                        // the list if it is now held.
                                        startActivityForResult(intent, 1002);
                                    })
                                    .setNegativeButton(R.string.cancel_permission, (dialog, which) -> {
                                        dialog.dismiss();
                                        // Refusing closes the screen, since the list cannot be
                                        // shown without the permission.
                                        finish();
                                    });
                        }
                        else {
                            dialogBuilder = new MaterialAlertDialogBuilder(InstaPostsDownload.this)
                                    .setTitle(R.string.notification_access_title)
                                    .setMessage(R.string.storage_permission_required)
                                    .setPositiveButton(R.string.grant_permission, (dialog, which) -> {
                                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1002);
                                    })
                                    .setNegativeButton(R.string.cancel_permission, (dialog, which) -> {
                                        dialog.dismiss();
                                        finish();
                                    });
                        }
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.show();
                    } else {
                        loadMediaList();
                    }


                } else {
                    // The dialog appears only when both WRITE (index 0) and READ (index 1) were
                    // denied. Any other mix of results goes on to loadMediaList.
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED &&
                            grantResults[1] == PackageManager.PERMISSION_DENIED) {
                        AlertDialog.Builder dialogBuilder;
                        // If either permission no longer wants a rationale, asking again would be
                        // answered at once, so the user is sent to settings instead.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(InstaPostsDownload.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(InstaPostsDownload.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            // move to application setting where user can grant storage permission
                            dialogBuilder = new MaterialAlertDialogBuilder(InstaPostsDownload.this)
                                    .setTitle(R.string.notification_access_title)
                                    .setMessage(R.string.storage_permission_required_settigns)
                                    .setPositiveButton(R.string.grant_permission, (dialog, which) -> {
                                        // move to application setting where user can grant storage permission
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", InstaPostsDownload.this.getPackageName(), null);
                                        intent.setData(uri);
                                        startActivityForResult(intent, 1002);
                                    })
                                    .setNegativeButton(R.string.cancel_permission, (dialog, which) -> {
                                        dialog.dismiss();
                                        finish();
                                    });
                        } else {
                            dialogBuilder = new MaterialAlertDialogBuilder(InstaPostsDownload.this)
                                    .setTitle(R.string.notification_access_title)
                                    .setMessage(R.string.storage_permission_required)
                                    .setPositiveButton(R.string.grant_permission, (dialog, which) -> {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                            // This repeats the request made in onCreate, so its
                                            // answer comes back to this method.
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel_permission, (dialog, which) -> {
                                        dialog.dismiss();
                                        finish();
                                    });
                        }
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.show();
                    } else {
                        loadMediaList();
                    }
                }

                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back key.
        onBackPressed();
        return true;
    }

    /**
     * Clearing the field first means it stays empty when the clipboard holds no instagram.com
     * text. Any failure is caught and also leaves the field empty, for example when there is no
     * clip, or when an item has no text and getText returns null.
     */
    public final void pasteClipboardLink() {
        try {

            postLinkInput.setText("");
            ClipData.Item item;
            ClipDescription description;

            description = clipboardManager.getPrimaryClipDescription();
            // Only the first clip item is checked, whether or not the clip is marked as plain
            // text.
            if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                item = clipboardManager.getPrimaryClip().getItemAt(0);
                if (item.getText().toString().contains("instagram.com")) {
                    postLinkInput.setText(item.getText().toString());
                }
            } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                postLinkInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * From Android 10 on, READ alone is enough. Below that, WRITE and READ must both be granted,
     * matching what the requests above ask for.
     */
    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public final void loadMediaList() {
        // Each call starts a new task. Tasks started with execute() run one after another on
        // AsyncTask's serial executor, so overlapping calls queue up instead of running at once.
        new MediaLoadTask(this).execute();

    }

    @Override
    public void openPreview(final int position) {

        // Move to preview activity by sending position
        Intent intent = new Intent(InstaPostsDownload.this, InstaPreviewActivity.class);
        // The File list goes as a Serializable extra, and Position indexes into it. The preview
        // screen reads both under the same keys.
        intent.putExtra("ImageDataFile", downloadedFiles);
        intent.putExtra("Position", position);
        startActivity(intent);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The clipboard is read on every resume, so a link copied in another app fills the field
        // on return.
        clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        pasteClipboardLink();

        // Reloading on each resume picks up changes made elsewhere, such as deletions on the
        // preview screen.
        if (hasStoragePermission()) {
            loadMediaList();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        try {

            // A new receiver is made on each start for the custom action "LOGINPOPUP.REQUIRED".
            // Every broadcast it receives shows the login popup.
            IntentFilter filter = new IntentFilter("LOGINPOPUP.REQUIRED");
            loginPopupReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction() != null) {
                        MediaOpener.showLoginPopup(InstaPostsDownload.this);
                    }
                }
            };

            registerReceiver(loginPopupReceiver, filter);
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
            // If the receiver was never registered, unregisterReceiver throws. That is caught here
            // and only logged.
            unregisterReceiver(loginPopupReceiver);
            Log.d("RecoverDeleted", "onStop: Unregistered Successfully");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("RecoverDeleted", "onStop: Not able to unregister");
        }
    }

    @Override
    public void onListEmpty() {
        // When onListEmpty is called, the list is rebuilt from storage.
        loadMediaList();
    }

    /**
     * Builds the list of saved posts off the main thread, then swaps in a new adapter and toggles
     * the empty state. The list is built in the task's own fields and handed to the activity's
     * only then, so a run that overlaps another (onCreate and onResume each start one) never
     * fills a shown list.
     */
    public class MediaLoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * activityRef.get() supplies the ContentResolver and the adapters' activity arguments.
         */
        public final WeakReference<InstaPostsDownload> activityRef;
        public final ArrayList<Uri> foundUris = new ArrayList<>();
        public final ArrayList<File> foundFiles = new ArrayList<>();

        public MediaLoadTask(InstaPostsDownload activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Void doInBackground(final Void... params) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Each run starts with a new list (foundUris), so repeated reloads do not pile up
                // duplicates.
                try {
                    // With LIKE and "%" on both ends, this matches any RELATIVE_PATH containing
                    // "Pictures/UpInsta/Posts/", including its subfolders.
                    String[] selectionArgs = new String[]{"%Pictures/UpInsta/Posts/%"};
                    ContentResolver mResolver = activityRef.get().getContentResolver();

                    // Images and videos are queried one after the other, so all image URIs come
                    // before all video URIs.
                    Cursor imageCursor = mResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.RELATIVE_PATH + " like ? ", selectionArgs, null);

                    // An empty cursor skips the loop. If query returns null, the exception is
                    // caught, and the list keeps what it had already found.
                    if (imageCursor.moveToFirst()) {

                        do {
                            long id = imageCursor.getLong(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                            foundUris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
                        } while (imageCursor.moveToNext());
                    }
                    imageCursor.close();

                    Cursor videoCursor = mResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media.RELATIVE_PATH + " like ? ", selectionArgs, null);
                    if (videoCursor.moveToFirst()) {

                        do {
                            long id = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            foundUris.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id));
                        } while (videoCursor.moveToNext());
                    }
                    videoCursor.close();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // listFiles is not recursive and returns null when the folder is missing. Each
                    // entry it returns is added, subfolders included.
                    File[] files = MediaOpener.postsDirectory.listFiles();
                    if (files == null) {
                        // Either dir does not exist or is not a directory
                    } else {
                        foundFiles.addAll(Arrays.asList(files));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void nothing) {
            super.onPostExecute(nothing);
            // Runs on the main thread, so it can change the views.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.d("InstaPostsDownload", "Inside Version 10");
                mediaUris = foundUris;
                // A new adapter is built on every run instead of updating the old one.
                uriAdapter = new RecentReelsAdapter(activityRef.get(), mediaUris);
                postsRecycler.setAdapter(uriAdapter);
                // An empty list shows the no-posts layout and returns before the final lines,
                // which would show the grid again.
                if (uriAdapter.getItemCount() == 0) {
                    noPostsLayout.setVisibility(View.VISIBLE);
                    postsRecycler.setVisibility(View.INVISIBLE);
                    return;
                }
            } else {
                downloadedFiles = foundFiles;
                // The activity is passed for each of the adapter's three activity parameters.
                fileAdapter = new SelectableFileAdapter(activityRef.get(), downloadedFiles, activityRef.get(), activityRef.get());
                postsRecycler.setAdapter(fileAdapter);
                if (fileAdapter.getItemCount() == 0) {
                    noPostsLayout.setVisibility(View.VISIBLE);
                    postsRecycler.setVisibility(View.INVISIBLE);
                    return;
                }
            }
            // Reached only with a non-empty list, so the grid is shown and the empty layout is
            // hidden.
            noPostsLayout.setVisibility(View.INVISIBLE);
            postsRecycler.setVisibility(View.VISIBLE);
        }
    }

}
