/*
 * Lists the hashtag rows of one category and puts a row's text on the clipboard when the adapter
 * reports a copy. If the database file is absent, onCreate first copies the odb.sqlite asset. It
 * then reads the tags rows whose id_cat matches the intent extra into Tag objects, closes the
 * database and binds them to a TagAdapter that calls back onTagCopy.
 */
package com.priverex.toolkit.hashtag;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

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
import java.util.Objects;

import adapters.TagAdapter;
import db.DatabaseHelper;
import models.Tag;

public class TagsActivity extends AppCompatActivity implements TagAdapter.OnTagClickListener {
    public DatabaseHelper dbHelper;
    /**
     * Set from the id_cat intent extra, or 1 when the extra is missing.
     */
    public int selectedCatId;
    public RecyclerView tagsList;

    @Override
    public void onBackPressed() {
        // Back, the toolbar home item and onSupportNavigateUp all end here.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_manage);
        Toolbar toolbar = findViewById(R.id.tags_toolbar);
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        dbHelper = new DatabaseHelper(this);
        tagsList = findViewById(R.id.tags);
        tagsList.setHasFixedSize(true);
        tagsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // copy database
        File database = getApplicationContext().getDatabasePath("odb.sqlite");
        // This is the same first-run copy as in HashtagMain, so whichever activity starts first
        // without the file performs it.
        if (false == database.exists()) {
            dbHelper.getReadableDatabase();
            //Copy db
            if (copyDatabase(this)) {
                Toast.makeText(this, "Copy database success", Toast.LENGTH_SHORT).show();
            } else {
                // The message shows DatabaseHelper.databasePath, a static value this class never
                // assigns; HashtagMain.onCreate sets it.
                Toast.makeText(this, "Copy data error" + DatabaseHelper.databasePath, Toast.LENGTH_LONG).show();
                // On failure the tag list gets no adapter and stays empty.
                return;
            }
        }
        // get tags category
        selectedCatId = getIntent().getIntExtra("id_cat",1);
        ArrayList<Tag> list = new ArrayList<>();
        dbHelper.openDatabase();
        // selectedCatId is an int, so the query holds only its digits; for id 3 the text ends in
        // id_cat=3.
        Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM tags where id_cat=" + selectedCatId, null);
        // For a category with no rows isAfterLast is true at once, and no Tag is added.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are taken by position from SELECT *, as one int followed by two strings.
            list.add(new Tag(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            cursor.moveToNext();
        }
        cursor.close();
        SQLiteDatabase db = dbHelper.database;
        if (db != null) {
            db.close();
        }
        TagAdapter adapter = new TagAdapter(this, list);
        adapter.listener = this;
        tagsList.setAdapter(adapter);
    }

    // goes back the same way as the back button
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // The method returns true for every item, so no selection falls through to the superclass
        // handler.
        return true;
    }

    private boolean copyDatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("odb.sqlite");
            // The target path comes from the static DatabaseHelper field, so it is only right once
            // that field has been set.
            String outFileName = DatabaseHelper.databasePath + "odb.sqlite";

            // Both streams are closed when the copy ends, also when it fails.
            try (inputStream; OutputStream outputStream = new FileOutputStream(outFileName)) {
                // A read returns -1 at the end of the asset, which ends the loop; each read copies
                // at most 1024 bytes.
                byte[] buff = new byte[1024];
                int length = 0;
                while ((length = inputStream.read(buff)) > 0) {
                    outputStream.write(buff, 0, length);
                }
                outputStream.flush();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onTagCopy(Tag tag) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Only the tags text goes on the clipboard, under the label tag, and it replaces the
        // current primary clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("tag", tag.tags));
        Toast.makeText(this, R.string.copied_title, Toast.LENGTH_SHORT).show();
    }
}
