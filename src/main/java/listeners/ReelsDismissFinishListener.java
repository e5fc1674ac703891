/*
 * Dialog button handler bound to one InstaReelsDownload screen: a click closes the dialog and then
 * ends that activity.
 */
package listeners;

import android.content.DialogInterface;

import com.priverex.toolkit.statussaver.activity.InstaReelsDownload;

/**
 * Dismisses the dialog and finishes the activity.
 */
public class ReelsDismissFinishListener implements DialogInterface.OnClickListener {
    public final InstaReelsDownload reelsDownload;

    public ReelsDismissFinishListener(InstaReelsDownload instaReelsDownload) {
        this.reelsDownload = instaReelsDownload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog closes first, so its window is gone before the activity that owns it
        // finishes.
        dialogInterface.dismiss();
        this.reelsDownload.finish();
    }
}
