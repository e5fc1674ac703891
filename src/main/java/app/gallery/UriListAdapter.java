/*
 * Shows a list of content URIs as thumbnails in items_file_view_manage rows, loaded by Glide. A
 * play icon appears when the content resolver reports a MIME type that maps to the "mp4"
 * extension. A tap on a thumbnail goes to a UriClickListener built with this adapter and the row's
 * URI. getItemCount reads uris directly, so the list must be non-null before the first layout.
 */
package app.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.UriClickListener;
import com.bumptech.glide.Glide;
import com.upinsta.R;

import java.util.ArrayList;

public class UriListAdapter extends RecyclerView.Adapter<UriListAdapter.UriViewHolder> {
    public Context context;
    public ArrayList<Uri> uris;

    public UriListAdapter(Context context, ArrayList<Uri> uris) {
        this.context = context;
        this.uris = uris;
    }

    @NonNull
    @Override
    public UriViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated by plain view lookup, whereas FileAdapter uses DataBindingUtil for the same
        // layout.
        View view = LayoutInflater.from(context).inflate(R.layout.items_file_view_manage, parent, false);
        return new UriViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UriViewHolder holder, int position) {
        Uri uri = uris.get(position);


        Glide.with(context)
                .load(uri)
                .into(holder.thumbnail);

        // getExtensionFromMimeType returns the extension without a leading dot
        if ("mp4".equals(MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri)))) {
            // A URI typed "video/mp4" maps to "mp4" and shows the icon. Any other type, such as
            // "video/webm", leaves the icon hidden.
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }

        holder.thumbnail.setOnClickListener(new UriClickListener(this, uri));

    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    public class UriViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, playIcon;

        public UriViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.pc);
            playIcon = itemView.findViewById(R.id.iv_play);
        }
    }

}
