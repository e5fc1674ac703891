/*
 * One click listener class serves several settings rows. Each instance is built with its owning
 * SettingActivity and a flag, and onClick branches on that flag to start the matching screen or
 * outside view. Every link except the store page comes from string resources, so changing a link
 * needs no code change.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.priverex.toolkit.FeedbackActivity;
import com.priverex.toolkit.SettingActivity;
import com.priverex.toolkit.statussaver.activity.InstaWebviewAcitivity;
import com.upinsta.R;

/**
 * The constructor's flag picks the action: 0 feedback, 1 rate us, 2 privacy policy, 3 Instagram
 * page, 4 Twitter page, anything else back.
 */
public final class SettingsOptionListener implements View.OnClickListener {
  /**
   * Used both to start each target and as the context of the in-app intents.
   */
  public final SettingActivity activity;

  /**
   * Fixed at construction, so a given instance always performs the same action.
   */
  public final int kind;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
        break;
      // The id is filled from getPackageName at run time, so the link always points at the running
      // package's own listing.
      case 1:
        // The store page of the running package.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        break;
      case 2:
        {
          // Shows the privacy policy inside the app's own web screen, passing the address and
          // title as extras, rather than in an outside browser.
          Intent intent = new Intent(activity, InstaWebviewAcitivity.class);
          intent.putExtra("URL", activity.getString(R.string.privacy_policy_url));
          intent.putExtra("Title", activity.getString(R.string.privacy_policy));
          activity.startActivity(intent);
          break;
        }
      case 3:
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.brand_instagram))));
        break;
      case 4:
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.brand_twitter))));
        break;
      default:
        // Any unmatched flag, such as 5 or -1, closes the settings screen.
        activity.finish();
        break;
    }
  }

  public SettingsOptionListener(SettingActivity activity, int flag) {
    this.kind = flag;
    this.activity = activity;
  }
}
