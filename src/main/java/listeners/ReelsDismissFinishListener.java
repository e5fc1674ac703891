package listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.priverex.toolkit.statussaver.activity.InstaReelsDownload;

import java.util.Objects;

/**
 * Dismisses the dialog and finishes the activity.
 */
public class ReelsDismissFinishListener implements DialogInterface.OnClickListener {
    public final InstaReelsDownload reelsDownload;

    public ReelsDismissFinishListener(InstaReelsDownload instaReelsDownload) {
        this.reelsDownload = instaReelsDownload;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.reelsDownload;
        // Throws NullPointerException before the dialog is touched if built with a null activity.
        Objects.requireNonNull(activity);
        // Dismiss first so the dialog does not outlive the finishing window.
        dialogInterface.dismiss();
        activity.finish();
    }
}
