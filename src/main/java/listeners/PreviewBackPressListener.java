/*
 * View click handler that makes a tap act like the system back action on InstaPreviewActivity.
 */
package listeners;

import android.view.View;

import com.priverex.toolkit.statussaver.activity.InstaPreviewActivity;

public class PreviewBackPressListener implements View.OnClickListener {
    public final InstaPreviewActivity previewActivity;

    public PreviewBackPressListener(InstaPreviewActivity instaPreviewActivity) {
        this.previewActivity = instaPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        // onBackPressed() runs the activity's own back handling, including any override it has.
        this.previewActivity.onBackPressed();
    }
}
