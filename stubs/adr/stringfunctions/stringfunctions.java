// Stand-in for the stringfunctions B4A library (outside code): only what the app calls, the text
// padding (customer and supplier codes padded with zeros to seven digits) and a choice of two texts.
package adr.stringfunctions;

public class stringfunctions {
	/** Pads text with pad up to length characters: on the left, or on the right when right is true. */
	public String _vvvvv4(String text, String pad, int length, boolean right) {
		StringBuilder sb = new StringBuilder(text);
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
