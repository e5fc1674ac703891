package listeners;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.priverex.toolkit.statussaver.activity.InstaIGActivity;
import com.priverex.toolkit.statussaver.activity.InstaLoginActivity;

import java.util.Objects;

/**
 * Starts InstaLoginActivity for a result so the user can log in.
 */
public class StartLoginListener implements View.OnClickListener {
    public final InstaIGActivity activity;

    public StartLoginListener(InstaIGActivity instaIGActivity) {
        this.activity = instaIGActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ComponentActivity componentActivity = this.activity;
        // Throws NullPointerException if the listener was built with a null activity.
        Objects.requireNonNull(componentActivity);
        // Request code 100 returns to this activity's onActivityResult when the login screen
        // finishes.
        componentActivity.startActivityForResult(new Intent(componentActivity, InstaLoginActivity.class), 100);
    }
}
