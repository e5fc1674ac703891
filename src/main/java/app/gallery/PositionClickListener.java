package app.gallery;

import android.view.View;

/**
 * Opens the preview for the adapter position captured when the row was bound.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;

    public PositionClickListener(FileAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The cast always succeeds because the constructor only accepts a FileAdapter.
        FileAdapter adapter = (FileAdapter) owner;
        int position = this.position;
        adapter.listener.openPreview(position);
    }
}
