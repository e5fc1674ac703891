/*
 * Click listener whose constructor picks one of eight actions by the target's type. The actions
 * are opening settings from the home screen, opening the full colour list from the picker, and
 * clearing a decorator text field. For each of five grid-cutting screens, it shows a spinning
 * loading dialog and then runs SaveGridTilesTask on that screen after a three-second delay. The
 * five grid branches are identical apart from the target type.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import com.priverex.toolkit.ninegrids.SaveGridTilesTask;

import com.google.android.material.textfield.TextInputEditText;
import com.priverex.toolkit.Home2Activity;
import com.priverex.toolkit.SettingActivity;
import com.priverex.toolkit.colorpicker.AllColorActivity;
import com.priverex.toolkit.colorpicker.ColorPickerMain;
import com.priverex.toolkit.ninegrids.MakeImagePart21;
import com.priverex.toolkit.ninegrids.MakeImagePart22;
import com.priverex.toolkit.ninegrids.MakeImagePart31;
import com.priverex.toolkit.ninegrids.MakeImagePart32;
import com.priverex.toolkit.ninegrids.MakeImagePart33;
import com.upinsta.R;

import java.util.Objects;

public final class ViewClickListener implements View.OnClickListener {
  /**
   * Fixed by each constructor to a value from 0 to 7. It decides both the branch in onClick and
   * which cast of target is valid.
   */
  public final int kind;

  public final Object target;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      // Kind 0, from the Home2Activity constructor, is handled by the default branch.
      default:
        {
          Home2Activity activity = (Home2Activity) target;
          Objects.requireNonNull(activity);
          activity.startActivity(new Intent(activity, SettingActivity.class));
          break;
        }

      case 1:
        {
          ColorPickerMain colorPickerMain = (ColorPickerMain) target;
          Objects.requireNonNull(colorPickerMain);
          colorPickerMain.startActivity(new Intent(colorPickerMain, AllColorActivity.class));
          break;
        }
      case 2:
        {
          MakeImagePart21 image = (MakeImagePart21) target;
          Objects.requireNonNull(image);
          // The dialog is stored on the screen's own field rather than a local, so code holding
          // the screen can still reach it after this method returns.
          image.dialog = new Dialog(image);
          image.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          // A transparent window background with no title leaves only the inflated layout visible.
          image.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          image.dialog.setContentView(R.layout.nine_cut_animationn);
          // The rotate animation is loaded with the screen's context field and started on
          // imageView1 inside the dialog layout.
          image.dialog
              .findViewById(R.id.imageView1)
              .startAnimation(AnimationUtils.loadAnimation(image.context, R.anim.rotate));
          // Made non-cancelable, so back presses and outside touches cannot close it during the
          // wait.
          image.dialog.setCancelable(false);
          image.dialog.show();
          // A Handler built with no arguments posts to the calling thread's looper, here the UI
          // thread that delivered the click. The task receives the same screen and runs about 3000
          // ms later.
          new Handler().postDelayed(new SaveGridTilesTask(image), 3000);
          break;
        }
      case 3:
        {
          // Same sequence as the kind 2 branch, for MakeImagePart22.
          MakeImagePart22 b = (MakeImagePart22) target;
          Objects.requireNonNull(b);
          b.dialog = new Dialog(b);
          b.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          b.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          b.dialog.setContentView(R.layout.nine_cut_animationn);
          b.dialog
              .findViewById(R.id.imageView1)
              .startAnimation(AnimationUtils.loadAnimation(b.context, R.anim.rotate));
          b.dialog.setCancelable(false);
          b.dialog.show();
          new Handler().postDelayed(new SaveGridTilesTask(b), 3000);
          break;
        }
      case 4:
        {
          // Same sequence for MakeImagePart31, and the three-second delay is the same fixed value
          // in every grid branch.
          MakeImagePart31 image = (MakeImagePart31) target;
          Objects.requireNonNull(image);
          image.dialog = new Dialog(image);
          image.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          image.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          image.dialog.setContentView(R.layout.nine_cut_animationn);
          image.dialog
              .findViewById(R.id.imageView1)
              .startAnimation(AnimationUtils.loadAnimation(image.context, R.anim.rotate));
          image.dialog.setCancelable(false);
          image.dialog.show();
          new Handler().postDelayed(new SaveGridTilesTask(image), 3000);
          break;
        }
      case 5:
        {
          // Here the local named dialog is the MakeImagePart32 screen, and dialog.dialog is that
          // screen's Dialog field.
          MakeImagePart32 dialog = (MakeImagePart32) target;
          Objects.requireNonNull(dialog);
          dialog.dialog = new Dialog(dialog);
          dialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          dialog.dialog.setContentView(R.layout.nine_cut_animationn);
          dialog.dialog
              .findViewById(R.id.imageView1)
              .startAnimation(AnimationUtils.loadAnimation(dialog.context, R.anim.rotate));
          dialog.dialog.setCancelable(false);
          dialog.dialog.show();
          new Handler().postDelayed(new SaveGridTilesTask(dialog), 3000);
          break;
        }
      case 6:
        {
          // Same sequence for MakeImagePart33.
          MakeImagePart33 b = (MakeImagePart33) target;
          Objects.requireNonNull(b);
          b.dialog = new Dialog(b);
          b.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          b.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          b.dialog.setContentView(R.layout.nine_cut_animationn);
          b.dialog
              .findViewById(R.id.imageView1)
              .startAnimation(AnimationUtils.loadAnimation(b.context, R.anim.rotate));
          b.dialog.setCancelable(false);
          b.dialog.show();
          new Handler().postDelayed(new SaveGridTilesTask(b), 3000);
          break;
        }
    case 7:
        {
          View parentView = (View) target;
          // Looks up inputText_decorator under the given view on every click. A view without that
          // id yields null, and setText then throws NullPointerException.
          TextInputEditText textInputEditText = parentView.findViewById(R.id.inputText_decorator);
          textInputEditText.setText("");
          break;
        }
    }
  }

  /**
   * Each constructor fixes kind by its parameter type, so overload resolution on the argument's
   * static type chooses the action.
   */
  public ViewClickListener(Home2Activity target) {
    this.kind = 0;
    this.target = target;
  }

  public ViewClickListener(ColorPickerMain target) {
    this.kind = 1;
    this.target = target;
  }

  public ViewClickListener(MakeImagePart21 target) {
    this.kind = 2;
    this.target = target;
  }

  public ViewClickListener(MakeImagePart22 target) {
    this.kind = 3;
    this.target = target;
  }

  public ViewClickListener(MakeImagePart31 target) {
    this.kind = 4;
    this.target = target;
  }

  public ViewClickListener(MakeImagePart32 target) {
    this.kind = 5;
    this.target = target;
  }

  public ViewClickListener(MakeImagePart33 target) {
    this.kind = 6;
    this.target = target;
  }

  /**
   * Any argument whose static type is View selects kind 7.
   */
  public ViewClickListener(View target) {
    this.kind = 7;
    this.target = target;
  }
}
