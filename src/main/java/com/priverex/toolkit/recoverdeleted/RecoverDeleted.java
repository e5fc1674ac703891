/*
 * Lists one entry per distinct conversation title stored in deleted_messages_table, with a search
 * bar that narrows the list by title. loadTitles re-queries the table, builds a new TitleAdapter
 * over deletedItems and toggles the empty-state views; it runs in onCreate, in onResume, from the
 * refresh menu item, and when the new-notification broadcast arrives while the activity is
 * started. filter reads deletedItems and swaps the adapter's items, so it depends on loadTitles
 * having run first. The options menu also opens the system notification-access settings and asks
 * for confirmation before the delete-all action.
 */
package com.priverex.toolkit.recoverdeleted;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

import app.ui.DismissClickListener;
import com.priverex.toolkit.recoverdeleted.listeners.DeleteAllConfirmListener;
import com.priverex.toolkit.recoverdeleted.adapters.TitleAdapter;
import com.priverex.toolkit.recoverdeleted.db.DatabaseHelper;
import com.priverex.toolkit.recoverdeleted.models.DeletedMessage;

import java.util.ArrayList;
import java.util.Objects;

public class RecoverDeleted extends AppCompatActivity {

    public RecyclerView titlesRecycler;
    /**
     * Replaced on each loadTitles; filter writes into its items field directly.
     */
    public TitleAdapter titlesAdapter;
    public ImageView nothingFoundImage;
    public TextView waitingText;
    /**
     * Full unfiltered result of the last load; filter always starts from this, so clearing the
     * search text brings back every title.
     */
    public ArrayList<DeletedMessage> deletedItems;
    public EditText searchBar;
    /**
     * Registered in onStart and unregistered in onStop, so broadcasts only trigger reloads while
     * the activity is started.
     */
    public BroadcastReceiver receiver;


    /**
     * Needs nothingFoundImage, waitingText and searchBar assigned before it runs, because it
     * toggles their visibility at the end; onCreate assigns them before its first call.
     */
    public void loadTitles() {
        titlesRecycler = findViewById(R.id.uniqueTitles);
        titlesRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        titlesRecycler.setLayoutManager(layoutManager);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        // Reset before the query, so a failed query leaves an empty list rather than the previous
        // rows.
        deletedItems = new ArrayList<>();

        ArrayList<DeletedMessage> dbItems = new ArrayList<>();

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        try {
            // GROUP BY title yields one row per title; the image and message columns come from one
            // of that title's rows, as SQLite chooses it.
            Cursor databaseQuery = db.rawQuery("SELECT title,image,message FROM deleted_messages_table GROUP BY title", null);
            // Closes the cursor on both paths; a rethrown Exception reaches the outer catch, which
            // only logs.
            try {
                if (databaseQuery.moveToFirst()) {
                    do {
                        DeletedMessage deletedMessage = new DeletedMessage();
                        // Indexes follow the SELECT order: 0 title, 1 image, 2 message.
                        deletedMessage.title = databaseQuery.getString(0);
                        deletedMessage.image = databaseQuery.getBlob(1);
                        deletedMessage.message = databaseQuery.getString(2);
                        dbItems.add(deletedMessage);
                    } while (databaseQuery.moveToNext());
                }
                databaseQuery.close();

            } catch (Throwable throwable) {
                databaseQuery.close();
                throw throwable;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("AntiDelete Home", "Something went wrong on Delete Message Home screen");
        }
        // Runs after the try, so the database is closed even when the query failed.
        db.close();

        deletedItems.addAll(dbItems);

        titlesAdapter = new TitleAdapter(RecoverDeleted.this, deletedItems);
        titlesRecycler.setAdapter(titlesAdapter);
        // Show the empty state when there is nothing to list
        if (titlesRecycler.getAdapter() == null) {
            return;
        }
        // With zero titles, for example an empty table, the waiting text and image show and the
        // search bar is hidden; INVISIBLE keeps the bar's layout space.
        if (titlesRecycler.getAdapter().getItemCount() == 0) {
            waitingText.setVisibility(View.VISIBLE);
            nothingFoundImage.setVisibility(View.VISIBLE);
            searchBar.setVisibility(View.INVISIBLE);
        } else {
            waitingText.setVisibility(View.INVISIBLE);
            nothingFoundImage.setVisibility(View.INVISIBLE);
            searchBar.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoverfile_deleted);
        Toolbar toolbar = findViewById(R.id.recover_deleted_toolbar);
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            // Throws NullPointerException at once if no action bar exists after setting the
            // toolbar.
            Objects.requireNonNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            // set up the toolbar
        }

        // These views must be found before loadTitles, which sets their visibility.
        nothingFoundImage = findViewById(R.id.nothingFound);
        waitingText = findViewById(R.id.waitingForMessages);
        searchBar = findViewById(R.id.search_bar);
        loadTitles();
        // Filtering runs after each edit using the whole current text of the bar.
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }



    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Ids come from main_menu, inflated in onCreateOptionsMenu.
        if (id == R.id.notificationListener) {
            // open the system screen for granting notification access
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } else if (id == R.id.refresh) {
            //this method is for refreshing the views that get displayed on the screen
            Toast.makeText(this, R.string.refreshToast, Toast.LENGTH_SHORT).show();
            // Reloading builds a new adapter over the full list, so any active search filter is
            // dropped while the search text stays in the bar; the same holds for onResume and the
            // broadcast reload.
            loadTitles();
        } else if (id == R.id.deleteAll) {
            // require user confirmation for deleting all messages
            // uses custom yes and no listeners
            AlertDialog.Builder builder = new AlertDialog.Builder(RecoverDeleted.this);
            builder.setMessage(R.string.deleteAllDialogText);
            // The yes button gets this activity through DeleteAllConfirmListener; the no button
            // uses the shared DismissClickListener instance.
            builder.setPositiveButton(R.string.yes, new DeleteAllConfirmListener(RecoverDeleted.this));
            builder.setNegativeButton(R.string.no, DismissClickListener.INSTANCE);
            builder.create().show();
        }
        // The superclass result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the activity comes to the foreground; on first launch this follows the
        // load in onCreate, so titles are read twice.
        loadTitles();
    }

    /**
     * Case-insensitive substring match on the title, for example "ann" matches "Joanna"; empty
     * text matches every title because contains("") is true. Each item's title must be non-null,
     * since toLowerCase is called on it.
     */
    private void filter(String text) {
        ArrayList<DeletedMessage> filteredList = new ArrayList<DeletedMessage>();
        for (DeletedMessage item : deletedItems) {
            Log.d("Verifiing", item.title);
            if (item.title.toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
                Log.d("Added Item", item.title);
            }
        }
        // Only the adapter's list is replaced; deletedItems is untouched, so the next search still
        // starts from the full set.
        titlesAdapter.items = filteredList;
        titlesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Action matches the broadcast the notification service sends after each handled
            // notification.
            IntentFilter filter = new IntentFilter("RECOVERDELETED.NEWNOTIFARRIVAL");
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Intents without an action are ignored.
                    if (intent.getAction() == null) {
                        return;
                    }
                    loadTitles();
                }
            };
            registerReceiver(receiver, filter);
            Log.d("RecoverDeleted", "onStart: Successfully registered");
        }catch (Exception e){
            e.printStackTrace();
            Log.d("RecoverDeleted", "onStart: Unable to register");

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // If registration in onStart failed, this throws and the catch only logs.
            unregisterReceiver(receiver);
            Log.d("RecoverDeleted", "onStop: Unregistered Successfully");
        }catch (Exception e){
            e.printStackTrace();
            Log.d("RecoverDeleted", "onStop: Not able to unregister");

        }
    }
}
