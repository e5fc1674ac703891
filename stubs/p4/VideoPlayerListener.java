// Stand-in for the ads SDK's VideoPlayerListener, which is not rebuilt: only what the ads files call.
package p4;

public interface VideoPlayerListener {
    void onError(String a0, Exception a1);
    void onException(String a0, Exception a1);
    void onVideoSizeChanged(int a0, int a1);
    void onFirstFrame();
    void onStateChanged(int a0);
}
