/*
 * Shows files as selectable thumbnails and holds the selection state that the click listeners and
 * SelectionActionCallback act on. Each bind attaches a FileClickListener and a
 * FileLongClickListener and sets the check mark from selectedFiles. toggleSelection flips one
 * row's mark, edits selectedFiles and publishes the count through the SelectionViewModel.
 * inActionMode decides whether a tap previews or selects. The delete flow fills pendingUri,
 * pendingDeleteUris and needsPermission and removes deleted entries from files. The view model is
 * fetched in onCreateViewHolder, so toggling needs at least one created row.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.EmptyStateListener;
import callbacks.PreviewOpener;
import app.viewmodel.SelectionViewModel;
import com.bumptech.glide.Glide;
import com.upinsta.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectableFileAdapter extends RecyclerView.Adapter<SelectableFileAdapter.SelectableViewHolder> {
    public Context context;
    /**
     * Receives the row position on a tap made outside action mode.
     */
    public PreviewOpener callback;
    /**
     * Notified by SelectionActionCallback when a delete leaves files empty.
     */
    public EmptyStateListener emptyListener;
    public ArrayList<File> files;

    /**
     * Set to each MediaStore URI just before its delete is tried, so a refused delete can queue
     * that URI in pendingDeleteUris.
     */
    public Uri pendingUri;

    /**
     * Set when a MediaStore query or delete throws a SecurityException. The callback then asks the
     * system for user consent.
     */
    public boolean needsPermission = false;

    /**
     * True from the action mode's prepare call until its destroy call. While it is set, a tap
     * toggles selection instead of opening a preview.
     */
    public boolean inActionMode = false;

    /**
     * Written by the select-all menu action and cleared when the action mode ends.
     */
    public boolean allSelected = false;

    /**
     * MediaStore URIs whose delete was refused. They are passed to the system delete request.
     */
    public List<Uri> pendingDeleteUris = new ArrayList<>();
    /**
     * Matched with File.equals, so two File objects with the same path count as one entry.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    public SelectionViewModel viewModel;

    public SelectableFileAdapter(Context context, ArrayList<File> files, PreviewOpener callback, EmptyStateListener emptyListener) {
        this.context = context;
        this.files = files;
        this.callback = callback;
        this.emptyListener = emptyListener;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectableViewHolder holder, @SuppressLint("RecyclerView") int position) {
        File item = files.get(position);

        Glide.with(context)
                .load(item.getPath())
                .into(holder.thumbnail);

        holder.thumbnail.setOnClickListener(new FileClickListener(this, holder, position, item));

        holder.thumbnail.setOnLongClickListener(new FileLongClickListener(this, holder));

        // Binding sets the check mark from selectedFiles, so a rebound row keeps its selection.
        if (selectedFiles.contains(item)) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            holder.checkMark.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public SelectableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recent_reel_card, parent, false);

        // The context must be a FragmentActivity. Because the view model comes from that
        // activity's store, each row created here gets the same SelectionViewModel instance.
        FragmentActivity activity = (FragmentActivity) context;
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
        }
        viewModel = new ViewModelProvider(activity.getViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(SelectionViewModel.class);
        return new SelectableViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Treats the check mark's visibility as the current state. A hidden mark means the file is
     * added to selectedFiles and the mark shown. A visible mark means the file is removed and the
     * mark hidden.
     */
    public final void toggleSelection(SelectableViewHolder holder) {
        /*
         *   Toggles the check mark of the clicked item
         *   Adds or removes the file in selectedFiles (ArrayList<File>)
         *   publishes the new selected count to the view model
         * */

        File file = files.get(holder.getAdapterPosition());
        if (holder.checkMark.getVisibility() == View.GONE) {
            holder.checkMark.setVisibility(View.VISIBLE);
            selectedFiles.add(file);
        } else {
            holder.checkMark.setVisibility(View.GONE);
            selectedFiles.remove(file);
        }
        // The count is published as a string, so after a third file is selected the observers
        // receive "3".
        viewModel.selectedCount.setValue(String.valueOf(selectedFiles.size()));
    }

    public class SelectableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView thumbnail;
        public ImageView checkMark;

        public SelectableViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.reels_image_view);

            checkMark = itemView.findViewById(R.id.checkMark);
        }

        /**
         * Row taps are handled by the listeners set on thumbnail in onBindViewHolder, not here.
         */
        @Override
        public void onClick(View v) {

        }
    }


}
