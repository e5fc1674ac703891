/*
 * Tap handler bound to one page's VideoView and play icon; it decides by asking the view whether
 * it is playing, so it keeps no pause state of its own.
 */
package player;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.priverex.toolkit.reels.ActivityVideoPlayer;

/** Pauses a playing page and shows the play icon, or plays a paused one and hides the icon. */
public class OnPlayClickListener implements View.OnClickListener {

    public final ActivityVideoPlayer activity;
    public final VideoView videoView;
    public final ImageView playIcon;

    public OnPlayClickListener(ActivityVideoPlayer activity, VideoView videoView, ImageView playIcon) {
        this.activity = activity;
        this.videoView = videoView;
        this.playIcon = playIcon;
    }

    @Override
    public void onClick(View view) {
        // The icon shows while the video is paused, as a cue to tap again, and is hidden while it
        // plays so it doesn't cover the picture.
        if (videoView.isPlaying()) {
            videoView.pause();
            playIcon.setVisibility(View.VISIBLE);
        } else {
            videoView.start();
            playIcon.setVisibility(View.GONE);
        }
    }
}
