// Stand-in for the ads SDK's vv1 (Player), which is not rebuilt: only what the ads files call.
package p4;

public interface vv1 {
    void removeListener(PlayerEventListener a0);
    void release();
}
