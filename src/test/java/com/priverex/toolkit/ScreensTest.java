/*
 * Makes two broad checks. Each home tile must start the activity in the package that is named for
 * it. Every activity that the manifest declares under com.priverex.toolkit must open with a shared
 * set of extras and must not finish itself. The second test writes one cropped PNG to the cache
 * directory and passes it both as a URI string and as a file list, so every screen that reads an
 * image finds one.
 */
package com.priverex.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.upinsta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** The home screen's tiles start the screens they name, and every screen of the manifest opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void eachHomeTileStartsItsScreen() {
        // A LinkedHashMap keeps insertion order, so tiles are clicked in the listed order. Each
        // value is a class name relative to com.priverex.toolkit.
        Map<Integer, String> tiles = new LinkedHashMap<>();
        tiles.put(R.id.cv_posts, "statussaver.activity.InstaPostsDownload");
        tiles.put(R.id.cv_stories, "statussaver.activity.InstaIGActivity");
        tiles.put(R.id.cv_reels, "statussaver.activity.InstaReelsDownload");
        tiles.put(R.id.cv_igtv, "statussaver.activity.InstaIGTVDownload");
        tiles.put(R.id.cv_profile, "profiledownloader.ProfileDownloaderMain");
        tiles.put(R.id.cv_9grid, "ninegrids.Start");
        tiles.put(R.id.cv_stylist_text, "stylishtext.StylishTextMain");
        tiles.put(R.id.cv_color_picker, "colorpicker.ColorPickerMain");
        tiles.put(R.id.cv_hash, "hashtag.HashtagMain");
        tiles.put(R.id.cv_poet, "shayri.ShayriCategoryMain");
        tiles.put(R.id.cv_quotes, "quotes.QuotesCategoryMain");
        tiles.put(R.id.cv_gallary, "statussaver.activity.InstaMainGalleryActivity");
        tiles.put(R.id.setting, "SettingActivity");
        Home2Activity home = Robolectric.buildActivity(Home2Activity.class).setup().get();
        for (Map.Entry<Integer, String> tile : tiles.entrySet()) {
            home.findViewById(tile.getKey()).performClick();
            // The shadow removes the intent it returns, so each iteration reads only the intent
            // started by its own tile.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals("com.priverex.toolkit." + tile.getValue(), started.getComponent().getClassName());
        }
    }

    @Test
    public void everyScreenOfTheManifestOpens() throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).get();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        File image = new File(context.getCacheDir(), "cropped.png");
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<File> files = new ArrayList<>();
        files.add(image);
        int opened = 0;
        for (ActivityInfo info : activities) {
            // Activities that come from libraries are skipped, so only the app's own screens are
            // opened and counted.
            if (!info.name.startsWith("com.priverex.toolkit.")) {
                continue;
            }
            Intent intent = new Intent().setClassName(context, info.name);
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            // Grid screens take their layout from the two digits after the thirteen-letter prefix.
            // For example, MakeImagePart32 gives column 3 and row 2.
            if (name.startsWith("MakeImagePart")) {
                intent.putExtra("column", name.charAt(13) - '0').putExtra("row", name.charAt(14) - '0')
                        .putExtra("urii", Uri.fromFile(image).toString());
            }
            // InstaQuotesActivity gets id_cat as a String and every other screen gets the int 2,
            // because the extra's type differs by screen.
            if (name.equals("InstaQuotesActivity")) {
                intent.putExtra("id_cat", "3");
            } else {
                intent.putExtra("id_cat", 2);
            }
            // Screens ignore extras they don't read, so one intent that carries every key serves
            // all of them.
            intent.putExtra("ImageDataFile", files).putExtra("Position", 0);
            intent.putExtra("URL", "https://www.upinsta.example/").putExtra("Title", "Privacy");
            intent.putExtra("title", "Chat");
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
                    .setup().get();
            assertFalse(info.name, activity.isFinishing());
            opened++;
        }
        // The count fixes the number of app screens in the manifest, so adding or removing a
        // screen must change it.
        assertEquals(30, opened);
    }
}
