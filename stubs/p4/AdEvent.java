// Stand-in for the ads SDK's AdEvent, which is not rebuilt: only what the ads files call.
package p4;

public class AdEvent {
    public int type;
}
