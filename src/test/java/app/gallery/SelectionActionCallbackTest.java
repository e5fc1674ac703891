package app.gallery;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.priverex.toolkit.statussaver.activity.InstaIGTVDownload;
import com.priverex.toolkit.statussaver.activity.InstaPostsDownload;
import com.priverex.toolkit.statussaver.activity.InstaReelsDownload;
import com.priverex.toolkit.statussaver.activity.SavedMedia;
import com.upinsta.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Multi-select on the download screens' recent files (below Android 10): select, select all, delete. */
@RunWith(RobolectricTestRunner.class)
public class SelectionActionCallbackTest {
    static final Object[][] SCREENS = {
            {InstaReelsDownload.class, R.id.recentReelsRecycler, R.id.no_reels, "Reels"},
            {InstaPostsDownload.class, R.id.downloadedPostsRecycler, R.id.no_posts_layout, "Posts"},
            {InstaIGTVDownload.class, R.id.recentReelsRecycler, R.id.no_reels, "Igtv"}};

    @After
    public void restoreVersion() {
        SavedMedia.sdk(35);
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void longPressSelectsSelectAllAndDeleteAfterYesRemoveFilesRowsAndRefreshTheList() throws Exception {
        SavedMedia.sdk(28);
        SavedMedia.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        for (Object[] screen : SCREENS) {
            File first = SavedMedia.put((String) screen[3], "a.jpg");
            File second = SavedMedia.put((String) screen[3], "b.mp4");
            AppCompatActivity activity = Robolectric.buildActivity((Class<AppCompatActivity>) screen[0]).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById((int) screen[1]);
            SavedMedia.row(list, 0).findViewById(R.id.reels_image_view).performLongClick();
            ActionMode mode = ReflectionHelpers.getField(activity.getDelegate(), "mActionMode");
            assertEquals("1 selected", mode.getTitle());
            assertEquals(View.VISIBLE, SavedMedia.row(list, 0).findViewById(R.id.checkMark).getVisibility());
            SavedMedia.row(list, 1).findViewById(R.id.reels_image_view).performClick();
            assertEquals("2 selected", mode.getTitle());
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            mode.getMenu().performIdentifierAction(R.id.menu_select_all, 0);
            assertEquals("0 selected", mode.getTitle());
            mode.getMenu().performIdentifierAction(R.id.menu_select_all, 0);
            assertEquals("2 selected", mode.getTitle());
            mode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
            click(AlertDialog.BUTTON_NEGATIVE);
            assertTrue(first.exists());
            mode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
            click(AlertDialog.BUTTON_POSITIVE);
            assertFalse(first.exists() || second.exists());
            assertEquals(0, SavedMedia.rows());
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, activity.findViewById((int) screen[2]).getVisibility());
            assertEquals(null, ReflectionHelpers.getField(activity.getDelegate(), "mActionMode"));
        }
    }
}
