/*
 * Glide resource wrapping any Drawable, with a byte size estimate and no-op recycling.
 */
package drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class BitmapDrawableResource extends DrawableResource<Drawable> {

  public BitmapDrawableResource(Drawable drawable) {
    super(drawable);
  }

  @Override
  public int getSize() {
    // Four bytes per pixel, e.g. 100x50 gives 20000; a -1 intrinsic size yields a negative
    // product, which the floor of 1 replaces.
    return Math.max(1,
        drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
  }

  @Override
  public void recycle() {
    // Do nothing
  }

  @NonNull
  @Override
  public Class<Drawable> getResourceClass() {
    return (Class<Drawable>)drawable.getClass();
  }
}
