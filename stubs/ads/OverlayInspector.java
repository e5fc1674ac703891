// Stand-in for the ads SDK's OverlayInspector, which is not rebuilt: only what the ads files call.
package ads;

public interface OverlayInspector {
}
