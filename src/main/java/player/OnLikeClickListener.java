/*
 * Click handler that flips the liked flag on the current page's item and shows it on the shared
 * like button; the state lives only in the in-memory list, so nothing is stored beyond it.
 */
package player;

import android.view.View;

import com.priverex.toolkit.reels.ActivityVideoPlayer;

/** Likes or unlikes the current page's video; the like button shows the state as selected. */
public class OnLikeClickListener implements View.OnClickListener {

    public final ActivityVideoPlayer activity;

    public OnLikeClickListener(ActivityVideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoItem item = activity.videoList.get(activity.currentPosition);
        item.liked = !item.liked;
        activity.likeButton.setSelected(item.liked);
    }
}
