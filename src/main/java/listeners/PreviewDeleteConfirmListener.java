/*
 * Delete handler for InstaPreviewActivity. A tap opens a yes/no confirmation dialog, and only Yes
 * deletes the file at the activity's current page position.
 */
package listeners;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.priverex.toolkit.statussaver.activity.InstaPreviewActivity;
import com.upinsta.R;

public class PreviewDeleteConfirmListener implements View.OnClickListener {
    public final InstaPreviewActivity previewActivity;

    public PreviewDeleteConfirmListener(InstaPreviewActivity instaPreviewActivity) {
        this.previewActivity = instaPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is built on the activity held in previewActivity.activity, while its strings
        // come from previewActivity's resources.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.previewActivity.activity);
        builder.setPositiveButton(this.previewActivity.getResources().getString(R.string.yes), new DeleteYesListener());
        builder.setNegativeButton(this.previewActivity.getResources().getString(R.string.no), new DeleteCancelListener());
        AlertDialog dialog = builder.create();
        dialog.setTitle(this.previewActivity.getResources().getString(R.string.do_u_want_to_dlt));
        dialog.show();
    }

    /**
     * No leaves the file alone and only cancels the dialog.
     */
    class DeleteCancelListener implements DialogInterface.OnClickListener {
        DeleteCancelListener() {
        }

        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();
        }
    }

    /**
     * This is a non-static inner class, so it reaches previewActivity through the enclosing
     * listener.
     */
    class DeleteYesListener implements DialogInterface.OnClickListener {
        DeleteYesListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // position is read when Yes is tapped, so it holds whatever PreviewPageChangeListener
            // last stored.
            previewActivity.deleteFile(previewActivity.position);
        }
    }
}
