/*
 * Runs the three download screens in SCREENS against SavedMedia, which setUp installs before each
 * test. Each case runs on the default version and, through SavedMedia.sdk(28), on the
 * pre-Android-10 path. Tests check that the recent list and its empty view swap, that a
 * download-complete broadcast refreshes the list, and what tapping an item and "See all" open.
 * They also cover the storage permission flow with its rationale and settings dialogs, overlapping
 * start-up loads, multi-select delete and delete consent. Helpers open a screen and idle the
 * looper, answer the pending permission request and set rationale flags. restoreVersion puts the
 * version back to 35 after every test.
 */
package com.priverex.toolkit.statussaver.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The download screens' recent lists, refreshed when a download completes, opening an item, "See all" and multi-select; their and the gallery's storage-permission flow (code 1002). */
@RunWith(RobolectricTestRunner.class)
public class DownloadListsTest {
    /**
     * One row per screen: activity class, list id, empty-state view id, "See all" id and the
     * folder name given to SavedMedia.put. Reels and IGTV share view ids, so only the class and
     * folder tell them apart.
     */
    static final Object[][] SCREENS = {
            {InstaReelsDownload.class, R.id.recentReelsRecycler, R.id.no_reels, R.id.seeAllReels, "Reels"},
            {InstaPostsDownload.class, R.id.downloadedPostsRecycler, R.id.no_posts_layout, R.id.seeAllPosts, "Posts"},
            {InstaIGTVDownload.class, R.id.recentReelsRecycler, R.id.no_reels, R.id.seeAllReels, "Igtv"}};

    @Before
    public void setUp() {
        SavedMedia.install();
    }

    @After
    public void restoreVersion() {
        // Tests that switch to 28 or 29 would otherwise leave that version in place for the tests
        // after them.
        SavedMedia.sdk(35);
    }

    @SuppressWarnings("unchecked")
    static Activity open(Object[] screen) {
        Activity activity = Robolectric.buildActivity((Class<Activity>) screen[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Also asserts that the list and the empty view are opposites: if the empty view is VISIBLE
     * the list must be INVISIBLE, otherwise VISIBLE. It then returns the adapter's row count, so
     * it fails if no adapter has been set yet.
     */
    static int listed(Activity activity, Object[] screen) {
        RecyclerView list = activity.findViewById((int) screen[1]);
        assertEquals(activity.findViewById((int) screen[2]).getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE, list.getVisibility());
        return list.getAdapter().getItemCount();
    }

    @Test
    public void eachScreenListsItsSavedMediaAndSeeAllOpensTheGallery() throws Exception {
        // Both permissions are granted up front, so the screens list at once without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen);
            assertEquals(0, listed(activity, screen));
            assertEquals(View.VISIBLE, activity.findViewById((int) screen[2]).getVisibility());
            SavedMedia.put((String) screen[4], "a.jpg");
            SavedMedia.put((String) screen[4], "b.mp4");
            // The download-complete broadcast is what makes a screen reload; the idle delivers it
            // and the reload's result.
            activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, listed(activity, screen));
            SavedMedia.row(activity.findViewById((int) screen[1]), 0).findViewById(R.id.reels_image_view).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            // From version 29, opening an item sends an ACTION_VIEW intent with a content URI;
            // below that it opens InstaPreviewActivity.
            if (Build.VERSION.SDK_INT >= 29) {
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                assertEquals("content", opened.getData().getScheme());
            } else {
                assertEquals(InstaPreviewActivity.class.getName(), opened.getComponent().getClassName());
            }
            activity.findViewById((int) screen[3]).performClick();
            assertEquals(InstaMainGalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachScreenListsItsSavedFilesBeforeAndroid10() throws Exception {
        // Reruns the whole listing test on the pre-Android-10 path; restoreVersion undoes the
        // change afterwards.
        SavedMedia.sdk(28);
        eachScreenListsItsSavedMediaAndSeeAllOpensTheGallery();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Idles after the click so work that the dialog's handler posts has run before the caller
     * checks the result.
     */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the screen's last permission request as Android does, with one result for all. */
    static int answer(Activity activity, int result) {
        // Robolectric records a permission request as an activity started for result, carrying the
        // names in EXTRA_REQUEST_PERMISSIONS_NAMES. The reply gives the same result for every
        // name. The return value is how many permissions were asked, so callers can tell one
        // request from two.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
        return names.length;
    }

    /**
     * Sets the rationale flag for both storage permissions, whichever of them a screen asks for.
     */
    static void rationale(boolean show) {
        for (String permission : new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, show);
        }
    }

    /**
     * Denied with a rationale explains, and cancel closes the screen; a rationale due at start explains
     * first, and its grant asks again, whose grant lists the files; denied for good sends to settings.
     */
    static void askForStorage(Object[] screen) {
        // A row holding only the class, as for the gallery, has no list ids, so the list checks
        // are skipped for it.
        boolean lists = screen.length > 1;
        // No rationale is due at start, so the screen asks directly without a dialog first.
        rationale(false);
        Activity activity = open(screen);
        // The rationale turns true only before the denial, so the denial takes the explaining path
        // rather than the settings one.
        rationale(true);
        // From version 29 one permission is asked, below it two (read and write).
        assertEquals(Build.VERSION.SDK_INT >= 29 ? 1 : 2, answer(activity, PackageManager.PERMISSION_DENIED));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.storage_permission_required), message(dialog));
        // Cancel on the explanation closes the screen.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        // On this open a rationale is already due, so the dialog appears before any request and no
        // adapter is set yet.
        activity = open(screen);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.storage_permission_required), message(dialog));
        assertTrue(!lists || ((RecyclerView) activity.findViewById((int) screen[1])).getAdapter() == null);
        // OK asks again; granting lists the one file that was put before, so the count is 1.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(!lists || listed(activity, screen) == 1);
        // Denied with no rationale due counts as denied for good, which leads to the settings
        // dialog.
        rationale(false);
        activity = open(screen);
        answer(activity, PackageManager.PERMISSION_DENIED);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.storage_permission_required_settigns), message(dialog));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // Settings opens for a result, at this app's package details page.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void withoutStorageEachScreenAsksExplainsAndListsOnceGranted() throws Exception {
        for (Object[] screen : SCREENS) {
            // One file goes into each screen's folder, so the granted list shows exactly one row.
            SavedMedia.put((String) screen[4], "a.jpg");
            askForStorage(screen);
        }
        // The gallery runs the same permission flow but has no list to check.
        askForStorage(new Object[]{InstaMainGalleryActivity.class});
    }

    @Test
    public void withoutStorageEachScreenAsksForReadAndWriteBeforeAndroid10() throws Exception {
        SavedMedia.sdk(28);
        withoutStorageEachScreenAsksExplainsAndListsOnceGranted();
    }

    /** A permission request cut short answers with empty arrays: no crash, no dialog, the screen stays. */
    @Test
    public void aPermissionRequestCutShortLeavesTheScreenAsItIs() {
        // Covers both version paths, on the posts and IGTV screens only.
        for (int sdk : new int[]{35, 28}) {
            SavedMedia.sdk(sdk);
            for (Object[] screen : new Object[][]{SCREENS[1], SCREENS[2]}) {
                // Reset, so a dialog left from an earlier iteration cannot hide a wrong one or
                // break the null check.
                ShadowDialog.reset();
                Activity activity = open(screen);
                // A canceled result with null data reaches the screen as empty name and result
                // arrays.
                shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
                assertEquals(null, ShadowDialog.getLatestDialog());
                assertFalse(activity.isFinishing());
            }
        }
    }

    /** The saved media, with each cursor it answers kept, and a step run at each query. */
    public static class Watched extends SavedMedia {
        /**
         * Static, because Robolectric creates the provider instance; the test reads the same list
         * afterwards.
         */
        static final List<Cursor> cursors = new ArrayList<>();
        /**
         * Runs before the real query, so a test can interleave other work while a load is inside
         * its query.
         */
        static Runnable onQuery = () -> { };

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            onQuery.run();
            Cursor cursor = super.query(uri, projection, selection, args, order);
            cursors.add(cursor);
            return cursor;
        }
    }

    /** onCreate and onResume each start a load: the first shows its own list while the second runs; cursors are closed. */
    @Test
    public void loadsThatOverlapAtStartEachShowTheirOwnList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // Replaces the store with Watched, registered under the MediaStore authority, so every
        // query is seen.
        SavedMedia.store = Robolectric.setupContentProvider(Watched.class, MediaStore.AUTHORITY);
        for (Object[] screen : SCREENS) {
            SavedMedia.put((String) screen[4], "a.jpg");
            List<Runnable> loads = new ArrayList<>();
            // The override stores each AsyncTask body instead of running it, so the onCreate load
            // sits at index 0 and the onResume load at index 1, and the test sets their order.
            ShadowPausedAsyncTask.overrideExecutor(loads::add);
            Watched.onQuery = () -> { };
            Watched.cursors.clear();
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen[0]).setup().get();
            // The first load runs through, and its result delivery is posted to the main looper.
            loads.get(0).run();
            // While the second load queries, the main looper is idled, so the first load's result
            // arrives mid-query; the list must still end with one row.
            Watched.onQuery = () -> shadowOf(Looper.getMainLooper()).idle();
            loads.get(1).run();
            assertEquals(1, listed(activity, screen));
            assertEquals(View.INVISIBLE, activity.findViewById((int) screen[2]).getVisibility());
        }
        // the last screen's (IGTV's) queries, one with a row and one without
        for (Cursor cursor : Watched.cursors) {
            // Every cursor from both loads must be closed, including the one with no rows.
            assertTrue(cursor.isClosed());
        }
    }

    /** Multi-select on the recent files: the full flow on the first screen, select all and delete on the others. */
    @Test
    public void longPressSelectsSelectAllAndDeleteAfterYesRemoveFilesRowsAndEmptyTheList() throws Exception {
        // Runs on the pre-Android-10 path, where delete goes through without a consent step.
        SavedMedia.sdk(28);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        for (Object[] screen : SCREENS) {
            File first = SavedMedia.put((String) screen[4], "a.jpg");
            File second = SavedMedia.put((String) screen[4], "b.mp4");
            AppCompatActivity activity = (AppCompatActivity) open(screen);
            RecyclerView list = activity.findViewById((int) screen[1]);
            SavedMedia.row(list, 0).findViewById(R.id.reels_image_view).performLongClick();
            // The action mode sits in the AppCompat delegate's private field mActionMode and is
            // read by reflection, so this breaks if the library renames that field.
            ActionMode mode = ReflectionHelpers.getField(activity.getDelegate(), "mActionMode");
            // The title counts the selection, so one long-pressed row gives "1 selected".
            assertEquals("1 selected", mode.getTitle());
            if (screen == SCREENS[0]) {
                // The row is rebound so its check mark reflects the selection before it is read.
                list.getAdapter().notifyItemChanged(0);
                assertEquals(View.VISIBLE, SavedMedia.row(list, 0).findViewById(R.id.checkMark).getVisibility());
                // While in action mode a tap toggles selection instead of opening: the count
                // becomes 2 and no activity starts.
                SavedMedia.row(list, 1).findViewById(R.id.reels_image_view).performClick();
                assertEquals("2 selected", mode.getTitle());
                assertEquals(null, shadowOf(activity).getNextStartedActivity());
                // Select all with everything already selected clears the selection: 2 becomes "0
                // selected".
                mode.getMenu().performIdentifierAction(R.id.menu_select_all, 0);
                assertEquals("0 selected", mode.getTitle());
            }
            // From none or one selected, select all marks both rows, so "2 selected".
            mode.getMenu().performIdentifierAction(R.id.menu_select_all, 0);
            assertEquals("2 selected", mode.getTitle());
            if (screen == SCREENS[0]) {
                // Answering No keeps the files and the action mode, so the next delete can still
                // run.
                mode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
                click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
                assertTrue(first.exists());
            }
            mode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
            click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
            // Yes removes both files, their store rows and the list rows, shows the empty view and
            // ends the action mode.
            assertFalse(first.exists() || second.exists());
            assertEquals(0, SavedMedia.rows());
            assertEquals(0, listed(activity, screen));
            assertEquals(View.VISIBLE, activity.findViewById((int) screen[2]).getVisibility());
            assertEquals(null, ReflectionHelpers.getField(activity.getDelegate(), "mActionMode"));
        }
    }

    /** A store that refuses each delete, as Android 10 does for a row that another app owns. */
    public static class Refusing extends SavedMedia {
        /**
         * Every delete throws a RecoverableSecurityException whose user action holds an immutable
         * PendingIntent, so the screen must ask for consent instead of deleting.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            PendingIntent consent = PendingIntent.getActivity(getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
            throw new RecoverableSecurityException(new SecurityException(), "owned", new RemoteAction(Icon.createWithResource(getContext(), android.R.drawable.ic_delete), "Allow", "Allow", consent));
        }
    }

    @Test
    public void aDeleteRefusedOnAndroid10AsksTheUserForConsent() throws Exception {
        SavedMedia.sdk(28);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        SavedMedia.store = Robolectric.setupContentProvider(Refusing.class, MediaStore.AUTHORITY);
        SavedMedia.put("Reels", "a.jpg");
        AppCompatActivity activity = (AppCompatActivity) open(SCREENS[0]);
        SavedMedia.row(activity.findViewById(R.id.recentReelsRecycler), 0).findViewById(R.id.reels_image_view).performLongClick();
        // The selection is made on 28, then the version is switched to 29 before delete, so the
        // delete takes the Android 10 path.
        SavedMedia.sdk(29);
        ActionMode mode = ReflectionHelpers.getField(activity.getDelegate(), "mActionMode");
        mode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        // The screen catches the refusal and launches the exception's action as an intent sender
        // with request code 101.
        assertEquals(101, shadowOf(activity).getLastIntentSenderRequest().requestCode);
    }
}
