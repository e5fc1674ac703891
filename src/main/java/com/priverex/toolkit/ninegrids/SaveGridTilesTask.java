/*
 * Saves the tiles of one of five grid screens in a single Runnable. Each constructor records which
 * screen class it received as an int kind, and run casts target back to that class. run then
 * passes each tile, in list order and numbered from 1, to that screen's gallery or file save
 * method, and dismisses the screen's dialog. The screen's tile list and dialog must already be set
 * when run starts.
 */
package com.priverex.toolkit.ninegrids;

import android.os.Build;

/**
 * app.ui.ViewClickListener posts this once a grid screen shows its spinner: it saves every tile of that screen into
 * Pictures/UpInsta/9 Grids (through MediaStore from Android 10 on, as plain files below) and then
 * dismisses the spinner. The constructor overload sets kind, and kind selects how target is cast.
 */
public final class SaveGridTilesTask implements Runnable {
  /**
   * Fixed by the constructor, from 0 for MakeImagePart21 to 4 for MakeImagePart33; it always
   * matches target's class, so the cast in run succeeds.
   */
  public final int kind;

  public final Object target;

  @Override
  public final void run() {
    // Read once per run, so every tile in a run goes the same way; Q is API 29.
    boolean gallery = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    switch (kind) {
      // Kind 0, MakeImagePart21, is handled by default.
      default:
        {
          MakeImagePart21 screen = (MakeImagePart21) target;
          for (int i = 0; i < screen.bitmaps.size(); i++) {
            // i + 1 numbers the tiles from 1, so a list of nine tiles is saved as 1 to 9 in the
            // order the screen stored them.
            if (gallery) screen.saveImageToGallery(screen.bitmaps.get(i), i + 1);
            else screen.saveImageToFile(screen.bitmaps.get(i), i + 1);
          }
          // Reached only after the last save returns, so the dialog stays up for the whole loop;
          // an exception thrown by a save skips this line.
          screen.dialog.dismiss();
          break;
        }
      case 1:
        {
          MakeImagePart22 screen = (MakeImagePart22) target;
          for (int i = 0; i < screen.bitmaps.size(); i++) {
            if (gallery) screen.saveImageToGallery(screen.bitmaps.get(i), i + 1);
            else screen.saveImageToFile(screen.bitmaps.get(i), i + 1);
          }
          screen.dialog.dismiss();
          break;
        }
      case 2:
        {
          MakeImagePart31 screen = (MakeImagePart31) target;
          for (int i = 0; i < screen.bitmaps.size(); i++) {
            if (gallery) screen.saveImageToGallery(screen.bitmaps.get(i), i + 1);
            else screen.saveImageToFile(screen.bitmaps.get(i), i + 1);
          }
          screen.dialog.dismiss();
          break;
        }
      case 3:
        {
          MakeImagePart32 screen = (MakeImagePart32) target;
          // These two screens keep their tiles in cellBitmaps and name their methods
          // saveBitmapTo...; otherwise the steps match the cases above.
          for (int i = 0; i < screen.cellBitmaps.size(); i++) {
            if (gallery) screen.saveBitmapToGallery(screen.cellBitmaps.get(i), i + 1);
            else screen.saveBitmapToFile(screen.cellBitmaps.get(i), i + 1);
          }
          screen.dialog.dismiss();
          break;
        }
      case 4:
        {
          MakeImagePart33 screen = (MakeImagePart33) target;
          for (int i = 0; i < screen.cellBitmaps.size(); i++) {
            if (gallery) screen.saveBitmapToGallery(screen.cellBitmaps.get(i), i + 1);
            else screen.saveBitmapToFile(screen.cellBitmaps.get(i), i + 1);
          }
          screen.dialog.dismiss();
          break;
        }
    }
  }

  /**
   * Each overload pairs one screen class with its kind, so the argument's static type chooses the
   * kind.
   */
  public SaveGridTilesTask(MakeImagePart21 target) {
    this.kind = 0;
    this.target = target;
  }

  public SaveGridTilesTask(MakeImagePart22 target) {
    this.kind = 1;
    this.target = target;
  }

  public SaveGridTilesTask(MakeImagePart31 target) {
    this.kind = 2;
    this.target = target;
  }

  public SaveGridTilesTask(MakeImagePart32 target) {
    this.kind = 3;
    this.target = target;
  }

  public SaveGridTilesTask(MakeImagePart33 target) {
    this.kind = 4;
    this.target = target;
  }
}
