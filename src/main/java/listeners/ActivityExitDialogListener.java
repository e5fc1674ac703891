/*
 * Dialog button handler bound to one InstaIGActivity: a click closes the dialog and then ends that
 * activity.
 */
package listeners;

import android.content.DialogInterface;

import com.priverex.toolkit.statussaver.activity.InstaIGActivity;

/**
 * Dismisses the dialog and finishes the activity.
 */
public class ActivityExitDialogListener implements DialogInterface.OnClickListener {
    public final InstaIGActivity activity;

    public ActivityExitDialogListener(InstaIGActivity instaIGActivity) {
        this.activity = instaIGActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog closes first, so its window is gone before the activity that owns it
        // finishes.
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
