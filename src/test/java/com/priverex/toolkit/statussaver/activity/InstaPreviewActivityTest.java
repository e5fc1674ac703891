/*
 * Robolectric tests of InstaPreviewActivity at SDK 28: setUp saves three Posts files with their
 * rows and starts the preview on the middle one, and each test drives the pager, the share and
 * WhatsApp buttons, or the delete dialog. stream checks that a share intent carries the file as a
 * content URI with read permission. delete clicks the button, answers the dialog and idles the
 * looper so the deletion's posted work runs before the asserts.
 */
package com.priverex.toolkit.statussaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.gallery.FileMenuClickListener;
import com.upinsta.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The preview of saved files (reached below Android 10): swipe, open, share, WhatsApp, delete. */
@RunWith(RobolectricTestRunner.class)
public class InstaPreviewActivityTest {
    File image, video, last;
    InstaPreviewActivity preview;
    ViewPager pager;

    @Before
    public void setUp() throws Exception {
        SavedMedia.sdk(28);
        SavedMedia.install();
        image = SavedMedia.put("Posts", "a.jpg");
        video = SavedMedia.put("Posts", "b.mp4");
        last = SavedMedia.put("Posts", "c.png");
        // Position 1 opens the pager on b.mp4, the video.
        Intent intent = new Intent().putExtra("ImageDataFile", new ArrayList<>(Arrays.asList(image, video, last))).putExtra("Position", 1);
        preview = Robolectric.buildActivity(InstaPreviewActivity.class, intent).setup().get();
        pager = preview.findViewById(R.id.vp_view);
    }

    @After
    public void restoreVersion() {
        SavedMedia.sdk(35);
    }

    static void stream(Intent send, File file) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme rather than file means the file is handed out through a content
        // provider, here under Pictures/UpInsta/Posts.
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("/Pictures/UpInsta/Posts/" + file.getName()));
    }

    @Test
    public void swipesOpensSharesAndSharesToWhatsApp() throws Exception {
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        ((android.view.View) preview.pagerAdapter.instantiateItem(new FrameLayout(preview), 1)).performClick();
        Intent view = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().getPath().endsWith("/" + video.getName()));
        preview.findViewById(R.id.imShare).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        stream(share, video);
        assertEquals("video/*", share.getType());
        pager.setCurrentItem(2);
        preview.findViewById(R.id.imWhatsappShare).performClick();
        Intent whatsApp = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("image/*", whatsApp.getType());
        stream(whatsApp, last);
        preview.pagerAdapter.files.add(SavedMedia.put("Posts", "clip"));
        new FileMenuClickListener(preview.pagerAdapter, 3, 2).onClick(null);
        assertEquals("image/*", ((Intent) shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    private void delete(int button) {
        preview.findViewById(R.id.imDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletesTheFileAndItsRowAfterYesAndClosesWhenNoneIsLeft() {
        // No keeps both the file and its row: still 3 rows.
        delete(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, SavedMedia.rows());
        assertTrue(video.exists());
        // Yes deletes the shown video: 2 rows left, two pages, and previewFiles drops it from
        // between the other two.
        delete(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, SavedMedia.rows());
        assertFalse(video.exists());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(Arrays.asList(image, last), preview.previewFiles);
        delete(AlertDialog.BUTTON_POSITIVE);
        // Once the last file goes, the store is empty and the activity finishes.
        delete(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, SavedMedia.rows());
        assertTrue(preview.isFinishing());
    }
}
