/*
 * Forwards a tap on a FileAdapter row to the adapter's PreviewOpener, using the row position
 * captured when the row was bound.
 */
package app.gallery;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final int position;

    public PositionClickListener(FileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.openPreview(position);
    }
}
