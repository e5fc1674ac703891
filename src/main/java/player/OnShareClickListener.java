/*
 * Click handler that sends the current page's video address as plain text through a chooser, so
 * the user picks the receiving app each time.
 */
package player;

import android.content.Intent;
import android.view.View;

import com.priverex.toolkit.reels.ActivityVideoPlayer;

/** Shares the current page's video address as text. */
public class OnShareClickListener implements View.OnClickListener {

    public final ActivityVideoPlayer activity;

    public OnShareClickListener(ActivityVideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.videoList.get(activity.currentPosition).videoUrl);
        // A null chooser title leaves the system's default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
