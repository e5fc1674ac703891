/*
 * Click handler for the login button in the dialog that ProfileUpdateTask builds. It starts
 * InstaLoginActivity from the activity, then dismisses that dialog. The null check runs before
 * both steps, so a null activity leaves the dialog showing.
 */
package app.profile.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.priverex.toolkit.profiledownloader.ProfileDownloaderMain;
import com.priverex.toolkit.statussaver.activity.InstaLoginActivity;

import java.util.Objects;

public class LoginClickListener implements View.OnClickListener {

  public final ProfileDownloaderMain activity;
  public final Dialog dialog;

  public LoginClickListener(ProfileDownloaderMain activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    Objects.requireNonNull(activity);
    activity.startActivity(
        new Intent(activity, InstaLoginActivity.class));
    dialog.dismiss();
  }
}
