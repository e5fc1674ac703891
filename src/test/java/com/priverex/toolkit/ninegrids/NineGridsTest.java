/*
 * Covers the nine-grid feature from picking an image to saving tiles. Start asks for permission to
 * read storage and launches a content picker. It then hands the chosen URI to the crop library's
 * CropImageActivity, with the layout's columns and rows as the aspect. Finally it opens the
 * matching MakeImagePart screen with the row, the column and the cropped file's URI. Each grid
 * screen decodes that file, splits it into equal tiles shown in fixed image views, and on download
 * saves them through MediaStore, or as files in public Pictures when the version is below Android
 * 10. Native graphics keep the encoded pixel colours exact, and a shadow restores the framework's
 * getBitmap.
 */
package com.priverex.toolkit.ninegrids;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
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
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.soundcloud.android.crop.CropImageActivity;
import com.upinsta.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** Nine grids: pick, crop at the layout's aspect, cut into tiles, save the tiles; the temp-photo provider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = NineGridsTest.RealGetBitmap.class)
public class NineGridsTest {
    /** Robolectric's media provider takes the app's "image/jpg" only once an extension maps to it. */
    @Before
    public void mapJpg() {
        shadowOf(MimeTypeMap.getSingleton()).clearMappings(); // else ignored from API 31
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpg");
    }

    /** The pre-Android-10 branches run on the same runtime with the version the code reads set lower. */
    @After
    public void restoreVersion() {
        // Runs after every test, so a test that lowers the version to 28 cannot carry the older
        // branch into the next one.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    /** Robolectric answers Images.Media.getBitmap with a blank 100x100 bitmap; this runs Android's own code. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealGetBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The reflector's @Direct method calls the framework's own implementation and skips
            // this shadow, so the bitmap is decoded from the real stream.
            return reflector(Media.class).getBitmap(resolver, uri);
        }

        /**
         * Robolectric's reflector binds this accessor to the static methods of
         * MediaStore.Images.Media.
         */
        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException;
        }
    }

    /**
     * Each 10x10 cell gets a colour in row-major order. Nine entries cover the largest layout,
     * 3x3, and assertTile uses the same index.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.BLACK, Color.WHITE, Color.GRAY};
    /**
     * The nine tile image views in row-major order. Smaller layouts use a subset of these ids,
     * chosen by index.
     */
    private static final int[] TILES_33 = {R.id.imageView00, R.id.ImageView01, R.id.ImageView02, R.id.ImageView03,
            R.id.ImageView04, R.id.ImageView05, R.id.ImageView06, R.id.ImageView07, R.id.ImageView08};

    /** Opens the screen on a PNG of rows x columns cells of 10x10 pixels, cell i in COLORS[i]. */
    private static <T extends Activity> T open(Class<T> screen, int rows, int columns) throws Exception {
        // The width is columns times 10 pixels and the height is rows times 10.
        Bitmap image = Bitmap.createBitmap(columns * 10, rows * 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < columns * 10; x++) {
            for (int y = 0; y < rows * 10; y++) {
                // The cell index is row times columns plus column. With 3 columns, pixel (25, 14)
                // lies in cell 1*3+2 = 5, which is magenta.
                image.setPixel(x, y, COLORS[y / 10 * columns + x / 10]);
            }
        }
        // This is the same cache path that Start uses as the crop output, so the screens find the
        // file where the real flow leaves it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("row", rows)
                .putExtra("column", columns).putExtra("urii", Uri.fromFile(file).toString());
        // setup runs create through resume, so the tiles are already drawn when the test inspects
        // them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    private static Cursor savedTiles() {
        // Only rows under the feature's relative path are counted. They are sorted by display
        // name, so the cursor order follows tile order.
        return RuntimeEnvironment.getApplication().getContentResolver().query(IMAGES, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.RELATIVE_PATH + "=?", new String[]{"Pictures/UpInsta/9 Grids/"},
                MediaStore.MediaColumns.DISPLAY_NAME);
    }

    private static void assertTile(int index, Bitmap tile) {
        // Each tile must be exactly one 10x10 cell, so a wrong split fails on size before colours
        // are compared.
        assertEquals(10, tile.getWidth());
        assertEquals(10, tile.getHeight());
        // Both opposite corners must carry the cell's colour, so a cut that is off by one pixel
        // brings a neighbour's colour into a corner.
        assertEquals(COLORS[index], tile.getPixel(0, 0));
        assertEquals(COLORS[index], tile.getPixel(9, 9));
    }

    /** Taps download, checks the spinner shows, runs the 3000 ms delay and checks it closed. */
    private static void download(Activity screen) {
        screen.findViewById(R.id.down).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(spinner.isShowing());
    }

    @Test
    public void startPicksThenCropsAtTheLayoutsAspectThenOpensItsScreen() {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        GridView grid = start.findViewById(R.id.vincentgridview);
        // Grid positions 0 to 4 map to these screens, and to the column and row pairs below, in
        // the same order.
        Class<?>[] screens = {MakeImagePart33.class, MakeImagePart32.class, MakeImagePart31.class,
                MakeImagePart22.class, MakeImagePart21.class};
        int[][] columnsRows = {{3, 3}, {3, 2}, {3, 1}, {2, 2}, {2, 1}};
        Uri picked = Uri.parse("content://media/external/images/media/7");
        for (int p = 0; p < 5; p++) {
            grid.performItemClick(grid.getChildAt(p), p, p);
            if (p == 0) { // asked once, then granted
                // The first click has no read permission, so it requests it with code 1002. The
                // grant lets later clicks go straight to the picker.
                assertEquals(1002, shadowOf(start).getLastRequestedPermission().requestCode);
                shadowOf(start.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
            }
            // Start launches the picker for a result with code 9162 and ACTION_GET_CONTENT. Its
            // result is fed back with a fixed content URI.
            ShadowActivity.IntentForResult picker = shadowOf(start).getNextStartedActivityForResult();
            assertEquals(9162, picker.requestCode);
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
            shadowOf(start).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
            // The picked URI goes to CropImageActivity under code 6709. aspect_x is the layout's
            // columns and aspect_y its rows, so MakeImagePart32 gets 3 and 2.
            ShadowActivity.IntentForResult crop = shadowOf(start).getNextStartedActivityForResult();
            assertEquals(6709, crop.requestCode);
            assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
            assertEquals(picked, crop.intent.getData());
            assertEquals(columnsRows[p][0], crop.intent.getIntExtra("aspect_x", 0));
            assertEquals(columnsRows[p][1], crop.intent.getIntExtra("aspect_y", 0));
            // The crop writes into cache/cropped. That URI is returned as EXTRA_OUTPUT and becomes
            // the screen's urii extra.
            Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals(new File(start.getCacheDir(), "cropped").getPath(), cropped.getPath());
            shadowOf(start).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
            Intent screen = shadowOf(start).getNextStartedActivity();
            assertEquals(screens[p].getName(), screen.getComponent().getClassName());
            // The row extra equals aspect_y and the column extra equals aspect_x, so the pair is
            // listed in reverse order from the aspect.
            assertEquals(columnsRows[p][1], screen.getIntExtra("row", 0));
            assertEquals(columnsRows[p][0], screen.getIntExtra("column", 0));
            assertEquals(cropped.toString(), screen.getStringExtra("urii"));
        }
    }

    @Test
    public void noPickerOrAFailedCropShowsItsMessage() {
        // Permission is granted up front, so the click goes straight to launching the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // With activity checking on, Robolectric throws when nothing resolves the picker intent,
        // so Start must show its pick-error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        GridView grid = start.findViewById(R.id.vincentgridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(start.getString(R.string.crop__pick_error), ShadowToast.getTextOfLatestToast());

        // A crop result with code 404 that carries a throwable under "error" shows that
        // throwable's message and opens no screen.
        start.onActivityResult(6709, 404, new Intent().putExtra("error", new IllegalStateException("crop failed")));
        assertEquals("crop failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void aDeniedStorageRequestBeforeAndroid10ShowsTheSettingsOrTheRationaleDialog() {
        // SDK_INT 28 selects the branch that asks for both the write and the read storage
        // permissions.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        String[] both = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Both permissions are denied and no rationale is flagged, so Start's dialog leads to the
        // app's details page in system settings.
        start.onRequestPermissionsResult(1002, both, denied);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.storage_permission_required_settigns),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button handler starts the next activity through the main looper, so the
        // looper is idled before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(start).getNextStartedActivity().getAction());

        // Flagging a rationale for both permissions switches Start to the explanation dialog. Its
        // positive button requests both permissions again, in the same order.
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        start.onRequestPermissionsResult(1002, both, denied);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.storage_permission_required),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(both, shadowOf(start).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void anInterruptedStorageRequestShowsNothingOnEitherBranch() {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        for (int sdk : new int[]{35, 28}) {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            // Empty permission and result arrays must be handled on both version branches without
            // indexing them or showing a dialog.
            start.onRequestPermissionsResult(1002, new String[0], new int[0]);
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStartRecreatedWhileThePickerIsOpenStillCropsAndOpensTheChosenLayout() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        ActivityController<Start> controller = Robolectric.buildActivity(Start.class).setup();
        GridView grid = controller.get().findViewById(R.id.vincentgridview);
        // Position 1 is the 3x2 layout. Start is recreated while the picker is out, so the choice
        // must survive recreation for the crop to get aspect 3 by 2.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Start start = controller.recreate().get();
        start.onActivityResult(9162, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(3, crop.getIntExtra("aspect_x", 0));
        assertEquals(2, crop.getIntExtra("aspect_y", 0));
        start.onActivityResult(6709, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(start.getCacheDir(), "cropped"))));
        assertEquals(MakeImagePart32.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnreadableImageClosesEachGridScreen() {
        // Nothing is ever written at this path, so decoding fails in every screen.
        String missing = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing")).toString();
        for (Class<? extends Activity> screen : Arrays.asList(MakeImagePart21.class, MakeImagePart22.class,
                MakeImagePart31.class, MakeImagePart32.class, MakeImagePart33.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("row", 3)
                    .putExtra("column", 3).putExtra("urii", missing);
            // Each screen must finish itself during setup when its image cannot be read.
            assertTrue(Robolectric.buildActivity(screen, intent).setup().get().isFinishing());
        }
    }

    @Test
    public void aThreeByThreeImageShowsNineTilesAndSavesThemThroughMediaStore() throws Exception {
        MakeImagePart33 screen = open(MakeImagePart33.class, 3, 3);
        for (int i = 0; i < 9; i++) {
            ImageView tile = screen.findViewById(TILES_33[i]);
            assertTile(i, ((BitmapDrawable) tile.getDrawable()).getBitmap());
        }
        // Only the last tile's mark view, imageViewmark_08, holds a drawable, and imageViewmark_07
        // stays empty.
        assertNull(((ImageView) screen.findViewById(R.id.imageViewmark_07)).getDrawable());
        assertNotNull(((ImageView) screen.findViewById(R.id.imageViewmark_08)).getDrawable());

        download(screen);
        // Nine MediaStore rows, read in display-name order, must decode to cells 0 to 8 in turn.
        try (Cursor rows = savedTiles()) {
            assertEquals(9, rows.getCount());
            for (int i = 0; rows.moveToNext(); i++) {
                InputStream in = screen.getContentResolver().openInputStream(ContentUris.withAppendedId(IMAGES, rows.getLong(0)));
                assertTile(i, BitmapFactory.decodeStream(in));
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void twoByTwoOneByThreeAndTwoByThreeShowTheirTilesAndSaveThatMany() throws Exception {
        // Each entry gives the screen, its rows, its columns and which TILES_33 positions show
        // tiles. The 1x3 screen uses positions 3, 4 and 5.
        Object[][] layouts = {{MakeImagePart22.class, 2, 2, new int[]{0, 1, 3, 4}},
                {MakeImagePart31.class, 1, 3, new int[]{3, 4, 5}}, {MakeImagePart32.class, 2, 3, new int[]{0, 1, 2, 3, 4, 5}}};
        int saved = 0;
        for (Object[] layout : layouts) {
            int[] views = (int[]) layout[3];
            Activity screen = open((Class<Activity>) layout[0], (int) layout[1], (int) layout[2]);
            for (int i = 0; i < views.length; i++) {
                // Tile i is compared with cell i, so the listed view positions must follow the
                // same row-major order as the cells.
                assertTile(i, ((BitmapDrawable) ((ImageView) screen.findViewById(TILES_33[views[i]])).getDrawable()).getBitmap());
            }
            download(screen);
            try (Cursor rows = savedTiles()) {
                // MediaStore keeps the rows of earlier screens, so the expected count accumulates:
                // 4 after 2x2, 7 after 1x3 and 13 after 2x3.
                assertEquals(saved += views.length, rows.getCount());
            }
        }
        // The 2x2 screen's toolbar Up arrow closes it, as it closes its siblings.
        MakeImagePart22 twoByTwo = open(MakeImagePart22.class, 2, 2);
        // The Up arrow has no id, so every ImageButton child of the toolbar is clicked instead.
        Toolbar toolbar = twoByTwo.findViewById(R.id.two_two_toolbar);
        for (int c = 0; c < toolbar.getChildCount(); c++) {
            if (toolbar.getChildAt(c) instanceof ImageButton) {
                toolbar.getChildAt(c).performClick();
            }
        }
        assertTrue(twoByTwo.isFinishing());
    }

    @Test
    public void aOneByTwoImageShowsTwoTilesAndSavesThemAsFilesBeforeAndroid10() throws Exception {
        // Lowers the version so that saving takes the file branch. restoreVersion resets it after
        // the test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        MakeImagePart21 screen = open(MakeImagePart21.class, 1, 2);
        // MakeImagePart21 exposes its two image views as fields, and the test reads them directly.
        assertTile(0, ((BitmapDrawable) screen.firstImage.getDrawable()).getBitmap());
        assertTile(1, ((BitmapDrawable) screen.secondImage.getDrawable()).getBitmap());
        assertNotNull(((ImageView) screen.findViewById(R.id.imageViewmark_01)).getDrawable());

        download(screen);
        // Tiles land in the feature's subfolder of public Pictures. Sorting by name puts the "1_"
        // file before the "2_" file, matching cell order.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "UpInsta/9 Grids").listFiles();
        Arrays.sort(files);
        assertEquals(2, files.length);
        for (int i = 0; i < 2; i++) {
            assertTrue(files[i].getName().startsWith((i + 1) + "_"));
            assertTile(i, BitmapFactory.decodeFile(files[i].getPath()));
        }
    }

    @Test
    public void theProviderServesTheTempPhoto() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        byte[] photo = {1, 2, 3, 4};
        // The provider serves files from the app's files directory under the name appended to its
        // CONTENT_URI.
        Files.write(new File(activity.getFilesDir(), "temp_photo.jpg").toPath(), photo);
        Uri uri = Uri.withAppendedPath(InternalStorageContentProvider.CONTENT_URI, "temp_photo.jpg");
        // The .jpg name must report image/jpeg, and the bytes read back must equal the bytes
        // written.
        assertEquals("image/jpeg", activity.getContentResolver().getType(uri));
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }
}
