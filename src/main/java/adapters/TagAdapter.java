/*
 * Binds a list of Tag objects to row_tag rows, each showing the tag's title above its tags text. A
 * tap on the row's copy button passes the whole Tag at the holder's current position to the
 * listener. The listener then chooses which text to copy.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

import java.util.ArrayList;

import models.Tag;

/**
 * Shows the tags of one category, each with a copy button that hands the tag to the listener.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {

    public interface OnTagClickListener {
        void onTagCopy(Tag tag);
    }

    public final Context context;
    /**
     * The list is held by reference, so later changes to it show once the adapter is notified.
     */
    public final ArrayList<Tag> tags;
    /**
     * The constructor does not set this, so it must be assigned before any copy button is tapped.
     */
    public OnTagClickListener listener;

    public TagAdapter(Context context, ArrayList<Tag> tags) {
        this.context = context;
        this.tags = tags;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView tagsView;

        public ViewHolder(View row) {
            super(row);
            titleView = row.findViewById(R.id.tagTitle);
            tagsView = row.findViewById(R.id.tagText);
            // The position is resolved at tap time, so a recycled holder copies the tag it shows
            // now.
            row.findViewById(R.id.tagCopy).setOnClickListener(v -> listener.onTagCopy(tags.get(getBindingAdapterPosition())));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both views are set on every bind, so a reused row never keeps the previous tag's text.
        holder.titleView.setText(tags.get(position).title);
        holder.tagsView.setText(tags.get(position).tags);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
