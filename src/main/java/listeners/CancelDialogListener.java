/*
 * Dialog button handler that only cancels the dialog. The activity passed to the constructor is
 * not kept.
 */
package listeners;

import android.content.DialogInterface;

import com.priverex.toolkit.statussaver.activity.InstaIGActivity;

/**
 * Simple listener that cancels the dialog when clicked.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(InstaIGActivity instaIGActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // cancel() also fires any cancel listener set on the dialog, which dismiss() would not.
        dialogInterface.cancel();
    }
}
