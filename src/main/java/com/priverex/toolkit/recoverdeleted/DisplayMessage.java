/*
 * Shows every stored message row for one conversation title in a vertical list. onCreate takes the
 * title from the "NotificationTitle" extra, falling back to "title", shows it on the toolbar and
 * calls loadMessages, which reads the matching rows from deleted_messages_table through
 * DatabaseHelper and hands them to a new MessageAdapter. A receiver registered in onCreate and
 * removed in onDestroy calls loadMessages again whenever the new-notification broadcast arrives,
 * using the title kept in the title field.
 */
package com.priverex.toolkit.recoverdeleted;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.upinsta.R;

import com.priverex.toolkit.recoverdeleted.listeners.RefreshListener;
import com.priverex.toolkit.recoverdeleted.adapters.MessageAdapter;
import com.priverex.toolkit.recoverdeleted.db.DatabaseHelper;
import com.priverex.toolkit.recoverdeleted.models.DeletedMessage;

import java.util.ArrayList;

public class DisplayMessage extends AppCompatActivity {


    public RecyclerView messageRecycler;
    /**
     * Replaced by a new list on each load; each new adapter is built over this list.
     */
    public ArrayList<DeletedMessage> messages;
    /**
     * Set in onCreate; if registration failed there, the unregister call in onDestroy throws and
     * its catch only logs.
     */
    public BroadcastReceiver receiver;
    /**
     * Kept so the broadcast receiver, whose intent carries no title, reloads the same
     * conversation.
     */
    public String title;


    /**
     * Redoes the RecyclerView setup and makes a new adapter on every call, so onCreate and the
     * receiver can both call it. A null title is passed through String.valueOf as the text "null",
     * so it only matches rows whose title is that literal text.
     */
    public void loadMessages(String messageTitle) {
        messageRecycler = findViewById(R.id.MessageRecyclerView);
        messageRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        messageRecycler.setLayoutManager(layoutManager);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);

        ArrayList<DeletedMessage> dbMessages = new ArrayList<>();

        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        try {
            // The title is bound as an argument so quotes in it cannot alter the query.
            Cursor databaseQuery = db.rawQuery("SELECT message,timings,image FROM deleted_messages_table WHERE title=?", new String[]{String.valueOf(messageTitle)});
            // The inner try closes the cursor on both the normal and the failing path; a rethrown
            // Exception then reaches the outer catch, which only logs.
            try {
                // moveToFirst is false for an empty result, so an unknown title leaves dbMessages
                // empty and the list shows nothing.
                if (databaseQuery.moveToFirst()) {
                    do {
                        DeletedMessage messageObject = new DeletedMessage();
                        // Indexes follow the SELECT order: 0 message, 1 timings, 2 image blob.
                        messageObject.message = databaseQuery.getString(0);
                        messageObject.timings = databaseQuery.getString(1);
                        messageObject.image = databaseQuery.getBlob(2);
                        dbMessages.add(messageObject);
                    } while (databaseQuery.moveToNext());
                }
                //Close the database cursor.
                databaseQuery.close();
            } catch (Throwable throwable) {
                databaseQuery.close();
                throw throwable;
            }
        } catch (Exception ex) {
            // A failure is only logged; any rows read before it are still shown.
            ex.printStackTrace();
            Log.d("AntiDelete Msg", "Something went wrong on Delete Message- Message Screen");
        }
        // Runs after the try, so the database is closed whether or not the query failed.
        db.close();
        //Close the database.

        messages = new ArrayList<>();

        messages.addAll(dbMessages);

        MessageAdapter messageAdapter = new MessageAdapter(DisplayMessage.this, messages);
        messageRecycler.setAdapter(messageAdapter);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back handling, which finishes the activity.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_message);
        Toolbar toolbar = findViewById(R.id.messageToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The alert posted by the notification service sets "NotificationTitle"; other launches
        // pass "title"; the first wins when both are present.
        String messageTitle = getIntent().getStringExtra("NotificationTitle");
        String intentTitle = getIntent().getStringExtra("title");
        String finalTitleText = messageTitle != null ? messageTitle : intentTitle;
        title = finalTitleText;

        getSupportActionBar().setTitle(finalTitleText);
        loadMessages(finalTitleText);
        final SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.pull_refresh);
        // Pull-to-refresh handling is given to RefreshListener along with this activity and the
        // layout.
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this, swipeRefreshLayout));
        try {
            // Same action the notification service broadcasts after each handled notification.
            IntentFilter filter = new IntentFilter("RECOVERDELETED.NEWNOTIFARRIVAL");
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Intents without an action are ignored.
                    if (intent.getAction() == null) {
                        return;
                    }
                    // Reads the field, which onCreate set before registering, rather than an extra
                    // of the broadcast.
                    loadMessages(title);
                }
            };
            registerReceiver(receiver, filter);
            Log.d("DisplayMessage", "onCreate: Registered successfully");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DisplayMessage", "onCreate: Not able to register");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in onCreate.
            unregisterReceiver(receiver);
            Log.d("DisplayMessage", "onDestroy: unregistered");
        } catch (Exception e) {
            Log.d("DisplayMessage", "onDestroy: Not able to unregister");
        }
    }

}
