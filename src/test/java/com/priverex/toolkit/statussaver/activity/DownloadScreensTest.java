/*
 * Runs the download and stories screens against a StandInServer that serves empty files from a
 * temporary folder. Before each test the files are made and the server started. RxJava's io
 * scheduler is swapped for trampoline so every request runs in place and bumps sent, and a
 * logged-in session for "bob" is stored. submit puts a link into a screen, taps download and
 * collects the DownloadManager requests. The stories tests log in through InstaLoginActivity's
 * WebView cookies, then check the user list, a user's story grid, saving a story and log out.
 * After each test the server stops, RxJava plugins reset and preferences are cleared.
 */
package com.priverex.toolkit.statussaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.gallery.StoryListAdapter;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import model.MediaResponse;
import models.UserListResponse;
import standin.StandInServer;
import utils.PrefsManager;

/**
 * Through the stand-in server: a link pasted into each download screen ends in DownloadManager requests
 * for its media; log in through the log-in screen, the stories screen lists the users the stand-in serves and a
 * tapped user's stories, a tapped story is saved; log out ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest {
    /**
     * A new folder per test, removed afterwards, so each test starts with the same served files.
     */
    @Rule public TemporaryFolder media = new TemporaryFolder();
    private StandInServer server;
    /**
     * Counts how often the io scheduler is asked for, one per request subscribed on it; tests use
     * it to show whether anything was sent.
     */
    private int sent;

    @Before
    public void startStandIn() throws Exception {
        for (String file : new String[]{"reel1/clip.mp4", "reel1/clip.jpg", "post2/a.jpg", "post2/b.mp4", "tv1/show.mp4",
                "users/ann.png", "users/bob.png", "users/cy.png", "stories/ann/a.jpg", "stories/ann/b.mp4"}) {
            // Parents first, then an empty file: only the paths matter, not the contents.
            new File(media.getRoot(), file).getParentFile().mkdirs();
            new File(media.getRoot(), file).createNewFile();
        }
        server = new StandInServer(media.getRoot()).start();
        // each request subscribes on io: run it in place and count it
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> {
            sent++;
            // Trampoline runs work on the calling thread, so a response has arrived by the time
            // the looper idle returns.
            return Schedulers.trampoline();
        });
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // commit() writes synchronously, so screens built later in the test already see the
        // session.
        PrefsManager.getInstance(app).prefs.edit().clear().putBoolean("IsInstaLogin", true)
                .putString("user_id", "bob").putString("session_id", "sbob").commit();
    }

    @After
    public void stopStandIn() {
        server.stop();
        RxJavaPlugins.reset();
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().clear().commit();
    }

    /** Pastes (or, without the service's host, types) the link into the screen and taps its download icon. */
    private List<DownloadManager.Request> submit(Class<? extends Activity> screen, String link) {
        // The posts screen uses different ids for its field, paste button and download button.
        boolean posts = screen == InstaPostsDownload.class;
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set before the screen is built, so the paste button finds the link.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Links containing the service's host go through the paste button; other input, including
        // the empty string, is typed into the field.
        if (link.contains("instagram.com")) {
            activity.findViewById(posts ? R.id.pasteLink : R.id.reels_link_pasted).performClick();
        } else {
            ((EditText) activity.findViewById(posts ? R.id.post_link : R.id.reels_link)).setText(link);
        }
        activity.findViewById(posts ? R.id.login_btn1 : R.id.reels_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        List<DownloadManager.Request> requests = new ArrayList<>();
        // Requests are read by id from 0 up to the request count, so the list keeps the order they
        // were queued.
        for (long id = 0; id < downloads.getRequestCount(); id++) {
            requests.add(downloads.getRequest(id));
        }
        return requests;
    }

    /**
     * Checks that the request fetches the service's media path plus file and saves into the app's
     * folder under public Pictures, in the given folder. It also checks the name keeps the file's
     * extension: "reel1/clip.mp4" must be saved under a name ending ".mp4".
     */
    private static void assertSaved(DownloadManager.Request request, String file, String folder) {
        assertEquals("https://www.instagram.com/media/" + file, shadowOf(request).getUri().toString());
        File saved = new File(shadowOf(request).getDestination().getPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "UpInsta/" + folder), saved.getParentFile());
        assertEquals(file.substring(file.lastIndexOf('.')), saved.getName().substring(saved.getName().lastIndexOf('.')));
    }

    @Test
    public void reelDownloadsItsVideoIntoReels() {
        // The query string after the reel id must not change which media is fetched.
        List<DownloadManager.Request> requests = submit(InstaReelsDownload.class, "https://www.instagram.com/reel/reel1/?igshid=abc");
        assertEquals(1, requests.size());
        assertSaved(requests.get(0), "reel1/clip.mp4", "Reels");
    }

    @Test
    public void twoItemPostDownloadsBothIntoPosts() {
        // Both items of the post are queued, in the post's order.
        List<DownloadManager.Request> requests = submit(InstaPostsDownload.class, "https://www.instagram.com/p/post2/");
        assertEquals(2, requests.size());
        assertSaved(requests.get(0), "post2/a.jpg", "Posts");
        assertSaved(requests.get(1), "post2/b.mp4", "Posts");
    }

    @Test
    public void igtvDownloadsItsVideoIntoIgtv() {
        List<DownloadManager.Request> requests = submit(InstaIGTVDownload.class, "https://www.instagram.com/tv/tv1/");
        assertEquals(1, requests.size());
        assertSaved(requests.get(0), "tv1/show.mp4", "Igtv");
    }

    @Test
    public void invalidLinkShowsTheMessageAndSendsNothing() {
        // Input and expected toast pairs: empty gives "Enter a link", while plain text, a foreign
        // host and a link with two "#" marks give "Enter a valid link".
        String[][] links = {{"", "Enter a link"}, {"not a link", "Enter a valid link"},
                {"https://example.com/p/post2/", "Enter a valid link"}, {"https://www.instagram.com/p/post2/#a#b", "Enter a valid link"}};
        for (Class<? extends Activity> screen : new Class[]{InstaReelsDownload.class, InstaPostsDownload.class, InstaIGTVDownload.class}) {
            for (String[] link : links) {
                assertEquals(0, submit(screen, link[0]).size());
                // The link is the failure message, so a failure names the input that broke.
                assertEquals(link[0], link[1], ShadowToast.getTextOfLatestToast());
                // Rejected links never reach the network: the counter stays at zero.
                assertEquals(link[0], 0, sent);
            }
        }
    }

    @Test
    public void loggedOutShowsTheLogInPromptAndOfflineTheMessage() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be put back after each offline check.
        NetworkInfo online = network.getActiveNetworkInfo();
        for (Class<? extends Activity> screen : new Class[]{InstaReelsDownload.class, InstaPostsDownload.class, InstaIGTVDownload.class}) {
            PrefsManager.getInstance(app).prefs.edit().putBoolean("IsInstaLogin", false).commit();
            ShadowDialog.reset();
            assertEquals(0, submit(screen, "https://www.instagram.com/p/post2/").size());
            // Logged out, the screen shows a prompt whose button opens InstaLoginActivity.
            ShadowDialog.getLatestDialog().findViewById(R.id.profileLoginButton).performClick();
            assertEquals(InstaLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            PrefsManager.getInstance(app).prefs.edit().putBoolean("IsInstaLogin", true).commit();
            // A null active network counts as offline, which gives the toast instead of a request.
            shadowOf(network).setActiveNetworkInfo(null);
            assertEquals(0, submit(screen, "https://www.instagram.com/p/post2/").size());
            assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
            shadowOf(network).setActiveNetworkInfo(online);
            // Neither the logged-out nor the offline case sends a request.
            assertEquals(0, sent);
        }
    }

    @Test
    public void sessionTheServiceRefusesShowsTheLogInPrompt() {
        // An empty session id makes the request fail after it is sent, so sent is 1, no download
        // is queued and the log-in prompt appears.
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().putString("session_id", "").commit();
        assertEquals(0, submit(InstaReelsDownload.class, "https://www.instagram.com/reel/reel1/").size());
        assertEquals(1, sent);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.profileLoginButton));
    }

    /**
     * Idles a second of looper time for posted and delayed work. It then measures with an exact
     * width of 3000 and an open height, so every row is laid out and can be counted.
     */
    private static RecyclerView laidOut(Activity stories, int list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView view = stories.findViewById(list);
        view.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 3000, view.getMeasuredHeight());
        return view;
    }

    private static void assertUsersShown(Activity stories, String... names) {
        RecyclerView users = laidOut(stories, R.id.RVUserList);
        // Child count equals the names given, so the list shows exactly those users in that order.
        assertEquals(names.length, users.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) users.getChildAt(i).findViewById(R.id.user_name)).getText().toString());
        }
    }

    /** Taps the stories screen's log-in button and opens the log-in screen it asks for. */
    private static InstaLoginActivity openLogIn(Activity stories, ShadowActivity.IntentForResult[] asked) {
        // The stories screen asks for log-in with request code 100, and the log-in screen is built
        // from that intent.
        stories.findViewById(R.id.stories_login).performClick();
        asked[0] = shadowOf(stories).getNextStartedActivityForResult();
        assertEquals(100, asked[0].requestCode);
        return Robolectric.buildActivity(InstaLoginActivity.class, asked[0].intent).setup().get();
    }

    /** The service's log-in page sets its cookies (when given a user) and finishes loading. */
    private static void finishLogInPage(InstaLoginActivity loginScreen, String user) {
        // With a null user no cookies are set, which models the page finishing before anyone has
        // logged in.
        if (user != null) {
            for (String cookie : new String[]{"csrftoken=c" + user, "ds_user_id=" + user, "sessionid=s" + user}) {
                CookieManager.getInstance().setCookie("https://www.instagram.com/", cookie);
            }
        }
        // The test calls the WebView client's onPageFinished itself with the current URL, as if
        // the page had loaded.
        shadowOf(loginScreen.webView).getWebViewClient().onPageFinished(loginScreen.webView, loginScreen.webView.getUrl());
    }

    @Test
    public void logInThenTheUserListShowsTheServicesUsersAndLogOutEndsTheSession() throws Exception {
        SharedPreferences prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication()).prefs;
        // Cleared so the stories screen starts logged out and shows its log-in button.
        prefs.edit().clear().commit();
        ActivityController<InstaIGActivity> controller = Robolectric.buildActivity(InstaIGActivity.class).setup();
        ShadowActivity.IntentForResult[] login = new ShadowActivity.IntentForResult[1];
        InstaLoginActivity loginScreen = openLogIn(controller.get(), login);
        finishLogInPage(loginScreen, "ann");
        assertEquals(Activity.RESULT_OK, shadowOf(loginScreen).getResultCode());
        // After log-in the cookie string for the page URL is stored whole, and csrf comes from
        // csrftoken: "c" plus "ann" gives "cann".
        assertEquals(CookieManager.getInstance().getCookie(loginScreen.webView.getUrl()), prefs.getString("Cookies", null));
        assertEquals("cann", prefs.getString("csrf", null));
        // The log-in result goes back to the stories screen as the answer to its request.
        shadowOf(controller.get()).receiveResult(login[0].intent, Activity.RESULT_OK, shadowOf(loginScreen).getResultIntent());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.userLoggedIn).getVisibility());
        // Logged in as ann, the list shows bob and cy; logged in as bob in the other test it shows
        // ann and cy, so the logged-in user is left out.
        assertUsersShown(controller.get(), "bob", "cy");
        // each row's picture address is one the stand-in serves
        for (UserListResponse.User user : controller.get().userAdapter.users) {
            // A real HTTP request to each picture address must get 200 from the server.
            assertEquals(200, ((HttpURLConnection) new URL(user.profile_pic_url).openConnection()).getResponseCode());
        }

        // log out: the next log-in page waits for a new log-in, then stores that user
        controller.get().findViewById(R.id.logoutStories).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        loginScreen = openLogIn(controller.get(), login);
        // A page finishing without cookies leaves the log-in screen open; once cy's cookies are
        // set it finishes and stores cy as user_id.
        finishLogInPage(loginScreen, null);
        assertFalse(loginScreen.isFinishing());
        finishLogInPage(loginScreen, "cy");
        assertTrue(loginScreen.isFinishing());
        assertEquals("cy", prefs.getString("user_id", null));
    }

    @Test
    public void tappedUsersStoriesFillTheGridATapSavesOneAndLogOutAsksNothingMore() {
        ActivityController<InstaIGActivity> controller = Robolectric.buildActivity(InstaIGActivity.class).setup();
        // The session from startStandIn is bob's, so the list shows ann and cy.
        assertUsersShown(controller.get(), "ann", "cy");
        RecyclerView users = controller.get().findViewById(R.id.RVUserList);
        users.getChildAt(0).performClick();
        RecyclerView grid = laidOut(controller.get(), R.id.RVStories);
        // Tapping ann fills the grid with her two stories, in file order: an image, then a video.
        assertEquals(2, grid.getChildCount());
        List<MediaResponse.Media> shown = ((StoryListAdapter) grid.getAdapter()).stories;
        assertEquals("https://www.instagram.com/media/stories/ann/a.jpg", shown.get(0).display_url);
        assertEquals("https://www.instagram.com/media/stories/ann/b.mp4", shown.get(1).video_url);
        // Saving the second story queues a single download of the video into the Stories folder.
        grid.getChildAt(1).findViewById(R.id.pc).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) controller.get().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertSaved(downloads.getRequest(0), "stories/ann/b.mp4", "Stories");
        users.getChildAt(1).performClick(); // cy has no stories
        assertEquals(0, laidOut(controller.get(), R.id.RVStories).getChildCount());

        controller.get().findViewById(R.id.logoutStories).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity loggedOut = controller.get();
        // After log out the logged-out view shows and the logged-in view is gone.
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.userNotLoggedIn).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.userLoggedIn).getVisibility());
        // Only the three requests from the user list and the two user taps were sent; saving a
        // story and log out add none.
        assertEquals(3, sent);
    }
}
