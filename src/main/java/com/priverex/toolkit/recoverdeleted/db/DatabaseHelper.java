/*
 * Creates and versions the SQLite file that holds captured notifications. Callers open it through
 * a new instance, as DeleteAllConfirmListener does.
 */
package com.priverex.toolkit.recoverdeleted.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database of messages kept from notifications, one row per captured notification. */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Version 1; raising it runs onUpgrade, which drops the table and every kept message with
        // it.
        super(context, "deleted_messages", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids are never reused, so id order is insertion order even after rows are
        // deleted.
        db.execSQL("CREATE TABLE deleted_messages_table (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "title TEXT, message TEXT, timings TEXT, image BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS deleted_messages_table");
        onCreate(db);
    }
}
