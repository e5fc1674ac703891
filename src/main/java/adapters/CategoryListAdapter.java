/*
 * Binds a fixed array of category names to row_category rows, one row per array element. Each
 * holder sets its click handler once, when it is created, and reads the adapter position only at
 * tap time, so a recycled row always reports the position it currently shows.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

/**
 * Shows category names; a tap hands the category's position to the listener.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {

    public interface CategoryListAdapterListener {
        void onCategoryClick(int position);
    }

    public final Context context;
    public final String[] categories;
    /**
     * The constructor leaves this unset, and the click handler calls it directly, so it must be
     * assigned before the first row can be tapped.
     */
    public CategoryListAdapterListener listener;

    public CategoryListAdapter(Context context, String[] categories) {
        this.context = context;
        this.categories = categories;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public ViewHolder(View row) {
            super(row);
            nameView = row.findViewById(R.id.categoryName);
            // The position is read at tap time rather than captured here, because the holder is
            // reused for other positions.
            row.setOnClickListener(v -> listener.onCategoryClick(getBindingAdapterPosition()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameView.setText(categories[position]);
    }

    @Override
    public int getItemCount() {
        return categories.length;
    }
}
