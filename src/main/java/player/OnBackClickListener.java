/*
 * Click handler for the video pager's back control; finishing the activity returns to whatever
 * screen started it and runs the normal teardown.
 */
package player;

import android.view.View;

import com.priverex.toolkit.reels.ActivityVideoPlayer;

/** The pager's back button: closes the screen. */
public class OnBackClickListener implements View.OnClickListener {

    public final ActivityVideoPlayer activity;

    public OnBackClickListener(ActivityVideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
