/*
 * Shows a four-tab gallery and, when it opens, makes sure the app can read external storage.
 * onCreate loads the layout and connects a GalleryPagerAdapter to the ViewPager and TabLayout. It
 * then checks storage access: write and read before API 29, read only from API 29 on. If access is
 * missing, it either requests it with code 1002 or shows a rationale dialog whose buttons are
 * handled by the listener classes. onRequestPermissionsResult handles the answer to code 1002. It
 * offers either the app's settings page or a second request, and its cancel button always finishes
 * the activity. onCreate ends by creating a folder in the app-specific external files directory.
 */
package com.priverex.toolkit.statussaver.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fragment.IgtvFragment;
import fragment.PostsFragment;
import fragment.ReelsFragment;
import fragment.RefreshableScreen;

import com.google.android.material.tabs.TabLayout;
import com.upinsta.R;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import listeners.GalleryDismissFinishListener;
import listeners.GalleryExitDialogListener;
import listeners.GalleryReadPermissionListener;
import listeners.GalleryStoragePermissionListener;

import java.io.File;
import java.util.Objects;

public class InstaMainGalleryActivity extends AppCompatActivity {

    /**
     * Both views are assigned in onCreate from the layout and stay null until then.
     */
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Maps page indexes 0 to 3 to a fragment and a tab title, in the same order in both methods;
     * the null returns only apply to positions outside that range.
     */
    public class GalleryPagerAdapter extends FragmentPagerAdapter {
        public GalleryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must equal the number of branches below: raising it without adding a branch makes
            // getItem return null for the new page.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab order is 0 reels, 1 posts, 2 stories, 3 IGTV, and getItem must follow the same
            // order or titles and pages drift apart.
            if (position == 0) {
                return InstaMainGalleryActivity.this.getResources().getString(R.string.reels);
            }
            if (position == 1) {
                return InstaMainGalleryActivity.this.getResources().getString(R.string.posts);
            }
            if (position == 2) {
                return InstaMainGalleryActivity.this.getResources().getString(R.string.stories);
            }
            if (position != 3) {
                return null;
            }
            return InstaMainGalleryActivity.this.getResources().getString(R.string.igtv);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment is already held for the
            // position, so each page is built once while it stays attached; the stories tab, index
            // 2, is served by RefreshableScreen.
            if (position == 0) {
                return new ReelsFragment();
            }
            if (position == 1) {
                return new PostsFragment();
            }
            if (position == 2) {
                return new RefreshableScreen();
            }
            if (position != 3) {
                return null;
            }
            return new IgtvFragment();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photovideo);
        this.viewPager = findViewById(R.id.galleryViewPager);
        this.tabLayout = findViewById(R.id.galleryTabLayout);
        Toolbar galleryToolbar = findViewById(R.id.gallery_toolbar);
        // The toolbar is optional: without it no support action bar is set and no up arrow
        // appears, but the pager setup below still runs.
        if (galleryToolbar != null) {
            getDelegate().setSupportActionBar(galleryToolbar);
            ActionBar actionBar = getSupportActionBar();
            // Throws at once if setting the toolbar left no action bar, rather than failing on the
            // next call.
            Objects.requireNonNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The adapter must be in place before setupWithViewPager, because the tabs are built from
        // its getPageTitle values.
        this.viewPager.setAdapter(new GalleryPagerAdapter(getSupportFragmentManager()));
        this.tabLayout.setupWithViewPager(this.viewPager);
        boolean granted;
        // Any result other than PERMISSION_GRANTED counts as missing. Write access is not checked
        // from API 29 on.
        if (Build.VERSION.SDK_INT < 29 ? ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED : ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            granted=false;
        } else {
            granted = true;
        }
        // shouldShowRequestPermissionRationale is false both on the first ask and after the user
        // refuses permanently, so both cases take the direct request path; true means a previous
        // refusal, so an explanation dialog comes first.
        if(!granted) {
            if (Build.VERSION.SDK_INT < 29) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    // requestPermissions exists only from API 23; below that, storage access is
                    // granted at install time, so nothing is requested there.
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1002);
                    }
                } else {
                    // setCancelable(false) leaves the two buttons as the only way to close the
                    // dialog; the listeners get this activity so they can request again or leave.
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                    dialogBuilder.setTitle(R.string.notification_access_title);
                    dialogBuilder.setMessage(R.string.storage_permission_required);
                    AlertDialog.Builder dialog = dialogBuilder.setPositiveButton(R.string.grant_permission, new GalleryStoragePermissionListener(this))
                            .setNegativeButton(R.string.cancel_permission, new GalleryExitDialogListener(this));
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1002);
                } else {
                    // Same dialog for API 29 and later, with listeners for read access only.
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                    dialogBuilder.setTitle(R.string.notification_access_title);
                    dialogBuilder.setMessage(R.string.storage_permission_required);
                    AlertDialog.Builder dialog = dialogBuilder.setPositiveButton(R.string.grant_permission, new GalleryReadPermissionListener(this))
                            .setNegativeButton(R.string.cancel_permission, new GalleryDismissFinishListener(this));
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

        }
        // The app-specific external directory needs no storage permission, so the folder is
        // created whether or not access was granted; mkdirs does nothing harmful when the folder
        // already exists.
        File rootFolder = new File(this.getExternalFilesDir(null).getAbsolutePath(), "TestFolder");

        // Create the root folder if not exists
        rootFolder.mkdirs();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A request cut short answers with empty arrays: nothing was decided, so nothing is done.
        if (requestCode == 1002 && grantResults.length > 0) {
            MaterialAlertDialogBuilder builder;
            // On API 29 and later only the read permission was requested, so only index 0 is read.
            if (Build.VERSION.SDK_INT >= 29 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // After a denial, false here means the user chose not to be asked again, so only
                // the settings page can grant access; true means a new system prompt can still
                // appear.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                    dialogBuilder.setTitle(R.string.notification_access_title);
                    dialogBuilder.setMessage(R.string.storage_permission_required_settigns);
                    builder = dialogBuilder.setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            // Opens this app's page in system settings, addressed by a package URI
                            // built from getPackageName, with request code 1002.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intent, 1002);
                        }
                    });
                } else {

                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                    dialogBuilder.setTitle(R.string.notification_access_title);
                    dialogBuilder.setMessage(R.string.storage_permission_required);
                    builder = dialogBuilder.setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            // A new request returns to this same method with code 1002, so the
                            // dialog cycle repeats until the user grants access or cancels.
                            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1002);
                        }
                    });

                }
                // Both API 29 branches share this cancel button, which closes the dialog and ends
                // the activity instead of leaving the gallery without access.
                AlertDialog.Builder dialog = builder.setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        finish();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else if (Build.VERSION.SDK_INT < 29 && grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
            // If either permission no longer shows a rationale, at least one was refused for good,
            // so the settings route is offered instead of a new prompt.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {

                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                dialogBuilder.setTitle(R.string.notification_access_title);
                dialogBuilder.setMessage(R.string.storage_permission_required_settigns);
                AlertDialog.Builder dialog = dialogBuilder.setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, 1002);
                    }
                }).setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        finish();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                // Both permissions still allow a rationale, so the grant button asks again for the
                // same pair with the same code.
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                dialogBuilder.setTitle(R.string.notification_access_title);
                dialogBuilder.setMessage(R.string.storage_permission_required);
                MaterialAlertDialogBuilder legacyBuilder = dialogBuilder.setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        // Keeps requestPermissions, which exists only from API 23, from being
                        // called on older versions.
                        if (Build.VERSION.SDK_INT >= 23) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1002);
                        }
                    }
                });
                AlertDialog.Builder dialog = legacyBuilder.setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        finish();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
