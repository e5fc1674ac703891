/*
 * Handles a long press on a SelectableFileAdapter row. Outside action mode it gives haptic
 * feedback and starts an action mode on the hosting activity, whose callback then selects this
 * row. Inside action mode it toggles the row as a tap would.
 */
package app.gallery;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class FileLongClickListener implements View.OnLongClickListener {
    public final SelectableFileAdapter adapter;
    public final SelectableFileAdapter.SelectableViewHolder holder;

    public FileLongClickListener(SelectableFileAdapter adapter, SelectableFileAdapter.SelectableViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The pressed view's context is cast to AppCompatActivity to start the action mode, so the
        // list has to live in such an activity.
        if (!adapter.inActionMode) {
            holder.thumbnail.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

            ((AppCompatActivity) v.getContext()).startActionMode(new SelectionActionCallback(adapter, holder));
        } else {
            adapter.toggleSelection(holder);
        }

        // Returning true consumes the press, so no ordinary click is delivered after the long
        // press.
        return true;
    }
}
