// Stand-in for the ads SDK's h40 (abstract ad video player), which is not rebuilt: only what the ads files call.
package p4;

import android.net.Uri;
import android.view.Surface;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class h40 {
    public static final AtomicInteger instanceCount = new AtomicInteger();
    public static final AtomicInteger activePlayerCount = new AtomicInteger();
    public abstract void m0(Uri[] a0, String a1);
    public abstract void n0(Uri[] a0, String a1, ByteBuffer a2, boolean a3);
    public abstract void o0(g40 a0);
    public abstract void r0(float a0, boolean a1) throws IOException;
    public abstract void q0(Surface a0, boolean a1) throws IOException;
    public abstract void I0(boolean a0);
    public abstract void C0(int a0);
    public abstract void u0(int a0);
    public abstract void v0(int a0);
    public abstract void t0(long a0);
    public abstract void s0();
    public abstract void A0(boolean a0);
    public abstract void B0(int a0);
    public abstract void w0(int a0);
    public abstract boolean x0();
    public abstract int y0();
    public abstract long F0();
    public abstract long z0();
    public abstract long J0();
    public abstract long D0();
    public abstract long E0();
    public abstract long G0();
    public abstract long K0();
    public abstract void p0();
    public abstract int H0();
}
