/*
 * Lets a delete that empties a list call back to its screen.
 */
package callbacks;

/**
 * Told by the multi-select delete when the last file of a list is gone, so the screen reloads it.
 */
public interface EmptyStateListener {
    void onListEmpty();
}
