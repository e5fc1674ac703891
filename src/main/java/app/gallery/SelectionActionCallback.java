/*
 * Runs the contextual action mode for multi-selection in a SelectableFileAdapter. Preparing the
 * mode switches the adapter into action mode, selects the long-pressed row and observes the
 * selected count to keep the title current. After confirmation, the delete item processes each
 * selected file. On API 28 and below it deletes the file directly and then its MediaStore row. On
 * newer versions it deletes through MediaStore only, queueing refused URIs and sending a consent
 * request to the system. Select all toggles between all files and none. Destroying the mode clears
 * the selection and rebinds the list.
 */
package app.gallery;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;

import com.upinsta.R;

import java.io.File;
import java.util.List;

/*
 * Action mode for selecting and deleting the files of a SelectableFileAdapter
 */
public class SelectionActionCallback implements ActionMode.Callback {

    /**
     * The adapter whose selection state this callback reads and writes.
     */
    public final SelectableFileAdapter adapter;
    /**
     * The long-pressed row, which is selected when the mode is prepared.
     */
    public final SelectableFileAdapter.SelectableViewHolder holder;

    public SelectionActionCallback(SelectableFileAdapter adapter, SelectableFileAdapter.SelectableViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /*
     *  Inflates the menu items of the action mode
     * */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.contextmenu, menu);
        // Returning true lets the action mode start with the inflated menu.
        return true;
    }

    /* called whenever the ActionMode is prepared,
     * Here, keeping track of the actionmode entry,
     * selecting the pressed item and updating the
     * Action Mode Title with the selected count
     * */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The flag is set before the toggle so that later row taps select instead of preview.
        // selectedFiles is cleared each time the mode is destroyed, so this toggle marks the
        // pressed row as selected.
        adapter.inActionMode = true;
        adapter.toggleSelection(holder);

        // The context must also be a LifecycleOwner. Each count, for example "3", is formatted
        // into the no_of_selected string to become the mode title. onDestroyActionMode removes
        // these observers.
        adapter.viewModel.selectedCount.observe((LifecycleOwner) adapter.context, t -> {
            mode.setTitle(String.format(adapter.context.getResources().getString(R.string.no_of_selected), t));
        });
        return true;
    }


    /*
     * called when a menu item is clicked in Action Mode
     * creates dialogbox with positive and negative buttons
     * removes the files from the List and from MediaStore
     * and asks the user to confirm deletions that need consent
     * */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Only menu_delete and menu_select_all are acted on. Any other item still returns true.
        switch (item.getItemId()) {
            case R.id.menu_delete:
                // Nothing is deleted until the user presses yes. Pressing no only closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setMessage(R.string.deleteAllSaved);
                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.R)
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Holds the last RecoverableSecurityException caught in the loop. On API
                        // 29 its consent intent is the one sent.
                        RecoverableSecurityException recoverable = null;
                        for (File file : adapter.selectedFiles) {
                            // API 28 and below: the file is deleted directly, and its MediaStore
                            // row is looked up and deleted only if the file delete worked.
                            if (Build.VERSION.SDK_INT <= 28) {
                                if (file.delete()) {
                                    try {
                                        // The check is case-sensitive. Paths ending in ".jpg" or
                                        // ".png" are looked up in the image table and anything
                                        // else in the video table, so "A.JPG" goes to the video
                                        // table.
                                        if (file.getPath().endsWith(".jpg") || file.getPath().endsWith(".png")) {

                                            String path = file.getAbsolutePath();
                                            Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                            ContentResolver resolver = adapter.context.getContentResolver();
                                            String selection = MediaStore.Images.Media.DATA + " = ?";
                                            String[] selectionArgs = new String[]{path};
                                            String[] projection = {MediaStore.Images.Media._ID};
                                            // Rows are matched on their absolute path in the DATA
                                            // column, and only the first matching row is deleted.
                                            Cursor cursor = resolver.query(imageUri, projection, selection, selectionArgs, null);
                                            if (cursor.moveToFirst()) {
                                                long imageId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                                                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                                                resolver.delete(uri, null, null);
                                                Log.d("RecentReelsAdapter", "Inside deleting");
                                            }
                                            cursor.close();

                                        } else {
                                            String path = file.getAbsolutePath();
                                            Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                            ContentResolver resolver = adapter.context.getContentResolver();

                                            String selection = MediaStore.Video.Media.DATA + " = ?";
                                            String[] selectionArgs = new String[]{path};
                                            String[] projection = {MediaStore.Video.Media._ID};
                                            Cursor cursor = resolver.query(videoUri, projection, selection, selectionArgs, null);
                                            if (cursor.moveToFirst()) {
                                                long videoId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
                                                resolver.delete(uri, null, null);
                                            }
                                            cursor.close();
                                        }
                                    } catch (Exception e) {
                                        // Errors while removing the MediaStore row are only
                                        // printed. The file itself is already gone at this point.
                                        e.printStackTrace();
                                    }
                                }

                                // The file is removed from the list whether or not the file delete
                                // succeeded.
                                adapter.files.remove(file);

                            } else {
                                // API 29 and above: deletion goes only through MediaStore. A
                                // SecurityException from any query or delete ends the work on this
                                // file and jumps to the catch.
                                try {
                                    // Files not ending in ".jpg" or ".png" are first looked up in
                                    // the video table. Image files go straight to the image
                                    // lookup.
                                    if (!file.getPath().endsWith(".jpg") && !file.getPath().endsWith(".png")) {
                                        String path = file.getAbsolutePath();
                                        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                        ContentResolver resolver = adapter.context.getContentResolver();

                                        String selection = MediaStore.Video.Media.DATA + " = ?";
                                        String[] selectionArgs = new String[]{path};
                                        String[] projection = {MediaStore.Video.Media._ID};
                                        Cursor cursor = resolver.query(videoUri, projection, selection, selectionArgs, null, null);
                                        if (cursor.moveToFirst()) {
                                            long videoId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
                                            cursor.close();
                                            // pendingUri is set before the delete so that, if the
                                            // delete throws, the catch below queues this URI.
                                            adapter.pendingUri = uri;
                                            resolver.delete(uri, null, null);
                                        } else {
                                            cursor.close();
                                            Log.d("RecentReelsAdapter", " Video File Not Found in Mediastore DB");
                                        }
                                        // The same file is removed again after the image lookup.
                                        // ArrayList.remove just returns false for an entry that is
                                        // already gone.
                                        adapter.files.remove(file);
                                    }

                                    // the image table is checked for every file
                                    String path = file.getAbsolutePath();
                                    Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                    ContentResolver resolver = adapter.context.getContentResolver();
                                    String selection = MediaStore.Images.Media.DATA + " = ?";
                                    String[] selectionArgs = new String[]{path};
                                    String[] projection = {MediaStore.Images.Media._ID};
                                    Cursor cursor = resolver.query(imageUri, projection, selection, selectionArgs, null, null);
                                    if (cursor.moveToFirst()) {
                                        long imageId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                                        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                                        cursor.close();
                                        adapter.pendingUri = uri;
                                        resolver.delete(uri, null, null);
                                    } else {
                                        cursor.close();
                                        Log.d("RecentReelsAdapter", " Image File Not Found in Mediastore DB");
                                    }
                                    adapter.files.remove(file);


                                } catch (SecurityException e) {
                                    // needsPermission is set for any SecurityException. Only the
                                    // recoverable kind queues a URI. Any other kind is rethrown,
                                    // which ends the loop and leaves the remaining files and the
                                    // action mode as they are.
                                    adapter.needsPermission = true;
                                    if (e instanceof RecoverableSecurityException) {
                                        // The URI queued is whatever pendingUri held when the
                                        // exception was raised.
                                        adapter.pendingDeleteUris.add(adapter.pendingUri);
                                        recoverable = (RecoverableSecurityException) e;
                                    } else {
                                        throw new RuntimeException(e.getMessage(), e);
                                    }
                                }

                            }
                        }

                        // On API 30 and above, all queued URIs go into one system delete request.
                        // On API 29 the last refusal's own consent request is sent; once granted,
                        // deleting that file again succeeds. The result arrives in the activity
                        // with request code 101.
                        if (adapter.needsPermission) {
                            List<Uri> uris = adapter.pendingDeleteUris;
                            // On API 29 a request is sent only if a recoverable exception was
                            // caught. needsPermission alone is not enough.
                            if (Build.VERSION.SDK_INT >= 30 || recoverable != null) {
                                PendingIntent editPendingIntent = Build.VERSION.SDK_INT >= 30 ? MediaStore.createDeleteRequest(adapter.context.getContentResolver(), uris) : recoverable.getUserAction().getActionIntent();
                                try {
                                    ((Activity) adapter.context).startIntentSenderForResult(editPendingIntent.getIntentSender(),
                                            101,
                                            null,
                                            0,
                                            0,
                                            0,
                                            null);
                                } catch (IntentSender.SendIntentException e) {
                                    // If the consent screen cannot be launched, the error is only
                                    // printed. The removals already made from files are kept.
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Runs after all removals, so the host learns of an empty list even while
                        // some MediaStore deletes still await consent.
                        if (adapter.files.size() == 0) {
                            adapter.emptyListener.onListEmpty();
                        }

                        // Finishing the mode calls onDestroyActionMode, which clears the selection
                        // and rebinds every row.
                        mode.finish();
                    }
                });

                builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                break;

            case R.id.menu_select_all:
                // Compares counts, not contents. With 5 files and 5 selected, the next press
                // clears the selection. With 3 of 5 selected, it selects all 5.
                if (adapter.selectedFiles.size() == adapter.files.size()) {
                    adapter.allSelected = false;
                    adapter.selectedFiles.clear();
                } else {
                    adapter.allSelected = true;
                    adapter.selectedFiles.clear();
                    // Clearing before addAll keeps selectedFiles at exactly one entry per file.
                    adapter.selectedFiles.addAll(adapter.files);
                }
                // This update also re-titles the mode through the observer added in
                // onPrepareActionMode.
                adapter.viewModel.selectedCount.setValue(String.valueOf(adapter.selectedFiles.size()));
                // A full rebind is needed because onBindViewHolder sets every check mark from
                // selectedFiles.
                adapter.notifyDataSetChanged();
                break;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // This resets all selection state, and the rebind hides every check mark because
        // selectedFiles is now empty.
        adapter.inActionMode = false;
        // Drops the title observer added in onPrepareActionMode, so the next action mode starts
        // with only its own observer.
        adapter.viewModel.selectedCount.removeObservers((LifecycleOwner) adapter.context);
        adapter.allSelected = false;
        adapter.selectedFiles.clear();
        adapter.notifyDataSetChanged();
    }

}
