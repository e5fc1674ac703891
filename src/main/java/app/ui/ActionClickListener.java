/*
 * Click listener that runs one of four actions, chosen by the constructor that built it: finishing
 * a feedback screen, dismissing a dialog, triggering back navigation on a web view screen, or
 * clearing a text field found under a view.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.priverex.toolkit.FeedbackActivity;
import com.priverex.toolkit.statussaver.activity.InstaWebviewAcitivity;
import com.upinsta.R;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Set only by the constructors, to a value from 0 to 3. It selects the branch in onClick and
   * fixes the runtime type that target must have.
   */
  public final int kind;

  public final Object target;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      // Kind 0 lands here, and the cast relies on target having come from the FeedbackActivity
      // constructor.
      default:
        {
          FeedbackActivity activity = (FeedbackActivity) target;
          activity.finish();
          break;
        }
      case 1:
        {
          Dialog dialog = (Dialog) target;
          dialog.dismiss();
          break;
        }
      case 2:
        {
          InstaWebviewAcitivity webViewActivity = (InstaWebviewAcitivity) target;
          webViewActivity.onBackPressed();
          break;
        }
    case 3:
        {
          View parentView = (View) target;
          // The field is looked up under the given view on every click. If the view lacks that id,
          // findViewById returns null and setText throws NullPointerException.
          TextInputEditText textInputEditText = parentView.findViewById(R.id.inputText_fancytextgenerator);
          textInputEditText.setText("");
          break;
        }
      }
  }

  public ActionClickListener(FeedbackActivity activity) {
    this.kind = 0;
    this.target = activity;
  }

  public ActionClickListener(Dialog target) {
    this.kind = 1;
    this.target = target;
  }

  public ActionClickListener(InstaWebviewAcitivity target) {
    this.kind = 2;
    this.target = target;
  }

  public ActionClickListener(View target) {
    this.kind = 3;
    this.target = target;
  }
}
