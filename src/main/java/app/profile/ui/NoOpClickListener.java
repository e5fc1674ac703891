/*
 * Dialog button handler whose onClick does nothing, shared through the stateless singleton
 * INSTANCE.
 */
package app.profile.ui;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

  public static final NoOpClickListener INSTANCE = new NoOpClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}
