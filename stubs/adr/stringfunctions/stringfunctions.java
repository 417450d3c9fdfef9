// Stand-in for the stringfunctions B4A library (outside code): only what the app calls, the text
// padding to a width (customer and supplier codes padded with zeros to seven digits, the printed
// columns) and a choice of two texts.
package adr.stringfunctions;

public class stringfunctions {
	/**
	 * Text padded with pad to length characters: on the left (numbers and codes, never cut), or on
	 * the right when right is true (a column of text, where a longer text keeps its first length
	 * characters).
	 */
	public String _padtext(String text, String pad, int length, boolean right) {
		StringBuilder sb = new StringBuilder(right && text.length() > length ? text.substring(0, length) : text);
		while (sb.length() < length)
			if (right)
				sb.append(pad);
			else
				sb.insert(0, pad);
		return sb.toString();
	}
	/** whenTrue when condition is the text "true", else whenFalse (estrattoconto's document label). */
	public String _formattext(String condition, String whenTrue, String whenFalse) {
		return "true".equals(condition) ? whenTrue : whenFalse;
	}
}
