/*
 * Click handler for the shown preview item. It opens the file at the current position as a video
 * or an image through MediaOpener.
 */
package listeners;

import android.util.Log;
import android.view.View;

import com.priverex.toolkit.statussaver.activity.InstaPreviewActivity;

import utils.MediaOpener;

public class PreviewItemClickListener implements View.OnClickListener {
    public final InstaPreviewActivity previewActivity;

    public PreviewItemClickListener(InstaPreviewActivity instaPreviewActivity) {
        this.previewActivity = instaPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        // A name containing .mp4 anywhere counts as video, so clip.mp4 and a.mp4.jpg both open as
        // video. position must be a valid index into previewFiles.
        if (this.previewActivity.previewFiles.get(this.previewActivity.position).getName().contains(".mp4")) {
            Log.d("SSSSS", "onClick: " + this.previewActivity.previewFiles.get(this.previewActivity.position));
            MediaOpener.openVideo(this.previewActivity.activity, this.previewActivity.previewFiles.get(this.previewActivity.position).getPath());
            return;
        }
        MediaOpener.openImage(this.previewActivity.activity, this.previewActivity.previewFiles.get(this.previewActivity.position).getPath());
    }
}
