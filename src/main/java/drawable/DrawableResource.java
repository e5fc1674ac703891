/*
 * Base Glide resource holding a non-null Drawable; get hands out a fresh copy from the drawable's
 * constant state when one exists, and initialize prepares the bitmap behind bitmap and GIF
 * drawables for drawing.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.Objects;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
  public final T drawable;

  public DrawableResource(T drawable) {
    this.drawable = Objects.requireNonNull(drawable,"Argument must not be null");
  }

  @Override
  @NonNull
  public Object get() {
    // Without a ConstantState the same instance is returned, so callers then share its mutable
    // state.
    Drawable.ConstantState constantState = drawable.getConstantState();
    return constantState == null ? drawable : constantState.newDrawable();
  }

  @Override
  public void initialize() {
    Bitmap bitmap;
    // Only BitmapDrawable and GifDrawable get a prepareToDraw call; any other type is left as is.
    if (drawable instanceof BitmapDrawable) {
      bitmap = ((BitmapDrawable) drawable).getBitmap();
      bitmap.prepareToDraw();
    } else if (drawable instanceof GifDrawable) {
      bitmap = ((GifDrawable) drawable).getFirstFrame();
      bitmap.prepareToDraw();
    }
  }
}
