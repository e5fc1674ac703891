package com.priverex.toolkit.statussaver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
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

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.StandInServer;
import utils.PrefsManager;

/** Log in through the log-in screen, the stories screen lists the users the stand-in serves, log out. */
@RunWith(RobolectricTestRunner.class)
public class StoriesLoginTest {
    @Rule public TemporaryFolder media = new TemporaryFolder();
    private StandInServer server;
    private int sent;

    @Before
    public void startStandIn() throws Exception {
        server = new StandInServer(media.getRoot()).start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> {
            sent++;
            return Schedulers.trampoline();
        });
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().clear().commit();
    }

    @After
    public void stopStandIn() {
        server.stop();
        RxJavaPlugins.reset();
    }

    private static void assertUsersShown(Activity stories, String... names) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView users = stories.findViewById(R.id.RVUserList);
        users.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        users.layout(0, 0, 3000, users.getMeasuredHeight());
        assertEquals(names.length, users.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) users.getChildAt(i).findViewById(R.id.user_name)).getText().toString());
        }
    }

    @Test
    public void logInThenTheUserListShowsTheServicesUsers() {
        Activity stories = Robolectric.buildActivity(InstaIGActivity.class).setup().get();
        stories.findViewById(R.id.stories_login).performClick();
        ShadowActivity.IntentForResult login = shadowOf(stories).getNextStartedActivityForResult();
        assertEquals(100, login.requestCode);
        InstaLoginActivity loginScreen = Robolectric.buildActivity(InstaLoginActivity.class, login.intent).setup().get();
        // the service's log-in page sets its cookies
        for (String cookie : new String[]{"csrftoken=c7", "ds_user_id=7", "sessionid=s7"}) {
            CookieManager.getInstance().setCookie("https://www.instagram.com/", cookie);
        }
        shadowOf(loginScreen.webView).getWebViewClient().onPageFinished(loginScreen.webView, loginScreen.webView.getUrl());
        assertEquals(Activity.RESULT_OK, shadowOf(loginScreen).getResultCode());
        shadowOf(stories).receiveResult(login.intent, Activity.RESULT_OK, shadowOf(loginScreen).getResultIntent());
        assertEquals(View.VISIBLE, stories.findViewById(R.id.userLoggedIn).getVisibility());
        assertUsersShown(stories, "friend1_of_7", "friend2_of_7", "friend3_of_7");
    }

    @Test
    public void logOutShowsTheLoggedOutLayoutAndAsksNothingMore() {
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().putBoolean("IsInstaLogin", true)
                .putString("user_id", "9").putString("session_id", "s9").commit();
        ActivityController<InstaIGActivity> controller = Robolectric.buildActivity(InstaIGActivity.class).setup();
        assertUsersShown(controller.get(), "friend1_of_9", "friend2_of_9", "friend3_of_9");
        controller.get().findViewById(R.id.logoutStories).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity loggedOut = controller.get();
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.userNotLoggedIn).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.userLoggedIn).getVisibility());
        assertEquals(1, sent);
    }
}
