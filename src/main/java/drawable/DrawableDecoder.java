/*
 * Glide ResourceDecoder that wraps a Drawable source in BitmapDrawableResource, returning null for
 * a null source.
 */
package drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public class DrawableDecoder implements ResourceDecoder {

  @Override
  public boolean handles(@NonNull Object source, @NonNull Options options) {
    // The cast means a non-Drawable source throws ClassCastException here; every Drawable source
    // is accepted.
    Drawable drawable = (Drawable)source;
    return true;
  }

  @Override
  @Nullable
  public Resource decode(@NonNull Object source, int width, int height,
      @NonNull Options options) {
    Drawable drawable = (Drawable)source;
    return drawable != null ? new BitmapDrawableResource(drawable) : null;
  }
}
