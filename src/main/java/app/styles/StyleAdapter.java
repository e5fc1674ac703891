/*
 * Displays a list of named text styles in a RecyclerView, one row per entry, showing each entry's
 * name and value. The copy count is loaded from preferences once at construction. After that, each
 * row's CopyClickListener increments it and writes it back.
 */
package app.styles;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

import java.util.ArrayList;

public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleViewHolder> {
	public ArrayList<StyleEntry> styles;
	public int copyCount;

	public class StyleViewHolder extends RecyclerView.ViewHolder {

		public TextView nameView;
		public TextView valueView;
		
		public StyleViewHolder(View stylishTextRow) {
			super(stylishTextRow);
			nameView = stylishTextRow.findViewById(R.id.styleName);
			valueView = stylishTextRow.findViewById(R.id.styleValue);
		}
	}


	@Override
	public void onBindViewHolder(StyleViewHolder holder, int position) {
		// Position indexes styles directly; it stays below getItemCount(), which is styles.size().
		holder.nameView.setText(styles.get(position).name);
		holder.valueView.setText(styles.get(position).value);
	}

	@Override
	public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		View table = inflater.inflate(R.layout.stylish_text_row, parent, false);
		StyleAdapter.StyleViewHolder holder = new StyleViewHolder(table);
		
		// Each row gets its own listener holding this adapter, so all rows update the same
		// copyCount.
		table.setOnClickListener(new CopyClickListener(this, holder, context));

		return new StyleViewHolder(table);
	}

	public StyleAdapter(ArrayList<StyleEntry> styles, Context context) {
		this.styles = styles;
		SharedPreferences read = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		this.copyCount = read.getInt("COPIED_NUMBER", 0);
	}

	@Override
	public int getItemCount() {
		return styles.size();
	}
}
