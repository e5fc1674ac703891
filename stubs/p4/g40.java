// Stand-in for the ads SDK's g40 (video player listener), which is not rebuilt: only what the ads files call.
package p4;

public interface g40 {
    void onError(String a0, Exception a1);
    void onException(String a0, Exception a1);
    void onVideoSizeChanged(int a0, int a1);
    void onFirstFrame();
    void onStateChanged(int a0);
}
