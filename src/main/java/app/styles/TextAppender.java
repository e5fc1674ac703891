/*
 * Appends str.charAt(pos), then convertedStr, to the builder and returns all its text, e.g.
 * "ab"+"y"+"!" gives "aby!".
 */
package app.styles;

public final class TextAppender {
	
	public static String appendCharAndText(String str, int pos, StringBuilder textBuilder, String convertedStr)
	{
		textBuilder.append(str.charAt(pos));
		textBuilder.append(convertedStr);
		return textBuilder.toString();
	}
}
