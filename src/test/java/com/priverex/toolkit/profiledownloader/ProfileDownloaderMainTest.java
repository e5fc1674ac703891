/*
 * Drives the profile-lookup screen end to end under Robolectric, against a StandInServer started
 * over a temporary folder of generated pictures and text. Each test builds the activity, types a
 * name and taps download through lookUp. lookUp then pumps the main looper with await until a
 * result, a toast or a dialog shows, because the fetch and Picasso's loading run on other threads.
 * Setup writes the files and the logged-in preferences before the server starts. Teardown stops
 * the server, clears the preferences and puts SDK_INT back, since some tests lower it to take the
 * older storage branch. The later tests check saving through MediaStore or a scanned file, the
 * permission prompts, and the recent-search chips kept in RecentDbHelper's table.
 */
package com.priverex.toolkit.profiledownloader;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.Chip;
import com.priverex.toolkit.statussaver.activity.InstaLoginActivity;
import com.upinsta.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.profile.ui.RecentDbHelper;
import standin.StandInServer;
import utils.PrefsManager;

/** Profile lookup through the stand-in server, saving its HD picture, and the recent-search chips. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileDownloaderMainTest {
    /**
     * A fresh folder for every test, so each server sees only that test's users and posts; JUnit
     * deletes it after the test.
     */
    @Rule public TemporaryFolder media = new TemporaryFolder();
    /**
     * The shared application context, whose preferences, content resolver and shadow are used for
     * granting permissions and reading started activities and broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startStandIn() throws Exception {
        // three users with their pictures (one with a biography), and three posts
        for (String folder : new String[]{"users", "post1", "post2", "post3"}) {
            // The folders must exist before picture writes into users/, or its FileOutputStream
            // throws FileNotFoundException.
            media.newFolder(folder);
        }
        // Distinct colours let a picture read back be told apart; only jane_doe's red one is
        // checked, by assertRed.
        picture("jane_doe", Color.RED);
        picture("bob", Color.BLUE);
        picture("cy", Color.GREEN);
        // Only jane_doe gets a .txt file, and the first test expects its words back as the
        // biography.
        Files.write(new File(media.getRoot(), "users/jane_doe.txt").toPath(), "Red all over".getBytes(StandardCharsets.UTF_8));
        // start() returns the server itself, which is kept so stopStandIn can stop it.
        server = new StandInServer(media.getRoot()).start();
        // Android starts the manifest's providers (Picasso's gets its context so) with the app, Robolectric on first use
        app.getContentResolver().acquireContentProviderClient("com.upinsta.com.squareup.picasso").close();
        // commit() writes synchronously, so the activity built next already sees the login flag
        // and cookies; clear() drops whatever an earlier test left.
        PrefsManager.getInstance(app).prefs.edit().clear().putBoolean("IsInstaLogin", true)
                .putString("Cookies", "csrftoken=c1; ds_user_id=1; sessionid=s1").commit();
    }

    @After
    public void stopStandIn() {
        server.stop();
        PrefsManager.getInstance(app).prefs.edit().clear().commit();
        // Puts SDK_INT back to 35 after the tests that lower it to 28.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    private void picture(String user, int color) throws Exception {
        // A 60 by 40 ARGB_8888 bitmap, so assertRed can check the exact size and the centre pixel
        // after a round trip.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(media.getRoot(), "users/" + user + ".png"))) {
            // PNG is lossless, so the colour decodes back exactly; the quality argument is ignored
            // for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the main looper until done holds (the fetch thread and Picasso's run on their own threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1500 rounds of a 20 ms real sleep plus 100 ms of looper time, which is about 30
        // s of wall clock and 150 s of simulated time. The sleep lets the background threads
        // progress, and idleFor then runs their posted callbacks and any delayed ones that fall
        // due.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checking once more after the loop makes a timeout fail with a message instead of
        // carrying on with a half-loaded screen.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Types the name, taps download and waits for the profile with both pictures, a toast or a dialog. */
    private static void lookUp(ProfileDownloaderMain screen, String name) throws InterruptedException {
        // Both are reset so that a toast or dialog from an earlier lookup cannot end the wait at
        // once.
        ShadowToast.reset();
        ShadowDialog.reset();
        // Retry first returns to the search form, so a second lookup on the same screen starts
        // from the form.
        screen.retryButton.performClick();
        screen.usernameInput.setText(name);
        screen.downloadButton.performClick();
        // Ends on the first of three outcomes: an error toast, a dialog such as the log-in prompt,
        // or the form hidden with both the HD and the small picture loaded. Requiring both images
        // waits out Picasso's separate loads.
        await(() -> ShadowToast.getLatestToast() != null || ShadowDialog.getLatestDialog() != null
                || screen.searchLayout.getVisibility() == View.GONE && screen.hdPicView.getDrawable() != null
                && screen.profilePic.getDrawable() != null);
    }

    private static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // idle() runs what the click posted, such as a started activity or a dismissal, before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap bitmap(ImageView view) {
        // A loaded picture is expected as a BitmapDrawable; any other drawable fails the test with
        // a ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * The 60 by 40 size and a red pixel at (30, 20) show it is jane_doe's picture, unscaled; the
     * small rounded copy passes too, so rounding keeps the full size.
     */
    private static void assertRed(Bitmap picture) {
        assertEquals(60, picture.getWidth());
        assertEquals(40, picture.getHeight());
        assertEquals(Color.RED, picture.getPixel(30, 20));
    }

    private ProfileDownloaderMain lookedUp(String name) throws InterruptedException {
        // setup() runs the full create, start and resume lifecycle before the lookup.
        ProfileDownloaderMain screen = Robolectric.buildActivity(ProfileDownloaderMain.class).setup().get();
        lookUp(screen, name);
        return screen;
    }

    @Test
    public void aLookupShowsTheServicesProfileAndNewSearchGoesBack() throws Exception {
        ProfileDownloaderMain screen = lookedUp("jane_doe");
        assertEquals("Jane Doe", text(screen.nameText));
        // Matches the text file written for jane_doe in setup.
        assertEquals("Red all over", text(screen.bioText));
        assertEquals("2 Following", text(screen.followingText));
        assertEquals("2 Followers", text(screen.followersText));
        assertEquals("3 Posts", text(screen.postsText));
        assertRed(bitmap(screen.hdPicView));
        Bitmap small = bitmap(screen.profilePic);
        assertRed(small);
        assertEquals(Color.TRANSPARENT, small.getPixel(0, 0)); // rounded
        assertEquals(View.VISIBLE, screen.resultLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.buttonLayout.getVisibility());

        screen.retryButton.performClick();
        assertEquals(View.VISIBLE, screen.searchLayout.getVisibility());
        assertEquals(View.GONE, screen.resultLayout.getVisibility());
        assertEquals(View.GONE, screen.hdPicView.getVisibility());
        assertEquals(View.GONE, screen.buttonLayout.getVisibility());
    }

    @Test
    public void anUnknownNameShowsTryAgainAndLoggedOutTheLogInDialogOpensTheLogIn() throws Exception {
        // No picture exists for "nobody", and the lookup ends on the try-again toast without
        // storing a chip.
        ProfileDownloaderMain screen = lookedUp("nobody");
        assertEquals(screen.getString(R.string.tryAgain), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.resultLayout.getVisibility());
        assertEquals(0, screen.chipGroup.getChildCount());

        // Clearing the preferences drops the login flag and cookies, so the next lookup ends on
        // the log-in dialog instead of a result.
        PrefsManager.getInstance(app).prefs.edit().clear().commit();
        lookUp(screen, "jane_doe");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's button starts InstaLoginActivity and dismisses the dialog, leaving no
        // result shown.
        dialog.findViewById(R.id.profileLoginButton).performClick();
        assertEquals(InstaLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, screen.resultLayout.getVisibility());
    }

    @Test
    public void saveWritesTheHdPictureThroughMediaStore() throws Exception {
        // Only READ is granted; at SDK 35 that is enough for the save to go through without a
        // prompt, as the success toast shows.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        ProfileDownloaderMain screen = lookedUp("jane_doe");
        screen.saveButton.performClick();
        assertEquals(screen.getString(R.string.downloaded), ShadowToast.getTextOfLatestToast());
        ContentResolver resolver = screen.getContentResolver();
        // The row is found by its relative-path prefix rather than its name, so the file name the
        // screen picks does not matter; exactly one row means one image was written.
        try (Cursor rows = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.RELATIVE_PATH + " LIKE ?", new String[]{"Pictures/StatusSaver/Profile%"}, null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            Uri saved = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.getString(0));
            // Decoding the stored bytes checks that the full red HD picture was written.
            assertRed(BitmapFactory.decodeStream(resolver.openInputStream(saved)));
        }
    }

    @Test
    public void beforeAndroid10SaveWritesAFileAndScansIt() throws Exception {
        // At 28 the save takes the direct-file branch, which needs WRITE as well as READ.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        ProfileDownloaderMain screen = lookedUp("jane_doe");
        screen.saveButton.performClick();
        assertEquals(screen.getString(R.string.downloaded), ShadowToast.getTextOfLatestToast());
        // The save is expected in StatusSaver/Profile under the public Pictures directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "StatusSaver/Profile");
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertRed(BitmapFactory.decodeFile(files[0].getPath()));
        // The first broadcast must be a media scan naming exactly the file just written.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(files[0]), scan.getData());

        // with the storage full the write fails: nothing is scanned and no success is shown
        ShadowToast.reset();
        // The broadcast count before the failing save, to show that none is added.
        int sent = shadowOf(app).getBroadcastIntents().size();
        // Names are the app name, a dash and the minute in ddMMyyyy_HHmm, so a save lands on this
        // minute's name or the next one's if the clock ticks; both are prepared.
        SimpleDateFormat minute = new SimpleDateFormat("ddMMyyyy_HHmm", Locale.getDefault());
        for (long at : new long[]{System.currentTimeMillis(), System.currentTimeMillis() + 60_000}) {
            File file = new File(folder, screen.getString(R.string.app_name) + "-" + minute.format(new Date(at)) + ".png");
            file.delete();
            // Each name becomes a symlink to /dev/full, where every write fails with no space
            // left. The old file is deleted first because createSymbolicLink throws if the name
            // exists, as it does when the first save fell in this minute.
            Files.createSymbolicLink(file.toPath(), new File("/dev/full").toPath());
        }
        screen.saveButton.performClick();
        // Neither a toast nor a scan broadcast: a failed write ends before both.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(sent, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void withoutStorageAccessSaveAsksAndADenialOffersTheSettings() throws Exception {
        ProfileDownloaderMain screen = lookedUp("jane_doe");
        screen.saveButton.performClick();
        // With nothing granted at SDK 35 only READ is requested, under code 1002, the code later
        // passed to onRequestPermissionsResult.
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        assertEquals(1002, shadowOf(screen).getLastRequestedPermission().requestCode);

        // after an earlier denial the reason comes first; cancel goes back to the search form
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        screen.saveButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.storage_permission_required), text(dialog.findViewById(android.R.id.message)));
        // Cancelling also drops the shown result and returns to the search form.
        tap(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, screen.searchLayout.getVisibility());
        assertEquals(View.GONE, screen.resultLayout.getVisibility());

        // denied for good: the dialog's grant opens this app's settings
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, false);
        // Calling the result directly plays a denial with no rationale left, and the screen
        // answers it with the settings dialog.
        screen.onRequestPermissionsResult(1002, new String[]{READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.storage_permission_required_settigns), text(dialog.findViewById(android.R.id.message)));
        // The positive button opens this app's details settings page, addressed as "package:" plus
        // its package name.
        tap(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());

        // At 28 the same save asks for WRITE and READ together, in that order.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        screen = lookedUp("jane_doe");
        screen.saveButton.performClick();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        assertNull(ShadowToast.getLatestToast()); // nothing is written before the answer
    }

    @Test
    public void anUnreadableRecentListOpensWithNoChips() {
        // Dropping the table makes the screen's read of recent searches fail; the screen must
        // still open, just with no chips.
        new RecentDbHelper(app).getWritableDatabase().execSQL("DROP TABLE recent_chips_table");
        ProfileDownloaderMain screen = Robolectric.buildActivity(ProfileDownloaderMain.class).setup().get();
        assertEquals(0, screen.chipGroup.getChildCount());
    }

    @Test
    public void recentSearchesShowTheFiveNewestAsChipsThatFillRemoveAndClear() throws Exception {
        SQLiteDatabase db = new RecentDbHelper(app).getWritableDatabase();
        // Six rows inserted in order user1 to user6, so user6 is the newest and only five should
        // come back.
        for (int i = 1; i <= 6; i++) {
            ContentValues row = new ContentValues();
            row.put("username", "user" + i);
            db.insert("recent_chips_table", null, row);
        }
        ProfileDownloaderMain screen = Robolectric.buildActivity(ProfileDownloaderMain.class).setup().get();
        // Newest first, user6 down to user2, with user1 left out by the limit of five.
        assertEquals(5, screen.chipGroup.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals("user" + (6 - i), text((Chip) screen.chipGroup.getChildAt(i)));
        }
        Chip newest = (Chip) screen.chipGroup.getChildAt(0);
        // A chip tap fills the input with its name, and tapping the same chip again empties it.
        newest.performClick();
        assertEquals("user6", text(screen.usernameInput));
        newest.performClick();
        assertEquals("", text(screen.usernameInput));
        Chip second = (Chip) screen.chipGroup.getChildAt(1);
        // The close icon removes the chip from the group and its row from the table.
        second.performCloseIconClick();
        assertEquals(-1, screen.chipGroup.indexOfChild(second));
        db = new RecentDbHelper(app).getReadableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "recent_chips_table", "username=?", new String[]{"user5"}));

        // a looked-up name is stored once and shows as a chip that fills the input and removes itself
        lookUp(screen, "jane_doe");
        // Looked up twice but stored once: after user5 went the group had four chips, and it now
        // has five.
        lookUp(screen, "jane_doe");
        assertEquals(5, screen.chipGroup.getChildCount());
        // Index 4 shows the new chip is appended after the older ones, unlike the newest-first
        // load.
        Chip added = (Chip) screen.chipGroup.getChildAt(4);
        assertEquals("jane_doe", text(added));
        // The input is cleared first so the chip's tap can be seen to fill it.
        screen.usernameInput.setText("");
        added.performClick();
        assertEquals("jane_doe", text(screen.usernameInput));
        added.performCloseIconClick();
        assertEquals(4, screen.chipGroup.getChildCount());
        assertEquals(0, DatabaseUtils.queryNumEntries(new RecentDbHelper(app).getReadableDatabase(),
                "recent_chips_table", "username=?", new String[]{"jane_doe"}));

        // delete all asks first, then empties the table and the group, which later chips still reach
        screen.deleteAllText.performClick();
        tap((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, DatabaseUtils.queryNumEntries(new RecentDbHelper(app).getReadableDatabase(), "recent_chips_table"));
        assertEquals(0, screen.chipGroup.getChildCount());
        lookUp(screen, "bob");
        // The emptied group is still attached to the search form, so a later lookup's chip appears
        // in it.
        assertSame(screen.searchLayout, screen.chipGroup.getParent());
        assertEquals("bob", text((Chip) screen.chipGroup.getChildAt(0)));
    }
}
