/*
 * Drives ActivityVideoPlayer under Robolectric with a two-item static VideoDataSource list, opened
 * on page 1 through the "position" extra. The shared list is filled before the activity is built
 * and emptied after each test, because the activity reads that static list and leftover items
 * would carry into the next test. One test checks the opened page, its count labels and the video
 * URI. The other scrolls back to page 0 and idles the looper until the scroll settles. It then
 * checks that labels, like, share and pause/resume all act on the new page.
 */
package com.priverex.toolkit.reels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.upinsta.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import player.VideoDataSource;
import player.VideoItem;

/** The video pager opens on the "position" page, shows that page's counts, and follows a settled swipe. */
@RunWith(RobolectricTestRunner.class)
public class ActivityVideoPlayerTest {

    /**
     * Kept so the test can drive lifecycle steps such as pause and resume after setup.
     */
    private ActivityController<ActivityVideoPlayer> controller;
    private ActivityVideoPlayer player;

    /**
     * Builds an item with file URIs named after name and with raw count strings, so any shortening
     * seen on screen comes from the player.
     */
    private static VideoItem item(String name, String views, String likes) {
        VideoItem item = new VideoItem();
        item.thumbnail = "file:///" + name + ".jpg";
        item.videoUrl = "file:///" + name + ".mp4";
        item.viewCount = views;
        item.likeCount = likes;
        return item;
    }

    /**
     * Reads a label's current text; the id must belong to a TextView or the cast fails.
     */
    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Before
    public void openOnSecondPage() {
        // The list is static, so it is cleared first to drop items any earlier test left behind.
        VideoDataSource.videos.clear();
        VideoDataSource.videos.add(item("first", "1999", "n/a"));
        VideoDataSource.videos.add(item("second", "2500000", "80000"));
        // Position 1 selects the second item, so the screen must open past the first page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityVideoPlayer.class).putExtra("position", 1);
        // setup() runs create, start and resume, so the views exist and the video has been handed
        // its URI.
        controller = Robolectric.buildActivity(ActivityVideoPlayer.class, intent).setup();
        player = controller.get();
        // Runs posted work so the RecyclerView is laid out and the opening page bound before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void emptyList() {
        VideoDataSource.videos.clear();
    }

    @Test
    public void opensOnThePositionPageWithItsCountsShortened() {
        assertEquals(1, player.layoutManager.findFirstVisibleItemPosition());
        // The view count "2500000" is shown as "2m": the fraction is dropped, not rounded up to
        // "3m".
        assertEquals("2m", text(R.id.txtview));
        assertEquals("10k", text(R.id.txtlike));
        assertTrue(player.findViewById(R.id.txtview).getWidth() > 0); // drawn, not only set
        assertTrue(player.findViewById(R.id.txtlike).getWidth() > 0);
        assertEquals("file:///second.mp4", shadowOf(player.videoView).getVideoURIString());
    }

    @Test
    public void settledSwipeShowsThatPageAndPauseResumeActOnIt() {
        // A smooth scroll is animated; idling two seconds of looper time lets it finish and
        // settle, which is when the page is taken as current.
        player.recyclerView.smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, player.currentPosition);
        // Page 0's counts, "1999" and "n/a", appear exactly as stored, so neither is shortened.
        assertEquals("1999", text(R.id.txtview));
        assertEquals("n/a", text(R.id.txtlike));
        assertEquals("file:///first.mp4", shadowOf(player.videoView).getVideoURIString());

        // The like lands on the item at the current page, index 0, not on the page the screen
        // opened on.
        player.findViewById(R.id.img_like).performClick();
        assertTrue(VideoDataSource.videos.get(0).liked);
        player.findViewById(R.id.img_Share).performClick();
        // Share starts a chooser whose EXTRA_INTENT wraps the real share intent; that inner intent
        // carries the current page's video URL as its text.
        Intent shared = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("file:///first.mp4", shared.getStringExtra(Intent.EXTRA_TEXT));

        // Pause and resume go through the controller so the check covers the activity passing its
        // lifecycle on to videoView.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(player.videoView).getCurrentVideoState());
        controller.resume();
        assertEquals(ShadowVideoView.RESUME, shadowOf(player.videoView).getCurrentVideoState());
    }
}
