/*
 * Copies a checked chip's text into the username field and clears the field when the chip is
 * unchecked. The state is read from the button itself, which matches isChecked.
 */
package app.profile.ui;

import android.widget.CompoundButton;

import com.priverex.toolkit.profiledownloader.ProfileDownloaderMain;

import java.util.Objects;

public class UsernameCheckListener implements CompoundButton.OnCheckedChangeListener {

  public final ProfileDownloaderMain activity;

  public UsernameCheckListener(ProfileDownloaderMain activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    Objects.requireNonNull(activity);
    if (buttonView.isChecked()) {
      activity.usernameInput.setText(buttonView.getText());
    } else {
      activity.usernameInput.setText("");
    }
  }
}
