/*
 * One OnClickListener type does two unrelated jobs, chosen by the constructor that built it. The
 * SettingActivity constructor sets kind 0 and stores the dialog in arg; the UriListAdapter
 * constructor sets kind 1 and stores the Uri. onClick casts target and arg back to those types
 * according to kind, so each pair must come from its own constructor.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatDelegate;

import app.gallery.UriListAdapter;

import com.priverex.toolkit.SettingActivity;
import com.upinsta.R;

/**
 * Kind 0 is the theme dialog's OK: it saves the checked theme, applies it and closes the dialog.
 * Kind 1 opens the URI in another app, with a MIME type guessed from the URI's extension.
 */
public final class UriClickListener implements View.OnClickListener {
  /**
   * Only the constructors set this; any value other than 0 takes the URI branch.
   */
  public final int kind;

  public final Object target;

  public final Object arg;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        {
          SettingActivity activity = (SettingActivity) target;
          Dialog dialog = (Dialog) arg;
          // The value is saved before the switch below, so the stored theme changes even when it
          // matches none of the three cases.
          activity.preferences.setTheme(activity.themeValue);
          dialog.dismiss();
          // The same labels as SettingActivity and night modes as ToolkitApplication give the
          // stored value.
          switch (activity.themeValue) {
            case "system":
              activity.themeText.setText(R.string.system_default);
              AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
              break;
            case "on":
              activity.themeText.setText(R.string.dark);
              AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
              break;
            case "off":
              activity.themeText.setText(R.string.light);
              AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
              break;
          }
          // A value matching none of the three cases also ends here, with the label and night mode
          // left as they were.
          break;
        }
      default:
        {
          UriListAdapter adapter = (UriListAdapter) target;
          Uri uri = (Uri) arg;
          Intent intent = new Intent(Intent.ACTION_VIEW);
          // This is the fallback when the extension is unknown, so any app may offer to open the
          // URI.
          String mime = "*/*";
          MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
          // For example, a URI ending in photo.jpg yields the extension jpg, which maps to
          // image/jpeg. A URI without a known extension keeps the wildcard type.
          if (mimeTypeMap.hasExtension(mimeTypeMap.getFileExtensionFromUrl(uri.toString()))) {
            mime = mimeTypeMap.getMimeTypeFromExtension(mimeTypeMap.getFileExtensionFromUrl(uri.toString()));
          }
          intent.setDataAndType(uri, mime);
          // The activity is started from the adapter's context, which must be able to start
          // activities.
          adapter.context.startActivity(intent);
          break;
        }
    }
  }

  public UriClickListener(SettingActivity target, Dialog dialog) {
    this.kind = 0;
    this.target = target;
    this.arg = dialog;
  }

  public UriClickListener(UriListAdapter target, Uri uri) {
    this.kind = 1;
    this.target = target;
    this.arg = uri;
  }
}
