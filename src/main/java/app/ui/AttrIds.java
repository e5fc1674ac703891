/*
 * Holds two constant arrays of resource identifiers, with four and two entries.
 */
package app.ui;

public final class AttrIds {
   public static final int[] themeAttrs = new int[]{2130968747, 2130968748, 2130968749, 2130968750};
   public static final int[] colorAttrs = new int[]{2130968999, 2130969486};
}
