/*
 * Binds a list of story media to items_whatsapp_view cells. Each bind loads display_url into the
 * thumbnail with Glide and shows or hides the play icon from is_video. It also sets a click
 * handler that passes a one-item list holding that story to MediaResponse.download, together with
 * the stories folder from MediaOpener.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.upinsta.R;
import model.MediaResponse;
import utils.MediaOpener;

import java.util.Collections;
import java.util.List;

/**
 * The stories screen's grid: each story shows its picture, with the play icon for a video, and a
 * tap saves it into the Stories folder.
 */
public class StoryListAdapter extends RecyclerView.Adapter<StoryListAdapter.StoryViewHolder> {
    public Context context;
    public List<MediaResponse.Media> stories;

    public StoryListAdapter(Context context, List<MediaResponse.Media> stories) {
        this.context = context;
        this.stories = stories;
    }

    @NonNull
    @Override
    public StoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoryViewHolder(LayoutInflater.from(context).inflate(R.layout.items_whatsapp_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoryViewHolder holder, int position) {
        MediaResponse.Media story = stories.get(position);
        Glide.with(context).load(story.display_url).into(holder.thumbnail);
        // The icon is set both ways on every bind, so a recycled cell does not keep a previous
        // video's icon.
        holder.playIcon.setVisibility(story.is_video ? View.VISIBLE : View.GONE);
        // The handler is replaced on every bind and captures the story object, so a reused cell
        // saves the story it now shows.
        holder.thumbnail.setOnClickListener(v ->
                MediaResponse.download(context, MediaOpener.storiesDirectory, Collections.singletonList(story)));
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, playIcon;

        public StoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // These are the same pc and iv_play ids that ItemsFileViewManageBinding looks up.
            thumbnail = itemView.findViewById(R.id.pc);
            playIcon = itemView.findViewById(R.id.iv_play);
        }
    }
}
