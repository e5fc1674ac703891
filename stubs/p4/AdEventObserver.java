// Stand-in for the ads SDK's AdEventObserver, which is not rebuilt: only what the ads files call.
package p4;

public interface AdEventObserver {
    void onAdEvent(AdEvent a0);
}
