// Stand-in for the ads SDK's AdPreviewUtility, which is not rebuilt: only what the ads files call.
package preview;

public interface AdPreviewUtility {
}
