/*
 * Binds an array of strings to row_quote rows. Only the row's copy button reacts to taps, not the
 * whole row. The tapped string is fetched from the array by the holder's current position and
 * handed to the listener, which decides what copying means.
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
 * Shows text items, each with a copy button that hands the item to the listener.
 */
public class QuoteListAdapter extends RecyclerView.Adapter<QuoteListAdapter.ViewHolder> {

    public interface QuoteListAdapterListener {
        void onQuoteCopy(String quote);
    }

    public final Context context;
    public final String[] quotes;
    /**
     * The constructor does not set this, so assign it before any copy button can be tapped.
     */
    public QuoteListAdapterListener listener;

    public QuoteListAdapter(Context context, String[] quotes) {
        this.context = context;
        this.quotes = quotes;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView quoteView;

        public ViewHolder(View row) {
            super(row);
            quoteView = row.findViewById(R.id.quoteText);
            // The handler sits on the quoteCopy child only, so a tap elsewhere on the row does
            // nothing.
            row.findViewById(R.id.quoteCopy).setOnClickListener(v -> listener.onQuoteCopy(quotes[getBindingAdapterPosition()]));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_quote, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.quoteView.setText(quotes[position]);
    }

    @Override
    public int getItemCount() {
        return quotes.length;
    }
}
