/*
 * Shared dialog button listener that dismisses the dialog whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  /**
   * One instance is enough because the listener keeps no state.
   */
  public static final DismissClickListener INSTANCE = new DismissClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
