/*
 * Dialog button handler bound to one InstaIGTVDownload screen: a click closes the dialog and then
 * ends that activity.
 */
package listeners;

import android.content.DialogInterface;

import com.priverex.toolkit.statussaver.activity.InstaIGTVDownload;

/**
 * Dismisses the dialog and finishes the activity.
 */
public class IgtvExitDialogListener implements DialogInterface.OnClickListener {
    public final InstaIGTVDownload igtvDownload;

    public IgtvExitDialogListener(InstaIGTVDownload instaIGTVDownload) {
        this.igtvDownload = instaIGTVDownload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog closes first, so its window is gone before the activity that owns it
        // finishes.
        dialogInterface.dismiss();
        this.igtvDownload.finish();
    }
}
