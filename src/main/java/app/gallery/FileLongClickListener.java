package app.gallery;

import android.content.Context;
import android.view.ActionMode;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The first long press starts action mode with this row selected. Later long presses only toggle
 * their row.
 */
public class FileLongClickListener implements View.OnLongClickListener {
    public final SelectableFileAdapter adapter;
    public final SelectableFileAdapter.SelectableViewHolder holder;

    public FileLongClickListener(SelectableFileAdapter adapter, SelectableFileAdapter.SelectableViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        SelectableFileAdapter adapter = this.adapter;
        SelectableFileAdapter.SelectableViewHolder holder = this.holder;
        if (!adapter.inActionMode) {
            ImageView thumbnail = holder.thumbnail;

            // Long-press haptic that ignores the user's global haptic setting.
            thumbnail.performHapticFeedback(0, 2);
            Context context = v.getContext();

            ((AppCompatActivity) context).startActionMode((ActionMode.Callback) (new SelectionActionCallback(adapter, holder)));
        } else {
            adapter.toggleSelection(holder);
        }

        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
