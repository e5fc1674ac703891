/*
 * Dialog button listener that opens the system notification listener access settings from the home
 * screen activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.priverex.toolkit.Home2Activity;

import java.util.Objects;

public final class NotificationSettingsClick implements DialogInterface.OnClickListener {
  public final Home2Activity activity;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Objects.requireNonNull(activity);
    // The action string names the platform's notification-listener settings screen. The dialog is
    // not dismissed here.
    activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
  }

  public NotificationSettingsClick(Home2Activity activity) {
    this.activity = activity;
  }
}
