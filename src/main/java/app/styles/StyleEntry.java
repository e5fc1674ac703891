/*
 * Pairs a fixed style name with a value that can be replaced.
 */
package app.styles;

public class StyleEntry {
	public final String name;
	public String value;
	
	public StyleEntry(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
