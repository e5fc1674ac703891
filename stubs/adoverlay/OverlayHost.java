// Stand-in for the ads SDK's OverlayHost, which is not rebuilt: only what the ads files call.
package adoverlay;

public interface OverlayHost {
}
