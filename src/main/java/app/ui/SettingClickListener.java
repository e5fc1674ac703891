/*
 * Click handler for the settings screen whose integer kind selects an action. 0 opens a theme
 * chooser dialog, 1 shares a store listing link for the app, 2 opens a more-apps URL, 3 opens a
 * brand page through FacebookLauncher, and any other value starts an email to the contact address.
 * Every branch works through the same SettingActivity.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import com.google.android.material.button.MaterialButton;
import com.priverex.toolkit.SettingActivity;
import com.upinsta.R;

import social.FacebookLauncher;

import java.util.Objects;

public final class SettingClickListener implements View.OnClickListener {
  public final SettingActivity activity;

  /**
   * Stored from the constructor without a range check, so every value outside 0 to 3 reaches the
   * email branch.
   */
  public final int kind;

  @Override
  public final void onClick(View view) {

    switch (kind) {
      case 0:
        {
          Objects.requireNonNull(activity);
          final Dialog dialog = new Dialog(activity);
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog.setContentView(R.layout.layout_dialog_theme);
          // MATCH_PARENT widens the untitled dialog to the full screen width instead of sizing it
          // to its content. The transparent background removes the default window background.
          dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
          dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
          final RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup_them);
          final MaterialButton okButton = dialog.findViewById(R.id.textView_ok_them);
          final MaterialButton cancelButton = dialog.findViewById(R.id.textView_cancel_them);
          final String themeValue = activity.themeValue;
          Objects.requireNonNull(themeValue);
          // Maps the saved theme to a radio child by position: system is 0, off is 1, on is 2. Any
          // other value leaves no button checked, so the layout's child order must match these
          // indexes.
          switch (themeValue) {
            default:
              break;
            case "system":
              radioGroup.check(radioGroup.getChildAt(0).getId()); 
              break;
            case "off":
              radioGroup.check(radioGroup.getChildAt(1).getId()); 
              break;
            case "on":
              radioGroup.check(radioGroup.getChildAt(2).getId());
              break;
          }
          
          // The listener is attached after the initial check, so preselecting the current theme
          // does not trigger it.
          radioGroup.setOnCheckedChangeListener(new ThemeCheckedListener(activity));
          okButton.setOnClickListener(new UriClickListener(activity, dialog));
          // Cancel only dismisses the dialog, through ActionClickListener kind 1.
          cancelButton.setOnClickListener(new ActionClickListener(dialog));
          dialog.show();
          break;
        }

      case 1:
        {
          Objects.requireNonNull(activity);
          Intent i = new Intent(Intent.ACTION_SEND);
          i.setType("text/plain");
          
          // The link is built from the running package name, so it follows the application id at
          // run time.
          i.putExtra(
              Intent.EXTRA_TEXT,
              "All in one Toolkit for Whatsapp Daily Use https://play.google.com/store/apps/details?id="
                  + activity.getPackageName());
          activity.startActivity(Intent.createChooser(i, "Share With"));
          break;
        }

      case 2:
        {
          Objects.requireNonNull(activity);
          // If no installed app can handle ACTION_VIEW for this URI, startActivity throws
          // ActivityNotFoundException.
          activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.moreApps))));
          break;
        }
      case 3:
        {
          FacebookLauncher.open(activity, activity.getResources().getString(R.string.brand_facebook));
          break;
        }

      default:
      {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        // As in the feedback form, the email intent is limited to one mail app package before the
        // chooser is shown.
        intent.setPackage("com.google.android.gm");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {activity.getString(R.string.feedback_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Contact Example Labs from WBox");
        activity.startActivity(
        Intent.createChooser(intent, "Send email to Example Labs:"));
            break;
        }
  }
    }
  public SettingClickListener(SettingActivity activity, int flag) {
    this.kind = flag;
    this.activity = activity;
  }
}
