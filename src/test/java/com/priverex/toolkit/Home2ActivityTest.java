/*
 * Drives the home screen through Robolectric to check two behaviours: the message tile depends on
 * notification-listener access, and the log-in popup reacts to its broadcast only between start
 * and stop. Each test builds a fully set-up activity, clicks views by id and reads started intents
 * from the activity's shadow. getNextStartedActivity removes each intent it returns, so a later
 * null means nothing else was started.
 */
package com.priverex.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.priverex.toolkit.recoverdeleted.RecoverDeleted;
import com.priverex.toolkit.statussaver.activity.InstaLoginActivity;
import com.upinsta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Home: the message tile behind notification access, and the log-in popup while started. */
@RunWith(RobolectricTestRunner.class)
public class Home2ActivityTest {

    @Test
    public void messageTileWithoutAccessAsksForItInADialogThatCannotBeCancelled() {
        // No listener entry exists in Settings.Secure yet, so the click must show the dialog
        // rather than open a screen.
        Home2Activity home = Robolectric.buildActivity(Home2Activity.class).setup().get();
        home.findViewById(R.id.cv_message).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's handler starts the settings screen through the main looper, so the looper
        // is drained before the intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());

        home.findViewById(R.id.cv_message).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // The positive click's intent was taken above, so null here proves the negative button
        // started nothing.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void messageTileWithAccessOpensRecoverDeletedAndAsksForTheInterstitial() {
        Home2Activity home = Robolectric.buildActivity(Home2Activity.class).setup().get();
        // Writing this package's RecoverDeleted component into the enabled-listeners setting is
        // what grants access.
        Settings.Secure.putString(home.getContentResolver(), "enabled_notification_listeners",
                home.getPackageName() + "/" + RecoverDeleted.class.getName());
        home.findViewById(R.id.cv_message).performClick();
        assertEquals(RecoverDeleted.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A non-empty log under tag "aaaaaaaaa" is the only trace of the interstitial request that
        // this test checks.
        assertFalse(ShadowLog.getLogsForTag("aaaaaaaaa").isEmpty());
    }

    @Test
    public void loginBroadcastShowsThePopupOnlyWhileStarted() {
        ActivityController<Home2Activity> controller = Robolectric.buildActivity(Home2Activity.class).setup();
        Home2Activity home = controller.get();
        home.sendBroadcast(new Intent("LOGINPOPUP.REQUIRED"));
        ShadowLooper.idleMainLooper();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.profileLoginButton).performClick();
        assertEquals(InstaLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // After stop the receiver must show nothing, so the count taken here stays the same after
        // a second broadcast.
        controller.pause().stop();
        int shown = ShadowDialog.getShownDialogs().size();
        home.sendBroadcast(new Intent("LOGINPOPUP.REQUIRED"));
        ShadowLooper.idleMainLooper();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
