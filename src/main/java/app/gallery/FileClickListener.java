/*
 * Handles a tap on a SelectableFileAdapter row. While the adapter is in action mode, the tap flips
 * that row's selection. Otherwise the position captured at bind time is sent to the adapter's
 * PreviewOpener.
 */
package app.gallery;

import android.view.View;

import java.io.File;

public class FileClickListener implements View.OnClickListener {

    public final SelectableFileAdapter adapter;
    public final SelectableFileAdapter.SelectableViewHolder holder;
    /**
     * Captured when the row is bound. toggleSelection instead reads the holder's current adapter
     * position.
     */
    public final int position;

    public FileClickListener(SelectableFileAdapter adapter, SelectableFileAdapter.SelectableViewHolder holder, int position, File file) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        if (adapter.inActionMode) {
            adapter.toggleSelection(holder);
        } else {
            adapter.callback.openPreview(position);
        }
    }
}
