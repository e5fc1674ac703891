/*
 * Lets an adapter ask its screen to show a preview by position alone.
 */
package callbacks;

/**
 * Opens the preview of the list item at a position; the gallery tabs and the download screens
 * implement it for their file adapters.
 */
public interface PreviewOpener {
    void openPreview(int position);
}
