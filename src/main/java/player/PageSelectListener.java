/*
 * Releases a page's video when the pager moves away from it.
 */
package player;

import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.priverex.toolkit.reels.ActivityVideoPlayer;
import com.upinsta.R;

/** Stops the player of a page that leaves the screen and shows its thumbnail again. */
public class PageSelectListener implements PageSelectCallback {

    public final ActivityVideoPlayer activity;

    public PageSelectListener(ActivityVideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        // The holder is null when the page's view was recycled or never laid out; then there is no
        // player to stop.
        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForLayoutPosition(position);
        if (holder == null) {
            return;
        }
        VideoView videoView = holder.itemView.findViewById(R.id.video_view);
        // stopPlayback releases the player, so a page scrolled back to must be started again; the
        // thumbnail returns to cover the empty surface and the play icon is hidden.
        videoView.stopPlayback();
        holder.itemView.findViewById(R.id.img_thumb).setVisibility(View.VISIBLE);
        holder.itemView.findViewById(R.id.img_play).setVisibility(View.GONE);
    }
}
