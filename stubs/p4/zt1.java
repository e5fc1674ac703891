// Stand-in for the ads SDK's zt1 (ExoPlayer), which is not rebuilt: only what the ads files call.
package p4;

public interface zt1 extends vv1 {
    void prepare(b2_2 a0);
    zv1 createMessage(cw1 a0);
    void zza();
    void setPlayWhenReady(boolean a0);
    int getPlaybackState();
    long getBufferedPosition();
    long getDuration();
    long getCurrentPosition();
}
