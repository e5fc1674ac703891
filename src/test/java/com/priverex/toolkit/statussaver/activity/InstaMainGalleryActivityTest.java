/*
 * Robolectric tests that stage files and MediaStore rows through SavedMedia, build
 * InstaMainGalleryActivity, move its pager to a tab and check that tab fragment's list, empty
 * layout, refresh spinner and item clicks. setUp must run SavedMedia.install before any put,
 * because put writes into the store and folders that install prepares. Two tests set SDK_INT to 28
 * to take the app's pre-Android 10 path, where a click opens InstaPreviewActivity with the
 * folder's files. restoreVersion sets SDK_INT back after every test.
 */
package com.priverex.toolkit.statussaver.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.upinsta.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import listeners.RefreshCallback;

/** The gallery's four tabs, their refresh, and opening an item. */
@RunWith(RobolectricTestRunner.class)
public class InstaMainGalleryActivityTest {
    /**
     * Parallel to TITLES and to the pager's order: index 2 is Stories, which is why the Stories
     * test uses tab(2).
     */
    static final String[] FOLDERS = {"Reels", "Posts", "Stories", "Igtv"};
    static final int[] TITLES = {R.string.reels, R.string.posts, R.string.stories, R.string.igtv};
    InstaMainGalleryActivity gallery;

    @Before
    public void setUp() {
        // Both storage permissions are granted before any activity is built, so the app's
        // permission checks pass during setup.
        SavedMedia.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void restoreVersion() {
        // SDK_INT is a static field that outlives the test in this JVM, so without this a test
        // after an SDK 28 one would run at 28 too.
        SavedMedia.sdk(35);
    }

    private void open() {
        gallery = Robolectric.buildActivity(InstaMainGalleryActivity.class).setup().get();
        // Idling runs the work posted during setup, such as fragment transactions, before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View tab(int position) {
        gallery.viewPager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page's fragment android:switcher:<pager id>:<position>,
        // so this finds the fragment the pager has just attached for that position.
        return gallery.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.galleryViewPager + ":" + position).getView();
    }

    @Test
    public void fourTabsListTheirFoldersAndARefreshShowsNewMedia() throws Exception {
        open();
        assertEquals(4, gallery.tabLayout.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(gallery.getString(TITLES[i]), gallery.tabLayout.getTabAt(i).getText());
            View page = tab(i);
            RecyclerView list = page.findViewById(R.id.rv_fileList);
            // Since install emptied the folders and the store, every tab starts on its empty
            // layout with the list INVISIBLE.
            assertEquals(View.VISIBLE, page.findViewById(R.id.empty_layout).getVisibility());
            assertEquals(View.INVISIBLE, list.getVisibility());
            // The file is added after the page was built, so only the refresh can bring it into
            // the list.
            SavedMedia.put(FOLDERS[i], "a.jpg");
            SwipeRefreshLayout swipe = page.findViewById(R.id.swiperefresh);
            // Setting the spinner on first lets the next assertion prove the listener ends it; the
            // listener is read from SwipeRefreshLayout's private mListener and called as a pull
            // would.
            swipe.setRefreshing(true);
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
            assertFalse(swipe.isRefreshing());
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.empty_layout).getVisibility());
        }
    }

    @Test
    public void fourTabsListTheirFoldersAndARefreshShowsNewFilesBeforeAndroid10() throws Exception {
        SavedMedia.sdk(28);
        fourTabsListTheirFoldersAndARefreshShowsNewMedia();
    }

    @Test
    public void anItemOpensInAViewerAndAVideoShowsItsPlayIcon() throws Exception {
        SavedMedia.put("Stories", "a.jpg");
        SavedMedia.put("Stories", "b.mp4");
        // Registers mp4 in the shadowed MimeTypeMap so a lookup of b.mp4's extension gives
        // video/mp4.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        open();
        RecyclerView list = tab(2).findViewById(R.id.rv_fileList);
        assertEquals(View.GONE, SavedMedia.row(list, 0).findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.VISIBLE, SavedMedia.row(list, 1).findViewById(R.id.iv_play).getVisibility());
        SavedMedia.row(list, 1).findViewById(R.id.pc).performClick();
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // SavedMedia keeps images and video in separate tables, so b.mp4 is the first video row
        // and gets _id 1 even though a.jpg also has _id 1 in images.
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), view.getData());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anItemOpensThePreviewOfItsFolderBeforeAndroid10() throws Exception {
        SavedMedia.sdk(28);
        SavedMedia.put("Posts", "a.jpg");
        File video = SavedMedia.put("Posts", "b.mp4");
        open();
        RecyclerView list = tab(1).findViewById(R.id.rv_fileList);
        // The video's position is looked up in the adapter's files rather than assumed, and the
        // whole row is clicked instead of R.id.pc.
        int position = ((app.gallery.FileAdapter) list.getAdapter()).files.indexOf(video);
        assertEquals(View.VISIBLE, SavedMedia.row(list, position).findViewById(R.id.iv_play).getVisibility());
        SavedMedia.row(list, position).performClick();
        Intent preview = shadowOf(gallery).getNextStartedActivity();
        assertEquals(InstaPreviewActivity.class.getName(), preview.getComponent().getClassName());
        List<File> files = (List<File>) preview.getSerializableExtra("ImageDataFile");
        assertEquals(2, files.size());
        // The preview gets both Posts files and a Position that points at the clicked video.
        assertEquals(video, files.get(preview.getIntExtra("Position", -1)));
    }

    @Test
    public void aRefreshOfABareLayoutEndsItsSpinner() {
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(RuntimeEnvironment.getApplication());
        swipe.setRefreshing(true);
        // RefreshCallback on a layout outside any activity still clears the spinner.
        new RefreshCallback(swipe).onRefresh();
        assertFalse(swipe.isRefreshing());
    }
}
