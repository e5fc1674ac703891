// Stand-in for the ads SDK's lu1 (ExoPlayerImpl), which is not rebuilt: only what the ads files call.
package p4;

import android.os.Looper;

public class lu1 extends qt1 implements zt1 {
    public lu1.Listeners listeners;
    public lu1(cw1[] a0, f4_2 a1, p1_2 a2, a50 a3, h5_2 a4, Object a5, boolean a6, ew1 a7, tt1 a8, boolean a9, h6_2 a10, Looper a11, Object a12, sv1 a13, Object a14) { }
    public void prepare(b2_2 a0) { }
    public zv1 createMessage(cw1 a0) { return null; }
    public void zza() { }
    public void setPlayWhenReady(boolean a0) { }
    public int getPlaybackState() { return 0; }
    public long getBufferedPosition() { return 0; }
    public long getDuration() { return 0; }
    public long getCurrentPosition() { return 0; }
    public void removeListener(PlayerEventListener a0) { }
    public void release() { }

    public static class Listeners {
        public void add(PlayerEventListener a0) { }
    }
}
