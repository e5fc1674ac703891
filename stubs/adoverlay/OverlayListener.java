// Stand-in for the ads SDK's OverlayListener, which is not rebuilt: only what the ads files call.
package adoverlay;

public interface OverlayListener {
}
