/*
 * Click listener for a feedback form. It checks the typed text and, when there is some, opens a
 * chooser for a send intent addressed to the feedback address string resource. The intent carries
 * the message followed by a block of device details.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.priverex.toolkit.FeedbackActivity;
import com.upinsta.R;

import java.util.Objects;

import feedback.FeedbackDraft;

public final class FeedbackSendListener implements View.OnClickListener {
  /**
   * The only constructor sets 0, which the default branch handles.
   */
  public final int kind;

  public final Object activity;

  public final Object input;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      default:
        {
          FeedbackActivity feedbackActivity = (FeedbackActivity) activity;
          EditText editText = (EditText) input;
          Objects.requireNonNull(feedbackActivity);
          // An empty field shows a short toast and sends nothing.
          if (editText.getText().length() == 0) {
            Toast.makeText(feedbackActivity, R.string.message_feedback_empty, Toast.LENGTH_SHORT).show();
          } else {
            String message = editText.getText().toString();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/html");
            // setPackage limits the send intent to a single mail app package, so the chooser
            // offers only that app.
            intent.setPackage("com.google.android.gm");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] {feedbackActivity.getString(R.string.feedback_email)});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for WBox");
            // The body is the user's text, then five newlines, then brand, model, manufacturer,
            // release, SDK and CPU ABI. For the text hi, the body starts with hi followed by five
            // line breaks before the device block.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                message + "\n\n\n\n\nPlease don't delete this information:\nApp Version: 1.0\nBrand: "
                    + Build.BRAND + "\nModel: " + Build.MODEL + "\nManufacturer: " + Build.MANUFACTURER
                    + "\nAndroid Version: " + Build.VERSION.RELEASE + "\nSDK: " + Build.VERSION.SDK
                    + "\nCPU_ABI: " + Build.CPU_ABI + "\n");
            feedbackActivity.startActivity(Intent.createChooser(intent, "Send Feedback:"));
          }
          break;
        }

      case 1:
        {
          CastUtil.requireNull(activity);
          FeedbackDraft draft = (FeedbackDraft) input;
          Objects.requireNonNull(null);
          throw null;
        }
      }
  }

  public FeedbackSendListener(FeedbackActivity activity, EditText input) {
    this.kind = 0;
    this.activity = activity;
    this.input = input;
  }
}
