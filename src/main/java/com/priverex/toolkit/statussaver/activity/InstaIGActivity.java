/*
 * Shows a screen that, once logged in, lists users in one horizontal row and can show one chosen
 * user's stories in a three-column grid. Login state and credentials are read from PrefsManager
 * preferences. The IsInstaLogin flag picks the layout, and user_id and session_id are joined by
 * loginCookie into the cookie sent with every StoryRepository request. onCreate binds the views,
 * sets up both lists and, when the flag is set, switches layout and calls fetchStories, whose
 * result reaches userCallback; fetchUserStories sends its result to storiesCallback. onCreate also
 * checks storage permissions, and onRequestPermissionsResult follows up denials for request code
 * 1002.
 */
package com.priverex.toolkit.statussaver.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.upinsta.R;

import app.gallery.StoryListAdapter;
import app.gallery.UserListAdapter;
import api.StoryRepository;
import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.observers.DisposableObserver;
import androidx.core.app.ActivityCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.core.content.ContextCompat;
import listeners.ActivityDismissFinishListener;
import listeners.ActivityExitDialogListener;
import listeners.ActivityReadPermissionListener;
import listeners.ActivityStoragePermissionListener;
import listeners.CancelDialogListener;
import listeners.LogoutConfirmListener;
import listeners.StartLoginListener;
import models.StoriesResponse;
import models.UserListResponse;
import utils.MediaOpener;
import utils.PrefsManager;

import java.util.Objects;

public class InstaIGActivity extends AppCompatActivity {
    public Button loginButton;
    public RecyclerView userList;
    public RecyclerView storiesList;
    public ProgressBar loadingBar;
    /**
     * Set from StoryRepository.getInstance in onCreate; fetchStories skips its request while this
     * is still null.
     */
    public StoryRepository storyService;
    /**
     * Replaced by a new adapter on every user-list value, so nothing from an earlier adapter is
     * kept.
     */
    public UserListAdapter userAdapter;
    /**
     * This container and loggedInContainer are changed only by showLoggedInLayout in this class.
     */
    public RelativeLayout loggedOutContainer;
    public NestedScrollView loggedInContainer;
    public TextView logoutButton;
    public AppBarLayout appBar;
    public MaterialToolbar toolbar;

    /**
     * Receives the result of fetchUserStories. A value hides the loading bar and puts its items
     * into a new StoryListAdapter on storiesList. If building the adapter throws, the exception is
     * only printed and the previous adapter stays.
     */
    public DisposableObserver<StoriesResponse> storiesCallback = new DisposableObserver<StoriesResponse>() {
        @Override
        public void onNext(StoriesResponse storiesResponse) {
            userList.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            try {
                storiesList.setAdapter(new StoryListAdapter(InstaIGActivity.this, storiesResponse.items));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A failure only hides the bar and prints the trace: no message is shown and both lists
        // keep their old contents.
        @Override
        public void onError(Throwable e) {
            loadingBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        // Also hides the bar, which covers a stream that completes without emitting any value.
        @Override
        public void onComplete() {
            loadingBar.setVisibility(View.GONE);
        }
    };

    /**
     * Receives the user list requested by fetchStories. Each value builds a fresh UserListAdapter
     * from userListResponse.users, passing the activity both as the context and as the third
     * argument, then shows the row. Errors inside the handler are printed, not rethrown.
     */
    public DisposableObserver<UserListResponse> userCallback = new DisposableObserver<UserListResponse>() {
        @Override
        public void onNext(UserListResponse userListResponse) {
            userList.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            try {
                userAdapter = new UserListAdapter(InstaIGActivity.this, userListResponse.users, InstaIGActivity.this);
                userList.setAdapter(userAdapter);
                // Notify the adapter's observers that the data changed.
                userAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            // As in storiesCallback, the only reaction to a failed request is hiding the bar and
            // printing the trace.
            loadingBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            loadingBar.setVisibility(View.GONE);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Every exception in here, including one from the result handling below, is caught and
     * printed, so a bad result never crashes the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // Request code 100 is the login screen launched from the logout button. The login flag
            // is read again instead of being taken from the result, so a successful return without
            // the flag set leaves the logged-out layout in place.
            if (requestCode == 100 && resultCode == RESULT_OK) {
                // The returned value is not kept. If the result arrives with a null intent, this
                // call throws and the catch below swallows it, so the layout is not switched in
                // that case.
                intent.getStringExtra("key");
                if (PrefsManager.getInstance(this).prefs.getBoolean("IsInstaLogin", false)) {
                    showLoggedInLayout();
                    fetchStories();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the user list, not stories: the result goes to userCallback, and one user's stories
     * are fetched later through fetchUserStories. With no network it shows a toast and requests
     * nothing. With a null storyService it does nothing at all. The loading bar is shown only when
     * a request is actually made, so it is not left spinning.
     */
    public final void fetchStories() {
        try {
            if (new MediaOpener(this).isNetworkAvailable()) {
                if (this.storyService != null) {
                    this.loadingBar.setVisibility(View.VISIBLE);
                    this.storyService.requestUserList(
                            userCallback,
                            loginCookie()
                    );
                }
            } else {
                MediaOpener.showToast(this, getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a cookie header value from the stored user id and session id, reading both again on
     * every call, so a new login is picked up without restarting. Example: user_id 42 and
     * session_id abc give "ds_user_id=42; sessionid=abc".
     */
    public final String loginCookie() {
        return "ds_user_id=" + PrefsManager.getInstance(InstaIGActivity.this).prefs.getString("user_id", "") + "; " + "sessionid=" + PrefsManager.getInstance(InstaIGActivity.this).prefs.getString("session_id", "");
    }

    /** Asks for the current stories of the tapped user, with the same cookie; they go to storiesCallback. */
    public final void fetchUserStories(String userId) {
        // The bar is hidden again by storiesCallback on a value, an error or completion.
        this.loadingBar.setVisibility(View.VISIBLE);
        this.storyService.requestStories(storiesCallback, userId, loginCookie());
    }

    /**
     * Order matters here. The views must be bound before showLoggedInLayout runs. storyService
     * must be set before fetchStories, which otherwise skips its request. The storage check runs
     * last, after any fetch has started.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_insta_main);
        Toolbar storiesToolbar = findViewById(R.id.stories_toolbar);
        if (storiesToolbar != null) {
            getDelegate().setSupportActionBar(storiesToolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Both toolbars are tried. When both exist, the second setSupportActionBar call wins, so
        // the action bar ends up on stories_toolbar1.
        this.toolbar = findViewById(R.id.stories_toolbar1);
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        if (storiesToolbar != null) {
            // The navigation icon of stories_toolbar goes back through onBackPressed, the same
            // path as onSupportNavigateUp.
            storiesToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InstaIGActivity.this.onBackPressed();
                }
            });
        }
        this.loginButton = findViewById(R.id.stories_login);
        this.userList = findViewById(R.id.RVUserList);
        this.storiesList = findViewById(R.id.RVStories);
        this.loadingBar = findViewById(R.id.pr_loading_bar);
        this.logoutButton = findViewById(R.id.logoutStories);
        this.appBar = findViewById(R.id.appBarLayout);
        this.loggedOutContainer = findViewById(R.id.userNotLoggedIn);
        this.loggedInContainer = findViewById(R.id.userLoggedIn);
        // The same view logs in or out. With the flag unset it opens InstaLoginActivity with
        // request code 100, which onActivityResult handles. Otherwise it shows a confirmation
        // dialog and passes the yes choice to LogoutConfirmListener.
        this.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!PrefsManager.getInstance(InstaIGActivity.this).prefs.getBoolean("IsInstaLogin", false)) {
                    InstaIGActivity.this.startActivityForResult(new Intent(InstaIGActivity.this, InstaLoginActivity.class), 100);
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(InstaIGActivity.this);
                builder.setPositiveButton(InstaIGActivity.this.getResources().getString(R.string.yes), new LogoutConfirmListener(InstaIGActivity.this));
                builder.setNegativeButton(InstaIGActivity.this.getResources().getString(R.string.no), new CancelDialogListener(InstaIGActivity.this));
                AlertDialog dialog = builder.create();
                dialog.setTitle(InstaIGActivity.this.getResources().getString(R.string.logout));
                dialog.show();
            }
        });
        // Must come before the fetchStories call below, or that call would find storyService null
        // and request nothing.
        this.storyService = StoryRepository.getInstance(this);
        MediaOpener.init();
        // A span count of 1 with a horizontal orientation gives a single row of users.
        GridLayoutManager usersLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        this.userList.setLayoutManager(usersLayoutManager);
        this.userList.setNestedScrollingEnabled(false);
        usersLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        this.loginButton.setOnClickListener(new StartLoginListener(InstaIGActivity.this));
        if (PrefsManager.getInstance(this).prefs.getBoolean("IsInstaLogin", false)) {
            showLoggedInLayout();
            fetchStories();
        }
        // Stories are laid out three per row and scroll vertically. Nested scrolling is turned off
        // for both lists, so neither joins nested scrolling with a scrolling parent.
        GridLayoutManager storiesLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        this.storiesList.setLayoutManager(storiesLayoutManager);
        this.storiesList.setNestedScrollingEnabled(false);
        storiesLayoutManager.setOrientation(RecyclerView.VERTICAL);
        boolean storageGranted;

        // Before Android Q both write and read access are required. From Q only read access is
        // checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            storageGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            storageGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        // When access is missing, a rationale dialog is shown if the system says one is due;
        // otherwise the permissions are requested directly with code 1002. The rationale dialogs
        // are not cancelable, so the user must pick grant or cancel, and both choices are handled
        // by the listener classes.
        if (!storageGranted) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                    dialogBuilder.setTitle(R.string.notification_access_title);
                    dialogBuilder.setMessage(R.string.storage_permission_required);

                    AlertDialog.Builder builder = dialogBuilder.setPositiveButton(R.string.grant_permission, new ActivityStoragePermissionListener(this)).setNegativeButton(R.string.cancel_permission, new ActivityDismissFinishListener(this));
                    builder.setCancelable(false);
                    builder.show();
                    Log.d("InstagramActivity1212", "Checking Permissions");
                } else {
                    // Below API 23 permissions are granted at install time, so no runtime request
                    // exists to make.
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                    }
                }

            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                    dialogBuilder.setTitle(R.string.notification_access_title);
                    dialogBuilder.setMessage(R.string.storage_permission_required);
                    AlertDialog.Builder builder = dialogBuilder.setPositiveButton(R.string.grant_permission, new ActivityReadPermissionListener(this)).setNegativeButton(R.string.cancel_permission, new ActivityExitDialogListener(this));
                    builder.setCancelable(false);
                    builder.show();

                } else {
                    // From Q only the read permission is requested, and its result is the single
                    // entry checked in onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                }
            }
        }
    }

    /**
     * Acts only on request code 1002. From Q, a denied read permission shows a dialog. If the
     * system no longer offers a rationale, which is what it reports after the user has asked not
     * to be asked again, the dialog leads to this app's settings page. Otherwise it requests the
     * permission again. Below Q the same choice is made, but only when both permissions were
     * denied.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        AlertDialog.Builder builder;
        Log.d("InstagramActivity1212", "Catching result");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1002) {
            Log.d("InstagramActivity1212", String.valueOf(requestCode));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.d("InstagramActivity1212", "Catching result inside 10");
                // An empty results array, which the platform delivers when a request is
                // interrupted, shows no dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                        dialogBuilder.setTitle(R.string.notification_access_title);
                        dialogBuilder.setMessage(R.string.storage_permission_required_settigns);
                        builder = dialogBuilder.setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", InstaIGActivity.this.getPackageName(), null));
                                // The settings screen is started with code 1002, which
                                // onActivityResult does not act on, so coming back from settings
                                // triggers no refresh here.
                                InstaIGActivity.this.startActivityForResult(intent, 1002);
                            }
                        }).setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                            // Cancelling in any of these dialogs dismisses it and finishes the
                            // activity.
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                InstaIGActivity.this.finish();
                            }
                        });
                    } else {
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                        dialogBuilder.setTitle(R.string.notification_access_title);
                        dialogBuilder.setMessage(R.string.storage_permission_required);
                        builder = dialogBuilder.setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                InstaIGActivity.this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                            }
                        }).setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                InstaIGActivity.this.finish();
                            }
                        });
                    }
                    // Both branches above assign builder, and the dialog is made non-cancelable so
                    // a choice is required.
                    builder.setCancelable(false);
                    builder.show();

                }
            } else {
                Log.d("InstagramActivity1212", "Checking Permissions1");
                // Both entries must be denied, with write at index 0 and read at index 1 in the
                // order they were requested. Example: {DENIED, GRANTED} fails the last test, so no
                // dialog appears when only write was refused.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                    AlertDialog.Builder legacyBuilder;
                    // Here a rationale is needed for both permissions, whereas onCreate needs it
                    // for only one. If either lacks a rationale, the settings route below is used
                    // instead of asking again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Log.d("InstagramActivity1212", "Checking Permissions3");
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                        dialogBuilder.setTitle(R.string.notification_access_title);
                        dialogBuilder.setMessage(R.string.storage_permission_required);
                        legacyBuilder = dialogBuilder.setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Always true on this path, since runtime permission results only
                                // arrive from API 23 on; the check satisfies the
                                // requestPermissions API level.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    InstaIGActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                                }
                            }
                        }).setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                InstaIGActivity.this.finish();
                            }
                        });
                    } else {
                        Log.d("InstagramActivity1212", "Checking Permissions2");
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                        dialogBuilder.setTitle(R.string.notification_access_title);
                        dialogBuilder.setMessage(R.string.storage_permission_required_settigns);
                        legacyBuilder = dialogBuilder.setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", InstaIGActivity.this.getPackageName(), null));
                                InstaIGActivity.this.startActivityForResult(intent, 1002);
                            }
                        }).setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                InstaIGActivity.this.finish();
                            }
                        });
                    }
                    legacyBuilder.setCancelable(false);
                    legacyBuilder.show();
                }
            }
        }
    }

    /**
     * Treats the action bar's up arrow like back and reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Swaps the logged-out container and stories_toolbar1 for the app bar and the logged-in
     * container. Nothing in this class switches these views back, so a logout has to be reflected
     * elsewhere.
     */
    public void showLoggedInLayout() {
        this.loggedOutContainer.setVisibility(View.GONE);
        this.toolbar.setVisibility(View.GONE);
        this.appBar.setVisibility(View.VISIBLE);
        this.loggedInContainer.setVisibility(View.VISIBLE);
    }
}
