/*
 * SQLite helper for the recent_chips database. Its one table holds a row per saved username, keyed
 * by an integer id, and deleteUser removes rows by name.
 */
package app.profile.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/** Handles sqlite database for recently searched user profiles. */
public class RecentDbHelper extends SQLiteOpenHelper {

  public String tag = "RecentDbHandler";
  public String createTableSql =
      "CREATE TABLE recent_chips_table(id INTEGER PRIMARY KEY," +
          "username TEXT)";

  public RecentDbHelper(Context context) {
    // Schema version 1. onUpgrade only logs, so raising the version leaves the existing table
    // unchanged.
    super(context, "recent_chips", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(createTableSql);
    Log.d(tag, "Table created successfully");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Log.d(tag, "On upgrade called");
  }

  public void deleteUser(RecentUser user) {
    SQLiteDatabase db = this.getWritableDatabase();
    // Matches every row with that username, so duplicates all go. The name is bound as a parameter
    // rather than concatenated.
    String deleteUserSql = "DELETE FROM recent_chips_table WHERE username=?";
    db.execSQL(deleteUserSql, new Object[]{user.username});
    db.close();
  }
}
