/*
 * Handles the confirm button of RecoverDeleted's delete-all dialog. onClick opens a writable
 * database, empties deleted_messages_table and closes it. Only then does it ask the activity to
 * reload its titles, so the reload reads the emptied table.
 */
package com.priverex.toolkit.recoverdeleted.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.priverex.toolkit.recoverdeleted.RecoverDeleted;

import com.priverex.toolkit.recoverdeleted.db.DatabaseHelper;

/** "Yes" of the delete-all dialog: deletes every kept message and reloads the list. */
public class DeleteAllConfirmListener implements DialogInterface.OnClickListener {

    public final RecoverDeleted activity;

    public DeleteAllConfirmListener(RecoverDeleted activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SQLiteDatabase db = new DatabaseHelper(activity).getWritableDatabase();
        // A null where clause deletes every row.
        db.delete("deleted_messages_table", null, null);
        db.close();
        activity.loadTitles();
    }
}
