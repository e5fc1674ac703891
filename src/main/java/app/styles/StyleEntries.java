/*
 * Wraps a name and value in a StyleEntry and appends it to the list.
 */
package app.styles;

import java.util.ArrayList;

public final class StyleEntries {

	public static void addEntry(String subStyleName, String result, ArrayList<StyleEntry> styles) {
		StyleEntry style = new StyleEntry(subStyleName, result);
		styles.add(style);
	}
}
