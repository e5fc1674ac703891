/*
 * Stateless string helper; Java concatenation joins a null part as the text "null".
 */
package util;

public final class TextFormatter {

	/**
	 * Joins prefix, text and suffix in that order.
	 */
	public static String concat(String prefix, String text, String suffix) {
		return prefix + text + suffix;
	}
}
