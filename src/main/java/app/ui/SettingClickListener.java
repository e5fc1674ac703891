package app.ui;

import android.app.Activity;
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

/**
 * The constructor's flag picks the action: 0 theme dialog, 1 share, 2 more apps, 3 social page,
 * anything else email.
 */
public final class SettingClickListener implements View.OnClickListener {
  public final SettingActivity activity;

  public final int kind;

  @Override
  public final void onClick(View view) {

    switch (kind) {
      case 0:
        {
          SettingActivity ctx = activity;
          Objects.requireNonNull(ctx);
          final Dialog mDialog = new Dialog(ctx);
          mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          mDialog.setContentView(R.layout.layout_dialog_theme);
          // The layout is set after setContentView, so the dialog spans the full screen width.
          mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
          mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
          final RadioGroup radioGroup = mDialog.findViewById(R.id.radioGroup_them);
          final MaterialButton buttonok = mDialog.findViewById(R.id.textView_ok_them);
          final MaterialButton buttancel = mDialog.findViewById(R.id.textView_cancel_them);
          final String themeValue1 = ctx.themeValue;
          // Switching on a null string would throw anyway. This makes the failure explicit before
          // the dialog is shown.
          Objects.requireNonNull(themeValue1);
          // Preselects a radio button by child position: system is 0, off is 1, on is 2. Any other
          // value leaves nothing checked.
          switch (themeValue1) {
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
          
      // All listeners are wired before show. OK also receives the dialog so it can act on it, and
      // cancel only dismisses.
      radioGroup.setOnCheckedChangeListener(new ThemeCheckedListener(ctx));
       buttonok.setOnClickListener(new UriClickListener(ctx, mDialog));
       buttancel.setOnClickListener(new ActionClickListener(mDialog));
       mDialog.show();
          break;
        }

      case 1:
        {
          SettingActivity activity2 = activity;
          Activity activity4 = activity2;
          Objects.requireNonNull(activity4);
          Intent i = new Intent(Intent.ACTION_SEND);
          i.setType("text/plain");
          
          // The store link uses the running package name, so it always points to the installed
          // app's id.
          i.putExtra(
              Intent.EXTRA_TEXT,
              "All in one Toolkit for Whatsapp Daily Use https://play.google.com/store/apps/details?id="
                  + activity4.getPackageName());
          activity4.startActivity(Intent.createChooser(i, "Share With"));
          break;
        }

      case 2:
        {
          SettingActivity activity3 = activity;
          Activity mContext1 = activity3;
          Objects.requireNonNull(mContext1);
          // The moreApps string must parse as a URI that some installed app can view.
          mContext1.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mContext1.getResources().getString(R.string.moreApps))));
          break;
        }
      case 3:
        {
          SettingActivity mContext1 = activity;
          FacebookLauncher.open(mContext1, (mContext1).getResources().getString(R.string.brand_facebook));
          break;
        }

      default:
      {
        SettingActivity acont = activity;
        Activity activity4 = acont;
        Objects.requireNonNull(activity4);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        // Restricted to one mail package with the feedback address. The chooser lists only
        // matching targets.
        intent.setPackage("com.google.android.gm");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {activity4.getString(R.string.feedback_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Contact Example Labs from WBox");
        activity4.startActivity(
        Intent.createChooser(intent, "Send email to Example Labs:"));
            break;
        }
  }
    }
  /**
   * Any flag outside 0 to 3 falls to the email action.
   */
  public SettingClickListener(SettingActivity activity, int flag) {
    this.kind = flag;
    this.activity = activity;
  }
}
