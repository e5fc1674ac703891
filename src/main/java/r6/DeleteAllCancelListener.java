package r6;

import android.content.DialogInterface;

/** "No" of the delete-all dialog: closes it; share the single INSTANCE. */
public final class DeleteAllCancelListener implements DialogInterface.OnClickListener {

    public static final DeleteAllCancelListener INSTANCE = new DeleteAllCancelListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
