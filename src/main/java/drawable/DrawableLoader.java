/*
 * Loads a drawable by resource id, first through AppCompatResources with the theme applied through
 * a wrapper context, then falling back to ResourcesCompat with the given theme or the context's
 * own.
 */
package drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class DrawableLoader {

  /**
   * Shared across threads; once cleared after a NoClassDefFoundError, every later call goes
   * straight to ResourcesCompat.
   */
  public static volatile boolean vectorDrawableEnabled = true;

  @Nullable
  public static Drawable loadDrawable(
      @NonNull Context applicationContext, @NonNull Context context, @DrawableRes int id,
      @Nullable Resources.Theme theme) {
    try {
    	if (vectorDrawableEnabled) {
        Context themedContext = theme != null
            ? new ContextThemeWrapper(context, theme)
            : context;
        return AppCompatResources.getDrawable(themedContext, id);
      }
    } catch (NoClassDefFoundError e) {
      vectorDrawableEnabled = false;
    } catch (IllegalStateException e) {
      // For a context in the app's own package the exception is rethrown; for another package
      // ContextCompat loads the drawable without the theme.
      if (applicationContext.getPackageName().equals(context.getPackageName())) {
        throw e;
      }
      return ContextCompat.getDrawable(context, id);
    } catch (Resources.NotFoundException e) {
      // Ignore.
    }
    // Reached when vector loading is off, after NoClassDefFoundError, or after NotFoundException.
    Resources.Theme resolvedTheme = theme != null ? theme : context.getTheme();
    Resources resources = context.getResources();
    return ResourcesCompat.getDrawable(resources, id, resolvedTheme);
  }
}
