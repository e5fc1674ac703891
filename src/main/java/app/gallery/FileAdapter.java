/*
 * Shows a list of files as thumbnail rows. Glide loads each thumbnail from the file path, and a
 * play icon appears on files whose name ends in ".mp4" in any letter case. onCreateViewHolder
 * inflates a data-bound row and wraps it in a FileViewHolder. onBindViewHolder fills the row for
 * files.get(position) and attaches a PositionClickListener, which passes that position back to the
 * PreviewOpener held in listener. The inflater is created from the first parent and reused for
 * every later row.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.PreviewOpener;
import bindings.ItemsFileViewManageBinding;
import com.bumptech.glide.Glide;
import com.upinsta.R;

import java.io.File;
import java.util.ArrayList;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
    /**
     * Created lazily on the first onCreateViewHolder call and then kept for the adapter's
     * lifetime.
     */
    public LayoutInflater inflater;
    public Context context;
    public ArrayList<File> files;
    public PreviewOpener listener;

    public FileAdapter(Context context, ArrayList<File> files, PreviewOpener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The same position int is captured by the click listener below, so it reaches the preview
        // opener as an index into files.
        File item = files.get(position);

        // Any exception from the name check or the Glide load is swallowed here. The click
        // listener after the try is still attached.
        try {
            // A name without a dot gets no play icon; "clip.MP4" gets one.
            if (item.getName().toLowerCase().endsWith(".mp4"))
                holder.binding.playIcon.setVisibility(View.VISIBLE);
            else
                holder.binding.playIcon.setVisibility(View.GONE);

            Glide.with(context)
                    .load(item.getPath())
                    .into(holder.binding.thumbnail);
        } catch (Exception ignored) {
        }

        holder.binding.itemContainer.setOnClickListener(new PositionClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be set on a list before any files are
        // loaded.
        if (files == null)
            return 0;
        else return files.size();
    }


    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());

        ItemsFileViewManageBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.items_file_view_manage, parent, false);

        return new FileViewHolder(binding);
    }


    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ItemsFileViewManageBinding binding;

        public FileViewHolder(ItemsFileViewManageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
