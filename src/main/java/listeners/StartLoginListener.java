/*
 * View click handler on InstaIGActivity that opens the login screen and expects a result back.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.priverex.toolkit.statussaver.activity.InstaIGActivity;
import com.priverex.toolkit.statussaver.activity.InstaLoginActivity;

/**
 * Starts InstaLoginActivity for a result so the user can log in.
 */
public class StartLoginListener implements View.OnClickListener {
    public final InstaIGActivity activity;

    public StartLoginListener(InstaIGActivity instaIGActivity) {
        this.activity = instaIGActivity;
    }

    @Override
    public final void onClick(View view) {
        // Request code 100 marks this launch when the result returns to the activity's
        // onActivityResult.
        this.activity.startActivityForResult(new Intent(this.activity, InstaLoginActivity.class), 100);
    }
}
