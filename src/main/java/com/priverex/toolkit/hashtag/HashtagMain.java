/*
 * Shows the hashtag categories stored in a bundled SQLite database and opens TagsActivity for the
 * one the user taps. If the database file is absent, onCreate first copies the odb.sqlite asset
 * into the app's database directory. It then reads every categorie row into HashtagCategory
 * objects, closes the database and gives the list to a HashtagAdapter whose click callback is this
 * activity.
 */
package com.priverex.toolkit.hashtag;

import android.content.Intent;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import adapters.HashtagAdapter;
import db.DatabaseHelper;
import models.HashtagCategory;

public class HashtagMain extends AppCompatActivity implements HashtagAdapter.OnHashtagClickListener {
    public DatabaseHelper dbHelper;
    public RecyclerView categories;
    /**
     * Holds the same list the adapter shows; it is filled once in onCreate.
     */
    public List<HashtagCategory> categoryList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_insta_hashtag);
        Toolbar toolbar = findViewById(R.id.hashtags_toolbar);
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Keeps the database file's directory with a trailing slash, so .../databases/odb.sqlite
        // gives .../databases/; copyDatabase appends the file name to this static path, and
        // TagsActivity reads it too.
        DatabaseHelper.databasePath = getDatabasePath("odb.sqlite").getParent() + "/";
        dbHelper = new DatabaseHelper(this);
        categories = findViewById(R.id.categories);
        categories.setHasFixedSize(true);
        categories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // copy database
        File database = getApplicationContext().getDatabasePath("odb.sqlite");
        // The copy runs only when the file is missing, so an existing database is kept across
        // launches.
        if (false == database.exists()) {
            dbHelper.getReadableDatabase();
            //Copy db
            if (copyDatabase(this)) {
                Log.d("QuotesCategoryMain", "Database copied");
            } else {
                // On a failed copy onCreate stops here, and the list never gets an adapter.
                return;
            }
        }

        // get list categori
        ArrayList<HashtagCategory> list = new ArrayList<>();
        dbHelper.openDatabase();
        // SELECT * relies on column order: column 0 is read as the id and column 1 as the name.
        Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM categorie", null);
        cursor.moveToFirst();
        // On an empty table isAfterLast is already true, so nothing is added and an empty list is
        // shown.
        while (!cursor.isAfterLast()) {
            list.add(new HashtagCategory(cursor.getInt(0), cursor.getString(1)));
            cursor.moveToNext();
        }
        cursor.close();
        // The rows already live in the list, so the database can be closed before the adapter is
        // built.
        SQLiteDatabase db = dbHelper.database;
        if (db != null) {
            db.close();
        }
        categoryList = list;
        HashtagAdapter adapter = new HashtagAdapter(this, categoryList);
        adapter.listener = this;
        categories.setAdapter(adapter);
    }

    /**
     * Writes the asset to databasePath in reads of up to 1024 bytes, so a 2500-byte file goes out
     * as 1024, 1024 and 452. It returns false after printing the trace if anything throws, such as
     * a missing asset.
     */
    private boolean copyDatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("odb.sqlite");
            String outFileName = DatabaseHelper.databasePath + "odb.sqlite";

            // Both streams are closed when the copy ends, also when it fails.
            try (inputStream; OutputStream outputStream = new FileOutputStream(outFileName)) {
                byte[] buff = new byte[1024];
                int length = 0;
                while ((length = inputStream.read(buff)) > 0) {
                    outputStream.write(buff, 0, length);
                }
                outputStream.flush();
            }
            Log.w("MainActivity", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // goes back the same way as the back button
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onHashtagClick(HashtagCategory category) {
        // The id travels as the id_cat extra, which TagsActivity reads with a default of 1.
        startActivity(new Intent(this, TagsActivity.class).putExtra("id_cat", category.id));
    }
}
