// Stand-in for the ads SDK's PlayerObserver, which is not rebuilt: only what the ads files call.
package p4;

public interface PlayerObserver {
    void onUpdate(int a0);
}
