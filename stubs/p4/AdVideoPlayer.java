// Stand-in for the ads SDK's AdVideoPlayer, which is not rebuilt: only what the ads files call.
package p4;

import android.view.Surface;
import java.util.ArrayList;
import java.util.List;

/**
 * Every method does nothing or returns a fixed value: getPlayWhenReady stays false after
 * setPlayWhenReady(true), and every position, duration, index and state getter gives 0, where a
 * real player reports its own state.
 */
public class AdVideoPlayer {
    public boolean strictThreadCheck;
    public float volume;
    public final AdVideoPlayer.Analytics analytics = new AdVideoPlayer.Analytics();
    public final AdVideoPlayer.Core core = new AdVideoPlayer.Core();
    public final AdVideoPlayer.AudioFocus audioFocus = new AdVideoPlayer.AudioFocus();
    public final List<AudioOutput> audioOutputs = new ArrayList<>();
    public AdVideoPlayer(PlayerBuilder a0) { }
    public void checkThread() { }
    public void setSurface(Surface a0) { }
    public void notifySurfaceSize(int a0, int a1) { }
    public void sendRendererMessage(int a0, int a1, Object a2) { }
    public void release() { }
    public void setPlayWhenReady(boolean a0) { }
    public boolean getPlayWhenReady() { return false; }
    public void updatePlayWhenReady(boolean a0, int a1, int a2) { }
    public static int playWhenReadyChangeReason(boolean a0, int a1) { return 0; }
    public void stop(boolean a0) { }
    public void seekTo(int a0, long a1) { }
    public int getCurrentWindowIndex() { return 0; }
    public int getPlaybackState() { return 0; }
    public long getBufferedPosition() { return 0; }

    public static class Analytics {
        public final List<PlaybackAnalyticsListener> listeners = new ArrayList<>();
        public void onVolumeChanged(float a0) { }
    }

    public static class AudioFocus {
        public float volumeMultiplier;
        public int updateFocus(boolean a0) { return 0; }
    }

    public static class Core {
        public Object[] renderers;
        public long getCurrentPosition() { return 0; }
        public long getDuration() { return 0; }
        public void setMediaSources(List<PlaybackSource> a0, boolean a1) { }
        public void prepare() { }
    }
}
