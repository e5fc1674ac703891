/*
 * Info callback for one page's player; the one-element array is shared with the code that built
 * the listener, so the player stored at rendering start can be read there.
 */
package player;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.priverex.toolkit.reels.ActivityVideoPlayer;

/**
 * When the first video frame is drawn, keeps the player in the given slot and hides the thumbnail
 * and the progress bar.
 */
public class OnVideoInfoListener implements MediaPlayer.OnInfoListener {

    public final ActivityVideoPlayer activity;
    public final MediaPlayer[] player;
    public final ImageView thumbnail;

    public OnVideoInfoListener(ActivityVideoPlayer activity, MediaPlayer[] player, ImageView thumbnail) {
        this.activity = activity;
        this.player = player;
        this.thumbnail = thumbnail;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Every other info event goes back as unhandled.
        if (what != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            return false;
        }
        // The thumbnail is removed only when the first frame is drawn, so the page never shows a
        // blank surface between the thumbnail and the video.
        player[0] = mediaPlayer;
        thumbnail.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        return true;
    }
}
