/*
 * Opens the shipped hashtag database by file path instead of through the helper's own open calls.
 * onCreate and onUpgrade do nothing, because the file's contents come from the copied asset.
 * openDatabase must run after the copy, so that database refers to the copied file.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The hashtag database, shipped as the asset odb.sqlite. The screens create the databases folder
 * through getReadableDatabase, copy the asset over the new file to databasePath, then read it
 * through openDatabase and database.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "odb.sqlite";
    /**
     * Static, so one value serves every instance; this class never assigns it.
     */
    public static String databasePath;
    public final Context context;
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
        // The asset is copied over the file this helper creates, so no write-ahead log may be
        // left beside it to be replayed onto the copy.
        setWriteAheadLoggingEnabled(false);
    }

    public void openDatabase() {
        // Uses the same path the helper creates for DB_NAME; without CREATE_IF_NECESSARY the open
        // throws if no file is there.
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * The tables come with the asset that replaces this file, so nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Empty, so a changed version number leaves the file untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
