/*
 * Binds a list of HashtagCategory objects to row_hashtag rows, each showing its name. A tap passes
 * the tapped element itself, looked up in the list by the holder's current position. The list must
 * therefore still hold that element when the tap arrives.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

import java.util.List;

import models.HashtagCategory;

/**
 * Shows the hashtag categories; a tap hands the category to the listener.
 */
public class HashtagAdapter extends RecyclerView.Adapter<HashtagAdapter.ViewHolder> {

    public interface OnHashtagClickListener {
        void onHashtagClick(HashtagCategory category);
    }

    public final Context context;
    public final List<HashtagCategory> categories;
    /**
     * The constructor does not set this, so it must be assigned before any row is tapped.
     */
    public OnHashtagClickListener listener;

    public HashtagAdapter(Context context, List<HashtagCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public ViewHolder(View row) {
            super(row);
            nameView = row.findViewById(R.id.hashtagName);
            // The category is looked up at tap time, so a holder rebound to another position hands
            // over the category it shows now.
            row.setOnClickListener(v -> listener.onHashtagClick(categories.get(getBindingAdapterPosition())));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_hashtag, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameView.setText(categories.get(position).name);
    }

    @Override
    public int getItemCount() {
        // The live list is read here, so adding or removing entries needs a matching notify call
        // for the rows to follow.
        return categories.size();
    }
}
