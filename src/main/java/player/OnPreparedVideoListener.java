/*
 * Prepared callback that makes a page's video start over at its end instead of stopping.
 */
package player;

import android.media.MediaPlayer;

import com.priverex.toolkit.reels.ActivityVideoPlayer;

/** Loops the page's video once its player is prepared. */
public class OnPreparedVideoListener implements MediaPlayer.OnPreparedListener {

    public final ActivityVideoPlayer activity;

    public OnPreparedVideoListener(ActivityVideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Looping is set here because VideoView hands out its MediaPlayer only once the player is
        // prepared.
        mediaPlayer.setLooping(true);
    }
}
