/*
 * Runs as the system notification-listener service and records notifications from one watched
 * package into deleted_messages_table. For each posted notification from that package with a tag,
 * onNotificationPosted copies the title, text, a posting time and the large icon into a row
 * through saveMessage, then broadcasts the action both activities listen for so they reload. When
 * the text equals a fixed deleted-message string, it also posts an alert whose tap opens
 * DisplayMessage for that title. On connect the service posts an ongoing foreground notification
 * and schedules a repeating alarm that restarts it with a rebind action; onStartCommand handles
 * that action by disabling and re-enabling the component and, on Android N and later, requesting a
 * rebind.
 */
package com.priverex.toolkit.recoverdeleted.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.priverex.toolkit.recoverdeleted.DisplayMessage;
import com.upinsta.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.priverex.toolkit.recoverdeleted.db.BitmapUtils;
import com.priverex.toolkit.recoverdeleted.db.DatabaseHelper;

/**
 * * A notification listener class which listens for all notifications and
 * * extracts data from required notifications.
 */
public class NotificationListener extends NotificationListenerService {

    //These two instances can change whenever required because they're just the placeholders for the instances.
    public String messageText;
    /**
     * Set in onNotificationPosted and read again later in the same call for the alert; each
     * posting overwrites it, as it does messageText.
     */
    public String titleText;
    /**
     * Built at field initialization with the service as context; saveMessage gets its writable
     * database from it.
     */
    public DatabaseHelper dbHelper = new DatabaseHelper(this);
    /**
     * Id of the channel for the ongoing foreground notification, created on Android O and later.
     */
    public String channelId = "ig_toolkit_upinsta_20221234";



    /**
     * Inserts one row per call and makes no duplicate check of its own, so the same notification
     * posted twice can be stored twice.
     */
    public void saveMessage(String name, String message, String timings, byte[] imgBytes) {
        //get the writable database
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Keys are the column names the activities later read: title, timings, message and image.
        ContentValues cv = new ContentValues();//create a ContentValues object which contains all the values to save
        cv.put("title", name);
        cv.put("timings", timings);
        cv.put("message", message);
        cv.put("image", imgBytes);
        db.insert("deleted_messages_table", null, cv);// Insert new message into the database
        Log.d("UserMessage", "Successfully inserted");
    }


    /**
     * This is called when the notification listener is connected,
     * when user allows the access for notification listening from the user settings.
     */
    @Override
    public void onListenerConnected() {
        Log.d("Notification Status", "Notification services connected");
        super.onListenerConnected();
        // Stays empty below Android O, where the builder does not use a channel; on O and later it
        // becomes the id of the channel created here.
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String name = "UpInsta Deleted Message Recovery";
            // Created with high importance and then lowered to none before
            // createNotificationChannel, so the channel is registered with importance none.
            NotificationChannel channel = new NotificationChannel(this.channelId, name, NotificationManager.IMPORTANCE_HIGH);
            channel.setImportance(NotificationManager.IMPORTANCE_NONE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            manager.createNotificationChannel(channel);
            channelId = this.channelId;
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(NotificationListener.this, channelId);

        notificationBuilder.setOngoing(true);//ongoing flag
        notificationBuilder.setSmallIcon(R.drawable.ic_icon_fore);//app logo
        notificationBuilder.setPriority(Notification.PRIORITY_MIN);//minimum priority
        notificationBuilder.setContentTitle(this.getResources().getString(R.string.app_name));//title of notification
        notificationBuilder.setContentText(this.getResources().getString(R.string.notificationText));
        notificationBuilder.setCategory("service");//category is service
        Notification notification = notificationBuilder.build();//builds a persistent foreground notification
        // Id 101 ties the ongoing notification to the service while it runs in the foreground.
        startForeground(101, notification);

        Log.d("Notification Status", "ALARM PROGRAMMATED at " + new SimpleDateFormat("hh:mm:ss", Locale.US).format(new Date()));
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // First alarm one minute from now; Calendar rolls the hour over, so 10:59 gives 11:00.
        cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) + 1);
        // Targets this service with the action onStartCommand checks for.
        Intent intent1 = new Intent(this, NotificationListener.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.setAction("REBIND_ACTION");
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Repeats every 60000 ms using wall-clock time and waking the device. Each connect uses
        // request code 0 and the same intent, so the PendingIntent matches the earlier one and
        // this alarm replaces the previous one.
        alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,// Basis for Time to get interval
                cal.getTimeInMillis(),// First occurrence start at this time
                60000,// trigger interval in ms
                PendingIntent.getService(this, 0, intent1, 0));//pending intent to trigger
    }//onListenerConnected


    // When a new notification has been posted.
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Notifications from any other package, or without a tag, return before any capture,
        // broadcast or alert.
        if (!sbn.getPackageName().equals("com.instagram.android") || sbn.getTag() == null) {
            return;
        }//ensure that the notification posted is an instagram notification and its tag isn't null.
        Bundle bundle = sbn.getNotification().extras;// get the bundle from instagram`s notification
        try {
            // String.valueOf turns a missing extra into the text "null", so both fields are
            // non-null after these two lines.
            titleText = String.valueOf(bundle.getString("android.title"));
            messageText = String.valueOf(sbn.getNotification().extras.get("android.text"));
            // Apostrophes become spaces before saving, so "Ann's" is stored as "Ann s";
            // DisplayMessage and the alert then use the replaced title.
            if (titleText.contains("'")) {
                titleText = titleText.replaceAll("'", " ");
            }
            Log.d("Intercepting Title", titleText);
            Log.d("Intercepting Message", messageText);
            // Stores hour, minute and AM/PM only, with no date.
            String timings = new SimpleDateFormat("hh:mm a", Locale.US).format(new Date());
            Object imageObject = bundle.get("android.largeIcon");
            // Without a large icon, the bundled profile drawable is converted to bytes and stored
            // instead.
            if (imageObject == null) {
                byte[] imgBytes = BitmapUtils.bitmapToBytes(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.profile, null)));
                saveMessage(titleText, messageText, timings, imgBytes);
            }

            // The null, Bitmap and Icon branches exclude each other by type, so at most one row is
            // saved per notification; an icon of any other type saves nothing.
            if (imageObject instanceof Bitmap) {
                Bitmap image = (Bitmap) bundle.get("android.largeIcon");
                Log.d("return", String.valueOf(image));
                byte[] imgBytes = BitmapUtils.bitmapToBytes(image);
                saveMessage(titleText, messageText, timings, imgBytes);
            }
            // Icon exists from API 23, hence the version check before the instanceof test.
            if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (imageObject instanceof Icon) {
                    Icon image = (Icon) bundle.get("android.largeIcon");
                    Log.d("return", image.getClass().getName());
                    // Icon becomes a Drawable, then a Bitmap, then bytes, the same form the other
                    // branches store.
                    Drawable imageDrawable = image.loadDrawable(getApplicationContext());
                    Log.d("return", imageDrawable.getClass().getName());
                    Bitmap imageBitmap = BitmapUtils.drawableToBitmap(imageDrawable);
                    Log.d("return", imageBitmap.getClass().getName());
                    byte[] imgBytes = BitmapUtils.bitmapToBytes(imageBitmap);
                    saveMessage(titleText, messageText, timings, imgBytes);
                }
            }

        } catch (Exception ex) {
            // A failure during capture is only logged; the broadcast and alert steps below still
            // run.
            Log.d("Notification Listener", "Something went wrong while getting data form the Notification Listener");
        }
        // Sent after every handled notification, whether or not a row was saved, so any open list
        // reloads.
        Intent messageReceiverIntent = new Intent();
        messageReceiverIntent.setAction("RECOVERDELETED.NEWNOTIFARRIVAL");
        getApplicationContext().sendBroadcast(messageReceiverIntent);

        // The alert is only posted for a text exactly equal to this string; such a notification is
        // still saved above like any other.
        if (messageText.equals("This message was deleted")) {
            String msg = titleText;
            // The current time in ms cast to int gives each alert a different request code, so
            // each PendingIntent keeps its own title extra instead of one matching PendingIntent
            // being updated.
            int notificationId = (int) System.currentTimeMillis();
            Intent notificationIntent = new Intent(getApplicationContext(), DisplayMessage.class);
            // DisplayMessage prefers this extra over "title".
            notificationIntent.putExtra("NotificationTitle", msg);
            PendingIntent pendingIntent = PendingIntent.getActivity(NotificationListener.this, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The "DelNotification" channel is created below on Android O and later before notify
            // is called.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(NotificationListener.this, "DelNotification");
            notificationBuilder.setSmallIcon(R.drawable.ic_icon_fore);
            notificationBuilder.setContentTitle(msg + " " + getResources().getString(R.string.notificationDeletedAlert));
            notificationBuilder.setContentText(getResources().getString(R.string.notificationDeletedAlertText));
            notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
            notificationBuilder.setContentIntent(pendingIntent);
            // From Android O onwards the alert needs its own channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "DelNotification";
                CharSequence channelName = "DelNotification";
                String description = "UpInsta deleted message alert";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationChannel.setDescription(description);
                NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationManagerCompat compat = NotificationManagerCompat.from(NotificationListener.this);
            Notification notif = notificationBuilder.build();
            // Fixed null tag and id 99, so each new alert replaces the previous one rather than
            // adding another.
            compat.notify(null, 99, notif);
            Log.d("Deleted Found", "Deleted message found");
        }
    }//onNotificationPosted

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("Notification Status", "Notification service onStartCommandCalled");
        String timings = new SimpleDateFormat("hh:mm:ss", Locale.US).format(new Date());
        if (intent != null) {
            if (intent.getAction() != null) {
                // Only the alarm's action starts the toggle; any other start just returns
                // START_STICKY.
                if (intent.getAction().equals("REBIND_ACTION")) {
                    Log.d("Notification Status", "TRYING REBIND SERVICE at " + timings);
                    Log.d("Notification Status", "In reconnection");
                    Log.d("Notification Status", "Toggling Switch");
                    PackageManager pm = getPackageManager();
                    // The component is switched off and on again with DONT_KILL_APP so the process
                    // is not killed, and on Android N and later an explicit rebind is then
                    // requested.
                    pm.setComponentEnabledSetting(
                            new ComponentName(this, NotificationListener.class),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    pm.setComponentEnabledSetting(
                            new ComponentName(this, NotificationListener.class),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        NotificationListenerService.requestRebind(new ComponentName(getApplicationContext(), NotificationListener.class));
                    }
                }//action is the one that we specified earlier
            }//action isn't null
        }//intent isn't null
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }
}
