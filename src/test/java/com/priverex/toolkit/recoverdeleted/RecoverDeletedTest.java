/*
 * Exercises the message store that is built from notifications. Posts go straight into
 * NotificationListener's onNotificationPosted, and the rows it writes to deleted_messages_table
 * feed the RecoverDeleted title list and the per-chat DisplayMessage screen. post idles the main
 * looper after each call, so work the listener posts there finishes before any check. Other tests
 * cover the alert for deleted-message wording, the empty state and search filter, the menu
 * actions, and the listener's foreground and alarm setup.
 */
package com.priverex.toolkit.recoverdeleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.priverex.toolkit.recoverdeleted.services.NotificationListener;
import com.upinsta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowToast;

import com.priverex.toolkit.recoverdeleted.adapters.TitleAdapter;
import com.priverex.toolkit.recoverdeleted.db.DatabaseHelper;

/** Messages kept from posted notifications: the table, the chat list, one chat, the alert, the menu. */
@RunWith(RobolectricTestRunner.class)
public class RecoverDeletedTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * setupService creates the service and runs onCreate, and JUnit builds a new test instance and
     * so a new service for every test.
     */
    private final NotificationListener service = Robolectric.setupService(NotificationListener.class);

    private void post(String pkg, String tag, String title, String text) {
        // A notification carrying just a title and a text.
        Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText(text).build();
        // The public constructor's arguments: package and op package alike, id 1, the given tag,
        // uid and pid 0, the notification, the current user, no override group key and a post time
        // of 0.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, tag, 0, 0, n,
                Process.myUserHandle(), null, 0L));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long rows() {
        // try-with-resources closes this database handle once the rows are counted.
        try (SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase()) {
            return DatabaseUtils.queryNumEntries(db, "deleted_messages_table");
        }
    }

    private static RecyclerView.Adapter<?> list(android.app.Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    @Test
    public void postedNotificationsFillTheTableTheChatListAndTheChat() {
        post("com.instagram.android", "t", "Alice", "hi");
        post("com.instagram.android", "t", "Alice", "there");
        post("com.instagram.android", "t", "Bob", "yo");
        post("com.other.app", "t", "Carol", "not kept");
        post("com.instagram.android", null, "Dave", "untagged, not kept");
        // Three of five posts are kept: Carol's comes from another package and Dave's has a null
        // tag.
        assertEquals(3, rows());

        RecoverDeleted home = Robolectric.buildActivity(RecoverDeleted.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TitleAdapter titles = (TitleAdapter) list(home, R.id.uniqueTitles);
        // Rows are grouped by title, so Alice's two messages make one entry.
        assertEquals(2, titles.getItemCount());
        assertEquals("Alice", titles.items.get(0).title);
        assertNotNull(titles.items.get(0).image);
        ((RecyclerView) home.findViewById(R.id.uniqueTitles)).getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(DisplayMessage.class.getName(), opened.getComponent().getClassName());

        DisplayMessage chat = Robolectric.buildActivity(DisplayMessage.class, opened).setup().get();
        assertEquals(2, list(chat, R.id.MessageRecyclerView).getItemCount());
        post("com.instagram.android", "t", "Alice", "later");
        // A later post reaches the chat screen that is already open, without recreating it.
        assertEquals(3, list(chat, R.id.MessageRecyclerView).getItemCount());
    }

    @Test
    public void deletedWordingPostsTheAlertThatOpensThatChat() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The apostrophe in the title shows up as a space in the alert's extra and in the chat
        // title.
        post("com.instagram.android", "t", "Al'ice", "hello");
        // An ordinary message raises no alert.
        assertEquals(0, shadowOf(manager).size());
        post("com.instagram.android", "t", "Al'ice", "This message was deleted");
        // The deleted wording raises an alert under id 99, whose content intent opens that chat.
        Notification alert = shadowOf(manager).getNotification(99);
        assertNotNull(alert.getSmallIcon());
        Intent intent = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(DisplayMessage.class.getName(), intent.getComponent().getClassName());
        assertEquals("Al ice", intent.getStringExtra("NotificationTitle"));

        DisplayMessage chat = Robolectric.buildActivity(DisplayMessage.class, intent).setup().get();
        assertEquals("Al ice", chat.getSupportActionBar().getTitle());
        // Two messages, because the deleted wording is stored as a row as well.
        assertEquals(2, list(chat, R.id.MessageRecyclerView).getItemCount());
    }

    @Test
    public void emptyStateThenLiveRefreshThenSearchFilters() {
        RecoverDeleted home = Robolectric.buildActivity(RecoverDeleted.class).setup().get();
        EditText search = home.findViewById(R.id.search_bar);
        // With no rows the waiting text shows and the search bar is INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, home.findViewById(R.id.waitingForMessages).getVisibility());
        assertEquals(View.INVISIBLE, search.getVisibility());

        post("com.instagram.android", "t", "Alice", "hi");
        post("com.instagram.android", "t", "Bob", "yo");
        // The open screen picks up posts without a refresh and swaps the waiting text for the
        // search bar.
        assertEquals(2, list(home, R.id.uniqueTitles).getItemCount());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.waitingForMessages).getVisibility());
        assertEquals(View.VISIBLE, search.getVisibility());

        // "BO" matches Bob, so the filter ignores case; emptying the field restores the full list
        // in the same adapter.
        search.setText("BO");
        TitleAdapter titles = (TitleAdapter) list(home, R.id.uniqueTitles);
        assertEquals(1, titles.getItemCount());
        assertEquals("Bob", titles.items.get(0).title);
        search.setText("");
        assertEquals(2, titles.getItemCount());
    }

    @Test
    public void menuOpensAccessSettingsRefreshesAndDeletesAllAfterConfirm() {
        post("com.instagram.android", "t", "Alice", "hi");
        RecoverDeleted home = Robolectric.buildActivity(RecoverDeleted.class).setup().get();
        // This item opens the system page for granting notification access.
        shadowOf(home).clickMenuItem(R.id.notificationListener);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        ContentValues bob = new ContentValues();
        bob.put("title", "Bob");
        try (SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase()) {
            db.insert("deleted_messages_table", null, bob);
        }
        // A row inserted directly is not shown until the refresh item is used: 1, then 2
        // afterwards.
        assertEquals(1, list(home, R.id.uniqueTitles).getItemCount());
        shadowOf(home).clickMenuItem(R.id.refresh);
        assertEquals(home.getString(R.string.refreshToast), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list(home, R.id.uniqueTitles).getItemCount());

        shadowOf(home).clickMenuItem(R.id.deleteAll);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows());
        shadowOf(home).clickMenuItem(R.id.deleteAll);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows());
        assertEquals(0, list(home, R.id.uniqueTitles).getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nothingFound).getVisibility());
    }

    @Test
    public void connectedListenerRunsForegroundAndTheMinuteRebindAlarm() {
        // Connecting runs the service in the foreground with notification id 101 and schedules a
        // repeating alarm every 60000 ms, one minute.
        service.onListenerConnected();
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(60000, alarm.getIntervalMs());
        Intent rebind = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("REBIND_ACTION", rebind.getAction());

        // onStartCommand answers REBIND_ACTION by requesting a rebind and keeping the component
        // enabled; START_STICKY asks the system to restart the service if it is killed.
        assertEquals(Service.START_STICKY, service.onStartCommand(rebind, 0, 1));
        assertEquals(1, ShadowNotificationListenerService.getRebindRequestCount());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, NotificationListener.class)));
    }
}
