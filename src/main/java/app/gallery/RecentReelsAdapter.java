/*
 * Shows a list of content URIs as thumbnails, which Glide loads into recent_reel_card rows. Each
 * bound row gets a ViewUriListener for its own URI, so a tap asks the system to open that URI in
 * another app. getItemCount reads uris directly, so the list must be non-null before the first
 * layout.
 */
package app.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.upinsta.R;

import java.util.ArrayList;

public class RecentReelsAdapter extends RecyclerView.Adapter<RecentReelsAdapter.ReelViewHolder> {
    public Context context;

    public ArrayList<Uri> uris;

    public RecentReelsAdapter(Context context, ArrayList<Uri> uris) {
        this.context = context;
        this.uris = uris;
    }

    @NonNull
    @Override
    public ReelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's stored context rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.recent_reel_card, parent, false);
        return new ReelViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ReelViewHolder holder, int position) {

        Uri uri = uris.get(position);

        Glide.with(context)
                .load(uri)
                .into(holder.thumbnail);

        // The listener keeps the URI itself rather than the position, so the tap opens the item
        // that was bound to this row.
        holder.thumbnail.setOnClickListener(new ViewUriListener(this, uri));

    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    public class ReelViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public ReelViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.reels_image_view);
        }
    }

}
