/*
 * Throws ClassCastException for any non-null argument and returns quietly for null.
 */
package app.ui;

public final class CastUtil {
  public static void requireNull(Object obj) {
    if (obj != null) {
      throw new ClassCastException();
    }
  }
}
